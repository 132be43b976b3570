package com.yd.saas.ydsdk;

import android.app.Activity;
import android.view.View;

import com.yd.saas.base.adapter.AdViewSpreadAdapter;
import com.yd.saas.config.exception.YdError;

/** A custom splash network for tests: a tagid starting with "fill" loads a plain view, others fail. */
public class TestSpreadAdapter extends AdViewSpreadAdapter {
    @Override
    protected void handle(Activity activity) {
        if (getPosId().startsWith("fill")) {
            View view = new View(getContext());
            view.setTag(getPosId());
            onSpreadLoadedEvent(view, null);
        } else {
            disposeError(YdError.create("no fill for " + getPosId()));
        }
    }
}
