package com.synerix.android.downloader.scaffold.ui.feature.guide

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import actions.ActionRouter
import app.download.ui.DownloadUtils
import app.services2.ServiceLocator
import app.ui.callbacks.ActionDispatcher
import com.synerix.android.downloader.scaffold.common.socialapp.AppType
import com.synerix.android.downloader.scaffold.ui.feature.main.MainActivity
import guide.GuideState

/**
 * Host of the download how-to guide (the home screen's how-to icon and the drawer's how-to entry):
 * the guide pager DownloadUtils.GuideScreen. Finishing the guide logs how it ended and closes the
 * screen (ActionDispatcher kind 3); opened from the splash ("from" = "splash"), it then opens the
 * main screen.
 */
class DownloadGuideActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val onFinish = ActionDispatcher(this, 3)
        setContent {
            DownloadUtils.GuideScreen(
                Modifier,
                remember { GuideState() },
                true,
                { _, page, skipped -> onFinish(page, ServiceLocator.getSettings(), skipped) },
                { url -> ActionRouter.openSimpleWebDefault(this, url as String) },
                { DownloadUtils.openAppOrStore(this, null, AppType.X) },
            )
        }
    }

    override fun finish() {
        if (intent?.getStringExtra("from") == "splash") {
            startActivity(Intent(this, MainActivity::class.java))
        }
        super.finish()
    }
}
