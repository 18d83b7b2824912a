/*
 * Shows the private-folder history list and, unless the unlock view model reports a title or a
 * state of 3, lays a pattern-lock screen over it. The history view model drives the list with its
 * delete, rename and loading actions. The unlock view model's three state flows decide whether the
 * lock shows, which prompt it uses and what the pad receives, and drawn patterns go back to that
 * view model. Back cancels loading before it leaves, and menu item 3 resets the pattern.
 */
package com.synerix.android.downloader.scaffold.ui.feature.history

import androidx.activity.viewModels
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.synerix.android.downloader.scaffold.ui.base.ThemedBaseActivity
import app.download.ui2.PatternLockScreen
import app.download.ui2.DownloadViewModel
import app.download.ui2.showHistoryPage as HistoryScreen
import app.download.ui2.HistoryLaunchAction
import app.download.ui2.HistoryViewModelFactory
import app.download.ui2.onPatternDrawn
import app.download.ui2.resetPattern
import app.download.ui2.HistoryViewModel
import app.download.ui2.PatternLockPad
import app.darktheme.defaultSchemeProvider as LocalDownloaderColorScheme
import lanrimex.twitter.videoindir.savegif.twdown.R
import widget.ActionButton

class PrivateHistoryActivity : ThemedBaseActivity() {

    /**
     * Built lazily on first access from the value that HistoryLaunchAction with 0 returns when
     * invoked; if that value is not a HistoryViewModelFactory, the cast throws ClassCastException.
     */
    val historyViewModel by viewModels<HistoryViewModel> { HistoryLaunchAction(this, 0)() as HistoryViewModelFactory }
    val unlockViewModel by viewModels<DownloadViewModel>()

    @Composable
    override fun ScreenContent(modifier: Modifier) {
        // Collected as Compose state so that the overlay condition below is checked again whenever
        // any of these three values changes.
        val combinedState = unlockViewModel.filterState.collectAsState()

        val countState = unlockViewModel.countState.collectAsState()
        val titleState = unlockViewModel.titleState.collectAsState()

        Box(modifier = modifier) {
            // Arguments are passed by position, so swapping the two () -> Unit callbacks would
            // still compile but change behaviour. The trailing lambda passes in EmptyPostsView.
            HistoryScreen(
                Modifier.fillMaxSize(),
                stringResource(R.string.private_folder),
                historyViewModel,
                ::onBackPressed,
                {},
                ::onPopupMenuClicked,
                historyViewModel::deleteTask,
                historyViewModel::renameTask,
            ) {
                EmptyPostsView()
            }

            // The lock is drawn after the history screen in the same Box, so it sits on top and
            // covers it. With titleState "" and combinedState 0 it shows, and with combinedState 3
            // it is hidden. countState feeds mode and combinedState feeds count.
            if (titleState.value.isEmpty() && combinedState.value != 3) {
                PatternPrompt(
                    modifier = modifier,
                    mode = countState.value,
                    count = combinedState.value,
                    onBack = { finish() },
                    backgroundColor = pageBackground(LocalDownloaderColorScheme.current),
                    onPatternDrawn = { unlockViewModel.onPatternDrawn(it) }
                )
            }
        }
    }

    @Composable
    fun EmptyPostsView() {
        val colors = LocalDownloaderColorScheme.current
        Column(
            modifier = Modifier.fillMaxSize().padding(bottom = 60.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Uses the scheme's isDarkTheme flag to choose between the dark and light artwork.
            Image(
                painter = painterResource(
                    if (colors.isDarkTheme) R.drawable.empty_private_posts_dark else R.drawable.empty_private_posts
                ),
                contentDescription = null,
                modifier = Modifier.size(180.dp)
            )
            Spacer(Modifier.height(6.dp))
            Text(
                text = stringResource(R.string.private_post_tip),
                modifier = Modifier.fillMaxWidth().padding(horizontal = 56.dp),
                color = colors.dialogSubTextColor,
                fontSize = 13.sp,
                textAlign = TextAlign.Center
            )
            Spacer(Modifier.height(32.dp))
            ActionButton(
                Modifier.padding(horizontal = 55.dp),
                stringResource(R.string.add_file),
                fontSize = 16.sp
            ) {
                // The action built with 1 is run directly on click, while the result of the 0
                // action above is used as a factory.
                HistoryLaunchAction(this@PrivateHistoryActivity, 1)()
            }
        }
    }

    @Composable
    fun PatternPrompt(
        modifier: Modifier,
        mode: Int,
        count: Int,
        onBack: () -> Unit,
        backgroundColor: Color,
        onPatternDrawn: (List<Int>) -> Unit
    ) {
        PatternLockScreen(
            modifier = modifier.background(backgroundColor, RectangleShape),
            patternPart = when (mode) {
                0 -> {
                    stringResource(R.string.set_unlock_pattern)
                }
                2 -> {
                    stringResource(R.string.verify_unlock_pattern)
                }
                3 -> {
                    ""
                }
                else -> {
                    stringResource(R.string.verify_unlock_pattern)
                }
            },
            onBack = onBack,
        ) {
            // The pad gets count unchanged and reports each drawn pattern to onPatternDrawn as a
            // List<Int>.
            PatternLockPad(count, onPatternDrawn)
        }
    }

    /** The popup menu's reset pattern (3) forgets the pattern, so that the lock asks for a new one. */
    fun onPopupMenuClicked(id: Int) {
        if (id == 3) unlockViewModel.resetPattern()
    }

    override fun onBackPressed() {
        // While loading is true, back only clears that flag and the activity stays open. The next
        // press reaches the superclass and leaves as normal.
        if (historyViewModel.loading.value) {
            historyViewModel.setLoading(false)
        } else {
            super.onBackPressed()
        }
    }

}
