/*
 * Carries a link and title with like and read flags, which callers must always supply.
 */
package info.free.scp.bean

data class ScpLikeModel(
    var link: String = "",
    var title: String = "",
    var like: Boolean,
    var hasRead: Boolean
)
