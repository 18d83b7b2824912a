package app.ui.action

import android.os.SystemClock
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.ads.bootstrap.AdBootstrap
import app.main.MainViewModel
import kotlin.jvm.internal.Ref

/**
 * The parsing screen over the home screen: while the popup queue lets PARSE_PROGRESS show
 * (MainViewModel.parseProgressFlow: the site parser holds a running request), ParsingScreenContent
 * shows the step text that ParseStepUpdateCoroutine moves on every 1.5 s from the parse's start.
 * Where the gates refuse the 'Parsing' ad, the text stays centred under the parse animation.
 */
@Composable
fun ParsingDialog(viewModel: MainViewModel) {
    val parsing by viewModel.parseProgressFlow.collectAsState(null)
    if (parsing != true) return
    val startTime = remember { mutableLongStateOf(SystemClock.elapsedRealtime()) }
    val descStrRes = remember { mutableIntStateOf(ParseSteps.getDescStrRes(ParseState.PARSING_1)) }
    LaunchedEffect(Unit) { ParseStepUpdateCoroutine(Ref.ObjectRef(), startTime, descStrRes)() }
    val noAd = remember { AdBootstrap.matches(AdBootstrap.config(), "Parsing", false, true) }
    Dialog({ }, DialogProperties(usePlatformDefaultWidth = false)) { ParsingScreenContent(noAd, descStrRes.intValue) }
}
