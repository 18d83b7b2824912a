/*
 * Draws the body of a VIP offer dialog inside a caller's BoxScope. A close icon is pinned
 * top-right. Below it sit a centered title and subtitle taken from resource ids, then a gradient
 * VIP button, then a bordered second button that appears only when showLoading is true. Every
 * input is a fixed constructor value, so the class keeps no state of its own. Both buttons send
 * clicks through a VipSubscribeTracker built from the same onSelected and selectedType, with index
 * 0 for the VIP button and 1 for the second button.
 */
package app.galdelix

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.dp
import app.darktheme.DownloaderColorScheme as AppColors
import lanrimex.twitter.videoindir.savegif.twdown.R

/**
 * The dialog's buttons report VipSubscribeEvent (VIP) or RewardAdClickEvent (watch ad) to
 * `onSelected`, each logged with `selectedType`. `mode` affects only the loading label.
 */
class GaldeLixDialogContent(
    private val onCloseClick: () -> Unit,
    private val titleResId: Int,
    private val colors: AppColors,
    private val subtitleResId: Int,
    private val onSelected: (Any?) -> Unit,
    private val selectedType: SelectionMode,
    private val showLoading: Boolean,
    private val mode: Int,
    private val tipArg: String
) {

    /**
     * Declared as operator invoke so an instance can be called like a composable, e.g.
     * content(this) from inside a Box. It takes a BoxScope because align(Alignment.TopEnd) on the
     * close icon is only available in that scope.
     */
    @Composable
    operator fun invoke(scope: BoxScope) {
        with(scope) {
            // Close Icon
            Image(painterResource(id = R.drawable.icon_pure_close),
                contentDescription = "",
                modifier = Modifier
                    .padding(top = 10.dp, end = 10.dp)
                    .align(Alignment.TopEnd)
                    .clickable(onClick = onCloseClick)
            )

            // Main content
            Column(
                modifier = Modifier.padding(start = 24.dp, top = 40.dp, end = 24.dp, bottom = 24.dp)
            ) {
                // The title is centered twice: align centers the Text inside the Column, and
                // textAlign centers each wrapped line within it. This keeps multi-line titles
                // centered.
                Text(text = stringResource(titleResId),
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    color = colors.textPrimary,
                    fontSize = TextUnit(value = 16.0F, type = TextUnitType.Sp),
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )

                // Fixed 12 dp gap between the title and the subtitle.
                Spacer(Modifier.height(12.dp))

                // The subtitle uses colors.textSecondary at 12 sp with normal weight, so it reads
                // below the 16 sp bold title. It is centered the same two ways as the title.
                Text(text = stringResource(subtitleResId),
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    color = colors.textSecondary,
                    fontSize = TextUnit(value = 12.0F, type = TextUnitType.Sp),
                    textAlign = TextAlign.Center
                )

                // Fixed 16 dp gap before the VIP button.
                Spacer(Modifier.height(16.dp))

                // VIP Button
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(
                            brush = Brush.horizontalGradient(listOf(Color(0xFF471071), Color(0xFF6D4883))),
                            shape = RoundedCornerShape(16.dp)
                        )
                        .defaultMinSize(minHeight = 52.dp)
                        .clickable(onClick = VipSubscribeTracker(onSelected, selectedType, 0) as () -> Unit)
                ) {
                    // With a 24 dp icon and 12 dp vertical padding, the Row is at least 48 dp
                    // tall. The Box's 52 dp minimum therefore sets the height until the label
                    // grows taller, for example under larger font scaling or when it wraps.
                    Row(
                        modifier = Modifier
                            .padding(horizontal = 16.dp, vertical = 12.dp)
                            .align(Alignment.Center)
                    ) {
                        Image(painterResource(
                            id = R.mipmap.batch_buy_vip_icon),
                            contentDescription = "",
                            modifier = Modifier.size(24.dp).align(Alignment.CenterVertically)
                        )
                        Spacer(Modifier.width(10.dp))
                        // stringResource passes tipArg as the format argument of
                        // batch_buy_vip_tip_s. The text is fixed white rather than a theme color
                        // because it always sits on the fixed dark gradient.
                        Text(text = stringResource(R.string.batch_buy_vip_tip_s, tipArg),
                            modifier = Modifier.align(Alignment.CenterVertically),
                            color = Color.White,
                            fontSize = TextUnit(value = 15.0F, type = TextUnitType.Sp),
                            fontWeight = FontWeight.Bold
                        )
                    }
                }

                // Loading Button
                if (showLoading) {
                    // This button has no fill, only a 1 dp colors.border outline with the same 16
                    // dp corners as the VIP button, and a fixed 52 dp height. The 12 dp spacer
                    // sits inside the if, so no gap is left when the button is hidden.
                    Spacer(Modifier.height(12.dp))
                    // Only `mode == 1` selects the profile-loading text; every other value,
                    // including 0 and negatives, shows the watch-ad text.
                    Text(text = stringResource(if (mode == 1) R.string.batch_add_new_profile_loading else R.string.batch_watch_ad),
                        modifier = Modifier
                            .height(52.dp)
                            .fillMaxWidth()
                            .border(1.dp, colors.border, RoundedCornerShape(16.dp))
                            .clickable(onClick = VipSubscribeTracker(onSelected, selectedType, 1) as () -> Unit),
                        color = colors.textPrimary,
                        fontSize = TextUnit(value = 15.0F, type = TextUnitType.Sp),
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
    }
}
