// Stand-in for AdColony's ad (no ad network is here): never shown.
package com.jirbo.adcolony;

public class AdColonyAd {

    public boolean shown() {
        return false;
    }
}
