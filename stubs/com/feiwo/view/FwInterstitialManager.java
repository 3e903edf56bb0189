// Stand-in for an ad SDK that cannot be had here: it shows no ad, reaches no network and logs each call.
package com.feiwo.view;

import android.content.Context;
import android.util.Log;

public class FwInterstitialManager {
	private static final String TAG = "FwInterstitialManager";

	public static void init(Context context, String appKey) {
		Log.i(TAG, "init " + appKey);
	}

	public static void showInterstitial() {
		Log.i(TAG, "showInterstitial");
	}
}
