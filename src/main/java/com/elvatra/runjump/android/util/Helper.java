/*
 * Holds app-wide settings as static fields: the rating-dialog texts, ad and analytics IDs, share
 * messages and the store link, plus setup for the shared image loader. setHelpParams builds the
 * store link and both share texts from the running app's package name, so those fields keep their
 * initial values until it has been called with a Context. initializeImageLoader configures the
 * Universal Image Loader singleton with memory and disk caching on its first call and returns that
 * same instance on every call.
 */
package com.elvatra.runjump.android.util;

import android.content.Context;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

//////////////////////////////////////////////////////////////////////////////
//
//  Helper - set configuration parameters
//         - ImageLoader
//
//////////////////////////////////////////////////////////////////////////////

public class Helper {

    public static final boolean ANALYTICS          = true;

    public static final String  DIALOG_TEXT        = "Do you like Game?"; // text of a question if the game is good
    public static final String  DIALOG_YES         = "Yes!";
    public static final String  DIALOG_NO          = "No";

    public static String  SHARE_MSG1        = "";                          // Social media text message for sharing the game
    public static String  SHARE_MSG2        = "";                          // Social media text message for sharing level achivement

    public static String  AD_UNIT_ID_BANNER = "";                          // AdMob
    public static double  AD_FREQUENCY      = 0;                           // frequency of Interstitial ads

    public static String  ADCOLONY_APP_ID   = "YOUR_ADCOLONY_APP_ID";      // AdColony
    public static String  ADCOLONY_ZONE_ID  = "YOUR_ADCOLONY_ZONE_ID";     // AdColony

    public static String  CONVERSION_ID     = "YOUR_CONVERSION_ID";        // AdWords conversion tracking
    public static String  CONVERSION_LABEL  = "YOUR_CONVERSION_LABEL";     // AdWords conversion tracking

    public static final String ANALYTICS_ID = "YOUR_ANALYTICS_ID";					  // Google Analytics

    public static String TEST_DEVICE_ID     = "";
    public static String  GOOGLE_PLAY_URL   = "";

    public static void setHelpParams(Context context) {
        GOOGLE_PLAY_URL   = "market://details?id=" + context.getPackageName();
        SHARE_MSG1        = "I am playing a challenging Android game! \nhttps://play.google.com/store/apps/details?id="
                                                                                              + context.getPackageName();
        SHARE_MSG2        = "I just finished level #%d after %d attempts! \nhttps://play.google.com/store/apps/details?id="
                                                                                              + context.getPackageName();
    }

    public static ImageLoader initializeImageLoader(Context context) {
        ImageLoader imageLoader = ImageLoader.getInstance();
        // The isInited check lets this be called from every screen that needs images while the
        // configuration is applied only once, on the first call.
        if (!imageLoader.isInited()) {
            // These options become the default for every displayImage call that passes none of its
            // own, such as the offer thumbnails.
            DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .build();

            ImageLoaderConfiguration config =
                    new ImageLoaderConfiguration.Builder(context)
                            .defaultDisplayImageOptions(defaultOptions)
                            .build();
            imageLoader.init(config);
        }
        return imageLoader;
    }

}
