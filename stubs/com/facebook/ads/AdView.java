/*
 * Stand-in for the Audience Network ad SDK, which no registry here serves. There is no ad network:
 * no ad ever loads.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/**
 * A banner: an empty view, since loadAd finds no ad.
 */
public class AdView extends View implements Ad {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    /**
     * Loads nothing, unlike the SDK, which requests a banner.
     */
    public void loadAd() {
    }
}
