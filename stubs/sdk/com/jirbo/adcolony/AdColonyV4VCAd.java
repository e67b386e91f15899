// Stand-in for AdColony's rewarded video ad (no ad network is here): there is never a video, so show
// only tells the listener that the attempt finished unshown.
package com.jirbo.adcolony;

public class AdColonyV4VCAd extends AdColonyAd {

    private AdColonyAdListener listener;

    public AdColonyV4VCAd withListener(AdColonyAdListener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        if (listener != null) {
            listener.onAdColonyAdAttemptFinished(this);
        }
    }
}
