/*
 * Extends ScpModel with nullable subtype and creation-time strings, both empty by default.
 */
package info.free.scp.bean

data class ScpItemModel(
    var subScpType: String? = "",

    var createdTime: String? = ""

) : ScpModel()
