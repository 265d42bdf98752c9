/*
 * Mutable record of a download entry's title, times, database index and status.
 */
package info.free.scp.bean

data class DownloadModel(
    var title: String,
    var lastUpdateTime: String,
    var lastDownloadTime: String,
    var dbIndex: Int,
    var status: Int
)
