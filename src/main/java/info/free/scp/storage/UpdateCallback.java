/*
 * A one-argument callback that takes the config server's list of rows and fills the version
 * holders it shares with UpdateCheckAction. handleConfig picks out three keys, then compares the
 * fetched version code with the installed one. It shows a dialog only when the fetched code is
 * higher. The holders are Ref objects, so whoever passed them in sees the same values afterwards.
 */
package info.free.scp.storage;

import android.content.pm.PackageManager;

import androidx.appcompat.app.AlertDialog;

import info.free.scp.bean.ApiBean;
import info.free.scp.view.base.BaseActivity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

/**
 * Reads the config rows of the update check (version_code, version_name, update_desc) into the
 * holders of UpdateCheckAction; when they name a newer version than this app's, tells the user.
 */
final class UpdateCallback extends Lambda implements Function1 {
    final UpdateCheckAction action;
    final Ref.IntRef versionCode;
    final Ref.ObjectRef<String> versionName;
    final Ref.ObjectRef<String> description;

    UpdateCallback(UpdateCheckAction action, Ref.IntRef versionCode, Ref.ObjectRef<String> versionName, Ref.ObjectRef<String> description) {
        super(1);
        this.action = action;
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.description = description;
    }

    @Override
    public Object invoke(Object list) {
        // The argument is cast without a check, so a list whose items are not ConfigResponse fails
        // with ClassCastException in the loop.
        handleConfig((List<ApiBean.ConfigResponse>) list);
        return Unit.INSTANCE;
    }

    public final void handleConfig(List<ApiBean.ConfigResponse> configs) {
        for (ApiBean.ConfigResponse config : configs) {
            // Keys other than these three are ignored, and a repeated key keeps its last value.
            switch (config.getKey()) {
                case "version_code":
                    // A value that is not a plain integer throws NumberFormatException here,
                    // before any dialog.
                    versionCode.element = Integer.parseInt(config.getValue());
                    break;
                case "version_name":
                    versionName.element = config.getValue();
                    break;
                case "update_desc":
                    description.element = config.getValue();
                    break;
            }
        }
        BaseActivity activity = AppChecker.getActivity(action.owner);
        int currentVersion;
        try {
            currentVersion = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package cannot be found, the method returns without a dialog, but the holders
            // stay filled.
            return;
        }
        // For example, fetched 42 against installed 40 shows the dialog. Fetched 40, or the
        // default 0 when no version_code row came, shows nothing.
        if (versionCode.element > currentVersion) {
            new AlertDialog.Builder(activity)
                    .setTitle("发现新版本 " + versionName.element)
                    .setMessage(description.element)
                    .setPositiveButton("确定", null)
                    .show();
        }
    }
}
