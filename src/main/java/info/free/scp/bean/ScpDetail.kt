/*
 * Pairs a link with its detail text, plus a notFound value that defaults to -1.
 */
package info.free.scp.bean

data class ScpDetail(var link: String, var detail: String, var notFound : Int = -1)
