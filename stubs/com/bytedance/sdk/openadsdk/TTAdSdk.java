/*
 * Stand-in for the CSJ (Pangle) ad SDK's entry point, which no registry serves. It keeps the
 * configuration it was started with; no ad network is reached.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {

    private static TTAdConfig config;
    private static TTAdManager adManager;

    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
    }

    public static TTAdManager getAdManager() {
        if (adManager == null) {
            adManager = new TTAdManager();
        }
        return adManager;
    }

    static TTAdConfig getConfig() {
        return config;
    }
}
