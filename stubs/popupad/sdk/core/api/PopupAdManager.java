// Stand-in for an ad SDK that cannot be had here: it shows no ad, reaches no network and logs each call.
package popupad.sdk.core.api;

import android.content.Context;
import android.util.Log;

public class PopupAdManager {
	private static final String TAG = "PopupAdManager";

	public static PopupAdManager getVPMaseger(Context context, String id, String channelId) {
		Log.i(TAG, "getVPMaseger " + id + " " + channelId);
		return new PopupAdManager();
	}

	public void showMsg() {
		Log.i(TAG, "showMsg");
	}
}
