/*
 * Stand-in for the Audience Network ad SDK, which no registry here serves. There is no ad network:
 * no ad ever loads.
 */
package com.facebook.ads;

import android.content.Context;

/**
 * loadAd reports onError to the listener, so isAdLoaded stays false and show has
 * nothing to show.
 */
public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /**
     * Fails at once, unlike the SDK's network load.
     */
    public void loadAd() {
        if (listener != null) {
            listener.onError(this, new AdError("No ad network"));
        }
    }

    public boolean isAdLoaded() {
        return false;
    }

    public void show() {
    }
}
