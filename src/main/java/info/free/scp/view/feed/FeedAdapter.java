/*
 * Shows FeedModel items in a RecyclerView through data binding. Each row inflates an
 * ItemFeedBinding, and binding a row sets its model and a FeedClickListener for that item. As a
 * ListAdapter, it diffs each submitted list against the last one using FeedDiffCallback, so only
 * the changed rows are rebound.
 */
package info.free.scp.view.feed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import info.free.scp.bean.FeedModel;
import info.free.scp.binding.ItemFeedBinding;

import java.util.Objects;

public final class FeedAdapter extends ListAdapter<FeedModel, FeedAdapter.FeedViewHolder> {
   private final View.OnClickListener createClickListener(FeedModel feed) {
      return new FeedClickListener(feed);
   }

   @Override
   public void onBindViewHolder(FeedAdapter.FeedViewHolder holder, int position) {
      FeedModel feed = this.getItem(position);
      holder.bind(this.createClickListener(feed), feed);
      // Stores the bound feed on the row view itself, replaced on each rebind.
      holder.itemView.setTag(feed);
   }

   @Override
   public FeedAdapter.FeedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      ItemFeedBinding binding = ItemFeedBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
      return new FeedAdapter.FeedViewHolder(binding);
   }

   public FeedAdapter() {
      super(new FeedDiffCallback());
   }

   private static final class FeedDiffCallback extends DiffUtil.ItemCallback<FeedModel> {
      @Override
      public boolean areContentsTheSame(FeedModel oldItem, FeedModel newItem) {
         // A row that stays in place is redrawn only when FeedModel equality says its content
         // differs.
         return Objects.equals(oldItem, newItem);
      }

      @Override
      public boolean areItemsTheSame(FeedModel oldItem, FeedModel newItem) {
         // Two entries count as the same row when their links match, so a link acts as the row's
         // identity.
         return Objects.equals(oldItem.getLink(), newItem.getLink());
      }

      public FeedDiffCallback() {
      }
   }

   public static final class FeedViewHolder extends RecyclerView.ViewHolder {
      private final ItemFeedBinding binding;

      public final void bind(View.OnClickListener listener, FeedModel item) {
         this.binding.setClickListener(listener);
         this.binding.setModel(item);
         // Applies the new values now rather than on the next frame, so a recycled row does not
         // briefly show its previous item.
         this.binding.executePendingBindings();
      }

      public FeedViewHolder(ItemFeedBinding binding) {
         super(binding.getRoot());
         this.binding = binding;
      }
   }
}
