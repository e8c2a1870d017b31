/*
 * Turns the SDK's express ad load listener into two outcomes: onAdsLoaded for a non-empty list,
 * and onLoadFailed for an SDK error or a null or empty list, so subclasses never receive an empty
 * result.
 */
package com.norsalix.tiansehaiyang.by.number.core.adv.csj;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

public abstract class NativeExpressLoadListener implements TTAdNative.NativeExpressAdListener {

    protected abstract void onAdsLoaded(List<TTNativeExpressAd> ads);
    protected abstract void onLoadFailed();

    @Override
    public void onError(int i, String s) {
        onLoadFailed();
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
        if (list != null && list.size() > 0) {
            onAdsLoaded(list);
        } else {
            onLoadFailed();
        }
    }
}
