// Stand-in for the ad service: a() when an ad has loaded, c() when it is closed.
package com.google.android.gms.ads;

public class AdListener {
    public void a() {
    }
    public void onAdFailedToLoad(int errorCode) {
    }
    public void c() {
    }
}
