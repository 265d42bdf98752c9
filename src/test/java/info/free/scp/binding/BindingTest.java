/*
 * Inflates the draft row through DataBindingUtil and sets its model and its click and long-click
 * listeners by their generated BR ids. The bound title and time text must appear. A tap and then a
 * hold on the root must reach the two listeners in that order.
 */
package info.free.scp.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import info.free.scp.BR;
import info.free.scp.R;
import info.free.scp.bean.DraftModel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A data-bound row inflated through DataBindingUtil, its variables set by their BR ids. */
@RunWith(RobolectricTestRunner.class)
public class BindingTest {
    /**
     * The inflater comes from a fully set-up AppCompatActivity, so the row inflates with that
     * activity's context and theme.
     */
    private final LayoutInflater inflater =
            LayoutInflater.from(Robolectric.buildActivity(AppCompatActivity.class).setup().get());
    private final List<String> clicks = new ArrayList<>();

    @Test
    public void draftRowTakesVariablesByBrId() {
        ItemDraftBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_draft, null, false);
        assertTrue(binding instanceof ItemDraftBindingImpl);
        // setVariable returns true only when the layout declares a variable with that id, so each
        // check also proves the variable exists in item_draft.
        assertTrue(binding.setVariable(BR.model, new DraftModel(1, 0L, "My draft", "")));
        assertTrue(binding.setVariable(BR.clickListener, (android.view.View.OnClickListener) v -> clicks.add("tap")));
        assertTrue(binding.setVariable(BR.longClickListener, (android.view.View.OnLongClickListener) v -> clicks.add("hold")));
        // Data binding applies values lazily; without this the text views would still be unset
        // when read.
        binding.executePendingBindings();
        assertEquals("My draft", binding.titleText.getText().toString());
        // Only the presence of time text is checked, here for the time value 0L, not its exact
        // wording.
        assertTrue(binding.timeText.getText().length() > 0);
        binding.getRoot().performClick();
        binding.getRoot().performLongClick();
        assertEquals(List.of("tap", "hold"), clicks);
    }
}
