package info.free.scp.view.detail;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import info.free.scp.R;
import info.free.scp.bean.ScpModel;
import info.free.scp.db.ScpDatabase;
import info.free.scp.db.ScpItemRepository;
import info.free.scp.view.base.BaseActivity;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.HashMap;

import text.convert.CharConverter;

/**
 * An entry's page: the title in the toolbar and the detail text in the web view. Started with the
 * extra "link" (and "scp_type" 1 for a collection entry).
 */
public final class DetailActivity extends BaseActivity {
    private HashMap<Integer, View> viewCache;
    private final DetailHost host = new DetailHost(this);
    private String url;
    private int scpType;
    private ScpModel model;
    /** The text on screen: translation replaces it, reload reads it again. */
    private String detail = "";

    public static void goBack(DetailActivity activity) {
        WebView webView = (WebView) activity.findCachedView(R.id.webView);
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            activity.finish();
        }
    }

    public static void reload(DetailActivity activity) {
        activity.loadDetail();
    }

    public static void scrollToTop(DetailActivity activity) {
        ((NestedScrollView) activity.findCachedView(R.id.nsv_web_wrapper)).scrollTo(0, 0);
    }

    /** A dialog with the report text: submit sends it with the page url, cancel closes it. */
    public static void reportIssue(DetailActivity activity) {
        EditText reportView = new EditText(activity);
        reportView.setId(R.id.et_report);
        reportView.setHint("哪里有问题？");
        AlertDialog dialog = new AlertDialog.Builder(activity).setTitle("报错").setView(reportView)
                .setPositiveButton("提交", DetailNoOpDialogListener.INSTANCE)
                .setNegativeButton("取消", DismissDialogListener.INSTANCE).create();
        dialog.show();
        // Set after show so that an empty dialog button does not close the dialog by itself.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new ReportSubmitListener(reportView, dialog, activity.host, null));
    }

    public static String getUrl(DetailActivity activity) {
        return activity.url;
    }

    public static ScpModel getModel(DetailActivity activity) {
        return activity.model;
    }

    static void translate(DetailActivity activity, boolean toSimple) {
        try {
            CharConverter converter = CharConverter.getInstance();
            activity.showDetail(toSimple ? converter.forwardString(activity.detail) : converter.reverseString(activity.detail));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        url = getIntent().getStringExtra("link");
        scpType = getIntent().getIntExtra("scp_type", 0);

        Toolbar toolbar = (Toolbar) findCachedView(R.id.detail_toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setNavigationOnClickListener(new DetailBackListener(this));
        Menu menu = toolbar.getMenu();
        menu.add(0, R.id.share_picture, 0, "分享截图");
        menu.add(0, R.id.translate_to_simple, 0, "简体");
        menu.add(0, R.id.translate_to_traditional, 0, "繁體");
        toolbar.setOnMenuItemClickListener(host);
        findCachedView(R.id.tv_detail_toolbar).setOnClickListener(new DetailScrollTopListener(this));
        findCachedView(R.id.report).setOnClickListener(new DetailReportListener(this));
        findCachedView(R.id.tv_detail_reload).setOnClickListener(new DetailReloadListener(this));

        loadDetail();
        ScpItemRepository.Companion.getInstance().saveRecord(url, model == null ? url : model.getTitle(), 0);
    }

    /**
     * Reads the entry (a collection entry for scp_type 1) and its detail text from the catalogue; a
     * link that the catalogue has no text for (a feed entry's address) is loaded itself.
     */
    private void loadDetail() {
        ScpDatabase database = ScpDatabase.Companion.getInstance();
        model = scpType == 1 ? database.getScpDao().getCollectionByKey(url) : database.getScpDao().getItemByName(url);
        ((TextView) findCachedView(R.id.tv_detail_toolbar)).setText(model == null ? url : model.getTitle());
        String text = database.getScpDetailDao().getDetail(url);
        if (text == null) {
            ((WebView) findCachedView(R.id.webView)).loadUrl(url);
        } else {
            showDetail(text);
        }
    }

    private void showDetail(String text) {
        detail = text;
        ((WebView) findCachedView(R.id.webView)).loadDataWithBaseURL(null, text, "text/html", "utf-8", null);
    }

    /** The activity's view cache: a view is looked up once by id. */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
