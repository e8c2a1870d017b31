/*
 * Stand-in for the CSJ (Pangle) ad SDK's dislike callback type, which no registry serves.
 */
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {

    interface DislikeInteractionCallback {
        void onSelected(int position, String value);

        void onCancel();
    }
}
