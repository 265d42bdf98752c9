/*
 * Shows one feed list in a RecyclerView with swipe to refresh. newInstance stores the feed type in
 * the arguments. onCreateView builds the adapter, then observeFeeds gets a FeedListViewModel from
 * the app's factory, subscribes the adapter to its LiveData and asks for the feed. A swipe calls
 * refresh, which repeats the request through the same view model, so refresh must run only after
 * onCreateView has set it.
 */
package info.free.scp.view.feed;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProviders;

import info.free.scp.bean.FeedModel;
import info.free.scp.binding.SubFeedFragmentBinding;
import info.free.scp.storage.ViewModelFactories;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FeedFragment extends Fragment {
   public static final FeedFragment.Companion Companion = new FeedFragment.Companion(null);
   private int feedType;
   private FeedListViewModel viewModel;
   private HashMap<Integer, View> viewCache;

   private final void observeFeeds(FeedAdapter adapter) {
      // The view model is scoped to this fragment, so it outlives configuration changes while the
      // fragment remains.
      this.viewModel = ViewModelProviders.of(this, ViewModelFactories.instance.getFactory(this.requireContext())).get(FeedListViewModel.class);
      Bundle arguments = this.getArguments();
      // Without arguments, the type falls back to 0, which ApiClient treats as the cn feed.
      this.feedType = arguments != null ? arguments.getInt("feedType") : 0;
      Log.i("feed", "type = " + this.feedType);
      LiveData<ArrayList<FeedModel>> feeds = this.viewModel.getFeeds(this.feedType);
      if (feeds != null) {
         // Tied to the view's lifecycle, so the observer is dropped when the view is destroyed and
         // a recreated view adds a fresh one.
         feeds.observe(this.getViewLifecycleOwner(), new FeedListObserver(adapter));
      }

      this.viewModel.requestFeeds(this.feedType);
   }

   /** Asks the server for this page's feed again. */
   public final void refresh() {
      this.viewModel.requestFeeds(this.feedType);
   }

   public void clearViewCache() {
      if (this.viewCache != null) {
         this.viewCache.clear();
      }

   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      SubFeedFragmentBinding binding = SubFeedFragmentBinding.inflate(inflater, container, false);
      FeedAdapter adapter = new FeedAdapter();
      binding.rvFeed.setAdapter(adapter);
      this.observeFeeds(adapter);
      binding.slFeed.setOnRefreshListener(new FeedRefreshListener(binding, this));
      return binding.getRoot();
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      this.clearViewCache();
   }

   public static final class Companion {
      public final FeedFragment newInstance(int feedType) {
         FeedFragment fragment = new FeedFragment();
         Bundle bundle = new Bundle();
         // Stored under the same key that observeFeeds reads back.
         bundle.putInt("feedType", feedType);
         fragment.setArguments(bundle);
         return fragment;
      }

      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
