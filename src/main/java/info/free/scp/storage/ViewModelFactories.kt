package info.free.scp.storage

import android.content.Context
import info.free.scp.view.feed.FeedRepository
import info.free.scp.view.feed.FeedViewModelFactory

/** Hands out the view-model factories; each feed page gets its own repository. */
class ViewModelFactories private constructor() {
    fun getFactory(context: Context) = FeedViewModelFactory(FeedRepository())

    companion object {
        @JvmField
        val instance = ViewModelFactories()
    }
}
