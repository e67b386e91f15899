package com.elvatra.runjump.android.util;

import android.content.Context;

import com.google.ads.conversiontracking.AdWordsConversionReporter;
import com.google.android.gms.ads.InterstitialAd;

//////////////////////////////////////////////////////////////////////////////
//
//  RemoteController - gives the interstitial its ad unit
//                   - reports the app's start to AdWords as a conversion
//
//////////////////////////////////////////////////////////////////////////////

public class RemoteController {

    private final Context context;

    public RemoteController(Context context, InterstitialAd interstitial) {
        this.context = context;
        // The ad unit has to be set before the interstitial loads, so it is set here at
        // construction. The launcher test reads it back right after start.
        interstitial.setAdUnitId(Helper.AD_UNIT_ID_BANNER);
    }

    /**
     * A repeatable conversion is reported on every start, otherwise only once.
     */
    public void sendConversion(boolean repeatable) {
        // Uses the application context, which outlives any single activity. The value is passed as
        // the string "0.00".
        AdWordsConversionReporter.reportWithConversionId(context.getApplicationContext(),
                Helper.CONVERSION_ID, Helper.CONVERSION_LABEL, "0.00", repeatable);
    }
}
