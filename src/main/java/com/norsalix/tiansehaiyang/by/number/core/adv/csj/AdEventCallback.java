/*
 * Base class for native express ad events whose hooks are all empty, so a subclass overrides only
 * those it needs.
 */
package com.norsalix.tiansehaiyang.by.number.core.adv.csj;

import android.view.View;

public abstract class AdEventCallback {

    protected void onClicked(){}
    protected void onRendered(View view) {}
    protected void onDislikeSelected() {}
    protected void onDownloadStarted(){}
    protected void onRenderFailed(){}
}
