/*
 * Extends ScpModel with nullable text fields, each defaulting to an empty string.
 */
package info.free.scp.bean

data class ScpCollectionModel(
    var creator: String? = "",
    var subtext: String? = "",
    var snippet: String? = "",
    var desc: String? = "",
    var subLinks: String? = ""
) : ScpModel()
