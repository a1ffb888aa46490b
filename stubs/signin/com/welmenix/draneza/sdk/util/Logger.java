// Stand-in for the sign-in SDK's logger: writes to the Android log.
package com.welmenix.draneza.sdk.util;

import android.util.Log;

public class Logger {

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}
}
