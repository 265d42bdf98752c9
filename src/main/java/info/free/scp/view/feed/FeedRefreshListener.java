package info.free.scp.view.feed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import info.free.scp.databinding.SubFeedFragmentBinding;

final class FeedRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
   final SubFeedFragmentBinding binding;

   @Override
   public final void onRefresh() {
      SwipeRefreshLayout refreshLayout = this.binding.slFeed;
      refreshLayout.setRefreshing(false);
   }

   FeedRefreshListener(SubFeedFragmentBinding binding) {
      this.binding = binding;
   }
}
