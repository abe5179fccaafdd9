/*
 * Load callback for the interstitial ad: it stores a loaded ad in activity.interstitialAd and
 * shows it straight away, while a failed load sets that field to null.
 */
package listeners;

import com.syvitec.drumbeats.MainActivity;

import q6.InterstitialAdLoadCallback;
import q6.a_2;

/** Keeps a loaded interstitial in activity.interstitialAd and shows it; a failed load clears it. */
public class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    private final MainActivity activity;

    public InterstitialLoadCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(a_2 ad) {
        // Stored before show, so the activity holds the ad while it is on screen.
        activity.interstitialAd = ad;
        ad.show(activity);
    }

    @Override
    public void onAdFailedToLoad(String error) {
        // The error text is dropped; only the cleared field remains.
        activity.interstitialAd = null;
    }
}
