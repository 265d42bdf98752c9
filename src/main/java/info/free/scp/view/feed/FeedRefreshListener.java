package info.free.scp.view.feed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import info.free.scp.binding.SubFeedFragmentBinding;

final class FeedRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
   final SubFeedFragmentBinding binding;
   final FeedFragment fragment;

   @Override
   public final void onRefresh() {
      SwipeRefreshLayout refreshLayout = this.binding.slFeed;
      refreshLayout.setRefreshing(false);
      this.fragment.refresh();
   }

   FeedRefreshListener(SubFeedFragmentBinding binding, FeedFragment fragment) {
      this.binding = binding;
      this.fragment = fragment;
   }
}
