package info.free.scp.view.base

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A list adapter whose rows carry their position as tag and report a click by that position. */
abstract class BaseRecyclerAdapter<VH : RecyclerView.ViewHolder, T>(val mContext: Context, val dataList: List<T>) :
    RecyclerView.Adapter<VH>(), View.OnClickListener, View.OnLongClickListener {
    var onItemClickListener: OnItemClickListener? = null

    fun getContext() = mContext

    override fun getItemCount() = dataList.size

    override fun onClick(view: View) {
        onItemClickListener?.onItemClick(view, view.tag as Int)
    }

    override fun onLongClick(view: View) = false

    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }
}
