// Stand-in for the ad service: onAdLoaded() when an ad has loaded, onAdClosed() when it is closed.
package com.google.android.gms.ads;

public class AdListener {
    public void onAdLoaded() {
    }
    public void onAdFailedToLoad(int errorCode) {
    }
    public void onAdClosed() {
    }
}
