/*
 * Reads a JavaScript asset fully as text, closing the stream even if reading throws, and pairs it
 * with the given name in a SpiderConfig.
 */
package app.spider

import android.app.Application
import com.synerix.android.ump.jsspider.SpiderConfig
import java.io.IOException

@Throws(IOException::class)
fun loadConfig(context: Application, assetPath: String, name: String): SpiderConfig {
    val js = context.assets.open(assetPath).bufferedReader().use {
        it.readText()
    }
    return SpiderConfig(name, js)
}
