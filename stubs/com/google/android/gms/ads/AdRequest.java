// Stand-in for the Mobile Ads SDK's AdRequest, which is not rebuilt here: a request carries no
// targeting.
package com.google.android.gms.ads;

public class AdRequest {
    public static final int ERROR_CODE_NETWORK_ERROR = 2;

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
