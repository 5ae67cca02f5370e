/*
 * Stand-in for the ads SDK's AdListener, which no registry here serves. Ad services are not
 * rebuilt: this only has the callbacks the app overrides, each doing nothing by default.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
