// Stand-in for the CSJ SDK's TTAdDislike: the dislike menu's callback.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value);

        void onCancel();

        void onRefuse();
    }
}
