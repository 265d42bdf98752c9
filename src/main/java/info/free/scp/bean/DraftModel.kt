/*
 * Editable draft whose numeric lastModifyTime is turned into text by the shared DateFormatter on
 * demand.
 */
package info.free.scp.bean

import info.free.scp.storage.DateFormatter

data class DraftModel(
    var draftId: Int,
    var lastModifyTime: Long,
    var title: String = "",
    var content: String = ""
) {
    fun getLastTimeString(): String {
        return DateFormatter.instance.formatTime(lastModifyTime)
    }
}
