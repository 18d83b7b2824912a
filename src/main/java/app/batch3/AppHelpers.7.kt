package app.batch3

import ads.AdConfigHolder
import android.webkit.URLUtil
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.net.toUri
import app.billing2.VipBillingManager
import media.MediaType
import menu.MenuItem
import theme.AppColorScheme
import theme.LocalAppColorScheme
import lanrimex.twitter.videoindir.savegif.twdown.R
import widget.FrameLayoutHost
import widget.SpacerBox

object AppHelpers {
    private const val ADS_DOWNLOAD_NAME = "ad_banner_download_dialog"

    private const val ADS_PREVIEW_NAME = "ad_banner_preview_dialog"

    /**
     * 播放器菜单：广告、倍速选择器与菜单列表
     */
    @Composable
    fun playerOverlay(
        speed: Float,
        onSpeedChange: (Float) -> Unit,
        onMenuClick: (Int, String) -> Unit,
        menuList: List<MenuItem>,
        mediaType: MediaType,
        speedText: String,
        source: String,
    ) {
        Column(modifier = Modifier.fillMaxWidth().padding(top = 8.dp)) {
            /* banner */
            val adsCode = if (source == "player") ADS_PREVIEW_NAME else ADS_DOWNLOAD_NAME
            val hasAd = AdConfigHolder.find(adsCode) != null
            // The banner shows only for non-VIP users and only when a config exists for that code.
            if (!VipBillingManager.isVip() && hasAd) {
                FrameLayoutHost(
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp).fillMaxWidth().height(72.dp),
                    code = adsCode,
                    backgroundColor = LocalAppColorScheme.current.background,
                )
            }
            /* 音频倍数选择器 */
            if (mediaType.isType(MediaType.AUDIO) && speed >= 0.0f) {
                val selectedKey = remember(onSpeedChange) {{ it: Float ->
                    onSpeedChange(it)
                }}
                showSpeedSelector(speed, speedText, selectedKey)
                SpacerBox()
            }
            menuList.forEachIndexed { index, item ->
                if (item.highlighted) {
                    showShareMenu(item, onMenuClick)
                } else {
                    OverflowMenu(item, onMenuClick)
                }
                // Spacers go between items only, and an empty list draws nothing.
                if (index < menuList.lastIndex) SpacerBox()
            }
        }
    }

    /**
     * 旋转的音乐唱盘图标
     */
    @Composable
    fun musicIcon(
        modifier: Modifier,
        isRun: Boolean,
        icon: Painter = painterResource(R.drawable.ic_music_front),
    ) {
        /*
         * 1. Animatable 用于管理动画相关点及状态
         * */
        val rotation = remember { Animatable(0f) }
        var startAngle = remember { 0f }
        /*
         * 2. 协程：启动旋转，停止时记录当前角度
         * */
        if (isRun) {
            // The key never changes, so the spin starts once while isRun stays true. When isRun
            // turns false this effect leaves composition, its coroutine is cancelled, and the disc
            // stops at its current angle.
            LaunchedEffect(true) {
                // Snapping first makes the 360 degree target relative to the start angle. For
                // example, from 90 it spins 90 to 450 and repeats.
                rotation.snapTo(startAngle)
                rotation.animateTo(
                    targetValue = startAngle + 360f,
                    animationSpec = infiniteRepeatable(tween(easing = LinearEasing)),
                )
            }
        } else {
            startAngle = rotation.value
        }
        /*
         * 3. 创建 GraphicsLayer 用于设置背景旋转
         * */
        val layer: GraphicsLayerScope.() -> Unit = remember(rotation) {{
            // Reading rotation.value inside the layer block means each animation frame updates
            // only the layer, not the composable.
            rotationZ = rotation.value
        }}
        /* box */
        Box(
            modifier = Modifier.graphicsLayer(layer),
            contentAlignment = Alignment.Center,
        ) {
            /* 唱盘 */
            Image(
                painter = painterResource(R.drawable.ic_music_playing),
                contentDescription = "",
                modifier = modifier.size(224.dp),
            )
            /* 歌曲图标 */
            Image(
                painter = icon,
                contentDescription = "",
                modifier = modifier.size(160.dp),
            )
        }
    }

    /**
     * 文件重命名弹框
     *
     * @param requestName 请求展示文件名称
     * @param onDismissRequest 请求关闭文件重命名弹框
     * @param onConfirm 最终输入文件重命名名称
     */
    @Composable
    fun renameDialog(
        visible: Boolean,
        requestName: String,
        onDismissRequest: () -> Unit,
        onConfirm: (String) -> Unit,
    ) {
        // Returning before any remember drops the remembered state, so reopening starts again from
        // requestName.
        if (!visible) return
        /* 获取真实文件名 */
        val context = LocalContext.current
        val actualName = if (URLUtil.isContentUrl(requestName)) {
            runCatching {
                context.obtainUriRealName(requestName.toUri())
            }.getOrNull()?.takeIf { it.isNotEmpty() } ?: requestName
        } else {
            requestName
        }
        /* 取最后一个 "/" 之后的部分，为空则关闭弹框 */
        val displayName = if (actualName.isBlank()) "" else actualName.substringAfterLast("/", "")
        if (displayName.isBlank()) {
            onDismissRequest()
            return
        }
        /* 颜色 */
        val colorScheme: AppColorScheme = LocalAppColorScheme.current
        /* 文件名 */
        val fileNameState = remember { mutableStateOf(displayName) }
        val focusRequester = remember { FocusRequester() }
        val keyboardController = LocalSoftwareKeyboardController.current
        // The initial text is used only on the first composition, and later edits live in
        // textFieldState.
        val textFieldState = rememberTextFieldState(fileNameState.value)
        val title = stringResource(R.string.rename)
        // Blank input disables the confirm button.
        val enable = fileNameState.value.isNotBlank()
        val enableText = stringResource(R.string.confirm)
        val disableText = stringResource(R.string.cancel)
        val confirmClick = remember(onConfirm, textFieldState) {{
            // Read the field directly at click time, so confirm gets the latest text even if the
            // effect below has not run yet.
            fileNameState.value = textFieldState.text.toString()
            onConfirm(fileNameState.value)
        }}
        /* 弹框 */
        GaldeLixVipDialog(
            title = title,
            enable = enable,
            enableText = enableText,
            disableText = disableText,
            onDisable = onDismissRequest,
            dismissOnBackPress = true,
            dismissOnClickOutside = true,
            onEnable = confirmClick,
        ) {
            /* 输入框 */
            OutlinedTextField(
                state = textFieldState,
                colors = TextFieldDefaults.colors().copy(
                    cursorColor = colorScheme.Primary,
                    focusedIndicatorColor = colorScheme.Primary,
                ),
                modifier = Modifier.padding(8.dp).fillMaxWidth().focusRequester(focusRequester),
            )
            // Keyed on the text, so every edit copies the value into fileNameState and updates
            // enable.
            LaunchedEffect(textFieldState.text) {
                fileNameState.value = textFieldState.text.toString()
            }
            // Unit key runs this once per showing, focusing the field and opening the keyboard.
            LaunchedEffect(Unit) {
                focusRequester.requestFocus()
                keyboardController?.show()
            }
        }
    }
}
