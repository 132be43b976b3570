/*
 * Encrypts and decrypts strings with DESUtils, using a key read through the given Context from the
 * string resource data_password. Both methods read the same resource.
 */
package com.prinolix.qrcode.hunan.huaihua.data;

import android.content.Context;
import android.text.TextUtils;

import com.prinolix.qrcode.hunan.huaihua.R;
import com.prinolix.qrcode.hunan.huaihua.utils.DESUtils;

public class DataEncrypt {
    public static String encode(Context activity, String source){
        // Null or empty input returns an empty string before the Context or key is touched.
        if(TextUtils.isEmpty(source)){
            return "";
        }

        return DESUtils.encode(source, activity.getString(R.string.data_password));

    }

    public static String decode(Context activity,String hex32code){
        if (TextUtils.isEmpty(hex32code)){
            return "";
        }
        return DESUtils.decode(hex32code,activity.getString(R.string.data_password));

    }
}
