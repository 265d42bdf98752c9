/*
 * Handles a swipe on the feed list: it hides the spinner at once, without waiting for the
 * response, then asks the fragment to fetch the feed again.
 */
package info.free.scp.view.feed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import info.free.scp.binding.SubFeedFragmentBinding;

final class FeedRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
   final SubFeedFragmentBinding binding;
   final FeedFragment fragment;

   @Override
   public final void onRefresh() {
      this.binding.slFeed.setRefreshing(false);
      this.fragment.refresh();
   }

   FeedRefreshListener(SubFeedFragmentBinding binding, FeedFragment fragment) {
      this.binding = binding;
      this.fragment = fragment;
   }
}
