// Stand-in for the hintdesk core library's OSUtil, which no package registry serves: only what
// DetailList calls.
package com.hintdesk.core.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class OSUtil {

	/** Whether the ConnectivityManager reports a connected network. */
	public static boolean IsNetworkAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = manager.getActiveNetworkInfo();
		return network != null && network.isConnected();
	}
}
