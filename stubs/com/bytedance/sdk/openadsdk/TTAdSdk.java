/*
 * Stand-in for the CSJ (Pangle) ad SDK's entry point, which no registry serves. It keeps the
 * configuration it was started with; no ad network is reached.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {

    private static TTAdConfig config;

    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
    }
}
