package app.parser

import android.app.Application
import android.content.Context
import android.os.Bundle

/**
 * What App hands the parse module: the application, the spider chain provider (the remote-config
 * one) and the hook analytics events go to. The first two are SpiderChainProvider's own.
 */
object ModuleConfig {
    var application: Application?
        get() = SpiderChainProvider.application
        set(value) {
            SpiderChainProvider.application = value
        }

    var configProvider: SpiderChainProvider
        get() = SpiderChainProvider.instance
        set(value) {
            SpiderChainProvider.instance = value
        }

    var eventHook: ((Context, String, Bundle?) -> Unit)? = null
}
