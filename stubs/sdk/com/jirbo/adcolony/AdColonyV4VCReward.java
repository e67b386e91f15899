// Stand-in for AdColony's reward of a rewarded video (no ad network is here): only a test plays the
// network's part and makes one.
package com.jirbo.adcolony;

public class AdColonyV4VCReward {

    private final boolean success;

    public AdColonyV4VCReward(boolean success) {
        this.success = success;
    }

    public boolean success() {
        return success;
    }
}
