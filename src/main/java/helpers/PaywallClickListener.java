/*
 * Opens the activity's paywall when the view it is attached to is clicked.
 */
package helpers;

import android.view.View;

import com.syvitec.drumbeats.MainActivity;

public class PaywallClickListener implements View.OnClickListener {
    private final MainActivity activity;

    public PaywallClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The clicked view plays no part; every click opens the same paywall.
        activity.showPaywall();
    }
}
