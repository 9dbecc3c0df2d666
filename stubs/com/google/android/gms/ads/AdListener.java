/*
 * Stand-in for Google Mobile Ads' listener, which callers subclass.
 */
package com.google.android.gms.ads;

public class AdListener {
    /**
     * Only onAdClosed here; the library's class has more callbacks, all empty by default.
     */
    public void onAdClosed() {
    }
}
