/*
 * Records a viewed link and title; viewTime defaults to construction time, viewListType to -1.
 */
package info.free.scp.bean

import java.util.Date

data class ScpRecordModel(
    var link: String,
    var title: String,
    var viewListType: Int = -1,
    var viewTime: Date = Date()
)
