// Stand-in for an ad SDK that cannot be had here: it shows no ad, reaches no network and logs each call.
package adrequest.sdk.core.api;

import android.content.Context;
import android.util.Log;

public class AdRequestManager {
	private static final String TAG = "AdRequestManager";
	private static final AdRequestManager INSTANCE = new AdRequestManager();

	public static AdRequestManager getInstance() {
		Log.i(TAG, "getInstance");
		return INSTANCE;
	}

	public void setCh(Context context, String channelId) {
		Log.i(TAG, "setCh " + channelId);
	}

	public void setK(Context context, String key) {
		Log.i(TAG, "setK " + key);
	}

	public void requestMessage(Context context) {
		Log.i(TAG, "requestMessage");
	}
}
