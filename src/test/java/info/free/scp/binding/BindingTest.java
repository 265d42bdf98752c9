package info.free.scp.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import info.free.scp.BR;
import info.free.scp.R;
import info.free.scp.bean.DownloadModel;
import info.free.scp.bean.DraftModel;
import info.free.scp.bean.FeedModel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The five data-bound layouts, inflated through DataBindingUtil as their users do. */
@RunWith(RobolectricTestRunner.class)
public class BindingTest {
    private final LayoutInflater inflater =
            LayoutInflater.from(Robolectric.buildActivity(AppCompatActivity.class).setup().get());
    private final List<String> clicks = new ArrayList<>();

    @Test
    public void feedRowShowsModelAndTakesTap() {
        ItemFeedBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_feed, null, false);
        assertTrue(binding instanceof ItemFeedBindingImpl);
        binding.setModel(new FeedModel("SCP-CN-2001", "http://127.0.0.1/scp-cn-2001", "2026-12-15", "+31"));
        binding.setClickListener(v -> clicks.add("feed"));
        binding.executePendingBindings();
        assertEquals("SCP-CN-2001", binding.titleText.getText().toString());
        assertEquals("+31", binding.rankText.getText().toString());
        assertEquals("2026-12-15", binding.timeText.getText().toString());
        binding.getRoot().performClick();
        assertEquals(List.of("feed"), clicks);
    }

    @Test
    public void draftRowTakesVariablesByBrId() {
        ItemDraftBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_draft, null, false);
        assertTrue(binding instanceof ItemDraftBindingImpl);
        assertTrue(binding.setVariable(BR.model, new DraftModel(1, 0L, "My draft", "")));
        assertTrue(binding.setVariable(BR.clickListener, (android.view.View.OnClickListener) v -> clicks.add("tap")));
        assertTrue(binding.setVariable(BR.longClickListener, (android.view.View.OnLongClickListener) v -> clicks.add("hold")));
        binding.executePendingBindings();
        assertEquals("My draft", binding.titleText.getText().toString());
        assertTrue(binding.timeText.getText().length() > 0);
        binding.getRoot().performClick();
        binding.getRoot().performLongClick();
        assertEquals(List.of("tap", "hold"), clicks);
    }

    @Test
    public void downloadRowShowsTitleAndTakesTap() {
        ItemDownloadBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_download, null, false);
        assertTrue(binding instanceof ItemDownloadBindingImpl);
        binding.setModel(new DownloadModel("Series I", "", "", 1, 0));
        binding.setClickListener(v -> clicks.add("download"));
        binding.executePendingBindings();
        assertEquals("Series I", binding.titleText.getText().toString());
        assertNotNull(binding.sizeText);
        assertNotNull(binding.divider);
        binding.getRoot().performClick();
        assertEquals(List.of("download"), clicks);
    }

    @Test
    public void screensBindTheirViews() {
        SubFeedFragmentBinding feed = DataBindingUtil.inflate(inflater, R.layout.sub_feed_fragment, null, false);
        assertTrue(feed instanceof SubFeedFragmentBindingImpl);
        assertNotNull(feed.rvFeed);
        assertEquals(feed.getRoot(), feed.slFeed);
        ActivityDownloadBinding download = DataBindingUtil.inflate(inflater, R.layout.activity_download, null, false);
        assertTrue(download instanceof ActivityDownloadBindingImpl);
        assertNotNull(download.appBar);
        assertNotNull(download.toolbar);
        assertNotNull(download.noticeHeader);
        assertNotNull(download.recyclerView);
    }
}
