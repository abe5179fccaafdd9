// Stand-in for the ad library's interstitial ad. It serves no real ad: a
// load answers on the main looper with a plain placeholder ad, or fails when the ad unit id is
// empty or the request null; show() puts up a placeholder dialog that the user can close.
package q6;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class a_2 {
    public static void b(Context context, String adUnitId, z5.e_2 request, InterstitialAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            // Any nonempty unit id loads here with no network request, unlike the ad library.
            if (adUnitId == null || adUnitId.isEmpty() || request == null) {
                callback.onAdFailedToLoad("No ad unit id or no request");
            } else {
                callback.onAdLoaded(new a_2());
            }
        });
    }

    public void show(Activity activity) {
        new AlertDialog.Builder(activity).setMessage("Ad").setPositiveButton("Close", null).show();
    }
}
