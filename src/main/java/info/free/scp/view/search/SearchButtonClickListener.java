/*
 * Reads the keyword from the search field and runs a title or full-text search, depending on the
 * activity's current mode.
 */
package info.free.scp.view.search;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import info.free.scp.R;

final class SearchButtonClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        EditText input = (EditText) activity.findCachedView(R.id.et_search_input);
        Editable text;
        String keyword;
        // A missing field or text becomes an empty keyword, which the next check rejects with a
        // toast instead of searching.
        if (input == null || (text = input.getText()) == null || (keyword = text.toString()) == null) {
            keyword = "";
        }

        if (keyword.length() == 0) {
            Toast.makeText(activity, "请输入正确的关键词", Toast.LENGTH_SHORT).show();
        } else if (SearchActivity.getSearchMode(activity) == 0) {
            SearchActivity.searchByTitle(activity, keyword);
        } else {
            SearchActivity.searchFullText(activity, keyword);
        }
    }

    SearchButtonClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    final SearchActivity activity;
}
