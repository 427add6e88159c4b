// Stand-in for the ad service: with no ad server, loadAd readies a blank ad at once and show() shows
// and closes it.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
    private AdListener adListener = new AdListener();
    private boolean ready;

    public InterstitialAd(Context context) {
    }
    public void setAdUnitId(String adUnitId) {
    }
    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }
    public void loadAd(AdRequest adRequest) {
        ready = true;
        adListener.onAdLoaded();
    }
    public void show() {
        if (ready) {
            ready = false;
            adListener.onAdClosed();
        }
    }
}
