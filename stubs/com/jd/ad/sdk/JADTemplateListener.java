// Stand-in for the JD ad SDK: the events of an ad the SDK draws itself (feed or splash).
package com.jd.ad.sdk;

import android.view.View;

public interface JADTemplateListener {
    void onLoadSuccess();

    void onLoadFailure(int code, String message);

    void onRenderSuccess(View view);

    void onRenderFailure(int code, String message);

    void onExposure();

    void onClick();

    void onClose();
}
