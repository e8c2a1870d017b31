/*
 * Hooks that AdLoader calls when an ad fails, renders, is clicked or closed; each does nothing by
 * default.
 */
package com.norsalix.tiansehaiyang.by.number.core.ad;

import android.view.View;

public abstract class AdCallback {
    public void onFailed(int errorCode, String error) {
    }

    public void onRendered(View adView) {
    }

    public void onClicked() {
    }

    public void onClosed() {
    }
}
