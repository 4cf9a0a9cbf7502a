// Stand-in for the Mobile Ads AdListener; a() is onAdLoaded under its shrunk name.
package com.google.android.gms.ads;

public abstract class AdListener {
    /** The ad has loaded. */
    public void a() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
