/*
 * Takes the four report fields from the intent extras and sends them through
 * PandaServerUtil.upload on the IntentService worker thread. The current time in milliseconds is
 * saved under LASTREQUESTTIME only when the reply does not start with "Error".
 */
package com.lanmevik.media.utils;

import android.app.IntentService;
import android.content.Intent;

import com.lanmevik.media.common.YTDictionarys;

/** Reports the app's ad use to the ad-config server and remembers when it last did. */
public class PandaUploadService extends IntentService {

    public PandaUploadService() {
        super("PandaUploadService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) return;
        String result = PandaServerUtil.upload(intent.getStringExtra("channelName"), intent.getStringExtra("versionName"),
                intent.getStringExtra("from"), intent.getStringExtra("adVersion"));
        if (!result.startsWith("Error")) {
            PandaSharedPreference.putData(YTDictionarys.LASTREQUESTTIME, System.currentTimeMillis());
        }
    }
}
