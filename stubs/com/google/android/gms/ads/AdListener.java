// Stand-in for the Mobile Ads SDK's AdListener, which is not rebuilt here: the events that the
// app listens for, doing nothing unless overridden.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
