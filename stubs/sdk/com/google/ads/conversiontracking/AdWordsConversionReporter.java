// Stand-in for AdWords conversion tracking (no ad network is here): logs the conversion it would report
// under the tag "AdWordsConversion".
package com.google.ads.conversiontracking;

import android.content.Context;
import android.util.Log;

public class AdWordsConversionReporter {

    public static void reportWithConversionId(Context context, String conversionId, String label, String value,
            boolean isRepeatable) {
        Log.i("AdWordsConversion", conversionId + "/" + label + " value " + value + " repeatable " + isRepeatable);
    }
}
