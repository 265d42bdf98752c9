/*
 * Builds a FeedListViewModel over the repository given at construction, whatever class is
 * requested, so it can serve only requests for FeedListViewModel.
 */
package info.free.scp.view.feed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class FeedViewModelFactory extends ViewModelProvider.NewInstanceFactory {
   private final FeedRepository repository;

   @Override
   public <T extends ViewModel> T create(Class<T> modelClass) {
      return (T) new FeedListViewModel(this.repository);
   }

   public FeedViewModelFactory(FeedRepository repository) {
      super();
      this.repository = repository;
   }
}
