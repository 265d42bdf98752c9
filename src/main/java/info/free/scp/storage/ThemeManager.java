/*
 * Holds the app's theme mode and the colors read from the current theme in static fields, shared
 * through one instance. The mode is loaded from preferences when the class initializes.
 * applyActivityTheme or applyApplicationTheme sets the matching style, and applyThemeColors then
 * reads eight color attributes into the fields that the getters return. setThemeMode saves a new
 * mode, restyles the given activity, and sends a local "changeTheme" broadcast so listeners can
 * refresh.
 */
package info.free.scp.storage;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import info.free.scp.R;
import info.free.scp.ScpApplication;

public final class ThemeManager {
    public static final ThemeManager instance = new ThemeManager();
    /**
     * -1 is both the starting value and the fallback for a missing attribute, so getters return -1
     * until colors are read; as an ARGB color it is opaque white.
     */
    private static int backgroundColor = -1;
    private static int accentColor = -1;
    private static int dividerColor = -1;
    private static int toolbarColor = -1;
    private static int cardColor = -1;
    private static int textColor = -1;
    private static int borderColor = -1;
    private static int statusBarColor = -1;
    private static int themeMode = -1;

    static {
        // Load the stored theme mode
        themeMode = PreferenceUtil.INSTANCE.getThemeMode();
    }

    private ThemeManager() {
    }

    public final int getBorderColor() {
        return borderColor;
    }

    public final int getCardColor() {
        return cardColor;
    }

    public final int getTextColor() {
        return textColor;
    }

    public final int getToolbarColor() {
        return toolbarColor;
    }

    public final int getAccentColor() {
        return accentColor;
    }

    public final int getStatusBarColor() {
        return statusBarColor;
    }

    public final int getDividerColor() {
        return dividerColor;
    }

    public final int getBackgroundColor() {
        return backgroundColor;
    }

    /**
     * Each call returns a new drawable with a solid fill, rounded corners and a border borderWidth
     * pixels wide in strokeColor.
     */
    public final GradientDrawable createRoundedDrawable(int fillColor, int strokeColor, int borderWidth, int cornerRadius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(fillColor);
        drawable.setCornerRadius(cornerRadius);
        drawable.setStroke(borderWidth, strokeColor);
        return drawable;
    }

    public final int getThemeMode() {
        return themeMode;
    }

    /**
     * The attributes resolve against the context's current theme, so this must follow setTheme;
     * the array is recycled once all eight values are copied out.
     */
    private final void applyThemeColors(Context context) {
        // Theme color attributes, read in the order of the assignments below
        TypedArray array = context.obtainStyledAttributes(new int[]{R.attr.themeBackgroundColor, R.attr.themeAccentColor, R.attr.themeDividerColor, R.attr.themeToolbarColor,
                R.attr.themeCardColor, R.attr.themeTextColor, R.attr.themeBorderColor, R.attr.themeStatusBarColor});
        backgroundColor = array.getColor(0, -1);
        accentColor = array.getColor(1, -1);
        dividerColor = array.getColor(2, -1);
        toolbarColor = array.getColor(3, -1);
        cardColor = array.getColor(4, -1);
        textColor = array.getColor(5, -1);
        borderColor = array.getColor(6, -1);
        statusBarColor = array.getColor(7, -1);
        array.recycle();
    }

    public final void setThemeMode(FragmentActivity activity, int mode) {
        themeMode = mode;
        PreferenceUtil.INSTANCE.setThemeMode(mode);
        // With a null activity the mode is still saved and broadcast, but no colors are refreshed.
        if (activity != null) {
            ThemeManager.instance.applyActivityTheme(activity);
            ThemeManager.instance.applyThemeColors(activity);
        }
        // The application context is used so the broadcast goes out even when no activity is
        // given.
        LocalBroadcastManager.getInstance(ScpApplication.Companion.getContext()).sendBroadcast(new Intent("changeTheme"));
    }

    public final void applyActivityTheme(Activity activity) {
        int mode = themeMode;
        // Mode 1 selects the dark style; 0 and every other value fall back to the default style.
        if (mode != 0 && mode == 1) {
            activity.setTheme(R.style.AppTheme_Dark);
        } else {
            activity.setTheme(R.style.AppTheme);
        }
    }

    public final void applyApplicationTheme(Application application) {
        int mode = themeMode;
        if (mode != 0 && mode == 1) {
            application.setTheme(R.style.AppTheme_Dark);
        } else {
            application.setTheme(R.style.AppTheme);
        }
        // The colors are read after the application's theme is set, so they match the chosen mode.
        ThemeManager.instance.applyThemeColors(application);
    }
}
