/*
 * Feed entry for kotlinx.serialization; the defaults let missing keys decode, and created_time
 * maps to createdTime.
 */
package info.free.scp.bean

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FeedModel(
    var title: String = "",
    var link: String = "",
    @SerialName("created_time")
    var createdTime: String = "",
    var rank: String = ""
)
