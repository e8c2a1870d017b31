package com.norsalix.tiansehaiyang.by.number.core.adv.csj;

/**
 * Events of a bound CSJ splash ad. Every hook is a no-op, so subclasses override only the events
 * they need.
 */
public class CsjSplashListener {

    public void onAdClicked() {
    }

    public void onAdLoaded() {
    }

    public void onAdShow() {
    }

    public void onAdSkip() {
    }

    public void onAdTimeOver() {
    }

    public void onDownloadStarted() {
    }
}
