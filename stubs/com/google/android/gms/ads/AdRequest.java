// Stand-in for the ad service: a request that carries nothing, since no ad server is reached.
package com.google.android.gms.ads;

public final class AdRequest {
    public static final class Builder {
        public Builder setRequestAgent(String requestAgent) {
            return this;
        }
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
