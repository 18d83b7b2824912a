package widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.darktheme.defaultSchemeProvider
import lanrimex.twitter.videoindir.savegif.twdown.R

/**
 * The title bar of a page: a back arrow calling [onBack] and the page's [title]. Written in the
 * compiler's form its callers use (ComposeContentLambda kind 0, the web page screen).
 */
fun BackTitleBar(modifier: Modifier?, title: String, onBack: () -> Unit, composer: Composer, changed: Int) {
    val content: @Composable () -> Unit = { BackTitleBarRow(modifier ?: Modifier, title, onBack) }
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit).invoke(composer, 1)
}

/** The bar with its own [icon] (none when 0) calling [onClick], in the form com.bumptech.glide.e_2.r takes (the guide's top bar). */
fun IconTitleBar(modifier: Modifier?, icon: Int, title: String, onClick: () -> Unit, composer: Composer, changed: Int) {
    val content: @Composable () -> Unit = { BackTitleBarRow(modifier ?: Modifier, title, onClick, icon) }
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit).invoke(composer, 1)
}

/** The bar's row: the [icon] calling [onBack], the [title], then the page's [actions]. */
@Composable
fun BackTitleBarRow(
    modifier: Modifier,
    title: String,
    onBack: () -> Unit,
    icon: Int = R.drawable.ic_back_arrow,
    actions: @Composable RowScope.() -> Unit = {},
) {
    val colors = defaultSchemeProvider.current
    Row(
        modifier.fillMaxWidth().height(56.dp).background(colors.activityBg).padding(horizontal = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (icon != 0) {
            Image(
                painter = painterResource(icon),
                contentDescription = stringResource(R.string.back),
                modifier = Modifier.size(24.dp).clickable { onBack() },
            )
        }
        Text(
            text = title,
            modifier = Modifier.weight(1f).padding(horizontal = 12.dp),
            color = colors.mainText,
            fontSize = 18.sp,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        actions()
    }
}
