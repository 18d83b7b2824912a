/*
 * Groups the application, services, state flows and callbacks that batch code is configured with
 * into one immutable value; @Keep stops code shrinking from removing or renaming it.
 */
package com.android.now.batch

import android.app.Application

import androidx.annotation.Keep

import com.synerix.android.downloader.downloading.IDownloaderService

import kotlinx.coroutines.flow.StateFlow

import okhttp3.OkHttpClient

import app.router.Router

@Keep
data class BatchConfig(
    val app: Application,
    val isDebug: Boolean,
    val okHttpClient: OkHttpClient,
    val isVip: StateFlow<Boolean>,
    val vipDescGet: () -> Any?,
    val router: Router,
    val fromDemo: Boolean = false,
    val downloadService: IDownloaderService,
    val downloadList: StateFlow<List<Any?>>,
    val logEvent: (String, Any?) -> Unit
)
