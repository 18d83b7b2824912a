package app.ui.callbacks

import com.synerix.android.ump.jsspider.ParserChainConfig
import com.synerix.android.ump.jsspider.SpiderConfig

/** The spider chain a FbdSpiderParser runs: its spiders by name, in chain order, and the chain config. */
class SpiderSettings(val kind: Int) {
    val configMap: MutableMap<String, SpiderConfig> = LinkedHashMap()

    var chainConfig: ParserChainConfig? = null
}
