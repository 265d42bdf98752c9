/*
 * Submits an issue report from the report dialog. The text typed into et_report is logged and sent
 * through MobclickAgent.reportError together with the detail page's URL, and then the dialog is
 * closed.
 */
package info.free.scp.view.detail;

import android.app.AlertDialog;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.umeng.analytics.MobclickAgent;

import info.free.scp.R;

final class ReportSubmitListener implements View.OnClickListener {
    final View reportView;
    final AlertDialog dialog;
    final DetailHost host;
    final MenuItem menuItem;

    ReportSubmitListener(View reportView, AlertDialog dialog, DetailHost host, MenuItem menuItem) {
        this.reportView = reportView;
        this.dialog = dialog;
        this.host = host;
        this.menuItem = menuItem;
    }

    @Override
    public final void onClick(View view) {
        EditText editText = reportView.findViewById(R.id.et_report);
        String detail = editText.getText().toString();
        Log.i("report", detail);
        // The message has the form "url: <page url>, detail: <text>", so even an empty entry still
        // sends the URL.
        MobclickAgent.reportError(host.activity, "url: " + DetailActivity.getUrl(host.activity) + ", detail: " + detail);
        dialog.dismiss();
    }
}
