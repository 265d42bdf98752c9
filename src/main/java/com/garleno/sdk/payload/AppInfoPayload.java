/*
 * Builds a Gson-serializable request body carrying the given access token, device id and OS
 * string, plus the package names of installed applications read from the PackageManager. The JSON
 * keys come from the SerializedName annotations.
 */
package com.garleno.sdk.payload;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AppInfoPayload {

    @SerializedName("accessToken")
    private String accessToken;

    @SerializedName("deviceId")
    private String deviceId;

    @SerializedName("deviceOs")
    private String deviceOs;

    @SerializedName("appIds")
    private List<String> appIds;

    public AppInfoPayload(Context context, String deviceOs, String deviceId, String accessToken) {
        this.accessToken = accessToken;
        this.deviceId = deviceId;
        this.deviceOs = deviceOs;
        // appIds is created before the early return, so without a PackageManager it serializes as
        // an empty list rather than null.
        appIds = new ArrayList<>();

        PackageManager manager = context.getPackageManager();
        if (manager == null) {
            return;
        }

        // Collects the package names of all installed applications
        List<ApplicationInfo> info = manager.getInstalledApplications(0);
        // A null or empty result leaves appIds empty.
        if (info != null && info.size() > 0) {
            List<ApplicationInfo> list = context.getPackageManager().getInstalledApplications(0);
            for (ApplicationInfo item : list) {
                // Null entries are skipped, so appIds holds only real package names.
                if (item != null) {
                    appIds.add(item.packageName);
                }
            }
        }


    }
}
