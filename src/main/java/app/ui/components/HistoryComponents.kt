package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.darktheme.defaultSchemeProvider
import app.download.DownloadState
import app.history.model.PostResource
import app.image.appImageLoader
import coil3.compose.AsyncImage
import lanrimex.twitter.videoindir.savegif.twdown.R

/*
 * Small parts of the history list: author row, icons, the media type tag, the selection mark and
 * the download button of an unfinished entry.
 */

/** A click with no ripple. */
fun Modifier.noRippleClickable(onClick: () -> Unit): Modifier =
    this.then(Modifier.clickable(interactionSource = MutableInteractionSource(), indication = null, onClick = onClick))

@Composable
fun AuthorInfo(
    modifier: Modifier,
    avatarUrl: String?,
    name: String,
    avatarSize: Dp = 16.dp,
    spacing: Dp = 4.dp,
    color: Color = Color.White,
) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        AsyncImage(
            model = avatarUrl,
            contentDescription = null,
            imageLoader = appImageLoader(),
            modifier = Modifier.size(avatarSize).clip(CircleShape),
            placeholder = ColorPainter(Color(0xFFBDBDBD)),
            error = ColorPainter(Color(0xFFBDBDBD)),
            contentScale = ContentScale.Crop
        )
        Spacer(Modifier.width(spacing))
        Text(text = name, color = color, fontSize = 12.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
    }
}

@Composable
fun ClickableIcon(modifier: Modifier, painter: Painter) {
    Image(painter = painter, contentDescription = null, modifier = modifier.size(24.dp))
}

@Composable
fun LineDivider(modifier: Modifier) {
    Box(modifier.fillMaxWidth().height(1.dp).background(defaultSchemeProvider.current.divider))
}

/** The entry's media type ("video", "photo", ...) on a dark rounded label. */
@Composable
fun MediaTypeTag(modifier: Modifier, item: PostResource) {
    TypeLabel(modifier, item, Color.Black.copy(alpha = 0.4f))
}

/** The media type label of a selected entry, on the theme's primary colour. */
@Composable
fun MediaTypeTagHighlighted(modifier: Modifier, item: PostResource) {
    TypeLabel(modifier, item, defaultSchemeProvider.current.primary)
}

@Composable
private fun TypeLabel(modifier: Modifier, item: PostResource, background: Color) {
    val type = item.variantInfo?.postVariant?.mediaType?.toString().orEmpty()
    if (type.isEmpty()) return
    Text(
        text = type,
        modifier = modifier.clip(RoundedCornerShape(4.dp)).background(background).padding(horizontal = 4.dp, vertical = 1.dp),
        color = Color.White,
        fontSize = 10.sp
    )
}

/**
 * The selection mark of a history entry: a ring while unchecked, filled with the primary colour
 * once checked; onCheckedChange gets the opposite of checked. bordered draws the ring in the text
 * colour (on a list row) instead of white (on a cover).
 */
@Composable
fun SelectCheckBox(modifier: Modifier, checked: Boolean, bordered: Boolean, onCheckedChange: (Boolean) -> Unit) {
    val colors = defaultSchemeProvider.current
    Box(
        modifier
            .size(24.dp)
            .clip(CircleShape)
            .background(if (checked) colors.primary else Color.Transparent)
            .border(2.dp, if (checked) colors.primary else if (bordered) colors.mainText else Color.White, CircleShape)
            .noRippleClickable { onCheckedChange(!checked) }
    )
}

/**
 * The button of an unfinished entry: pause while it downloads, download while paused, retry
 * otherwise.
 */
@Composable
fun DownloadStateButton(
    item: PostResource,
    corner: Dp,
    fontSize: TextUnit,
    iconSize: Dp,
    padding: PaddingValues,
    showText: Boolean,
    onClick: (PostResource) -> Unit,
) {
    val icon = when (item.status.stateType) {
        DownloadState.Downloading -> R.drawable.list_item_pause
        DownloadState.Paused -> R.drawable.list_item_download
        else -> R.drawable.list_item_retry
    }
    Box(
        Modifier
            .padding(padding)
            .clip(RoundedCornerShape(corner))
            .background(Color.Black.copy(alpha = 0.4f))
            .noRippleClickable { onClick(item) }
    ) {
        Image(painter = painterResource(icon), contentDescription = null, modifier = Modifier.size(iconSize))
    }
}
