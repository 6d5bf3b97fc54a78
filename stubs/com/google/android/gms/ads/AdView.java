/*
 * Stand-in for the ad service's banner view (Google Mobile Ads), which is not rebuilt here: it
 * takes the banner's place in the layout and shows no ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.LTGRAY);
    }

    /**
     * Empty here, unlike the real AdView, which loads an ad.
     */
    public void loadAd(AdRequest request) {
    }
}
