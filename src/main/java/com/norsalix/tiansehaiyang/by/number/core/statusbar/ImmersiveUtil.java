package com.norsalix.tiansehaiyang.by.number.core.statusbar;

import android.app.Activity;
import android.view.View;

/**
 * Lets a screen's layout reach up under the status bar.
 */
public class ImmersiveUtil {

    /**
     * With immersive true the layout starts at the top of the screen, under the status bar; with
     * false it starts below it.
     */
    public static void setImmersive(Activity activity, boolean immersive) {
        View decorView = activity.getWindow().getDecorView();
        decorView.setSystemUiVisibility(immersive
                ? View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                : View.SYSTEM_UI_FLAG_VISIBLE);
    }
}
