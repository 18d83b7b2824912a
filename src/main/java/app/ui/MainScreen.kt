package app.ui

import android.app.Activity
import android.content.Intent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.batch2.UiActionTask
import app.darktheme.defaultSchemeProvider
import app.darktheme.selectThemeType
import app.storage.currentRecords
import app.storage.getHistoryStore
import app.support2.themeDialog
import app.feedback.FeedbackViews
import app.main.MainScreenComposable
import app.main.MainViewModel
import app.main.DialogResultHandler
import app.main.DismissRateDialogAction
import app.analytics3.Analytics
import app.render.EnergeticDialog
import app.review.launchReviewOrStore
import app.ui3.EnergeticInfo
import app.main.SettingsItemClickHandler
import app.main.SettingsScreenContent
import app.parse.ParseTrigger
import app.screen.MainScreen as HomeParts
import app.services2.ServiceLocator
import app.util.readClipboardText
import app.util.systemClipboard
import kotlinx.coroutines.launch
import language.LanguageDialog
import language.LanguageSource
import language.select
import com.android.now.batch.ui.BatchDownloadActivity
import lanrimex.twitter.videoindir.savegif.twdown.R

/**
 * The home screen, in the compiled form (app/main/MainScreenComposable.java is its restart
 * lambda): the drawer (app.main.SettingsScreenContent with its entries' click handler
 * app.main.SettingsItemClickHandler) around the page (app.screen.MainScreen.MainScaffold): the
 * top bar with the drawer button and the history, private-folder, VIP and how-to icons, the link
 * field bound to viewModel.inputUrl with its Paste and Download buttons, the slots, and the
 * recent downloads (viewModel.variantsState).
 *
 * Paste puts the clipboard's text into the field and Download runs app.batch2.UiActionTask kind 17
 * on the field's text: a network URL is parsed (PostDownloadManager.startParse, HOME_CLICK), any
 * other text shows the no-link toast, and the click is tracked; each then runs its callback. The other callbacks
 * are the targets the screen opens (MainScreenComposable's field names are placeholders):
 * onHistory (history icon, drawer entry 0), onPrivateFolder, onVip, onHowTo (how-to icon, drawer
 * entry 1), onPrivacy (6), onSubscription (9), onLogin (10, login/logout), onRecommend (the
 * drawer's recommend callback; entry 5 raises recommendState), onAbout (7), onContact (8),
 * onBrowser (12), onUpgrade (the drawer's membership row), onItemClick (a tap on a recent
 * download, with its app.history.model.PostResource). topSlot and bottomSlot are compiled
 * composable lambdas drawn above and below the recent downloads (an ad or banner), dialogs one
 * drawn over the screen. With enabled false, Download starts no parse. The four trailing ints are
 * the compiled form's changed flags and default mask.
 */
fun MainScreen(
    modifier: Modifier,
    viewModel: MainViewModel,
    onDownload: () -> Unit,
    onPaste: () -> Unit,
    onHistory: () -> Unit,
    onPrivateFolder: () -> Unit,
    onVip: () -> Unit,
    onHowTo: () -> Unit,
    onPrivacy: () -> Unit,
    onSubscription: () -> Unit,
    onUpgrade: () -> Unit,
    topSlot: (Composer, Int) -> Unit,
    bottomSlot: (Composer, Int) -> Unit,
    onRecommend: () -> Unit,
    dialogs: (Composer, Int) -> Unit,
    onAbout: () -> Unit,
    onContact: () -> Unit,
    onBrowser: () -> Unit,
    onItemClick: (Any?) -> Unit,
    onLogin: () -> Unit,
    enabled: Boolean,
    composer: Composer,
    changed: Int,
    changed1: Int,
    changed2: Int,
    default: Int,
) {
    val restart = composer.startRestartGroup(-1160853474)
    val body: @Composable () -> Unit = {
        Home(
            modifier, viewModel, onDownload, onPaste, onHistory, onPrivateFolder, onVip, onHowTo, onPrivacy,
            onSubscription, onUpgrade, topSlot, bottomSlot, onRecommend, dialogs, onAbout, onContact, onBrowser,
            onItemClick, onLogin, enabled,
        )
    }
    @Suppress("UNCHECKED_CAST")
    (body as (Composer, Int) -> Unit).invoke(restart, 1)
    @Suppress("UNCHECKED_CAST")
    restart.endRestartGroup()?.updateScope(
        MainScreenComposable(
            modifier, viewModel, onDownload, onPaste, onHistory, onPrivateFolder, onVip, onHowTo, onPrivacy,
            onSubscription, onUpgrade, topSlot, bottomSlot, onRecommend, dialogs, onAbout, onContact, onBrowser,
            onItemClick, onLogin, enabled, changed, changed1, changed2, default, 0,
        ) as (Composer, Int) -> Unit
    )
}

