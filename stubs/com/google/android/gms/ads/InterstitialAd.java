/*
 * Stand-in for the ads SDK's InterstitialAd, which no registry here serves. It loads no network
 * ad: loadAd makes it loaded at once, and show closes it at once, as a person dismissing it
 * would. The listener hears of both through the main thread's queue, never inside the call.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    /**
     * The id is ignored here; the SDK's InterstitialAd needs one set before loadAd, which
     * otherwise throws.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public void loadAd(AdRequest request) {
        loaded = true;
        mainHandler.post(new Runnable() {
            public void run() {
                adListener.onAdLoaded();
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        mainHandler.post(new Runnable() {
            public void run() {
                adListener.onAdClosed();
            }
        });
    }
}
