/*
 * Animator listener that takes the controls container out of the layout once the height animation
 * has finished.
 */
package listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.syvitec.drumbeats.MainActivity;

/** Hides the controls once their height has been animated away. */
public class CollapseListener extends AnimatorListenerAdapter {
    private final MainActivity activity;

    public CollapseListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // GONE removes the container from the layout, not just from view. Android also calls
        // onAnimationEnd after a cancel, so a cancelled collapse hides it too.
        activity.container.setVisibility(View.GONE);
    }
}
