/*
 * ViewModel exposing the repository's draft LiveData. Because the ViewModel is kept across
 * configuration changes, the same list stays in use.
 */
package info.free.scp.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import info.free.scp.bean.DraftModel;

import java.util.List;

public final class DraftViewModel extends ViewModel {
	public final LiveData<List<DraftModel>> getDrafts() {
		return repository.getDrafts();
	}

	/**
	 * Field initializers run during construction, so this is set before getDrafts can be called.
	 */
	private DraftRepository repository = new DraftRepository();
}
