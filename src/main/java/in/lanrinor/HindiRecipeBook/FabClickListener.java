/*
 * Floating-button click handler holding MainActivity: each click opens the offers page there and
 * then shows its interstitial ad.
 */
package in.lanrinor.HindiRecipeBook;

import android.view.View;

class FabClickListener implements View.OnClickListener {
    final MainActivity mainActivity;
    FabClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }
    @Override
    public void onClick(View view) {
        this.mainActivity.openOffers();
        this.mainActivity.interstitialAd.show();
    }
}
