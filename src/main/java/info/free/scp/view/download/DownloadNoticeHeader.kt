package info.free.scp.view.download

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

/** The notice above the catalogue download list; its text comes from the layout. */
class DownloadNoticeHeader(context: Context, attrs: AttributeSet?) : TextView(context, attrs)