@Composable
private fun Home(
    modifier: Modifier,
    viewModel: MainViewModel,
    onDownload: () -> Unit,
    onPaste: () -> Unit,
    onHistory: () -> Unit,
    onPrivateFolder: () -> Unit,
    onVip: () -> Unit,
    onHowTo: () -> Unit,
    onPrivacy: () -> Unit,
    onSubscription: () -> Unit,
    onUpgrade: () -> Unit,
    topSlot: (Composer, Int) -> Unit,
    bottomSlot: (Composer, Int) -> Unit,
    onRecommend: () -> Unit,
    dialogs: (Composer, Int) -> Unit,
    onAbout: () -> Unit,
    onContact: () -> Unit,
    onBrowser: () -> Unit,
    onItemClick: (Any?) -> Unit,
    onLogin: () -> Unit,
    enabled: Boolean,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val drawerState = rememberDrawerState(DrawerValue.Closed)
    val feedbackState = remember { mutableStateOf(false) }
    FeedbackViews.FeedbackSheet(feedbackState)
    val themeState = remember { mutableStateOf(false) }
    val languageState = remember { mutableStateOf(false) }
    val recommendState = remember { mutableStateOf(false) }
    val rateState = remember { mutableStateOf(false) }
    val onEntry = SettingsItemClickHandler(
        ServiceLocator.getSettings(), onHistory, onHowTo, context, onPrivacy, onAbout, onContact, onSubscription,
        onLogin, viewModel, onBrowser, true, scope, feedbackState, themeState, languageState, recommendState,
        drawerState,
    )
    val drawer = SettingsScreenContent(
        Modifier, viewModel, drawerState, onHistory, onPrivacy, rateState, onRecommend, onEntry, onUpgrade,
        onSubscription,
    )
    val paste = {
        context.systemClipboard.readClipboardText()?.let { viewModel.inputUrl.value = it.trim() }
        onPaste()
    }
    val download = {
        if (enabled) {
            // Kind 17 reads the text from a MutableState; the field's text lives in inputUrl.
            UiActionTask(
                { url: String -> ServiceLocator.getPostRepository().startParse(url, ParseTrigger.HOME_CLICK) },
                ServiceLocator.getSettings(), mutableStateOf(viewModel.inputUrl.value), 17,
            ).invoke()
        }
        onDownload()
    }
    ModalNavigationDrawer(
        drawerContent = { drawer(scope, drawerState) },
        modifier = modifier,
        drawerState = drawerState,
    ) {
        val content: @Composable () -> Unit = {
            RecentDownloads(viewModel, topSlot, bottomSlot, onItemClick)
        }
        @Suppress("UNCHECKED_CAST")
        HomeParts.MainScaffold(
            Modifier, viewModel, onPrivateFolder, paste, download, { scope.launch { drawerState.open() } }, onVip,
            content as (Composer, Int) -> Unit, onHistory, onHowTo, currentComposer, 0,
        )
    }
    dialogs(currentComposer, 0)
    // The drawer's theme entry (SettingsItemClickHandler 3) raises themeState.
    themeDialog(getHistoryStore().currentRecords(), themeState.value, ::selectThemeType, { themeState.value = false }, currentComposer, 0)
    // The rating dialog: the drawer's rate entry (SettingsItemClickHandler 11) and a finished
    // download (mainStartupTask) raise starDialogState; it shows through the popup queue. Its close
    // clears the state, logs type 0 and records the close (DismissRateDialogAction 0); confirm opens
    // the review flow or the store page.
    val rateResult = remember { mutableStateOf<Boolean?>(null) }
    val showRate by viewModel.starDialogFlow.collectAsState(null)
    @Suppress("UNCHECKED_CAST")
    EnergeticDialog(showRate == true, EnergeticInfo(), DismissRateDialogAction({}, viewModel) as () -> Unit, DialogResultHandler(viewModel, rateResult, 0))
    if (rateResult.value == true) {
        rateResult.value = null
        (context as? Activity)?.let { launchReviewOrStore(it) }
    }
    // The drawer's recommend entry (SettingsItemClickHandler 5) raises recommendState: the app's name
    // and store page go to the system's share sheet, as the other shares do (app.share.systemShareWithUri).
    if (recommendState.value) {
        val text = context.getString(R.string.app_name) + " https://play.google.com/store/apps/details?id=" + context.packageName
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        recommendState.value = false
    }
    // The drawer's language entry (SettingsItemClickHandler 4) raises languageState.
    if (languageState.value) {
        val languages = viewModel.lazyBanners.value as LanguageSource
        LanguageDialog(languages, { languages.select(it, context as? Activity) }) { languageState.value = false }
    }
}

@Composable
private fun RecentDownloads(
    viewModel: MainViewModel,
    topSlot: (Composer, Int) -> Unit,
    bottomSlot: (Composer, Int) -> Unit,
    onItemClick: (Any?) -> Unit,
) {
    val colors = defaultSchemeProvider.current
    val items by viewModel.variantsState.collectAsState()
    val context = LocalContext.current
    Column(Modifier.fillMaxWidth()) {
        topSlot(currentComposer, 0)
        // The entry to the batch download of a profile's photos and videos (BatchDownloadActivity).
        TextButton({ context.startActivity(Intent(context, BatchDownloadActivity::class.java)) }, Modifier.padding(horizontal = 8.dp)) {
            Text(stringResource(R.string.batch_download_title), color = colors.mainText)
        }
        val recent = items.orEmpty()
        if (recent.isNotEmpty()) {
            Text(
                stringResource(R.string.recent_downloads),
                Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                color = colors.mainText,
                fontWeight = FontWeight.Bold,
            )
            HomeParts.ItemList(Modifier.fillMaxWidth().weight(1f, fill = false), recent, onItemClick, currentComposer, 0)
        }
        bottomSlot(currentComposer, 0)
    }
}
