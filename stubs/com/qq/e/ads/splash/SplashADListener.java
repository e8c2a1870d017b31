/*
 * Stand-in for the GDT (Tencent) ad SDK's splash listener, which no registry serves.
 */
package com.qq.e.ads.splash;

import com.qq.e.comm.util.AdError;

public interface SplashADListener {
    void onNoAD(AdError error);

    void onADPresent();

    void onADLoaded(long expireTimestamp);

    void onADTick(long millisUntilFinished);

    void onADExposure();

    void onADClicked();

    void onADDismissed();
}
