/*
 * Stand-in for the CSJ (Pangle) ad SDK's TTAdManager, which no registry serves: makes the ad
 * loaders and asks for the phone-state permission the SDK wants.
 */
package com.bytedance.sdk.openadsdk;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class TTAdManager {

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    public void requestPermissionIfNecessary(Context context) {
        String permission = Manifest.permission.READ_PHONE_STATE;
        if (context instanceof Activity
                && ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((Activity) context, new String[]{permission}, 0);
        }
    }
}
