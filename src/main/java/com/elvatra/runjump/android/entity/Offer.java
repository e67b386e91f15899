/*
 * Holds one Offer Wall entry: a name, a thumbnail location, a store link and a rating. All four
 * are set once in the constructor and only read back through the getters.
 */
package com.elvatra.runjump.android.entity;

//////////////////////////////////////////////////////////////////////////////
//
//  Offer - one offer of the Offer Wall
//
//////////////////////////////////////////////////////////////////////////////

public class Offer {

    private final String name;
    private final String thumbUrl;
    private final String downloadUrl;
    /**
     * The 1 to 5 range is not checked anywhere here; DataProvider passes 5, 4 and 3.
     */
    private final Integer rating;   // 1 to 5

    public Offer(String name, String thumbUrl, String downloadUrl, Integer rating) {
        this.name = name;
        this.thumbUrl = thumbUrl;
        this.downloadUrl = downloadUrl;
        this.rating = rating;
    }

    public String getName() {
        return name;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public Integer getRating() {
        return rating;
    }
}
