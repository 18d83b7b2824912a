/*
 * Supplies spider parser settings from remote config values and falls back to the parent's
 * defaults when a value is missing or unreadable. Gson turns the stored JSON into the spider
 * config list and the chain config. Any parse exception is printed and then treated as if the
 * value were absent.
 */
package app.parser3

import app.json.JsonHelper
import app.parser.SpiderChainProvider
import com.synerix.android.downloader.scaffold.common.remoteconfig.RemoteConfigService
import com.synerix.android.ump.jsspider.ParserChainConfig
import com.synerix.android.ump.jsspider.SpiderConfig
import com.google.gson.reflect.TypeToken
import java.io.IOException

class RemoteConfigSource(
    val remoteConfig: RemoteConfigService,
) : SpiderChainProvider() {

    override val tag: String get() = remoteConfig.twdAuthKey()

    /**
     * A zero timeout counts as unset, so 0 gives 10 while 30 stays 30.
     */
    override val timeout: Long
        get() = (remoteConfig.serverParseTimeout()).takeIf { it != 0L } ?: 10L

    override val baseUrl: String

        get() = "YOUR_API_KEY"

    override val isEnabled: Boolean
        get() = remoteConfig.enableServerParse() == 0L

    @Throws(IOException::class)
    override fun getSpiderConfigs(): List<SpiderConfig> {
        // A parse failure and a parsed empty array both end in super.getSpiderConfigs(). An empty
        // string also ends there: Gson returns null for it, and the !! throws inside the try.
        val configs = try {
            val value = remoteConfig.jsSpiderConfig()
            val type = SpiderConfigListType().type
            @Suppress("UNCHECKED_CAST")
            JsonHelper.gson().fromJson(value, TypeToken.get(type))!! as List<SpiderConfig>
        } catch (e: Exception) {
            e.printStackTrace()
            emptyList<SpiderConfig>()
        }.ifEmpty {
            super.getSpiderConfigs()
        }
        return configs


    }

    override fun getChainTagsJson(): String {
        val value = remoteConfig.remoteParseConfig()
        // An empty remote string falls back to the built-in list of six chain tags.
        return value.takeIf { it.isNotEmpty() }
            ?: "[\"tweeload\",\"saveTwitter\",\"TwMate\", \"xz\", \"aio\", \"server\"]"
    }

    override fun buildParserChainConfig(): ParserChainConfig {
        val value = remoteConfig.spiderParserChain()
        val config = try {
            JsonHelper.fromJson(value, ParserChainConfig::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        return config ?: super.buildParserChainConfig()
    }
}
