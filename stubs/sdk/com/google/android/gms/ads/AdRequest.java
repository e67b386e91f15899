// Stand-in for AdMob's AdRequest (the real SDK can't be had here): an empty request, called members only.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
