/*
 * Opens the detail page of /scp-101 from the shipped catalogue. It checks the toolbar title and
 * web content, the history record written on opening, scroll-to-top from the title, reload after a
 * conversion, and how back uses the web view's history. It also checks the error-report dialog,
 * saving a shared screenshot as a PNG, and conversion between simplified and traditional
 * characters. Shown content is compared with the stored detail read from the detail DAO in
 * openPage, and both database singletons are closed and cleared after each test.
 */
package info.free.scp.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import info.free.scp.R;
import info.free.scp.db.AppInfoDatabase;
import info.free.scp.db.ScpDatabase;
import info.free.scp.storage.DataUpdater;
import info.free.scp.view.detail.DetailActivity;

import java.io.File;
import java.io.FileInputStream;
import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import text.convert.CharConverter;

/** The detail page of a catalogue entry. */
@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {
    private static final String LINK = "/scp-101";
    private final Context context = RuntimeEnvironment.getApplication();
    private DetailActivity activity;
    /**
     * The stored detail for LINK, read before the activity is built; the page is expected to load
     * exactly this text.
     */
    private String detail;

    @Before
    public void openPage() {
        DataUpdater.INSTANCE.init(context);
        detail = ScpDatabase.Companion.getInstance().getScpDetailDao().getDetail(LINK);
        Intent intent = new Intent(context, DetailActivity.class).putExtra("link", LINK);
        activity = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
    }

    @After
    public void closeDatabases() {
        ScpDatabase.Companion.getInstance().close();
        ScpDatabase.setInstance(null);
        AppInfoDatabase.Companion.reset();
    }

    private String shownText() {
        // Page content is read back as the data of the web view's last loadDataWithBaseURL call.
        return shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data;
    }

    /**
     * Triggers a toolbar menu item by id without opening the overflow menu.
     */
    private void menu(int id) {
        ((Toolbar) activity.findViewById(R.id.detail_toolbar)).getMenu().performIdentifierAction(id, 0);
    }

    @Test
    public void showsTheEntryAndRecordsItAsHistory() {
        assertEquals("SCP-101 - 会数数的台灯", ((TextView) activity.findViewById(R.id.tv_detail_toolbar)).getText().toString());
        assertEquals(detail, shownText());
        // List type 0 is the history record that opening the page writes.
        assertEquals(0, AppInfoDatabase.Companion.getInstance().getRecordDao().findRecord(LINK).getViewListType());
    }

    @Test
    public void backReloadAndScrollToTop() {
        NestedScrollView wrapper = activity.findViewById(R.id.nsv_web_wrapper);
        // a long page: Robolectric's web view has no content height of its own
        ((ConstraintLayout) activity.findViewById(R.id.cl_detail_container)).setMinHeight(5000);
        // Lets the layout with the new minimum height settle, so the wrapper has room to scroll to
        // 1200.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        wrapper.scrollTo(0, 1200);
        assertEquals(1200, wrapper.getScrollY());
        activity.findViewById(R.id.tv_detail_toolbar).performClick();
        // Clicking the toolbar title must scroll the wrapper back to 0.
        assertEquals(0, wrapper.getScrollY());

        menu(R.id.translate_to_traditional);
        // After switching to traditional characters, reload must show the stored simplified text
        // again.
        activity.findViewById(R.id.tv_detail_reload).performClick();
        assertEquals(detail, shownText());

        Toolbar toolbar = activity.findViewById(R.id.detail_toolbar);
        View back = null;
        // The navigation button is an ImageButton child of the toolbar; if there were several, the
        // last one found is used.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) back = toolbar.getChildAt(i);
        }
        shadowOf((WebView) activity.findViewById(R.id.webView)).setCanGoBack(true);
        // While the web view can go back, back steps back in its history and the activity stays
        // open; once it cannot, back finishes the activity.
        back.performClick();
        assertEquals(1, shadowOf((WebView) activity.findViewById(R.id.webView)).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        shadowOf((WebView) activity.findViewById(R.id.webView)).setCanGoBack(false);
        back.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void reportDialogSubmitsTheTextWithThePageUrl() {
        activity.findViewById(R.id.report).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_report)).setText("错别字");
        // Submitting must log the report text together with the page link and dismiss the dialog.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("MobclickAgent");
        assertEquals("reportError: url: /scp-101, detail: 错别字", logs.get(logs.size() - 1).msg);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void sharedScreenshotIsSavedAsAPng() throws Exception {
        // Robolectric's web view ignores the frame its parent lays out: give it the screen's width
        activity.findViewById(R.id.webView).setRight(activity.findViewById(R.id.cl_detail_container).getWidth());
        menu(R.id.share_picture);
        // Saving completes asynchronously. The loop waits up to 100 rounds of 20 ms looper time
        // plus 20 ms sleep, about four seconds, for the success toast.
        for (int i = 0; i < 100 && !"图片已保存".equals(ShadowToast.getTextOfLatestToast()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertEquals("图片已保存", ShadowToast.getTextOfLatestToast());
        // The gp_share_content group must be hidden again once the picture is saved.
        assertEquals(View.GONE, activity.findViewById(R.id.gp_share_content).getVisibility());

        // The toolbar title "SCP-101 - 会数数的台灯" gives the file name "SCP-101-会数数的台灯.png" without
        // the spaces around the dash, in the app's external Pictures directory.
        File png = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "SCP-101-会数数的台灯.png");
        byte[] head = new byte[4];
        try (FileInputStream in = new FileInputStream(png)) {
            assertEquals(4, in.read(head));
        }
        // The first four bytes must match the start of the PNG signature, and the whole file must
        // also decode as a bitmap.
        assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, head);
        assertNotNull(BitmapFactory.decodeFile(png.getPath()));
    }

    @Test
    public void convertsTheShownTextBetweenSimplifiedAndTraditional() throws Exception {
        menu(R.id.translate_to_traditional);
        String traditional = shownText();
        assertNotEquals(detail, traditional);
        // The shown text must equal CharConverter's reverseString of the stored text; switching
        // back must restore the stored text exactly.
        assertEquals(CharConverter.getInstance().reverseString(detail), traditional);
        menu(R.id.translate_to_simple);
        assertEquals(detail, shownText());
    }
}
