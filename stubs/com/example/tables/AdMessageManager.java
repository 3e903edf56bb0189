// Stand-in for an ad SDK that cannot be had here: it shows no ad, reaches no network and logs each call.
package com.example.tables;

import android.content.Context;
import android.util.Log;

public class AdMessageManager {
	private static final String TAG = "AdMessageManager";
	private static final AdMessageManager INSTANCE = new AdMessageManager();

	public static AdMessageManager getInstance(Context context) {
		Log.i(TAG, "getInstance");
		return INSTANCE;
	}

	public void setChlId(Context context, String channelId) {
		Log.i(TAG, "setChlId " + channelId);
	}

	public void setYId(Context context, String id) {
		Log.i(TAG, "setYId " + id);
	}

	public void getMessage(Context context, boolean show) {
		Log.i(TAG, "getMessage " + show);
	}
}
