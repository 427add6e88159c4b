/*
 * Receives the main activity's interstitial ad events: a finished load, successful or failed,
 * enables the floating button, and closing the ad hands back to MainActivity.loadInterstitialAd.
 */
package in.lanrinor.HindiRecipeBook;

import com.google.android.gms.ads.AdListener;

class InterstitialAdListener extends AdListener {
    final MainActivity mainActivity;
    InterstitialAdListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }
    @Override
    public void onAdLoaded() {
        this.mainActivity.fab.setEnabled(true);
    }
    @Override
    public void onAdFailedToLoad(int errorCode) {
        this.mainActivity.fab.setEnabled(true);
    }
    @Override
    public void onAdClosed() {
        // Load the next interstitial.
        this.mainActivity.loadInterstitialAd();
    }
}
