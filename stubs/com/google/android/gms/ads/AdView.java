/*
 * Stand-in for Google Mobile Ads' banner: an empty frame, since with no ad network here no ad
 * ever loads.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Does nothing; the library's loadAd fetches and shows a banner.
     */
    public void loadAd(AdRequest request) {
    }
}
