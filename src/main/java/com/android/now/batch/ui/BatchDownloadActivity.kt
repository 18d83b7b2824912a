package com.android.now.batch.ui

import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import app.batch2.BatchViewModel

/** The batch download screen's host: it holds the screen's view model. */
class BatchDownloadActivity : ComponentActivity() {
    val viewModel: BatchViewModel by viewModels()

    fun batchViewModel(): BatchViewModel = viewModel

    companion object {
        /** The items the batch screen works on, shared by its callbacks. */
        @JvmField
        val items = ArrayList<Any?>()
    }
}
