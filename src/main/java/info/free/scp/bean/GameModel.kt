/*
 * Read-only description of a game, including platform, price and links.
 */
package info.free.scp.bean

data class GameModel(
    val name: String,
    val desc: String,
    val type: String,
    val platform: String,
    val link: String,
    val coverLink: String,
    val price: String
)
