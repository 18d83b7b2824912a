/*
 * Holds the name, icon URL and link of one promoted app.
 */
package lanrimex.twitter.videoindir.savegif.twdown.data

data class AdBean(
    val name: String,       // 应用名称
    val iconUrl: String,    // 应用图标
    val link: String        // 应用链接
)
