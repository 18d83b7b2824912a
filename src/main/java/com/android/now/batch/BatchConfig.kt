package com.android.now.batch

import android.app.Application

import androidx.annotation.Keep

import com.synerix.android.downloader.downloading.IDownloaderService

import flow.ReadOnlyState

import http.HttpClient

import routing.Router

@Keep
data class BatchConfig(
    val app: Application,
    val isDebug: Boolean,
    val okHttpClient: HttpClient,
    val isVip: ReadOnlyState<Boolean>,
    val vipDescGet: () -> Any?,
    val router: Router,
    val fromDemo: Boolean = false,
    val downloadService: IDownloaderService,
    val downloadList: ReadOnlyState<List<Any?>>,
    val logEvent: (String, Any?) -> Unit
)
