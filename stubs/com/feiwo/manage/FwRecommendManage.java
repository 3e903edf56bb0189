// Stand-in for an ad SDK that cannot be had here: it shows no ad, reaches no network and logs each call.
package com.feiwo.manage;

import android.content.Context;
import android.util.Log;

public class FwRecommendManage {
	private static final String TAG = "FwRecommendManage";
	private static final FwRecommendManage INSTANCE = new FwRecommendManage();

	public static FwRecommendManage getInstance() {
		Log.i(TAG, "getInstance");
		return INSTANCE;
	}

	public void init(Context context, String appKey) {
		Log.i(TAG, "init " + appKey);
	}

	public void openAppWall() {
		Log.i(TAG, "openAppWall");
	}
}
