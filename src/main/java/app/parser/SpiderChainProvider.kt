/*
 * Supplies the spider script configs and a chain config, and, through parseWithChain, builds one
 * shared FbdSpiderParser on first use and passes every request to it. The open members let a
 * subclass change what is supplied; parseWithChain reads them from the companion's instance.
 * getSpiderConfigs depends on application and returns nothing while it is null.
 */
package app.parser

import android.app.Application
import android.os.Bundle
import app.services2.ActionHandler
import app.spider.loadConfig
import app.ui.callbacks.SpiderSettings
import com.synerix.android.ump.jsspider.ParserChainConfig
import com.synerix.android.ump.jsspider.SpiderConfig
import model.SpiderResult
import report.EventReporter

/**
 * Spider 链式解析管理器
 *
 * 功能：
 * 1. 动态构建 SpiderConfig 列表和 ParserChainConfig
 * 2. 管理 Spider JS 文件的加载
 * 3. 调用 FbdSpiderParser.parseChain() 进行链式解析
 *
 * 使用方式：
 * ```kotlin
 * val result = SpiderChainProvider.parseWithChain(spiderData)
 * ```
 */
open class SpiderChainProvider {

    /**
     * 是否启用 Spider 链式解析
     */
    open val isEnabled: Boolean
        get() {
            // The base class returns false; a subclass overrides this to change it.
            return false
        }

    /**
     * TAG
     */
    open val tag: String
        get() = ""

    /**
     * Spider 配置列表
     * 包含解析配置和 JS 脚本
     */
    open fun getSpiderConfigs(): List<SpiderConfig> {
            // Each entry pairs a script file with a spider name, and that name becomes the
            // configMap key in parseWithChain.
            val app = application
            return if (app != null) listOf(
                loadConfig(app, "oXParse.js", "x_official"),
                loadConfig(app, "savetwitter.js", "save_twitter"),
                loadConfig(app, "tw_mate.js", "tw_mate"),
                loadConfig(app, "tweeload.js", "twee_load"),
                loadConfig(app, "x-downloader.js", "x-downloader"),
                loadConfig(app, "x2twitter.js", "x2twitter")
            ) else emptyList()
        }

    /**
     * 链式解析器标签 (JSON 格式)
     */
    open fun getChainTagsJson(): String {
            return "[\"tweeload\",\"saveTwitter\",\"TwMate\", \"xz\", \"aio\", \"server\"]"
        }

    /**
     * 单个 Spider 解析超时时间
     */
    open val timeout: Long
        get() {
            return 10
        }

    /**
     * Spider 服务器地址
     */
    open val baseUrl: String
        get() {
            return ""
        }

    /**
     * 构建 ParserChainConfig
     */
    open fun buildParserChainConfig(): ParserChainConfig {
        // Holds a map with "all" mapped to 2 and five SpiderConfig entries. x2twitter from
        // getSpiderConfigs has no entry here.
        return ParserChainConfig(
            mapOf(Pair("all", 2)),
            listOf(
                SpiderConfig("x_official", null, 3, 0, "all", true, 10, null),
                SpiderConfig("save_twitter", null, 3, 0, "all", false, 42, null),
                SpiderConfig("tw_mate", null, 1, 0, "all", true, 10, null),
                SpiderConfig("twee_load", null, 3, 0, "all", false, 42, null),
                SpiderConfig("x-downloader", null, 1, 0, "all", false, 42, null)
            )
        )
    }

    companion object {

        /**
         * 全局 Application 引用
         */
        var application: Application? = null

        /**
         * Not read by parseWithChain, whose reporter parameter has a different type and shadows
         * this property inside it.
         */
        var reporter: ActionHandler? = null

        /**
         * 单例实例
         */
        var instance = SpiderChainProvider()

        /**
         * 使用 Spider 链式解析
         *
         * @param data 待解析的数据
         * @param reporter 埋点上报器
         * @return 解析结果
         */
        suspend fun parseWithChain(
            data: SpiderResult,
            reporter: EventReporter? = null
        ): SpiderResult {
            // Overwritten on every call, so passing null turns off reports for this and later
            // calls until a reporter is passed again.
            FbdSpiderParser.eventLogger = reporter
            // The parser is built once. Later changes to instance or application do not change its
            // configs.
            if (FbdSpiderParser.instance == null) {
                val newParser = FbdSpiderParser()
                val settings = SpiderSettings(6)
                val configs = instance.getSpiderConfigs()
                // With an empty list, configMap keeps whatever SpiderSettings(6) starts with.
                if (configs.isNotEmpty()) {
                    val configMap = settings.configMap
                    configMap.clear()
                    for (config in configs) {
                        // Configs with the same name overwrite each other, so the last one wins.
                        configMap[config.name] = config
                    }
                }
                settings.chainConfig = instance.buildParserChainConfig()
                newParser.spiderSettings = settings
                FbdSpiderParser.instance = newParser
            }
            val parser = FbdSpiderParser.instance
            // A fresh empty Bundle means parseSingleSpider reads "" for parser_from.
            return parser!!.parseChain(data, Bundle())
        }
    }
}
