package com.synerix.android.downloader.scaffold.ui.base

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** A Compose screen: the subclass draws its page in ScreenContent, which fills the window. */
abstract class ThemedBaseActivity : ComponentActivity() {

    @Composable
    abstract fun ScreenContent(modifier: Modifier)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            ScreenContent(Modifier.fillMaxSize())
        }
    }
}
