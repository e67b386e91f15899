/*
 * Supplies the Offer Wall's fixed list of three offers, in display order. Each call builds a new
 * list, so a caller may change its copy without affecting later calls. Thumbnails point into the
 * app's assets and links use the store's market scheme.
 */
package com.elvatra.runjump.android.util;

import com.elvatra.runjump.android.entity.Offer;

import java.util.ArrayList;
import java.util.List;

//////////////////////////////////////////////////////////////////////////////
//
//  DataProvider - the offers shown in Offer Wall
//               - thumbnails ship in the assets, links open the store
//
//////////////////////////////////////////////////////////////////////////////

public class DataProvider {

    public List<Offer> getData() {
        List<Offer> offers = new ArrayList<Offer>();
        offers.add(new Offer("Endless Runner", "assets://offers/offer-1.png", "market://details?id=com.example.runner", 5));
        offers.add(new Offer("Block Puzzle", "assets://offers/offer-2.png", "market://details?id=com.example.puzzle", 4));
        offers.add(new Offer("Space Shooter", "assets://offers/offer-3.png", "market://details?id=com.example.shooter", 3));
        return offers;
    }
}
