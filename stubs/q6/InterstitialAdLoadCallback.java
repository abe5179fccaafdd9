// Stand-in for the ad library's interstitial load callback: told on the main looper whether
// an interstitial loaded.
package q6;

public abstract class InterstitialAdLoadCallback {
    public void onAdLoaded(a_2 ad) {
    }

    /**
     * Failure comes as a plain string here, where the ad library passes an error object.
     */
    public void onAdFailedToLoad(String error) {
    }
}
