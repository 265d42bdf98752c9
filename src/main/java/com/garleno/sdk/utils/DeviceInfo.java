/*
 * Builds the device JSON once, by string concatenation, from the build model, the OS release and
 * the display size in pixels.
 */
package com.garleno.sdk.utils;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

/**
 * The device's model, OS version and screen size, as a JSON string.
 */
public class DeviceInfo {

    private final String text;

    private DeviceInfo(String text) {
        this.text = text;
    }

    public static DeviceInfo fromContext(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Width and height go in as unquoted numbers, e.g. "width":1080,"height":1920 for a 1080
        // by 1920 screen.
        return new DeviceInfo("{\"model\":\"" + Build.MODEL + "\",\"os\":\"" + Build.VERSION.RELEASE
                + "\",\"width\":" + metrics.widthPixels + ",\"height\":" + metrics.heightPixels + "}");
    }

    @Override
    public String toString() {
        return text;
    }
}
