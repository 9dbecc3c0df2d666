/*
 * Stand-in for Google Mobile Ads: an ad service is not rebuilt, and with no ad network here there
 * is nothing to set up.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /**
     * Empty; the library's initialize starts the ads SDK.
     */
    public static void initialize(Context context, String applicationId) {
    }
}
