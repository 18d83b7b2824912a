@file:Suppress("UNCHECKED_CAST")

package app.download.ui

import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.billing2.VipBillingManager
import app.darktheme.DownloaderColorScheme
import app.image.appImageLoader
import app.social.SocialAppData
import app.social.SocialAppRegistry
import coil3.compose.AsyncImage
import lanrimex.twitter.videoindir.savegif.twdown.R
import com.synerix.android.downloader.scaffold.common.socialapp.AppType
import resource.MediaType

/*
 * The names DownloadUtils's recovered code gives to library and project members, each forwarding
 * to the member it stands for (as com.bumptech.glide.d_2Calls does for d_2).
 */

// ---- FontWeight / Color companion constants, under their compiled names ----

/** The emphasis weight of spans, titles and labels. */
internal val FontWeight.Companion.i: FontWeight
    get() = FontWeight.Bold

/** The weight of the download counts. */
internal val FontWeight.Companion.e: FontWeight
    get() = FontWeight.SemiBold

/** The weight of the small quality tags. */
internal val FontWeight.Companion.k: FontWeight
    get() = FontWeight.Medium

/** Text on the dark tag backgrounds. */
internal val Color.Companion.c: Color
    get() = Color.White

// ---- the app colour scheme (defaultSchemeProvider) under DownloadUtils's names ----

internal val DownloaderColorScheme.textPrimary: Color
    get() = mainText

internal val DownloaderColorScheme.textSecondary: Color
    get() = dialogSubTextColor

internal val DownloaderColorScheme.isDark: Boolean
    get() = isDarkTheme

internal val DownloaderColorScheme.cardBackground: Color
    get() = cardBg

internal val DownloaderColorScheme.tagBackground: Color
    get() = dimmedPrimary

internal val DownloaderColorScheme.savedTagBackground: Color
    get() = buttonGrayBg

// ---- framework and library members ----

/** View.getTransitionAlpha / setTransitionAlpha (public from API 29). */
internal object TransitionAlphaApi {
    fun getTransitionAlpha(view: View): Float = view.transitionAlpha

    fun setTransitionAlpha(view: View, alpha: Float) {
        view.transitionAlpha = alpha
    }
}

/** PagerState's page size plus the spacing between pages, from its public layout info. */
internal val PagerState.pageSizeWithSpacing: Int
    get() = layoutInfo.pageSize + layoutInfo.pageSpacing

// ---- project members ----

/** The user's paid state, as the billing code keeps it (VipBillingManager.isVip()). */
internal object VipManager {
    val instance: VipBillingManager.Companion
        get() = VipBillingManager
}

/** The social app table (SocialAppRegistry), keyed by app type. */
internal object SocialApps {
    val configs: Map<AppType, SocialAppData>
        get() = SocialAppRegistry.getApps() as Map<AppType, SocialAppData>
}

/** The app's home page, opened when none of its packages can be launched. */
internal val SocialAppData.homeUrl: String
    get() = homepageSite

/** The in-app link pattern ("%s" is the user name or id). */
internal val SocialAppData.deepLinkPattern: String
    get() = profileUrl

/** The web link pattern, the last step of openAppOrStore. */
internal val SocialAppData.webLinkPattern: String
    get() = webProfileUrl

// ---- composables the recovered code calls through obfuscated holders ----

/** d_2.g: the bottom sheet of com.bumptech.glide.d_2, run from composable code. */
internal object d_2 {
    @Composable
    fun g(visible: Boolean, content: @Composable () -> Unit, onClose: () -> Unit, showHeader: Boolean, dismissible: Boolean) {
        com.bumptech.glide.d_2.g(
            visible,
            content as Function2<Composer, Int, Unit>,
            onClose,
            showHeader,
            dismissible,
            currentComposer,
            0,
            0
        )
    }
}

internal object e_2 {
    /** Runs block once, when the caller first enters the composition. */
    @Composable
    fun s(block: () -> Unit) {
        LaunchedEffect(Unit) { block() }
    }

    /** The media type badge in the top-left corner of a thumbnail. */
    @Composable
    fun a(mediaType: MediaType, padding: Dp) {
        Box(
            Modifier
                .padding(start = padding, top = padding)
                .background(Color(0x99000000), RoundedCornerShape(4.dp))
                .padding(horizontal = 3.dp, vertical = 1.dp)
        ) {
            Text(mediaType.label, color = Color.White, fontSize = 10.sp)
        }
    }

    /** The author row: round avatar and name. */
    @Composable
    fun i(avatarUrl: String, name: String) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            AsyncImage(
                model = avatarUrl,
                contentDescription = null,
                imageLoader = appImageLoader(),
                modifier = Modifier.size(20.dp).clip(CircleShape)
            )
            Spacer(Modifier.width(6.dp))
            Text(name, fontSize = 14.sp, maxLines = 1)
        }
    }
}

internal object c_2 {
    /** The close button in the top-right corner of the sheet content. */
    @Composable
    fun e(scope: BoxScope, onBack: () -> Unit) {
        with(scope) {
            Icon(
                Icons.Filled.Close,
                contentDescription = stringResource(R.string.close),
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(12.dp)
                    .size(24.dp)
                    .clickable(onClick = onBack)
            )
        }
    }
}
