// Stand-in for an ad SDK that cannot be had here: it shows no ad, reaches no network and logs each call.
package crosspromo.sdk.core.api;

import android.content.Context;
import android.util.Log;

public class CrossPromoAdManager {
	private static final String TAG = "CrossPromoAdManager";

	public static CrossPromoAdManager getVCMaseger(Context context, String id, String channelId) {
		Log.i(TAG, "getVCMaseger " + id + " " + channelId);
		return new CrossPromoAdManager();
	}

	public void showMsg(int x, int y, Object view, int type) {
		Log.i(TAG, "showMsg " + type);
	}

	public void showWindow(int type) {
		Log.i(TAG, "showWindow " + type);
	}
}
