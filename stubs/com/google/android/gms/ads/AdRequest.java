/*
 * Stand-in for the ad service's ad request (Google Mobile Ads): built and handed to the stand-in
 * AdView, which asks for nothing.
 */
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
