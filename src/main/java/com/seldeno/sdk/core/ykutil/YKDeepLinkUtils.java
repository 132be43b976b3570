/*
 * Opens a deep link with an ACTION_VIEW intent from the given activity, and rejects an empty URL
 * with an exception thrown through sneakyThrow.
 */
package com.seldeno.sdk.core.ykutil;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

public class YKDeepLinkUtils {

    /**
     * 跳转到 url
     * @param activity
     * @param deepLinkUrl
     */
    public static void startActivityToDeepLink(Activity activity, String deepLinkUrl) {
        if (TextUtils.isEmpty(deepLinkUrl)) {
            // IllegalAccessException is a checked exception; sneakyThrow lets it escape without a
            // throws clause. The throw keyword here only satisfies flow analysis, because
            // sneakyThrow never returns.
            throw YKDeepLinkUtils.<RuntimeException>sneakyThrow(new IllegalAccessException("url can not null"));
        }
        YeahkaLogUtil.e("deepLinkUrl " + deepLinkUrl);
        if (null != activity) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deepLinkUrl));
            // With NEW_TASK plus TASK_ON_HOME, the target starts in a new task that returns to the
            // home screen when it finishes. A null activity skips the launch without error.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_TASK_ON_HOME);
            activity.startActivity(intent);
        }
    }

    /**
     * 不声明受检异常而将其抛出
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown unchanged.
        throw (T) throwable;
    }
}
