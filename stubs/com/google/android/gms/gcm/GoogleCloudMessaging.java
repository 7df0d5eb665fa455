// Stand-in for Google Cloud Messaging (com.google.android.gms.gcm), which no registry here serves.
// There is no push server here: register() issues a new registration id itself.
package com.google.android.gms.gcm;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.util.UUID;

public class GoogleCloudMessaging {
	private static GoogleCloudMessaging instance;

	public static synchronized GoogleCloudMessaging getInstance(Context context) {
		if (instance == null) {
			instance = new GoogleCloudMessaging();
		}
		return instance;
	}

	public String register(String... senderIds) throws IOException {
		if (senderIds.length == 0) {
			throw new IOException("MISSING_SENDER");
		}
		// The id is made locally with no network call, so this stub never fails as the real
		// register does when Google's servers are unreachable.
		String regId = "APA91" + UUID.randomUUID().toString().replace("-", "");
		Log.i("GoogleCloudMessaging", "register " + String.join(",", senderIds) + " -> " + regId);
		return regId;
	}
}
