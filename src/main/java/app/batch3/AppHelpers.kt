/*
 * Gathers helpers for the downloader's batch, player and text-input screens, most of them Compose
 * UI. BatchUserList keeps the chosen user index for listItemsRow and keeps modeTabs and a two-page
 * pager in step through the view model's selectedTab, which both of them write.
 * BatchDownloadContent turns a PhotoSyncManager's flows into a grid of DownloadItem cells.
 * playerOverlay stacks an ad banner, showSpeedSelector and showShareMenu rows, and maps each share
 * icon's index to a package through shareApps. The rest are utilities: typed Bundle building, tree
 * folding through combineAll, mergeNode and normalizeTree, future unwrapping, EditorInfo setup and
 * config lookups.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.batch3

import android.os.Bundle
import android.os.IBinder
import android.os.Parcelable
import android.util.Size
import android.util.SizeF
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import app.download.state.DownloadItem
import app.download.state.UserInfo as ImageOption
import app.darktheme.DownloaderColorScheme as AppColors
import app.compose.state.h2_2
import java.io.Serializable
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import java.util.concurrent.Executor
import java.util.regex.Matcher
import app.ui3.x0_2
import k0.l1_2
import l1.c5_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.text.style.ResolvedTextDirection
import com.google.common.util.concurrent.FutureCallback
import com.google.common.util.concurrent.ListenableFuture
import o1.*
import a2.F0
import androidx.compose.foundation.layout.a
import androidx.compose.foundation.lazy.LazyListScope
import lanrimex.twitter.videoindir.savegif.twdown.R
import android.os.Build
import android.widget.EdgeEffect
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.media3.common.VideoFrameProcessingException
import com.synerix.android.purchase2.data.SkuDetailsWrapper as PriceInfo
import checked.CheckedExceptions
import checked.CheckedFutureValidator
import com.synerix.android.downloader.scaffold.common.purchase.ProductConfig
import com.synerix.android.downloader.scaffold.windowcontrol.model.WindowShowConfig
import com.google.android.gms.ads.AdError
import com.google.common.util.concurrent.UncheckedExecutionException
import androidx.core.widget.EdgeEffectCompat as EdgeEffectApi31
import app.services2.ServiceLocator as AppConfigs
import kotlin.reflect.jvm.internal.impl.load.kotlin.MemberSignature as PropertyDescriptor
import com.google.common.util.concurrent.ExecutionError as FutureExecutionError
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.ProtoBufUtilKt
import com.google.common.util.concurrent.Uninterruptibles as FutureValues
import androidx.compose.ui.geometry.Rect as Bounds
import kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf as JvmProtoExtensions
import kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf.JvmPropertySignature as PropertySignature
import members.MemberSignatures
import app.platform.SharePlatform as SocialPlatform
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Property as ProtoMessage
import app.purchase.vip.PurchaseFacade
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.NameResolver
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.TypeTable
import app.util.CommonUtils
import app.windowtype.WindowType as WindowScene
import kotlin.reflect.jvm.internal.impl.metadata.jvm.deserialization.JvmProtoBufUtil as JvmSignatureUtil
import app.darktheme.defaultSchemeProvider as LocalAppColors
import app.galdelix.BatchActionInvoker
import tree.TreeGroup
import tree.TreeItem
import tree.TreeLeaf
import tree.TreeNode
import com.google.common.base.Strings
import widgets.StyledText
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.constraintlayout.compose.ConstraintLayout
import app.batch2.BatchViewModel
import app.galdelix.PageListContent
import app.util.DateUtils
import com.bumptech.glide.d_2
import java.util.Collections
import java.util.Date
import android.os.LocaleList
import android.text.InputType
import android.view.inputmethod.DeleteGesture
import android.view.inputmethod.DeleteRangeGesture
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.HandwritingGesture
import android.view.inputmethod.InsertGesture
import android.view.inputmethod.JoinOrSplitGesture
import android.view.inputmethod.RemoveSpaceGesture
import android.view.inputmethod.SelectGesture
import android.view.inputmethod.SelectRangeGesture
import app.ui3.clickableDebounced
import app.util.ImeFlags
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.intl.LocaleList as ComposeLocaleList
import ads.AdConfigHolder
import android.webkit.URLUtil
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.core.net.toUri
import app.billing2.VipBillingManager
import media.MediaKind as MediaType
import menu.MenuItem
import app.darktheme.DownloaderColorScheme as AppColorScheme
import app.darktheme.defaultSchemeProvider as LocalAppColorScheme
import widget.FrameLayoutHost
import widget.SpacerBox
import app.analytics3.Analytics
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.grid.GridItemSpan
import app.galdelix.ItemsCollectContinuation
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil3.compose.AsyncImage
import app.download.state.DownloadState
import app.download.state.ErrorState as ParseFailed
import app.download.state.LoadingState2 as ParseLoading
import app.download.state.SuccessState as ParseSuccess
import logging.AppLog
import app.batch3.GroupedItem as UiActionTask
import app.batch2.PhotoSyncManager
import app.darktheme.defaultSchemeProvider as LocalDownloaderColors
import app.darktheme.darkIconTint as iconColorFilter
import app.ui2.SpeedPickerContent
import app.media.model.ShareItem
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.ui.draw.clip
import androidx.compose.ui.window.DialogProperties

import app.ads.Alignments
import app.ads.ComposedModifier
import app.ads.EmptyModifier
import app.batchvip.ComposeUtils
import app.border.BorderKt
import app.clip.ClipModifiers
import app.darktheme.DownloaderColorScheme
import app.darktheme.DownloaderColorSchemes
import app.error.ErrorResult
import app.foundation.ComposeNodeHelper
import app.foundation.ComposeUiNodeFactory
import app.foundation.ComposeUiNodeSetter
import app.foundation.ComposeUiNodeSetters
import app.foundation.Icon2
import app.graphics.ColorUtils
import app.graphics.Colors
import app.layout.Arrangement2
import k0.BoxKt
import app.layout.ColumnKt
import app.layout.ContentScales
import app.layout.RowPolicies
import app.layout.SpacerKt
import app.material3.TextCompositionLocalKt
import app.purchase.vip.AppUtils
import app.runtime.ComposerEmpty
import app.runtime.ComposerKt
import app.runtime.RuntimeHelpers
import app.shape.RoundedCorners
import app.startup2.StartupTimer
import app.startup2.TextKt
import app.ui.AnimationSpecs
import app.ui.AppColors2
import app.ui.Easings
import app.ui.PainterResources
import app.util.StringUtils
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import androidx.compose.ui.Modifier as FillElement
import androidx.compose.ui.Alignment.Horizontal as HorizontalAlignment
import androidx.compose.ui.Modifier as Modifier2
import post.DownloadTask as DownloadInfo
import app.download.DownloadState as TaskState
import app.history.HistoryItem
import data.post.PostVariantWithPostInfo as PostResource
import post.downloadInfo
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasurePolicy as ColumnMeasurePolicy
import androidx.compose.ui.layout.MeasurePolicy as RowMeasurePolicy
import androidx.compose.runtime.MutableState as ComposeState
import androidx.compose.runtime.Composer as ComposerImpl
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.animation.core.RepeatMode
import androidx.compose.runtime.State

object AppHelpers {

    @JvmField
    var lastId: Int = 0

    /** The target site's login page, which the web login screen opens (build config targetAppLoginUrl). */
    val playLoginUrl: String
        get() = app.services2.ServiceLocator.getAppRes().buildConfig.targetAppLoginUrl

    /**
     * Lays out iconPainter with onClick attached through a remembered wrapper, followed by a
     * spacer; the composer and the changed mask are passed in explicitly. changed holds two bits
     * per parameter: the 0x6 slot for iconPainter and the 0x30 slot for onClick. When a slot
     * arrives as zero, it is filled from c.h with 4 or 2 for the first parameter and 32 or 16 for
     * the second.
     */
    @JvmStatic
    fun iconButtonRow(iconPainter: Painter, onClick: () -> Unit, composer: Composer, changed: Int) {
        val c = composer as Composer
        c.Z(1658451625)
        var dirty: Int
        // A zero first slot means the caller gave no answer for iconPainter, so one is computed
        // here. A slot the caller did fill is kept as it is.
        if (changed and 6 == 0) {
            dirty = (if (c.h(iconPainter)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if (changed and 0x30 == 0) {
            dirty = dirty or if (c.h(onClick)) 32 else 16
        }
        // 0x13 keeps bit 0 plus the low bit of each slot. A result of 18 (2 + 16) means both slots
        // hold the values set when c.h returned false and bit 0 is clear. Only then, and only if
        // c.B() also holds, does the body take the c.S() branch.
        if (dirty and 0x13 == 18 && c.B()) {
            c.S()
        } else {
            val modifier = a2.o_2.a
            val rowMeasure = l1_2.a(k0.h_2.a, a2.d_2.j, c, 0)
            val hash = java.lang.Long.hashCode(c.T)
            val locals = c.l()
            val materialized = a2.a_2.c(modifier, c)
            val constructor = z2.j_2.b
            c.b0()
            if (c.S) {
                c.k(constructor)
            } else {
                c.l0()
            }
            o1.b_2.x(rowMeasure, c, z2.j_2.f)
            o1.b_2.x(locals, c, z2.j_2.e)
            val setHash = z2.j_2.g
            if (c.S || c.M() != hash) {
                x9.a_2.l(hash, c, hash, setHash)
            }
            o1.b_2.x(materialized, c, z2.j_2.d)
            val tintColor = h2.s_2.c
            val tint = h2.l(tintColor, 5)
            c.X(5004770)
            // 0x70 isolates onClick's slot, which reads 32 only when c.h(onClick) returned true
            // above. So the x0_2 wrapper is rebuilt for a new onClick, or when c.M() yields
            // Composer.Empty; otherwise the stored one is reused.
            val invalid = dirty and 0x70 == 32
            var slot = c.M()
            if (invalid || slot === Composer.Empty) {
                slot = x0_2(15, onClick)
                c.i0(slot)
            }
            val clickAction = slot as () -> Unit
            c.p(false)
            // The icon call receives dirty and 0xe, which is iconPainter's slot, merged with the
            // constant 0x180030. The caller's answer for iconPainter is passed on, and fixed
            // values are passed for the rest.
            r2.c_2.e(
                iconPainter, null,
                androidx.compose.foundation.layout.d_2.j(
                    androidx.compose.foundation.layout.a_2.m(fy.a_2.J(modifier, null, false, clickAction, 7), 16f, 12f),
                    24f
                ),
                null, null, 0.0f, tint, c, dirty and 0xe or 0x180030, 56
            )
            if (!(1.0f > 0.0)) {
                throw IllegalArgumentException("invalid weight; must be greater than zero")
            }
            k0.c_2.d(androidx.compose.foundation.layout.b_2.d(1.0f, true), c)
            c.p(true)
        }
        val scope = c.s()
        if (scope != null) {
            scope.d = a0.p1_2(iconPainter, onClick, changed, 10)
        }
    }

    /**
     * Draws one selectable entry of a user strip: a clickable column with the user's icon inside a
     * bordered box and the user's name under it, both styled by the selected flag. Colors come
     * from LocalAppColors, so theme changes reach the card without a parameter.
     */
    @JvmStatic
    fun itemCard(item: ImageOption, selected: Boolean, onClick: () -> Unit, composer: Composer, changed: Int) {
        val c = composer as Composer
        c.Z(1378708140)
        // Each bit is ORed straight onto changed, without first checking whether the caller
        // already filled that slot. item gives 4 or 2, selected gives 32 or 16, and onClick gives
        // 256 or 128.
        val dirty = changed or (if (c.f(item)) 4 else 2) or (if (c.g(selected)) 32 else 16) or
            (if (c.h(onClick)) 256 else 128)
        // 0x93 keeps bit 0 and the low bit of all three slots. 146 is 2 + 16 + 128: the values set
        // when c.f, c.g and c.h each return false. Only that value, together with c.B(), takes the
        // skip branch.
        if (dirty and 0x93 == 146 && c.B()) {
            c.S()
        } else {
            val colors = c.j(LocalAppColors) as AppColors
            val centerHorizontally = a2.d_2.n
            val modifier = a2.o_2.a
            val clickable = com.bumptech.glide.e_2.W(modifier, null, false, onClick, 7)
            val columnMeasure = k0.r_2.a(k0.h_2.c, centerHorizontally, c, 48)
            val hash = java.lang.Long.hashCode(c.T)
            val locals = c.l()
            val materialized = a2.a_2.c(clickable, c)
            val constructor = z2.j_2.b
            c.b0()
            if (c.S) {
                c.k(constructor)
            } else {
                c.l0()
            }
            val setMeasure = z2.j_2.f
            o1.b_2.x(columnMeasure, c, setMeasure)
            val setLocals = z2.j_2.e
            o1.b_2.x(locals, c, setLocals)
            val setHash = z2.j_2.g
            if (c.S || c.M() != hash) {
                x9.a_2.l(hash, c, hash, setHash)
            }
            val setModifier = z2.j_2.d
            o1.b_2.x(materialized, c, setModifier)
            // itemWidth is shared by the bordered box and by the name label below, so changing it
            // moves both together.
            val itemWidth = 68f
            val boxModifier = androidx.compose.foundation.layout.d_2.j(modifier, itemWidth)
            // Unselected entries get width 0f with color h2.s_2.f; selected entries get width 2f
            // in colors.primary. The same shape s0.e_2.a is passed for the border and for the 56f
            // image.
            val borderWidth = if (selected) 2f else 0f
            val borderColor: Long
            if (selected) {
                borderColor = colors.primary.value.toLong()
            } else {
                borderColor = h2.s_2.f
            }
            val shape = s0.e_2.a
            val bordered = im.n_2.C(boxModifier, borderWidth, borderColor, shape)
            val boxMeasure = k0.m.d(a2.d_2.a, false)
            val boxHash = java.lang.Long.hashCode(c.T)
            val boxLocals = c.l()
            val boxMaterialized = a2.a_2.c(bordered, c)
            c.b0()
            if (c.S) {
                c.k(constructor)
            } else {
                c.l0()
            }
            o1.b_2.x(boxMeasure, c, setMeasure)
            o1.b_2.x(boxLocals, c, setLocals)
            if (c.S || c.M() != boxHash) {
                x9.a_2.l(boxHash, c, boxHash, setHash)
            }
            o1.b_2.x(boxMaterialized, c, setModifier)
            val boxScope = androidx.compose.foundation.layout.b_2.a
            a8.w_2.e(
                item.userIcon, "",
                boxScope.a(a9.g_2.B(androidx.compose.foundation.layout.d_2.j(modifier, 56f), shape), a2.d_2.e), c,
                1572912, 4024
            )
            c.p(true)
            k0.c_2.d(androidx.compose.foundation.layout.d_2.d(modifier, 4f), c)
            val name = item.userName
            // A null userName shows as an empty label instead of failing.
            val label = name ?: ""
            val fontSize = com.bumptech.glide.e_2.J(13)
            // Selected entries use mainText at Medium weight; the others use dialogSubTextColor at
            // Normal weight.
            val textColor = if (selected) colors.mainText.value.toLong() else colors.dialogSubTextColor.value.toLong()
            val fontWeight = if (selected) FontWeight.Medium else FontWeight.Normal
            c5_2.c(
                label, androidx.compose.foundation.layout.d_2.n(modifier, itemWidth), textColor, null, fontSize, null,
                fontWeight, null, 0L, null, TextAlign.Center, 0L, 2, false, 1, 0, null, null, c, 24624, 24960, 240552
            )
            c.p(true)
        }
        val scope = c.s()
        if (scope != null) {
            scope.d = c0.y_2(item, selected, onClick, changed, 1)
        }
    }

    /**
     * Lays out a row whose only child is a lazy list, with content built by h2_2 from items, index
     * and callback. Slots follow two bits per parameter: items 4 or 2, index 0x20 or 0x10, and
     * callback 0x100 or 0x80. Each is computed only when the caller left that slot at zero.
     */
    @JvmStatic
    fun listItemsRow(items: List<*>, index: Int, callback: (Int) -> Unit, composer: Composer, changed: Int) {
        val c = composer as Composer
        c.Z(-1527725916)
        var dirty: Int
        if (changed and 6 == 0) {
            dirty = (if (c.h(items)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if (changed and 0x30 == 0) {
            dirty = dirty or if (c.d(index)) 0x20 else 0x10
        }
        if (changed and 0x180 == 0) {
            dirty = dirty or if (c.h(callback)) 0x100 else 0x80
        }
        if (dirty and 0x93 == 146 && c.B()) {
            c.S()
        } else {
            val modifier = a2.o_2.a
            val rowModifier = androidx.compose.foundation.layout.d_2.d(
                androidx.compose.foundation.layout.d_2.c(modifier, 1.0f), 124f
            )
            val rowMeasure = l1_2.a(k0.h_2.a, a2.d_2.j, c, 0)
            val hash = java.lang.Long.hashCode(c.T)
            val locals = c.l()
            val materialized = a2.a_2.c(rowModifier, c)
            val constructor = z2.j_2.b
            c.b0()
            if (c.S) {
                c.k(constructor)
            } else {
                c.l0()
            }
            o1.b_2.x(rowMeasure, c, z2.j_2.f)
            o1.b_2.x(locals, c, z2.j_2.e)
            val setHash = z2.j_2.g
            if (c.S || c.M() != hash) {
                x9.a_2.l(hash, c, hash, setHash)
            }
            o1.b_2.x(materialized, c, z2.j_2.d)
            val listModifier = androidx.compose.foundation.layout.d_2.c(modifier, 1.0f).F0(androidx.compose.foundation.layout.b_2.c())
            c.X(-1746271574)
            // The content lambda is rebuilt when callback's slot reads 0x100, when index's slot
            // reads 0x20, or when c.h(items) returns true. So a changed index alone is enough to
            // refresh the list; otherwise the stored lambda is reused.
            val invalid = (dirty and 0x380 == 0x100) or ((dirty and 0x70 == 0x20) or c.h(items))
            var nextSlot: Any? = c.M()
            if (invalid || nextSlot === Composer.Empty) {
                nextSlot = h2_2(items, index, callback, 2)
                c.i0(nextSlot)
            }
            val content = nextSlot as (LazyListScope) -> Unit
            c.p(false)
            sp.x_2.f(listModifier, null, null, null, null, null, false, null, content, c, 0, 510)
            c.p(true)
        }
        val scope = c.s()
        if (scope != null) {
            scope.d = fa.q_2(items, index, callback, changed, 0)
        }
    }

    /** Packs [x] into the high 32 bits and [y] into the low 32 bits. */
    @JvmStatic
    fun packTwoFloats(x: Float, y: Float): Long {
        // Raw bits keep NaN payloads unchanged, so the pair round-trips bit for bit.
        val l = java.lang.Float.floatToRawIntBits(x).toLong() shl 32
        // The mask stops sign extension: a negative y has its top bit set, and toLong() would
        // otherwise fill the high half with ones and corrupt x. Example: x = 1f (bits 0x3F800000)
        // and y = 2f (0x40000000) give 0x3F80000040000000.
        val low: Long = java.lang.Float.floatToRawIntBits(y).toLong() and 4294967295L
        return l or low
    }

    /**
     * Lays out a row with the batch_icon_view_play image followed by item.name at font size 10,
     * placed through the shared box scope. DownloadItem calls it only for video items.
     */
    @JvmStatic
    fun playIconLabel(item: DownloadItem, composer: Composer, changed: Int) {
        val boxScope = androidx.compose.foundation.layout.b_2.a
        val c = composer as Composer
        c.Z(-1182980441)
        // item's slot is always set here, to 32 or 16, and ORed with changed. The masked value
        // equals 18 only when that slot is 16 (c.h(item) false), the caller supplied the 2 bit and
        // bit 0 is clear.
        if (((if (c.h(item)) 32 else 16) or changed) and 0x13 == 18 && c.B()) {
            c.S()
        } else {
            val modifier = a2.o_2.a
            val spacing = 2f
            val rowModifier = boxScope.a(
                androidx.compose.foundation.layout.a_2.p(modifier, 4f, 0.0f, 0.0f, spacing, 6), a2.d_2.g
            )
            val rowMeasure = l1_2.a(k0.h_2.a, a2.d_2.j, c, 0)
            val hash = java.lang.Long.hashCode(c.T)
            val locals = c.l()
            val materialized = a2.a_2.c(rowModifier, c)
            val constructor = z2.j_2.b
            c.b0()
            if (c.S) {
                c.k(constructor)
            } else {
                c.l0()
            }
            o1.b_2.x(rowMeasure, c, z2.j_2.f)
            o1.b_2.x(locals, c, z2.j_2.e)
            val setHash = z2.j_2.g
            if (c.S || c.M() != hash) {
                x9.a_2.l(hash, c, hash, setHash)
            }
            o1.b_2.x(materialized, c, z2.j_2.d)
            r2.c_2.e(
                zt.h0_2.O(R.mipmap.batch_icon_view_play, 0, c), "",
                androidx.compose.foundation.layout.d_2.j(modifier, 16f).F0(androidx.compose.foundation.layout.b_2.c()), null, null, 0.0f,
                null, c, 48, 120
            )
            // A null name shows as an empty string.
            val title = item.name.orEmpty()
            val fontSize = com.bumptech.glide.e_2.J(10)
            val textColor = h2.s_2.c
            c5_2.c(
                title,
                androidx.compose.foundation.layout.a_2.p(modifier, spacing, 0.0f, 0.0f, 0.0f, 14).F0(androidx.compose.foundation.layout.b_2.c()),
                textColor, null, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, c, 24960, 0,
                262120
            )
            c.p(true)
        }
        val scope = c.s()
        if (scope != null) {
            scope.d = a0.h0_2(item, changed, 12)
        }
    }

    /**
     * Searches matcher from index from. On a match it wraps the matcher and input in a jw.l; when
     * nothing matches from that point on, it returns null. Matcher.find(int) resets the matcher
     * first and throws IndexOutOfBoundsException when from is negative or past the input's length.
     * A null matcher throws at the !! check.
     */
    @JvmStatic
    fun findMatchFrom(matcher: Matcher?, from: Int, input: CharSequence?): jw.l? {
        if (!matcher!!.find(from)) {
            return null
        }
        val match: jw.l = jw.l(matcher, input)
        return match
    }

    /**
     * Attaches callback to future by registering an sp.a0_2 listener that holds both. Guava runs a
     * listener on executor once the future completes, or right away if it is already done.
     */
    @JvmStatic
    fun addFutureCallback(future: ListenableFuture<*>, callback: FutureCallback<*>, executor: Executor) {
        future.addListener(sp.a0_2(0, future, callback), executor)
    }

    @JvmStatic
    fun emptyBundle(): Bundle {
        // Bundle(0) starts with no capacity reserved; the bundle grows as keys are put.
        return Bundle(0)
    }

    /** Builds a Bundle from key/value pairs, picking the typed put method from each value's type. */
    @JvmStatic
    fun bundleOfPairs(vararg pairs: Pair<*, *>): Bundle {
        // Sizing the Bundle to pairs.size avoids growth while it is filled.
        val bundle = Bundle(pairs.size)
        for (pair in pairs) {
            // Keys must be Strings. A key of another type, or a null key, fails this cast before
            // anything is stored for that pair.
            val key = pair.first as String
            val value = pair.second
            when {
                // A null value is stored with putString, which records the key with a null value
                // whatever type the caller meant.
                value == null -> bundle.putString(key, null)
                value is Boolean -> bundle.putBoolean(key, value)
                value is Byte -> bundle.putByte(key, value)
                value is Char -> bundle.putChar(key, value)
                value is Double -> bundle.putDouble(key, value)
                value is Float -> bundle.putFloat(key, value)
                value is Int -> bundle.putInt(key, value)
                value is Long -> bundle.putLong(key, value)
                value is Short -> bundle.putShort(key, value)
                // Bundle is itself Parcelable, so this check must stay ahead of the Parcelable
                // branch. Otherwise nested Bundles would be stored with putParcelable.
                value is Bundle -> bundle.putBundle(key, value)
                value is CharSequence -> bundle.putCharSequence(key, value)
                value is Parcelable -> bundle.putParcelable(key, value)
                value is BooleanArray -> bundle.putBooleanArray(key, value)
                value is ByteArray -> bundle.putByteArray(key, value)
                value is CharArray -> bundle.putCharArray(key, value)
                value is DoubleArray -> bundle.putDoubleArray(key, value)
                value is FloatArray -> bundle.putFloatArray(key, value)
                value is IntArray -> bundle.putIntArray(key, value)
                value is LongArray -> bundle.putLongArray(key, value)
                value is ShortArray -> bundle.putShortArray(key, value)
                // Object arrays are sorted by component type: Parcelable, then String, then
                // CharSequence, then any Serializable type, which stores the whole array with
                // putSerializable. Example: an Array<Int> has component Integer, which is
                // Serializable, so it goes to putSerializable, while an Array<Any> throws.
                value is Array<*> -> {
                    val componentType = value.javaClass.componentType!!
                    @Suppress("UNCHECKED_CAST")
                    if (Parcelable::class.java.isAssignableFrom(componentType)) {
                        bundle.putParcelableArray(key, value as Array<Parcelable>)
                    } else if (String::class.java.isAssignableFrom(componentType)) {
                        bundle.putStringArray(key, value as Array<String>)
                    } else if (CharSequence::class.java.isAssignableFrom(componentType)) {
                        bundle.putCharSequenceArray(key, value as Array<CharSequence>)
                    } else {
                        if (!Serializable::class.java.isAssignableFrom(componentType)) {
                            val canonicalName = componentType.canonicalName
                            throw IllegalArgumentException(
                                "Illegal value array type " + canonicalName + " for key \"" + key + "\""
                            )
                        }
                        bundle.putSerializable(key, value as Serializable)
                    }
                }
                // This catch-all Serializable branch sits below the array branches because every
                // Java array is Serializable and would otherwise bypass the typed array puts.
                value is Serializable -> bundle.putSerializable(key, value)
                value is IBinder -> bundle.putBinder(key, value)
                value is Size -> bundle.putSize(key, value)
                else -> {
                    // A value not matched above that is also not a SizeF, such as a plain Object,
                    // throws with the value's class name and the key.
                    if (value !is SizeF) {
                        val canonicalName = value.javaClass.canonicalName
                        throw IllegalArgumentException("Illegal value type " + canonicalName + " for key \"" + key + "\"")
                    }
                    bundle.putSizeF(key, value)
                }
            }
        }
        return bundle
    }

    /**
     * Returns a dynamic proxy that implements type and sends every call to handler, or null when
     * no handler is given. The proxy is defined in AppHelpers' class loader, so type must be
     * visible from that loader. Proxy.newProxyInstance rejects a type that is not an interface
     * with IllegalArgumentException.
     */
    @JvmStatic
    fun <T> createProxy(type: Class<T>, handler: InvocationHandler?): T? {
        if (handler == null) {
            return null
        }
        return type.cast(Proxy.newProxyInstance(AppHelpers::class.java.classLoader, arrayOf<Class<*>>(type), handler))
    }


    // ── Tree normalisation ────────────────────────────────────────────────────

    @JvmStatic
    fun combineAll(list: List<TreeNode>): TreeNode {
        // Folds from the right, starting with an empty node. The last element is merged onto the
        // empty base first, and each earlier element gets the merged remainder grafted under its
        // leaves. Example: [A(items a), B(items b)] with no children gives (a + b); if A had
        // children c1 and c2, each child would receive b instead. An empty list yields the empty
        // node.
        val result = list.foldRight(TreeNode(ArrayList(), ArrayList())) { node, acc ->
            mergeNode(node, acc)
        }
        // Normalizing starts with no inherited leaves, so only leaves found in the merged tree
        // reach its tails.
        return normalizeTree(result, ArrayList())
    }

    /**
     * Appends base to every path of current. A node without children takes base's items after its
     * own and adopts base's children. A node with children keeps its items and passes base down to
     * each child. Recursion depth follows current's height.
     */
    @JvmStatic
    fun mergeNode(current: TreeNode, base: TreeNode): TreeNode {
        if (current.children.isEmpty()) {
            return TreeNode(items = current.items + base.items, children = base.children)
        }
        return TreeNode(
            items = current.items,
            children = current.children.map { child -> mergeNode(child, base) }
        )
    }

    // Joins neighbouring groups into one, hands leaves down to the tails and
    // moves a trailing group into the tails when one of them starts with a group.
    @JvmStatic
    fun normalizeTree(nodeParam: TreeNode, parentProps: List<TreeItem>): TreeNode {
        // filteredProps collects the node's plain items, with pending groups flushed between them.
        // leafProps starts from the leaves inherited from ancestors, gains this node's leaves, and
        // is handed to every child.
        val filteredProps = ArrayList<TreeItem>()
        val leafProps = parentProps.toMutableList()
        // combinedProps holds the members of the groups seen since the last plain item. A leaf
        // does not end the run, so groups separated only by leaves are joined. Example: items
        // [G(x), L(l), G(y)] leave combinedProps = [x, y] and leafProps = [l].
        var combinedProps: MutableList<TreeItem>? = null

        for (prop in nodeParam.items) {
            when (prop) {
                is TreeGroup -> {
                    if (combinedProps != null) {
                        combinedProps.addAll(prop.members)
                    } else {
                        combinedProps = prop.members.toMutableList()
                    }
                }
                is TreeLeaf -> {
                    leafProps.add(prop)
                }
                else -> {
                    // A plain item closes the current run: the gathered members become one
                    // TreeGroup placed before it.
                    if (combinedProps != null) {
                        filteredProps.add(TreeGroup(combinedProps))
                        combinedProps = null
                    }
                    filteredProps.add(prop)
                }
            }
        }

        val normalizedChildren = ArrayList<TreeNode>()
        for (child in nodeParam.children) {
            val space = normalizeTree(child, leafProps)
            // A child that normalized to no items is replaced by its own children, lifting them
            // one level. An item-less child with no children of its own is kept as it is.
            val toAdd = if (space.items.isEmpty()) {
                if (space.children.isNotEmpty()) space.children else listOf(space)
            } else {
                listOf(space)
            }
            normalizedChildren.addAll(toAdd)
        }

        // A node without children gets a single tail child holding every leaf gathered down to
        // here, so leaves end up in a terminal node rather than where they appeared. In the
        // example above, the node gets the child ([l], []).
        val resultChildren: List<TreeNode> = if (normalizedChildren.isEmpty()) {
            listOf(TreeNode(leafProps, emptyList()))
        } else {
            normalizedChildren
        }

        // When no group is left open after the last plain item, the node is returned with its
        // filtered items and children as they are.
        val span = combinedProps ?: return TreeNode(filteredProps, resultChildren)

        // The trailing group moves down only if at least one child starts with a group; otherwise
        // it is appended to this node's own items.
        val last = resultChildren.asSequence()
            .mapNotNull { it.items.firstOrNull() }
            .any { it is TreeGroup }

        if (last) {
            // Each child receives the trailing members at its front. They merge into the child's
            // leading group (span members first), become a group-only item list when the child has
            // no items, or become a new leading group before its items. Example: span [x] with a
            // child starting G(y) gives G(x, y); a child starting with a plain item p gives G(x),
            // p.
            val copy = resultChildren.map { item ->
                val group = item.items.firstOrNull()
                if (group is TreeGroup) {
                    val newProps = span + group.members
                    TreeNode(listOf<TreeItem>(TreeGroup(newProps)) + item.items.drop(1), item.children)
                } else if (group == null) {
                    TreeNode(listOf<TreeItem>(TreeGroup(span)), item.children)
                } else {
                    TreeNode(listOf<TreeItem>(TreeGroup(span)) + item.items, item.children)
                }
            }
            return TreeNode(filteredProps, copy)
        }
        // In the running example, [G(x), L(l), G(y)] with no children ends as items [G(x, y)] with
        // the child ([l], []), because that child starts with a leaf, not a group.
        filteredProps.add(TreeGroup(span))
        return TreeNode(filteredProps, resultChildren)
    }

    // ── Gesture / hit-testing ─────────────────────────────────────────────────

    @JvmStatic
    fun isPointInBounds(bounds: Bounds, x: Float, y: Float): Boolean =
        x >= bounds.left && x <= bounds.right && y >= bounds.top && y <= bounds.bottom

    // ── Misc helpers ──────────────────────────────────────────────────────────

    @JvmStatic
    fun reformatDate(dateString: String): String {
        // Turns a dash-separated year-month-day string into the same date with slashes, using the
        // default locale. SimpleDateFormat is lenient by default, so out-of-range fields roll over
        // instead of failing. parse(String) ignores any text after the date, and input that does
        // not start with the pattern throws ParseException. Both formatters are created per call,
        // so concurrent callers share no formatter state.
        val parsed = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(dateString)
        return SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(parsed)
    }

    // ── Pangle AdError helpers ────────────────────────────────────────────────

    @JvmStatic
    fun createPangleError(code: Int, message: String): AdError =
        AdError(code, message, "com.google.ads.mediation.pangle")

    /**
     * Builds a fixed AdError with code 103 in the same domain string as createPangleError. Its
     * message ties it to the child-directed settings that isTaggedForChildren checks.
     */
    @JvmStatic
    fun createChildUserPangleError(): AdError = AdError(
        103,
        "MobileAds.getRequestConfiguration() indicates the user is a child. " +
            "Pangle SDK V71 or higher does not support child users.",
        "com.google.ads.mediation.pangle"
    )

    /**
     * Differs from createPangleError only in the domain string, so the two kinds are told apart by
     * AdError's domain rather than by code.
     */
    @JvmStatic
    fun createPangleAdsError(code: Int, message: String): AdError =
        AdError(code, message, "com.pangle.ads")

    // ── Future helpers ────────────────────────────────────────────────────────

    @JvmStatic
    fun getFutureResult(future: Future<*>): Any? {
        // VideoFrameProcessingException is handed to CheckedFutureValidator before the wait, so
        // whatever that check throws surfaces before any blocking.
        CheckedFutureValidator.instance.validateClass(VideoFrameProcessingException::class.java)
        try {
            // Blocks for at most 500000 ms, a little over eight minutes. A timeout is wrapped into
            // VideoFrameProcessingException in the same way as an interrupt.
            return future.get(500000L, TimeUnit.MILLISECONDS)
        } catch (e: InterruptedException) {
            // The interrupt flag is set again before rethrowing. Catching InterruptedException
            // clears it, and callers further up would otherwise not see the interrupt.
            Thread.currentThread().interrupt()
            throw CheckedExceptions.newWithCause(e, VideoFrameProcessingException::class.java)
        } catch (e: TimeoutException) {
            throw CheckedExceptions.newWithCause(e, VideoFrameProcessingException::class.java)
        } catch (e: ExecutionException) {
            // Failure causes are sorted by kind. An Error becomes ExecutionError and a
            // RuntimeException becomes UncheckedExecutionException, both unchecked. Any other
            // cause is wrapped into VideoFrameProcessingException.
            val cause = e.cause
            if (cause is Error) {
                throw FutureExecutionError(cause)
            }
            if (cause is RuntimeException) {
                throw UncheckedExecutionException(cause)
            }
            throw CheckedExceptions.newWithCause(cause, VideoFrameProcessingException::class.java)
        }
    }

    // ── EdgeEffect helpers ────────────────────────────────────────────────────

    @JvmStatic
    fun getEdgeEffectDistance(effect: EdgeEffect): Float =
        if (Build.VERSION.SDK_INT >= 31) EdgeEffectApi31.getDistance(effect) else 0.0f

    /**
     * Reads a future that must already be finished; an unfinished one fails the check with
     * IllegalStateException carrying the future's text. Because the future is done,
     * getUninterruptibly returns without blocking. A failed future throws ExecutionException and a
     * cancelled one throws CancellationException.
     */
    @JvmStatic
    @Throws(ExecutionException::class)
    fun getCompletedResult(future: Future<*>): Any? {
        check(future.isDone) { Strings.lenientFormat("Future was expected to be done: %s", future) }
        return FutureValues.getUninterruptibly(future)
    }

    // ── Purchase / remote-config helpers ─────────────────────────────────────

    @JvmStatic
    fun findVipProductItem(): PriceInfo? {
        // Looks up the first product of the normal VIP config and returns its details from the
        // product-details flow's current value, matched by sku. The flow value is read once, so
        // details that arrive later are not waited for. Null comes back when there is no config,
        // the list is empty, the first item has no productId, no details match that id, or
        // anything in the block throws, since runCatching turns the exception into a failed
        // Result.
        val result: Result<PriceInfo?> = runCatching {
            val config = AppConfigs.productConfig().vipNormalConfig()
            val first = config?.productList?.let { list ->
                list.firstOrNull()
            }
            val productId: String? = first?.productId
            if (productId == null) return@runCatching null
            val flow = PurchaseFacade.getProductDetailsFlow().value
            flow.firstOrNull { it.sku == productId }
        }
        return result.getOrNull()
    }

    @JvmStatic
    fun SocialPlatform.enumNameToLowerCase(): String = name.lowercase()

    /**
     * Builds a member signature for a Kotlin property from its protobuf metadata. The result is
     * null when the proto lacks the JVM property-signature extension. Otherwise it is the backing
     * field's signature when useField is set, or the synthetic method's name and descriptor when
     * useSyntheticMethod is set and the signature has one, and null in every other case. useField
     * wins over useSyntheticMethod, and fieldFlag only reaches getJvmFieldSignature.
     */
    @JvmStatic
    fun getPropertyDescriptor(
        proto: ProtoMessage,
        nameResolver: NameResolver,
        typeTable: TypeTable,
        useField: Boolean,
        useSyntheticMethod: Boolean,
        fieldFlag: Boolean
    ): PropertyDescriptor? {
        // The extension lookup runs first even on the useField path, so a proto without the
        // extension returns null before the field is considered.
        val signature = ProtoBufUtilKt.getExtensionOrNull(proto, JvmProtoExtensions.propertySignature) ?: return null
        return when {
            useField -> JvmSignatureUtil.INSTANCE.getJvmFieldSignature(proto, nameResolver, typeTable, fieldFlag)
                ?.let { MemberSignatures.fromJvmSignature(it) }
            useSyntheticMethod && signature.hasSyntheticMethod() -> {
                val signature2 = signature.syntheticMethod
                // name and desc are indices into the string table, resolved through nameResolver
                // before the signature is built.
                val name = nameResolver.getString(signature2.name)
                val desc = nameResolver.getString(signature2.desc)
                MemberSignatures.fromMethodNameAndDesc(name, desc)
            }
            else -> null
        }
    }

    /**
     * Turns a flags word into the two switches: bit 8 clear selects the field, bit 16 clear allows
     * the synthetic method, and fieldFlag is always true. Example: flags 0 picks the field, and
     * flags 8 skips the field and tries the synthetic method. Flags 24 turn both off, so the
     * result is null after the extension lookup.
     */
    @JvmStatic
    fun getPropertyDescriptorFromFlags(
        proto: ProtoMessage,
        nameResolver: NameResolver,
        typeTable: TypeTable,
        flags: Int
    ): PropertyDescriptor? =
        getPropertyDescriptor(
            proto,
            nameResolver,
            typeTable,
            (flags and 8) == 0,
            (flags and 16) == 0,
            true
        )

    // ── Batch selection bar UI ────────────────────────────────────────────────

    @JvmStatic
    @Composable
    fun showBatchSelectionBar(
        visible: Boolean,
        selectedCount: Int,
        allSelected: Boolean,
        modifier: Modifier,
        tab: Int,
        onAction: (Any?) -> Unit,
    ) {
        // Only an empty Column is drawn unless visible is true. Each button reports through
        // BatchActionInvoker with the tab and an action index: 0 for cancel, 1 for the select-all
        // toggle, 2 for batch download.
        val colors = LocalAppColors.current
        Column(modifier = modifier) {
            if (visible) {
                Box(
                    modifier = Modifier
                        .padding(horizontal = 12.dp, vertical = 12.dp)
                        .fillMaxWidth()
                ) {
                    Text(
                        text = CommonUtils.getStringResource(R.string.batch_cancel),
                        modifier = Modifier
                            .align(Alignment.CenterStart)
                            .clickable(onClick = BatchActionInvoker(onAction, tab, 0) as () -> Unit),
                        color = colors.dialogSubTextColor,
                        fontSize = 15.sp,
                    )

                    Row(
                        modifier = Modifier
                            .align(Alignment.CenterEnd)
                            .clickable(onClick = BatchActionInvoker(onAction, tab, 1) as () -> Unit)
                    ) {
                        // The label follows allSelected: the unselect-all text when everything is
                        // selected, the select-all text otherwise.
                        val text = CommonUtils.getStringResource(
                            if (allSelected) R.string.batch_un_selected_all else R.string.batch_selected_all
                        )
                        Text(
                            text = text,
                            modifier = Modifier.align(Alignment.CenterVertically),
                            color = colors.primary,
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Medium,
                        )
                        Image(
                            painter = painterResource(R.mipmap.batch_icon_vip),
                            contentDescription = "",
                            modifier = Modifier
                                .padding(start = 4.dp)
                                .size(14.dp)
                                .align(Alignment.CenterVertically),
                        )
                    }
                }

                Spacer(modifier = Modifier.height(8.dp))

                // A positive count is appended in parentheses; three selected items give the
                // download text followed by " (3)". A count of zero or below shows the separate
                // prompt text with no number.
                val string = if (selectedCount > 0) {
                    CommonUtils.getStringResource(R.string.batch_batch_to_download) + " ($selectedCount)"
                } else {
                    CommonUtils.getStringResource(R.string.selected_batch_to_download)
                }
                StyledText(
                    text = string,
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .height(52.dp)
                        .fillMaxWidth()
                        .clickable(onClick = BatchActionInvoker(onAction, tab, 2) as () -> Unit)
                        .background(colors.primary, RoundedCornerShape(12.dp)),
                    color = Color.White,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Medium,
                )

                Spacer(modifier = Modifier.height(16.dp))
            }
        }
    }

    // ── Product config helpers ────────────────────────────────────────────────

    @JvmStatic
    fun getSplashProductConfig(): ProductConfig.SplashConfig {
        // The remote VIP splash config is used only when it exists and lists at least one product;
        // an empty list is treated like a missing config.
        val splash = AppConfigs.productConfig().vipSplashConfig()
        val nonEmpty = splash?.takeUnless { it.productList.isEmpty() }
        if (nonEmpty != null) return nonEmpty

        // Reads the lazily created defaults before falling back to the built-in products.
        AppConfigs.defaults
        // The fallback offers two built-in product ids and passes true as the second argument. It
        // takes the window show setting stored under the subscription-launch scene's key and
        // passes the string "A" last.
        return ProductConfig.SplashConfig(
            listOf("remove_ads_monthly_1", "remove_ads_yearly_14").map {
                ProductConfig.ProductItem(it)
            },
            true,
            WindowShowConfig.Default.get(WindowScene.SUBSCRIPTION_LAUNCH.key),
            "A",
        )
    }



    /**
     * Shows the empty-state picture and message for a batch tab. target 0 gets the no-video text
     * and any other value the no-photo text, while the picture follows the dark-theme flag.
     */
    @JvmStatic
    @Composable
    fun EmptyBatchView(target: Int) {
        val colors = LocalAppColors.current
        val isDark = colors.isDarkTheme
        val errorText = if (target == 0) R.string.batch_no_video else R.string.batch_no_photo
        val errorImg = if (isDark) R.mipmap.bg_downloading_empty_dark else R.mipmap.batch_download_data_empty
        Column(modifier = Modifier.padding(top = 80.dp).fillMaxWidth(1f)) {
            Image(painter = painterResource(id = errorImg), contentDescription = "", contentScale = ContentScale.Fit, modifier = Modifier.size(120.dp).align(Alignment.CenterHorizontally))
            Text(stringResource(errorText), color = colors.mainText,
                fontSize = 15.sp, modifier = Modifier.padding(top = 12.dp).align(Alignment.CenterHorizontally))
        }
    }

    /**
     * Builds the batch page for a list of users: listItemsRow picks a user by index, modeTabs and
     * a two-page pager pick video or photo, and PageListContent shows the chosen page. The view
     * model's selectedTab is the only source of the tab. Tab clicks and pager swipes both write
     * it, and a change in it scrolls the pager.
     */
    @JvmStatic
    @Composable
    fun BatchUserList(userList: List<Any?>, doAction: (Any?) -> Unit, fbViewModel: BatchViewModel)
    {
        Column {
            val selectedFilm = fbViewModel.selectedTab.collectAsState()
            // The chosen user index lives only in this composition. It starts at 0, starts over if
            // the page leaves composition, and is updated by listItemsRow's callback.
            val index = remember { mutableIntStateOf(0) }
            listItemsRow(userList, index.intValue, {
                index.intValue = it
            }, currentComposer, 0)

            // The chosen profile's items on the chosen tab are loaded into the page's sync manager.
            LaunchedEffect(userList.getOrNull(index.intValue), selectedFilm.value) {
                (userList.getOrNull(index.intValue) as? ImageOption)?.let { fbViewModel.showProfilePage(it, selectedFilm.value) }
            }
            val allVotes = fbViewModel.selectedCountWatch.collectAsState()
            val loadingState = fbViewModel.loadingState.collectAsState()
            // initialPage is read only when the state is first created; later tab changes reach
            // the pager through the effect at the end.
            val pagerState = rememberPagerState(initialPage = selectedFilm.value) { 2 }

            modeTabs(Modifier.padding(horizontal = 16.dp), selectedFilm.value) {
                fbViewModel.selectedTab.value = it
            }

            Spacer(Modifier.height(16.dp))

            ConstraintLayout(modifier = Modifier.fillMaxSize()) {
                PageListContent(pagerState, fbViewModel, userList, doAction, index, loadingState.value, allVotes.value, selectedFilm.value)
            }

            // Keyed on pagerState alone, this collector runs as long as the pager stays. Each new
            // currentPage, including pages passed during a swipe, is written back as the selected
            // tab.
            LaunchedEffect(pagerState) {
                snapshotFlow { pagerState.currentPage }.collect {
                    fbViewModel.selectedTab.value = it
                }
            }
            // A tab click changes selectedTab, and this effect animates the pager to that page.
            // When the change came from a swipe, the pager is already on that page.
            LaunchedEffect(selectedFilm.value) {
                pagerState.animateScrollToPage(selectedFilm.value)
            }
        }
    }

    /**
     * Compares the day text of time, formatted by DateUtils.format with a yyyy-MM-dd pattern, with
     * today's text in the same pattern. Any two instants on the same calendar day in the
     * formatter's time zone therefore match.
     */
    @JvmStatic
    fun isToday(time: Long): Boolean {
        val format = SimpleDateFormat("yyyy-MM-dd")
        return DateUtils.format(time, format) == format.format(Date())
    }

    /**
     * Shows a centered error title and message with a report button; tapping the button hands
     * reason to the Context's contactAs extension.
     */
    @JvmStatic
    @Composable
    fun BatchErrorView(reason: String,){
        val c=LocalContext.current
        Box(modifier = Modifier.fillMaxSize()){
            val colors = LocalAppColors.current
            Column(modifier = Modifier.padding(horizontal = 40.dp).align(Alignment.Center)) {
                Text(stringResource(R.string.batch_loading_error_title), textAlign = TextAlign.Center,fontWeight = FontWeight.Bold,fontSize = 15.sp, color = colors.mainText, modifier = Modifier.align(Alignment.CenterHorizontally))
                Spacer(Modifier.height(4.dp))

                Text(stringResource(R.string.batch_loading_error_content), textAlign = TextAlign.Center,fontSize = 12.sp, color = colors.dialogSubTextColor)
                Spacer(Modifier.height(24.dp))

                StyledText(stringResource(R.string.batch_report_tip),
                    Modifier.fillMaxWidth(1f).height(46.dp).fillMaxWidth(1f)
                        .background(colors.primary, RoundedCornerShape(12.dp))
                        .clickable {
                            c.contactAs(reason)
                        },
                    Color.White, 16.sp, fontWeight = FontWeight.Bold)
            }

        }

    }

    // HashMap capacity large enough to hold expectedSize entries without rehashing
    @JvmStatic
    fun capacityFor(expectedSize: Int): Int {
        // A negative size is returned unchanged, so rejecting it is left to the map constructor
        // that receives it; HashMap throws IllegalArgumentException for a negative capacity.
        if (expectedSize < 0) {
            return expectedSize
        }
        // Sizes 0 to 2 just add one, so 2 gives 3.
        if (expectedSize < 3) {
            return expectedSize + 1
        }
        if (expectedSize < 1073741824) {
            // Divides by HashMap's default load factor of 0.75 and adds one, so the map does not
            // resize before it holds expectedSize entries. Example: 10 gives 10 / 0.75 + 1 =
            // 14.33, truncated to 14.
            return (expectedSize / 0.75f + 1.0f).toInt()
        }
        // From 1073741824, which is 2^30, upward the result is capped at Int.MAX_VALUE.
        return Int.MAX_VALUE
    }

    @JvmStatic
    @Composable
    fun BatchDivider() {
        // Draws a centered circular progress indicator in the primary color, with 24 dp of
        // vertical padding, across the full width.
        val colors = LocalAppColors.current
        Box(Modifier.fillMaxWidth()){
            CircularProgressIndicator(color = colors.primary, modifier = Modifier.padding(vertical = 24.dp).align(Alignment.Center))
        }
    }

    /**
     * Wraps one pair in Collections.singletonMap, which is immutable: put or remove throws
     * UnsupportedOperationException. Null keys and values are accepted.
     */
    @JvmStatic
    fun <K, V> singletonMapOf(pair: Pair<K, V>): Map<K, V> {
        val map = Collections.singletonMap(pair.first, pair.second)
        return map
    }


    // Copies the first entry of the map into an immutable singleton map.
    @JvmStatic
    fun <K, V> Map<out K, V>.toSingletonMap(): Map<K, V> {
        // An empty map throws NoSuchElementException here. With several entries, the one kept
        // follows the map's iteration order and the rest are dropped.
        val entry = entries.iterator().next()
        val map: Map<K, V> = Collections.singletonMap(entry.key, entry.value)
        return map
    }

    /**
     * Draws a rounded two-segment switch with Video at index 0 and Photo at index 1, each taking
     * half the width; a tap reports the index through onSelectMode. A selectedMode other than 0 or
     * 1 highlights neither segment.
     */
    @JvmStatic
    @Composable
    fun modeTabs(
        modifier: Modifier,
        selectedMode: Int,
        onSelectMode: (Int) -> Unit
    ) {
        val colors = LocalAppColors.current

        Row(
            modifier = modifier
                .fillMaxWidth()
                .height(40.dp)
                .background(
                    color = colors.tabBg,
                    shape = RoundedCornerShape(12.dp)
                )
                .padding(horizontal = 4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            showOptionText(
                modifier = Modifier.weight(1f),
                text = "Video",
                selected = selectedMode == 0,
                onClick = {
                    onSelectMode(0)
                }
            )
            showOptionText(
                modifier = Modifier.weight(1f),
                text = "Photo",
                selected = selectedMode == 1,
                onClick = {
                    onSelectMode(1)
                }
            )
        }
    }

    /**
     * Fills an EditorInfo from Compose ImeOptions, the current text and the selection: the IME
     * action, hint locales, input type and its flags, the initial selection and handwriting
     * support. The steps run in a fixed order because later ones OR flags into values written
     * earlier.
     */
    @JvmStatic
    fun configureEditorInfo(
        outAttrs: EditorInfo,
        value: CharSequence,
        selection: TextRange,
        imeOptions: ImeOptions
    ) {
        // The action must be assigned before the input type. The Ascii keyboard branch below ORs
        // IME_FLAG_FORCE_ASCII into imeOptions, and an assignment after it would wipe that flag.
        outAttrs.imeOptions = when (imeOptions.imeAction) {
            ImeAction.Default -> {
                // Default maps to Done for single-line fields, so the keyboard offers a finishing
                // action there.
                if (!imeOptions.singleLine) {
                    // Multi-line field: leave the action unspecified.
                    EditorInfo.IME_ACTION_UNSPECIFIED
                } else {
                    EditorInfo.IME_ACTION_DONE
                }
            }
            ImeAction.None -> EditorInfo.IME_ACTION_NONE
            ImeAction.Go -> EditorInfo.IME_ACTION_GO
            ImeAction.Next -> EditorInfo.IME_ACTION_NEXT
            ImeAction.Previous -> EditorInfo.IME_ACTION_PREVIOUS
            ImeAction.Search -> EditorInfo.IME_ACTION_SEARCH
            ImeAction.Send -> EditorInfo.IME_ACTION_SEND
            ImeAction.Done -> EditorInfo.IME_ACTION_DONE
            else -> error("invalid ImeAction")
        }

        // An empty locale list leaves hintLocales null; otherwise each Compose locale is converted
        // to a Java Locale, keeping their order.
        outAttrs.hintLocales = if (imeOptions.hintLocales == ComposeLocaleList.Empty) {
            null
        } else {
            LocaleList(
                *imeOptions.hintLocales.map { it.toJavaLocale() }.toTypedArray()
            )
        }

        // Number, Phone and NumberPassword keep a non-text class, while the text variants OR a
        // variation onto TYPE_CLASS_TEXT. Example: Email gives TYPE_CLASS_TEXT |
        // TYPE_TEXT_VARIATION_EMAIL_ADDRESS.
        outAttrs.inputType = when (imeOptions.keyboardType) {
            KeyboardType.Text -> InputType.TYPE_CLASS_TEXT

            KeyboardType.Ascii -> {
                outAttrs.imeOptions = outAttrs.imeOptions or EditorInfo.IME_FLAG_FORCE_ASCII

                InputType.TYPE_CLASS_TEXT
            }

            KeyboardType.Number -> InputType.TYPE_CLASS_NUMBER

            KeyboardType.Phone -> InputType.TYPE_CLASS_PHONE

            KeyboardType.Uri -> InputType.TYPE_CLASS_TEXT or
                    InputType.TYPE_TEXT_VARIATION_URI

            KeyboardType.Email -> InputType.TYPE_CLASS_TEXT or
                    InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS

            KeyboardType.Password -> InputType.TYPE_CLASS_TEXT or
                    InputType.TYPE_TEXT_VARIATION_PASSWORD

            KeyboardType.NumberPassword -> InputType.TYPE_CLASS_NUMBER or
                    InputType.TYPE_NUMBER_VARIATION_PASSWORD

            KeyboardType.Decimal -> InputType.TYPE_CLASS_NUMBER or
                    InputType.TYPE_NUMBER_FLAG_DECIMAL

            else -> error("Invalid Keyboard Type")
        }

        //apply the MultiLine flag
        if (!imeOptions.singleLine &&
            (outAttrs.inputType and InputType.TYPE_CLASS_TEXT != 0)
        ) {
            // With a Default action the Enter key is left for new lines, so
            // IME_FLAG_NO_ENTER_ACTION is added; an explicit action such as Search keeps its key.
            outAttrs.inputType = outAttrs.inputType or InputType.TYPE_TEXT_FLAG_MULTI_LINE
            if (imeOptions.imeAction == ImeAction.Default) {
                outAttrs.imeOptions = outAttrs.imeOptions or EditorInfo.IME_FLAG_NO_ENTER_ACTION
            }
        }

        // apply capitalization options
        if (outAttrs.inputType and InputType.TYPE_CLASS_TEXT == InputType.TYPE_CLASS_TEXT
        ) {
            // KeyboardCapitalization.None matches no branch and adds no flag.
            when (imeOptions.capitalization) {
                KeyboardCapitalization.Characters -> outAttrs.inputType =
                    outAttrs.inputType or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS

                KeyboardCapitalization.Sentences -> outAttrs.inputType =
                    outAttrs.inputType or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES

                KeyboardCapitalization.Words -> outAttrs.inputType =
                    outAttrs.inputType or InputType.TYPE_TEXT_FLAG_CAP_WORDS
            }
            // Auto-correct is requested only inside the text-class check, so Number,
            // NumberPassword and Decimal fields never get it.
            if (imeOptions.autoCorrect) {
                outAttrs.inputType = outAttrs.inputType or InputType.TYPE_TEXT_FLAG_AUTO_CORRECT
            }
        }

        //decide for text selection
        outAttrs.initialSelStart = selection.start
        outAttrs.initialSelEnd = selection.end

        com.bumptech.glide.d_2.k0(outAttrs, value)

        // IME_FLAG_NO_FULLSCREEN is added last and in every case, asking the keyboard not to
        // switch to its full-screen extract view for these fields.
        outAttrs.imeOptions = outAttrs.imeOptions or EditorInfo.IME_FLAG_NO_FULLSCREEN

        // Disable handwriting for password fields
        val enableHandwriting = ImeFlags.isEnabled &&
            (imeOptions.keyboardType != KeyboardType.Password &&
                imeOptions.keyboardType != KeyboardType.NumberPassword)
        // Handwriting is enabled only when ImeFlags.isEnabled holds and the field is not a
        // password type. In every other case, the same d_2.n0 call receives false.
        if (enableHandwriting) {
            com.bumptech.glide.d_2.n0(outAttrs, true)
            // All seven gesture types are declared as supported, while previews are requested only
            // for the four select and delete gestures.
            outAttrs.setSupportedHandwritingGestures(
                com.bumptech.glide.e_2.N(
                    arrayOf<Class<out HandwritingGesture>>(
                        SelectGesture::class.java,
                        DeleteGesture::class.java,
                        SelectRangeGesture::class.java,
                        DeleteRangeGesture::class.java,
                        JoinOrSplitGesture::class.java,
                        InsertGesture::class.java,
                        RemoveSpaceGesture::class.java,
                    )
                )
            )
            outAttrs.setSupportedHandwritingGesturePreviews(
                toPreviewSet(
                    arrayOf(
                        SelectGesture::class.java,
                        DeleteGesture::class.java,
                        SelectRangeGesture::class.java,
                        DeleteRangeGesture::class.java,
                    )
                )
            )
        } else {
            com.bumptech.glide.d_2.n0(outAttrs, false)
        }
    }

    /**
     * Draws the player's speed, loop and share-or-download buttons in a row spread with
     * SpaceBetween; nothing is drawn when selectedItem is null. loopMode 1 shows the single-loop
     * icon, and any other value the ordered-loop icon.
     */
    @JvmStatic
    @Composable
    fun speedControls(
        modifier: Modifier,
        selectedItem: app.history.HistoryItem?,
        speed: Float,
        loopMode: Int,
        onClickLoopMode: () -> Unit,
        onClickSpeed: () -> Unit,
        onClickShare: (app.history.HistoryItem) -> Unit,
        onClickDownload: (app.history.HistoryItem) -> Unit
    ) {
        val item = selectedItem
        val isSingleLoopEnabled = loopMode == 1
        val loopModeIcon = if (isSingleLoopEnabled) {
            R.drawable.ic_loop_single
        } else {
            R.drawable.ic_loop_order
        }
        // Speeds are matched exactly against 0.5, 1.5, 2.0 and 3.0. Every other value, 1.0
        // included, shows the 1.0 icon, so a speed such as 1.25 also displays as 1.0.
        val speedIcon = when (speed) {
            0.5f -> R.drawable.ic_speed_0_5
            1.5f -> R.drawable.ic_speed_1_5
            2.0f -> R.drawable.ic_speed_2_0
            3.0f -> R.drawable.ic_speed_3_0
            else -> R.drawable.ic_speed_1_0
        }

        // The incoming modifier is shadowed by a copy sized to 264 by 24 dp, so the row's size is
        // fixed here whatever the caller passes.
        @Suppress("NAME_SHADOWING")
        val modifier = modifier.size(width = 264.dp, height = 24.dp)

        if (item != null) {
            Row(
                modifier = modifier,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                val painter = painterResource(speedIcon)
                val contentDescription = ""
                val modifier = Modifier.size(24.dp).clickableDebounced(
                    onClick = {
                        onClickSpeed()
                    }
                )
                Image(
                    painter = painter,
                    contentDescription = contentDescription,
                    modifier = modifier
                )
                val painter1 = painterResource(loopModeIcon)
                val contentDescription1 = ""
                val modifier1 = Modifier.size(24.dp).clickableDebounced(
                    onClick = {
                        onClickLoopMode()
                    }
                )
                Image(
                    painter = painter1,
                    contentDescription = contentDescription1,
                    modifier = modifier1
                )

                // The share icon replaces download only for a saved post variant (hasSavedUri).
                // Every other item gets the download icon in the same slot.
                if (item is data.post.PostVariantWithPostInfo && item.hasSavedUri) {
                    val painter = painterResource(R.drawable.ic_share_circle)
                    val contentDescription = ""
                    val modifier = Modifier.size(24.dp).clickableDebounced(
                        onClick = {
                            onClickShare(item)
                        }
                    )
                    Image(
                        painter = painter,
                        contentDescription = contentDescription,
                        modifier = modifier
                    )
                } else {
                    downloadIcon(
                        modifier = Modifier.size(24.dp).clickableDebounced(
                            onClick = {
                                onClickDownload(item)
                            }
                        ),
                        item = item
                    )
                }
            }
        }
    }

    /**
     * Draws previous, play-or-pause and next buttons in a row spread with SpaceBetween. The middle
     * icon shows pause while isPlaying and play otherwise, but its tap always calls onPauseClick,
     * so the caller decides what the tap does.
     */
    @JvmStatic
    @Composable
    fun playbackButtons(
        modifier: Modifier,
        isPlaying: Boolean,
        onPreviousClick: () -> Unit,
        onPauseClick: () -> Unit,
        onNextClick: () -> Unit
    ) {
        @Suppress("NAME_SHADOWING")
        val modifier = modifier.size(width = 152.dp, height = 24.dp)
        val playPauseIcon = if (isPlaying) {
            R.drawable.ic_pause
        } else {
            R.drawable.ic_music_play
        }

        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            val painter = painterResource(R.drawable.ic_previous)
            val contentDescription = ""
            val modifier1 = Modifier.size(24.dp).clickableDebounced(
                onClick = {
                    onPreviousClick()
                }
            )
            Image(
                painter = painter,
                contentDescription = contentDescription,
                modifier = modifier1
            )
            val painter1 = painterResource(playPauseIcon)
            val contentDescription1 = ""
            val modifier2 = Modifier.size(24.dp).clickableDebounced(
                onClick = {
                    onPauseClick()
                }
            )
            Image(
                painter = painter1,
                contentDescription = contentDescription1,
                modifier = modifier2
            )
            val painter2 = painterResource(R.drawable.ic_next)
            val contentDescription2 = ""
            val modifier3 = Modifier.size(24.dp).clickableDebounced(
                onClick = {
                    onNextClick()
                }
            )
            Image(
                painter = painter2,
                contentDescription = contentDescription2,
                modifier = modifier3
            )
        }
    }

    /**
     * playerOverlay uses this ad slot code for every source other than "player"; the banner shows
     * only if AdConfigHolder finds a config for it.
     */
    private const val ADS_DOWNLOAD_NAME = "ad_banner_download_dialog"

    /** The apps of the share row's icons, in showShareMenu's order: Facebook, WhatsApp, Instagram. */
    private val shareApps = listOf("com.facebook.katana", "com.whatsapp", "com.instagram.android")

    /**
     * Ad slot code chosen when playerOverlay's source is exactly "player".
     */
    private const val ADS_PREVIEW_NAME = "ad_banner_preview_dialog"

    /**
     * 播放器菜单：广告、倍速选择器与菜单列表
     */
    @JvmStatic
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
        // The banner appears only for non-VIP users, and only when an ad config exists for the
        // chosen code; the config lookup runs on every composition either way.
        Column(modifier = Modifier.fillMaxWidth().padding(top = 8.dp)) {
            /* banner */
            val adsCode = if (source == "player") ADS_PREVIEW_NAME else ADS_DOWNLOAD_NAME
            val hasAd = AdConfigHolder.find(adsCode) != null
            if (!VipBillingManager.isVip() && hasAd) {
                FrameLayoutHost(
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp).fillMaxWidth().height(72.dp),
                    code = adsCode,
                    backgroundColor = LocalAppColorScheme.current.activityBg,
                )
            }
            /* 音频倍数选择器 */
            if (mediaType.isType(MediaType.AUDIO) && speed >= 0.0f) {
                // The speed row is shown only for audio with a non-negative speed. The wrapper is
                // remembered per onSpeedChange, so the selector gets a stable callback across
                // recompositions.
                val selectedKey = remember(onSpeedChange) {{ it: Float ->
                    onSpeedChange(it)
                }}
                showSpeedSelector(speed, speedText, selectedKey)
                SpacerBox()
            }
            // Highlighted items become a share row: the icon index 0, 1 or 2 from showShareMenu
            // picks a package from shareApps, which is reported with the item's id. Other items
            // use OverflowMenu. A spacer goes between items but not after the last one.
            menuList.forEachIndexed { index, item ->
                if (item.highlighted) {
                    showShareMenu(ShareItem(0, item.icon, item.title, item.titleFormatArgs.orEmpty())) { _, app ->
                        onMenuClick(item.id, shareApps[app])
                    }
                } else {
                    OverflowMenu(item, onMenuClick)
                }
                if (index < menuList.lastIndex) SpacerBox()
            }
        }
    }

    /**
     * 旋转的音乐唱盘图标
     */
    @JvmStatic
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
        // startAngle remembers where the disc stopped, so the next run continues from that angle
        // instead of jumping back to 0.
        var startAngle by remember { mutableStateOf(0f) }
        /*
         * 2. 协程：启动旋转，停止时记录当前角度
         * */
        if (isRun) {
            // The effect leaves composition when isRun turns false, which cancels the running
            // animation. Because the key is constant, the effect starts fresh each time isRun
            // turns true again. Each repeat runs from startAngle to startAngle + 360 at linear
            // speed with tween's default duration, so the spin looks continuous.
            LaunchedEffect(true) {
                rotation.snapTo(startAngle)
                rotation.animateTo(
                    targetValue = startAngle + 360f,
                    animationSpec = infiniteRepeatable(tween(easing = LinearEasing)),
                )
            }
        } else {
            // Recorded on every composition while stopped, so it holds the angle where the
            // cancelled animation left off.
            startAngle = rotation.value
        }
        /*
         * 3. 创建 GraphicsLayer 用于设置背景旋转
         * */
        val layer: GraphicsLayerScope.() -> Unit = remember(rotation) {{
            // rotation.value is read inside the layer block, so each animation frame updates only
            // the layer and does not recompose this function.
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
    @JvmStatic
    @Composable
    fun renameDialog(
        visible: Boolean,
        requestName: String,
        onDismissRequest: () -> Unit,
        onConfirm: (String) -> Unit,
    ) {
        // Nothing is composed while visible is false. The remembered name and text state are
        // dropped, and they start over the next time the dialog opens.
        if (!visible) return
        /* 获取真实文件名 */
        val context = LocalContext.current
        // Content URLs are resolved to the file's real name; a failure or an empty result falls
        // back to requestName itself.
        val actualName = if (URLUtil.isContentUrl(requestName)) {
            runCatching {
                context.obtainUriRealName(requestName.toUri())
            }.getOrNull()?.takeIf { it.isNotEmpty() } ?: requestName
        } else {
            requestName
        }
        /* 取最后一个 "/" 之后的部分，为空则关闭弹框 */
        val displayName = if (actualName.isBlank()) "" else actualName.substringAfterLast("/", "")
        // The name after the last slash is shown: "a/b.mp4" gives "b.mp4". "a/" gives an empty
        // name, and the dialog is dismissed at once through onDismissRequest.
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
        // The text field's state is seeded once from displayName. Later edits flow back into
        // fileNameState through the effect below, and that value drives the enable flag.
        val textFieldState = rememberTextFieldState(fileNameState.value)
        val title = stringResource(R.string.rename)
        // Confirm is enabled only while the edited name has non-whitespace text.
        val enable = fileNameState.value.isNotBlank()
        val enableText = stringResource(R.string.confirm)
        val disableText = stringResource(R.string.cancel)
        // The click copies the field's latest text before calling onConfirm, so the confirmed name
        // includes the last keystroke even if the syncing effect has not run yet.
        val confirmClick = remember(onConfirm, textFieldState) {{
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
                    cursorColor = colorScheme.primary,
                    focusedIndicatorColor = colorScheme.primary,
                ),
                modifier = Modifier.padding(8.dp).fillMaxWidth().focusRequester(focusRequester),
            )
            // Runs again on every text change, keeping fileNameState and therefore enable in step
            // with the field.
            LaunchedEffect(textFieldState.text) {
                fileNameState.value = textFieldState.text.toString()
            }
            // Runs once per showing: it focuses the field and raises the soft keyboard when a
            // controller is available.
            LaunchedEffect(Unit) {
                focusRequester.requestFocus()
                keyboardController?.show()
            }
        }
    }

    @Composable
    @JvmStatic
    fun showLoadingTip() {
        // Centers a primary-colored spinner above the batch loading text in the full available
        // area.
        val colors = LocalAppColors.current
        Box(Modifier.fillMaxSize()) {
            Column(Modifier.align(Alignment.Center)) {
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    color = colors.primary,
                )
                Spacer(Modifier.height(24.dp))
                Text(
                    text = stringResource(R.string.batch_loading_tip),
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }

    @JvmStatic
    fun pullEdgeEffect(edgeEffect: EdgeEffect, deltaDistance: Float, displacement: Float): Float {
        // From API 31 the edge effect reports how much of the pull it actually used, which can be
        // less than deltaDistance while a stretch is releasing.
        if (Build.VERSION.SDK_INT >= 31) {
            return edgeEffect.onPullDistance(deltaDistance, displacement)
        }
        // Before API 31 onPull returns nothing, so the whole delta is reported as used.
        edgeEffect.onPull(deltaDistance, displacement)
        return deltaDistance
    }


    @Composable
    @JvmStatic
    fun DownloadItem(
        ratio: Float,
        item: DownloadItem,
        secondaryIndex: Int,
        onDownloadClick: () -> Unit,
        onItemClick: () -> Unit,
        onSelectClick: () -> Unit
    ) {
        // Draws one grid cell for a downloadable item. It shows the thumbnail at the given aspect
        // ratio, a dark overlay, a select box while idle, a state icon or spinner, a play label
        // for videos and a type badge. What is drawn follows item.state as read at composition.
        val colors = LocalAppColors.current
        val isDark = colors.isDarkTheme
        Box(
            Modifier.fillMaxWidth().aspectRatio(ratio),
        ) {
            // The placeholder and error image depend on the theme and on video versus photo, which
            // gives four drawables.
            val defaultRes = if (isDark) {
                if (item.isVideo()) {
                    R.drawable.batch_download_default_dark_video
                } else {
                    R.drawable.batch_download_default_dark_photo
                }
            } else if (item.isVideo()) {
                R.drawable.batch_download_default_light_video
            } else {
                R.drawable.batch_download_default_light_photo
            }
            val defaultResPainter = painterResource(defaultRes)
            val afterDefaultResPainter = painterResource(defaultRes)
            AsyncImage(
                model = item.path,
                contentDescription = null,
                modifier = Modifier.fillMaxSize().clickable(onClick = onItemClick),
                placeholder = defaultResPainter,
                error = afterDefaultResPainter,
                contentScale = ContentScale.Crop,
            )

            val itemDownloaded = DownloadState.Downloaded
            val isItemSelected = item.isSelected
            val state = item.state
            // Dim the thumbnail once the item is selected or has a download state
            val showOverlay = state == itemDownloaded || isItemSelected ||
                state == DownloadState.Downloading ||
                state == DownloadState.DownloadFailed ||
                state == DownloadState.Paused
            if (showOverlay) {
                Box(
                    Modifier
                        .fillMaxSize()
                        .background(Color.Black.copy(alpha = 0.4f)),
                )
            }
            // The select box and the selection number appear only while the item is Idle.
            if (state == DownloadState.Idle) {
                Box(
                    Modifier
                        .size(48.dp)
                        .align(Alignment.TopStart)
                        .clickable { onSelectClick() },
                ) {
                    Row {
                        com.bumptech.glide.e_2.e(isItemSelected, 0L, { onSelectClick() }, currentComposer, 0)
                        // secondaryIndex is the item's position in the selected list, so the third
                        // pick (index 2) shows 3. An unselected item has -1 there, but this branch
                        // does not draw it.
                        if (isItemSelected) {
                            // Selection order, shown from 1
                            val itemText = (secondaryIndex + 1).toString()
                            val textColor = Color.White
                            Text(
                                text = itemText,
                                modifier = Modifier.align(Alignment.CenterVertically),
                                color = textColor,
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Medium,
                            )
                        }
                    }
                }
            }
            // True for Downloaded, DownloadFailed and Paused, but not for Downloading, which gets
            // the spinner below instead.
            val isDownloadingOrPaused = state == itemDownloaded || state == DownloadState.DownloadFailed || state == DownloadState.Paused
            if (isDownloadingOrPaused) {
                // Downloaded shows a done mark, DownloadFailed a retry icon and Paused a download
                // icon.
                val iconRes = when (state) {
                    itemDownloaded -> R.drawable.batch_icon_downloaded
                    DownloadState.DownloadFailed -> R.mipmap.task_control_retry
                    DownloadState.Paused -> R.mipmap.task_control_download
                    else -> R.mipmap.task_control_pause
                }
                val painterResource = painterResource(iconRes)
                Image(
                    painter = painterResource,
                    contentDescription = "",
                    modifier = Modifier
                        .align(Alignment.Center)
                        .clickable {
                            // The state is read again at tap time: a Downloaded item goes to
                            // onItemClick, and any other state goes to onDownloadClick.
                            if (item.state == DownloadState.Downloaded) onItemClick() else onDownloadClick()
                        },
                )
            }
            val isDownloading = state == DownloadState.Downloading
            if (isDownloading) {
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.Center),
                    color = colors.primary,
                )
            }
            // Video cells also get playIconLabel, and every cell gets a video or photo badge at
            // the top end.
            val itemVideo = item.isVideo()
            if (itemVideo) {
                playIconLabel(item, currentComposer, 0)
            }
            val videoIconRes = if (item.isVideo()) R.drawable.btach_icon_video else R.drawable.batch_icon_photo
            Image(
                painter = painterResource(videoIconRes),
                contentDescription = "",
                modifier = Modifier
                    .padding(top = 4.dp, end = 4.dp)
                    .size(16.dp)
                    .align(Alignment.TopEnd),
            )
        }
    }

    /**
     * Orders items by groupId and shuffles only within each group, so the groups stay in ascending
     * order. Example: ids [2, 1, 2, 1] sort to [1, 1, 2, 2] and split into the runs [1, 1] and [2,
     * 2]. Each run is shuffled before being appended. An empty list gives an empty result.
     */
    @JvmStatic
    fun groupAndShuffle(sourceItems: java.util.ArrayList<UiActionTask>): java.util.ArrayList<UiActionTask> {
        val result = java.util.ArrayList<UiActionTask>()
        if (sourceItems.size > 1) {
            // The sort runs on sourceItems itself, so the caller's list is left ordered by
            // groupId. The sort is stable, keeping input order within a group until the shuffle.
            sourceItems.sortWith(compareBy { it.groupId })
        }
        // Split the sorted items into runs that share the same group
        val grouped = java.util.ArrayList<java.util.ArrayList<UiActionTask>>()
        var current = java.util.ArrayList<UiActionTask>()
        var lastIndex = -1
        for (item in sourceItems) {
            // A run ends where groupId differs from the previous item's; equal ids are adjacent
            // after sorting, so each group forms one run.
            if (lastIndex != -1 && item.groupId != lastIndex) {
                grouped.add(current)
                current = java.util.ArrayList()
            }
            current.add(item)
            lastIndex = item.groupId
        }
        if (current.isNotEmpty()) {
            grouped.add(current)
        }
        AppLog.logger.debug { grouped.toString() }
        for (group in grouped) {
            // Each call gives a fresh random order within the group.
            group.shuffle()
            result.addAll(group)
        }
        AppLog.logger.debug { result.toString() }
        return result
    }

    @Composable
    @JvmStatic
    fun BatchDownloadContent(
        syncManager: PhotoSyncManager,
        tabIndex: Int,
        isDataLoadedOrEmpty: Boolean,
        url: String,
        onItemAction: (DownloadItem) -> Unit,
    ) {
        // The grid's state comes from four flows of syncManager, each collected only while the
        // lifecycle is at least started. They are the overall status, the item list, the selected
        // items for the selection numbers, and the parse status for paging.
        val status by syncManager.status.collectAsStateWithLifecycle()
        val list by syncManager.items.collectAsStateWithLifecycle()
        val selectedItems by syncManager.selectedItems.collectAsStateWithLifecycle()
        val taskInfo by syncManager.parseStatus.collectAsStateWithLifecycle()
        AppLog.logger.debug { taskInfo.toString() }
        val gridState = rememberLazyGridState()
        // Loads the next photos page once the grid shows its loading footer (the item after the list).
        val itemsState = syncManager.items.collectAsStateWithLifecycle()
        LaunchedEffect(gridState) { ItemsCollectContinuation(gridState, syncManager, false, itemsState).invoke(this) }
        // Runs once for this grid state. If data is already loaded or empty and the list has items
        // at that moment, the grid jumps to the top; a list that fills later does not trigger it.
        LaunchedEffect(gridState) {
            if (isDataLoadedOrEmpty && list.isNotEmpty()) {
                gridState.scrollToItem(0)
            }
        }
        Box(Modifier.fillMaxSize()) {
            when (status) {
                is ParseLoading -> showLoadingTip()
                is ParseFailed -> {
                    // The error view's report button receives the request's profile URL.
                    BatchErrorView(syncManager.request.userProfileUrl)
                    // The failure event is logged once per distinct status value, not on every
                    // recomposition. Its type is video for tab 0 and photo otherwise.
                    LaunchedEffect(status) {
                        val bundle = Bundle()
                        bundle.putString("type", if (tabIndex == 0) "video" else "photo")
                        Analytics.logEvent("batch_download_content_parse_fail", bundle)
                    }
                }
                is ParseSuccess -> {
                    // A successful parse with no items shows the empty view for this tab.
                    if (list.isEmpty()) {
                        EmptyBatchView(tabIndex)
                    } else {
                        val horizontalArrangement = Arrangement.spacedBy((1.5).dp)
                        val verticalArrangement = Arrangement.spacedBy((1.5).dp)
                        // Three fixed columns with 1.5 dp gaps in both directions; ratio 1f makes
                        // every cell square.
                        LazyVerticalGrid(
                            columns = GridCells.Fixed(3),
                            modifier = Modifier.fillMaxSize(),
                            state = gridState,
                            verticalArrangement = verticalArrangement,
                            horizontalArrangement = horizontalArrangement,
                        ) {
                            // All three cell callbacks go to onItemAction with the item, leaving
                            // the caller to decide from the item what a tap means.
                            items(list) { item ->
                                DownloadItem(
                                    ratio = 1f,
                                    item = item,
                                    secondaryIndex = selectedItems.indexOf(item),
                                    onDownloadClick = { onItemAction(item) },
                                    onItemClick = { onItemAction(item) },
                                    onSelectClick = { onItemAction(item) },
                                )
                            }
                            // The photos tab has a next page to load: the footer spans the row.
                            if (syncManager.mode != 1 && taskInfo?.pageInfo?.hasNextPage == true) {
                                item(span = { GridItemSpan(maxLineSpan) }) { LoadingFooter() }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The share row of a player menu [entry] in its compiled form (DelegatingLambda's variant 0
     * restarts it): showShareMenu of the entry, its app icons handing on the entry's id and the
     * app's package name.
     */
    @JvmStatic
    fun showShareSheet(entry: app.media.model.MediaEntry, onShare: (Int, String?) -> Unit, composer: Composer, changed: Int) {
        // Builds the share row for entry from its dark icon, icon, title and format args. A tapped
        // app index becomes a package name through shareApps and is reported with entry.id.
        val content: @Composable () -> Unit = {
            showShareMenu(ShareItem(entry.darkIconRes, entry.icon, entry.title, entry.titleFormatArgs.orEmpty())) { _, app ->
                onShare(entry.id, shareApps[app])
            }
        }
        // The lambda is invoked with the composer and a changed value, the form the Compose
        // runtime calls it in; 1 is passed as that value whatever changed holds.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, 1)
    }

    /** A plain row of a player menu in its compiled form (DelegatingLambda's variant 1): dt.AppHelpers.OverflowMenu. */
    @JvmStatic
    fun showShareDialog(entry: app.media.model.MediaEntry, onShare: (Int, String?) -> Unit, composer: Composer, changed: Int) {
        @Suppress("UNCHECKED_CAST")
        dt.AppHelpers.OverflowMenu(entry, onShare as (Int, Int) -> Unit, composer, changed)
    }

    @Composable
    @JvmStatic
    fun showShareMenu(item: ShareItem, onMenuClick: (ShareItem, Int) -> Unit) {
        // Lays out a 52 dp row with the item's icon and text on the left and three 28 dp share
        // buttons on the right. The buttons report indices 0, 1 and 2, the order shareApps uses.
        val colors = LocalDownloaderColors.current
        Row(
            modifier = Modifier.fillMaxWidth().height(52.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The dark-theme icon is used only when the item provides one
            val useDarkIcon = colors.isDarkTheme && item.icon != 0
            Row {
                // The fallback icon is tinted with the scheme's icon filter, while a dark icon is
                // drawn without a filter.
                Image(
                    painter = painterResource(id = if (useDarkIcon) item.icon else item.fallbackIcon),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 16.dp, end = 12.dp)
                        .size(24.dp),
                    colorFilter = if (useDarkIcon) null else colors.iconColorFilter()
                )
                // A textRes of 0 shows empty text; otherwise textArgs are spread into the string's
                // format arguments.
                Text(text = if (item.textRes != 0) stringResource(item.textRes, *item.textArgs.toTypedArray()) else "",
                    color = colors.mainText,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Medium
                )
            }
            Box(modifier = Modifier.fillMaxWidth()) {
                Row(modifier = Modifier.align(Alignment.CenterEnd)) {
                    Image(
                        painter = painterResource(id = R.mipmap.ic_share_fb),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(end = 12.dp)
                            .size(28.dp)
                            .clickable { onMenuClick(item, 0) }
                    )
                    Image(
                        painter = painterResource(id = R.mipmap.ic_share_ws),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(start = 16.dp, end = 12.dp)
                            .size(28.dp)
                            .clickable { onMenuClick(item, 1) }
                    )
                    Image(
                        painter = painterResource(id = R.mipmap.ic_share_ins),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(start = 16.dp, end = 12.dp)
                            .size(28.dp)
                            .clickable { onMenuClick(item, 2) }
                    )
                }
            }
        }
    }

    @Composable
    @JvmStatic
    fun showSpeedSelector(speed: Float, text: String, onSpeedChange: (Float) -> Unit) {
        // A negative speed hides the selector entirely; playerOverlay applies the same guard
        // before calling.
        if (speed < 0) return

        ConstraintLayout(
            modifier = Modifier
                .height(52.dp)
                .fillMaxWidth()
                .padding(end = 8.dp)
        ) {
            // SpeedPickerContent is invoked directly with the current composer and a changed value
            // of 0, inside this ConstraintLayout's scope.
            SpeedPickerContent(
                contentTracker = remember { mutableStateOf<Any?>(Unit) },
                scope = this,
                onLayoutChanged = {},
                selectedSpeed = speed,
                title = text,
                onSpeedSelected = onSpeedChange
            ).invoke(currentComposer, 0)
        }
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    @JvmStatic
    fun showSurveyDialog(
        surveyList: ArrayList<String>,
        closeListener: () -> Unit,
        dismiss: @Composable () -> Unit
    ) {
        val context = LocalContext.current

        // The dismiss lambda is remembered per closeListener, so the dialog gets a stable
        // callback. A back press or an outside tap reaches closeListener through it.
        val onDismiss = remember(closeListener) { { closeListener() } }
        BasicAlertDialog(
            onDismissRequest = onDismiss,
            properties = DialogProperties(usePlatformDefaultWidth = true)
        ) {
            SurveyContent(
                titleRes = R.string.download_issues_title,
                submitRes = R.string.submit_feedback,
                surveyList = surveyList,
                closeListener = closeListener,
                dismiss = dismiss,
                context = context
            )
        }
    }

    @Composable
    @JvmStatic
    fun showOptionText(modifier: Modifier, text: String, selected: Boolean, onClick: () -> Unit) {
        val colors = LocalAppColors.current
        // A selected segment gets a fixed dark gray in dark theme and dialogBackground otherwise;
        // unselected segments are transparent.
        val backgroundColor =
            if (colors.isDarkTheme) Color(0xFF333133) else colors.dialogBackground

        val textColor = if (selected) colors.tabSelectedBg else colors.unselectedTabText

        val handledOnClick = remember(onClick) { { onClick() } }
        // The background is drawn before the clip and the clickable comes after it, so the tap
        // indication stays inside the same 8 dp rounded shape. wrapContentSize then centers the
        // text within the filled height.
        Text(
            text = text,
            modifier = modifier
                .padding(vertical = 4.dp)
                .fillMaxHeight()
                .background(if (!selected) Color.Transparent else backgroundColor, RoundedCornerShape(8.dp))
                .clip(RoundedCornerShape(8.dp))
                .clickable(onClick = handledOnClick)
                .wrapContentSize(),
            color = textColor,
            fontSize = 15.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center
        )
    }

    /*
     * UI and utility helpers: the loading bar, the buy-VIP banner, the checkbox item,
     * the download progress display, the flag-to-index lookup and the Kotlin-class
     * and child-directed checks.
     */

    @JvmStatic
    fun LoadingBar(modifier: Modifier2, composer: Composer, i: Int) {
        val startRestartGroup: ComposerImpl = composer as ComposerImpl
        startRestartGroup.startRestartGroup(964948435)
        // modifier's slot gets 4 or 2, and the mask 3 keeps that slot's low bit plus bit 0. A
        // result of 2 means modifier was not changed and this is not a restart, so the body is
        // skipped.
        if ((((if (startRestartGroup.changed(modifier)) 4 else 2) or i) and 3) == 2 && startRestartGroup.getSkipping()) {
            startRestartGroup.skipToGroupEnd()
        } else {
            // An infinite transition moves a value from 1.0 to 0.0 and back, using a 500-long
            // linear tween repeated in Reverse mode. The loading-bar image's modifier is built
            // from the current value.
            val animateFloat: State<Float> = AnimationSpecs.animateFloat(
                AnimationSpecs.rememberInfiniteTransition("", startRestartGroup, 0), 1.0f, 0.0f,
                AnimationSpecs.infiniteRepeatable(AnimationSpecs.tween(500, 2, Easings.Linear), RepeatMode.Reverse, 4),
                "", startRestartGroup, 29112, 0
            )
            Icon2.create(
                PainterResources.painterResource(R.mipmap.pic_playback_loading_bar, 0, startRestartGroup),
                null,
                androidx.compose.ui.graphics.a_2.c(
                    modifier, 0.0f, (animateFloat.value as Number).toFloat(), null, 524283
                ),
                null,
                ContentScales.iconScale,
                0.0f,
                null,
                startRestartGroup,
                24624,
                104
            )
        }
        val endRestartGroup: ScopeUpdateScope? = startRestartGroup.endRestartGroup()
        if (endRestartGroup != null) {
            // Runs this composable again when its scope is invalidated.
            endRestartGroup.block = Function2 { recomposer, _ ->
                LoadingBar(modifier, recomposer, i or 1)
            }
        }
    }

    @JvmStatic
    fun wrapError(th: Exception): ErrorResult {
        // Returns a fresh ErrorResult with th stored through set.
        val errorResult = ErrorResult()
        errorResult.set(th)
        return errorResult
    }

    @JvmStatic
    fun BuyVipBanner(str: String, function0: Function0<Unit>, composer: Composer, i: Int) {
        val startRestartGroup: ComposerImpl = composer as ComposerImpl
        startRestartGroup.startRestartGroup(-1170374885)
        // str gets 4 or 2 and function0 gets 32 or 16. Masked by 0x13, a result of 18 means both
        // got the lower value (2 + 16) and bit 0 is clear; only then is the body skipped.
        if (((i or (if (startRestartGroup.changed(str)) 4 else 2)
                    or (if (startRestartGroup.changedInstance(function0)) 32 else 16)) and 0x13) == 18
            && startRestartGroup.getSkipping()
        ) {
            startRestartGroup.skipToGroupEnd()
        } else {
            val appColors: AppColors = startRestartGroup.consume(AppColors2.local) as AppColors
            startRestartGroup.startReplaceableGroup(1849434622)
            // A Boolean state is kept across recompositions, starting at false; the remembered
            // callback below sets it to true.
            var rememberedState: Any? = startRestartGroup.rememberedValue()
            val empty: ComposerEmpty = ComposerKt.empty
            if (rememberedState === empty) {
                rememberedState = RuntimeHelpers.mutableStateOf(false)
                startRestartGroup.updateRememberedValue(rememberedState)
            }
            val composeState = rememberedState as ComposeState<Boolean>
            startRestartGroup.endReplaceableGroup(false)
            val iF: Int = if (appColors.isDarkTheme) {
                R.mipmap.batch_vip_loading_more_dark_bg
            } else {
                R.mipmap.batch_vip_loading_more_light_bg
            }
            val modifier: Modifier2 = EmptyModifier.INSTANCE
            val modifier2: Modifier2 = androidx.compose.foundation.layout.d_2.d(
                androidx.compose.foundation.layout.d_2.c(modifier, 1.0f),
                160.0f
            )
            val painterResource: Painter = PainterResources.painterResource(iF, 0, startRestartGroup)
            val backgroundScale: ContentScale = ContentScales.backgroundScale
            val modifier3: Modifier2 = androidx.compose.ui.draw.a_2.d(
                modifier2, painterResource, null,
                backgroundScale, 0.0f, null, 54
            )
            startRestartGroup.startReplaceableGroup(5004770)
            var rememberedValue: Any? = startRestartGroup.rememberedValue()
            if (rememberedValue === empty) {
                rememberedValue = Function1<Any?, Unit> { composeState.value = true }
                startRestartGroup.updateRememberedValue(rememberedValue)
            }
            val function1 = rememberedValue as Function1<Any?, Unit>
            startRestartGroup.endReplaceableGroup(false)
            val a: Modifier2 = androidx.compose.ui.layout.a_2.d(modifier3, function1)
            val topStart: Alignment = Alignments.topStart
            val box: MeasurePolicy = BoxKt.measure(topStart, false)
            val hashCode: Int = startRestartGroup.compoundKeyHash.hashCode()
            val currentCompositionLocalMap: CompositionLocalMap = startRestartGroup.getCurrentCompositionLocalMap()
            val materialize: Modifier2 = ComposedModifier.materialize(a, startRestartGroup)
            val constructor: ComposeUiNodeFactory = ComposeUiNodeSetters.constructor
            // Four layout nodes are opened in a row: a background box, a centered column inside
            // it, a clickable box inside the column and a row inside that box. They are matched by
            // the four endReplaceableGroup(true) calls at the end.
            startRestartGroup.startReusableNode()
            if (startRestartGroup.inserting) {
                startRestartGroup.createNode(constructor)
            } else {
                startRestartGroup.useNode()
            }
            val setMeasurePolicy: ComposeUiNodeSetter = ComposeUiNodeSetters.setMeasurePolicy
            RuntimeHelpers.set(box, startRestartGroup, setMeasurePolicy)
            val setLocals: ComposeUiNodeSetter = ComposeUiNodeSetters.setLocals
            RuntimeHelpers.set(currentCompositionLocalMap, startRestartGroup, setLocals)
            val setCompositeKeyHash: ComposeUiNodeSetter = ComposeUiNodeSetters.setCompositeKeyHash
            // The key hash is written only when the node is being inserted or the stored value
            // differs from the current hash, so a reused node with the same hash is left as it is.
            if (startRestartGroup.inserting || startRestartGroup.rememberedValue() != hashCode) {
                ComposeNodeHelper.setCompositeKeyHash(hashCode, startRestartGroup, hashCode, setCompositeKeyHash)
            }
            val setModifier: ComposeUiNodeSetter = ComposeUiNodeSetters.setModifier
            RuntimeHelpers.set(materialize, startRestartGroup, setModifier)
            val boxScope = androidx.compose.foundation.layout.b_2.a
            val center: Alignment = Alignments.center
            val columnAlign: Modifier2 = boxScope.a(modifier, center)
            val columnPolicy: ColumnMeasurePolicy =
                ColumnKt.columnPolicy(Arrangement2.top, Alignments.start, startRestartGroup, 0)
            val hashCode1: Int = startRestartGroup.compoundKeyHash.hashCode()
            val currentCompositionLocalMap2: CompositionLocalMap = startRestartGroup.getCurrentCompositionLocalMap()
            val materialize2: Modifier2 = ComposedModifier.materialize(columnAlign, startRestartGroup)
            startRestartGroup.startReusableNode()
            if (startRestartGroup.inserting) {
                startRestartGroup.createNode(constructor)
            } else {
                startRestartGroup.useNode()
            }
            RuntimeHelpers.set(columnPolicy, startRestartGroup, setMeasurePolicy)
            RuntimeHelpers.set(currentCompositionLocalMap2, startRestartGroup, setLocals)
            if (startRestartGroup.inserting || startRestartGroup.rememberedValue() != hashCode1) {
                ComposeNodeHelper.setCompositeKeyHash(hashCode1, startRestartGroup, hashCode1, setCompositeKeyHash)
            }
            RuntimeHelpers.set(materialize2, startRestartGroup, setModifier)
            // The column holds the banner title, centered with horizontal padding of 16, then a
            // spacer of 12, then the buy button.
            val resStr: String = StringUtils.getResStr(startRestartGroup, R.string.batch_buy_vip_tip)
            val bannerWeight: FontWeight = FontWeight.bannerWeight
            val J: Long = com.bumptech.glide.e_2.J(15)
            val horizontalPadding: Float = 16.0f
            val paddingHorizontal: Modifier2 = androidx.compose.foundation.layout.a_2.n(modifier, horizontalPadding, 0.0f, 2)
            val centerHorizontally: HorizontalAlignment = Alignments.centerHorizontally
            val titleModifier: Modifier2 = paddingHorizontal.then(HorizontalAlignElement(centerHorizontally))
            val textAlign = TrackingAction(3)
            TextCompositionLocalKt.Text(
                resStr, titleModifier, appColors.textColor, null, J, null, bannerWeight, null, 0L, null, textAlign,
                0L, 0, false, 0, 0, null, null, startRestartGroup, 1597440, 0, 261032
            )
            SpacerKt.spacer(androidx.compose.foundation.layout.d_2.d(modifier, 12.0f), startRestartGroup)
            // Only this inner box reacts to taps, which call function0; its background is the
            // batch_bg_buy_vip drawable.
            val a3: Modifier2 = androidx.compose.ui.draw.a_2.d(
                com.bumptech.glide.e_2.W(
                    androidx.compose.foundation.layout.a_2.n(
                        androidx.compose.foundation.layout.d_2.c(modifier, 1.0f), horizontalPadding, 0.0f, 2
                    ),
                    null, false, function0, 7
                ).then(HorizontalAlignElement(centerHorizontally)),
                PainterResources.painterResource(R.drawable.batch_bg_buy_vip, 0, startRestartGroup),
                null, backgroundScale, 0.0f, null, 54
            )
            val box2: MeasurePolicy = BoxKt.measure(topStart, false)
            val hashCode2: Int = startRestartGroup.compoundKeyHash.hashCode()
            val currentCompositionLocalMap3: CompositionLocalMap = startRestartGroup.getCurrentCompositionLocalMap()
            val materialize3: Modifier2 = ComposedModifier.materialize(a3, startRestartGroup)
            startRestartGroup.startReusableNode()
            if (startRestartGroup.inserting) {
                startRestartGroup.createNode(constructor)
            } else {
                startRestartGroup.useNode()
            }
            RuntimeHelpers.set(box2, startRestartGroup, setMeasurePolicy)
            RuntimeHelpers.set(currentCompositionLocalMap3, startRestartGroup, setLocals)
            if (startRestartGroup.inserting || startRestartGroup.rememberedValue() != hashCode2) {
                ComposeNodeHelper.setCompositeKeyHash(hashCode2, startRestartGroup, hashCode2, setCompositeKeyHash)
            }
            RuntimeHelpers.set(materialize3, startRestartGroup, setModifier)
            val columnAlign2: Modifier2 = boxScope.a(modifier, center)
            val rowPolicy: RowMeasurePolicy =
                RowPolicies.rowPolicy(Arrangement2.start, Alignments.top, startRestartGroup, 0)
            val hashCode3: Int = startRestartGroup.compoundKeyHash.hashCode()
            val currentCompositionLocalMap4: CompositionLocalMap = startRestartGroup.getCurrentCompositionLocalMap()
            val materialize4: Modifier2 = ComposedModifier.materialize(columnAlign2, startRestartGroup)
            startRestartGroup.startReusableNode()
            if (startRestartGroup.inserting) {
                startRestartGroup.createNode(constructor)
            } else {
                startRestartGroup.useNode()
            }
            RuntimeHelpers.set(rowPolicy, startRestartGroup, setMeasurePolicy)
            RuntimeHelpers.set(currentCompositionLocalMap4, startRestartGroup, setLocals)
            if (startRestartGroup.inserting || startRestartGroup.rememberedValue() != hashCode3) {
                ComposeNodeHelper.setCompositeKeyHash(hashCode3, startRestartGroup, hashCode3, setCompositeKeyHash)
            }
            RuntimeHelpers.set(materialize4, startRestartGroup, setModifier)
            Icon2.create(
                PainterResources.painterResource(R.mipmap.batch_buy_vip_icon, 0, startRestartGroup),
                "",
                androidx.compose.foundation.layout.d_2.j(modifier, 24.0f).then(VerticalAlignElement()),
                null,
                null,
                0.0f,
                null,
                startRestartGroup,
                48,
                120
            )
            // str is the single format argument of the buy-VIP tip shown next to the icon.
            val formatResStr: String = StringUtils.formatResStr(
                R.string.batch_load_buy_vip_tip_s,
                arrayOf<Any?>(str),
                startRestartGroup
            )
            val J2: Long = com.bumptech.glide.e_2.J(15)
            val tipColor: Long = ColorUtils.color(4284754613L)
            TextCompositionLocalKt.Text(
                formatResStr,
                androidx.compose.foundation.layout.a_2.p(modifier, 8.0f, 0.0f, 0.0f, 0.0f, 14)
                    .then(VerticalAlignElement()),
                tipColor, null, J2, null, bannerWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                startRestartGroup, 1597824, 0, 262056
            )
            startRestartGroup.endReplaceableGroup(true)
            startRestartGroup.endReplaceableGroup(true)
            startRestartGroup.endReplaceableGroup(true)
            startRestartGroup.endReplaceableGroup(true)
        }
        val endRestartGroup: ScopeUpdateScope? = startRestartGroup.endRestartGroup()
        if (endRestartGroup != null) {
            // Runs this composable again when its scope is invalidated.
            endRestartGroup.block = Function2 { recomposer, _ ->
                BuyVipBanner(str, function0, recomposer, i or 1)
            }
        }
    }

    @JvmStatic
    internal fun flagToIndex(i: Int): Int {
        // Maps each single power-of-two flag from 1 to 512 to its bit position: 1 gives 0 and 512
        // gives 9, while 4 falls through to the final return of 2. Any other value, including 0
        // and combined flags such as 3, throws IllegalArgumentException. Example: 64 gives 6.
        if (i == 1) {
            return 0
        }
        if (i == 2) {
            return 1
        }
        if (i != 4) {
            if (i == 8) {
                return 3
            }
            if (i == 16) {
                return 4
            }
            if (i == 32) {
                return 5
            }
            if (i == 64) {
                return 6
            }
            if (i == 128) {
                return 7
            }
            if (i == 256) {
                return 8
            }
            if (i == 512) {
                return 9
            }
            throw IllegalArgumentException("type needs to be >= FIRST and <= LAST, type=$i")
        }
        return 2
    }

    /**
     * Draws a tappable checkbox: z is the checked state, z2 picks the emphasized border color when
     * unchecked, j is the fill color, and function1 receives the toggled value. i carries the
     * changed bits and i2 the defaulted-parameter bits; bit 8 of i2 marks j as omitted.
     */
    @JvmStatic
    fun CheckboxItem(
        modifier: Modifier2,
        z: Boolean,
        z2: Boolean,
        j: Long,
        function1: Function1<Boolean, Unit>,
        composer: Composer,
        i: Int,
        i2: Int
    ) {
        val startRestartGroup: ComposerImpl = composer as ComposerImpl
        startRestartGroup.startRestartGroup(-1258359769)
        var changedFlags: Int
        if (i and 6 == 0) {
            changedFlags = (if (startRestartGroup.changed(modifier)) 4 else 2) or i
        } else {
            changedFlags = i
        }
        if (i and 0x30 == 0) {
            changedFlags = changedFlags or (if (startRestartGroup.changed(z)) 32 else 16)
        }
        if (i and 0x180 == 0) {
            changedFlags = changedFlags or (if (startRestartGroup.changed(z2)) 256 else 128)
        }
        // j is compared only when the caller supplied it (bit 8 of i2 clear); an omitted color
        // counts as unchanged and gets 1024.
        if (i and 0xc00 == 0) {
            changedFlags = changedFlags or (if ((i2 and 8) == 0 && startRestartGroup.changed(j)) 2048 else 1024)
        }
        if (i and 0x6000 == 0) {
            changedFlags = changedFlags or (if (startRestartGroup.changedInstance(function1)) 16384 else 8192)
        }
        var j2: Long = j
        // 0x2493 keeps bit 0 and the low bit of all five slots. 9362 is 2 + 16 + 128 + 1024 +
        // 8192, every parameter unchanged, and only that value skips the body.
        if ((changedFlags and 0x2493) == 9362 && startRestartGroup.getSkipping()) {
            startRestartGroup.skipToGroupEnd()
        } else {
            startRestartGroup.startDefaults()
            // On a restart (bit 0 of i set) with valid defaults, the default block is skipped, and
            // the j passed in, which was resolved on the earlier run, is kept.
            if ((i and 1) != 0 && !startRestartGroup.getDefaultsInvalid()) {
                startRestartGroup.skipToGroupEnd()
                if ((i2 and 8) != 0) {
                    changedFlags = changedFlags and 0x1c00.inv()
                }
            } else if ((i2 and 8) != 0) {
                // The color parameter was left out, so it comes from the current color scheme.
                j2 = (startRestartGroup.consume(DownloaderColorSchemes.local) as DownloaderColorScheme).accentColor
                changedFlags = changedFlags and 0x1c00.inv()
            }
            startRestartGroup.endDefaults()
            val downloaderColorScheme: DownloaderColorScheme =
                startRestartGroup.consume(DownloaderColorSchemes.local) as DownloaderColorScheme
            val sized: Modifier2 = androidx.compose.foundation.layout.d_2.j(modifier, 24.0f)
            startRestartGroup.startReplaceableGroup(-1633490746)
            // The click lambda is rebuilt when z changed (slot 0x70 reads 32) or function1 changed
            // (slot 0xe000 reads 16384), so it always inverts the current z.
            val invalid: Boolean = (changedFlags and 0x70) == 32 || (changedFlags and 0xe000) == 16384
            var rememberedValue: Any? = startRestartGroup.rememberedValue()
            if (invalid || rememberedValue === ComposerKt.empty) {
                rememberedValue = Function0<Unit> { function1.invoke(!z) }
                startRestartGroup.updateRememberedValue(rememberedValue)
            }
            val onClick = rememberedValue as Function0<Unit>
            startRestartGroup.endReplaceableGroup(false)
            val a2: Modifier2 = ComposeUtils.clickable(sized, null, false, onClick, 7)
            val float: Float = 4.0f
            val paddingAll2: Modifier2 = androidx.compose.foundation.layout.a_2.l(a2, float)
            // Checked: the padded area is clipped to rounded corners of 4, given j2 with a
            // rectangle shape, and shows the checkbox icon centered. Unchecked: an empty spacer
            // with a 1.5 border, colored emphasisColor when z2 is set in a light scheme and
            // neutralColor otherwise.
            if (z) {
                startRestartGroup.startReplaceableGroup(-1320870715)
                val a3: Modifier2 = androidx.compose.foundation.a_2.b(
                    ClipModifiers.clip(paddingAll2, RoundedCorners.rounded(float)),
                    j2,
                    ColorUtils.rectangleShape
                )
                val box: MeasurePolicy = BoxKt.measure(Alignments.center, false)
                val hashCode: Int = startRestartGroup.compoundKeyHash.hashCode()
                val currentCompositionLocalMap: CompositionLocalMap = startRestartGroup.getCurrentCompositionLocalMap()
                val materialize: Modifier2 = ComposedModifier.materialize(a3, startRestartGroup)
                val constructor: ComposeUiNodeFactory = ComposeUiNodeSetters.constructor
                startRestartGroup.startReusableNode()
                if (startRestartGroup.inserting) {
                    startRestartGroup.createNode(constructor)
                } else {
                    startRestartGroup.useNode()
                }
                RuntimeHelpers.set(box, startRestartGroup, ComposeUiNodeSetters.setMeasurePolicy)
                RuntimeHelpers.set(currentCompositionLocalMap, startRestartGroup, ComposeUiNodeSetters.setLocals)
                val setCompositeKeyHash: ComposeUiNodeSetter = ComposeUiNodeSetters.setCompositeKeyHash
                if (startRestartGroup.inserting || startRestartGroup.rememberedValue() != hashCode) {
                    ComposeNodeHelper.setCompositeKeyHash(hashCode, startRestartGroup, hashCode, setCompositeKeyHash)
                }
                RuntimeHelpers.set(materialize, startRestartGroup, ComposeUiNodeSetters.setModifier)
                Icon2.create(
                    PainterResources.painterResource(R.mipmap.checkbox_icon, 0, startRestartGroup),
                    null, androidx.compose.foundation.layout.d_2.n(EmptyModifier.INSTANCE, 8.0f),
                    null, ContentScales.iconScale, 0.0f, null,
                    startRestartGroup, 25008, 104
                )
                startRestartGroup.endReplaceableGroup(true)
                startRestartGroup.endReplaceableGroup(false)
            } else {
                startRestartGroup.startReplaceableGroup(-1320406428)
                SpacerKt.spacer(
                    BorderKt.border(
                        paddingAll2,
                        1.5f,
                        if (z2 && !downloaderColorScheme.isDark) Colors.emphasisColor else Colors.neutralColor,
                        RoundedCorners.rounded(float)
                    ), startRestartGroup
                )
                startRestartGroup.endReplaceableGroup(false)
            }
        }
        val endRestartGroup: ScopeUpdateScope? = startRestartGroup.endRestartGroup()
        if (endRestartGroup != null) {
            // Runs this composable again when its scope is invalidated.
            endRestartGroup.block = Function2 { recomposer, _ ->
                CheckboxItem(modifier, z, z2, j2, function1, recomposer, i or 1, i2)
            }
        }
    }

    @JvmStatic
    fun isTaggedForChildren(): Boolean {
        // True when either the child-directed tag or the under-age-of-consent tag equals 1, the
        // library's TRUE value for each tag. Unspecified (-1) and false (0) tags both give false.
        val requestConfiguration: RequestConfiguration = MobileAds.getRequestConfiguration()
        return if ((requestConfiguration.getTagForChildDirectedTreatment() == 1)
            || requestConfiguration.getTagForUnderAgeOfConsent() == 1
        ) true else false
    }

    @JvmStatic
    fun DownloadProgress(modifier: Modifier2, historyItem: HistoryItem, composer: Composer, i: Int) {
        var i2: Int
        val startRestartGroup: ComposerImpl = composer as ComposerImpl
        // Inside a top-start box, a post whose download is Downloading gets a percent label and
        // StartupTimer.indicator with its progress. Anything else gets a cloud-download icon,
        // including items that are not PostResource.
        startRestartGroup.startRestartGroup(-1642169923)
        if (i and 6 == 0) {
            i2 = (if (startRestartGroup.changed(modifier)) 4 else 2) or i
        } else {
            i2 = i
        }
        if (i and 0x30 == 0) {
            i2 = i2 or (if (startRestartGroup.changedInstance(historyItem)) 32 else 16)
        }
        if ((i2 and 0x13) == 18 && startRestartGroup.getSkipping()) {
            startRestartGroup.skipToGroupEnd()
        } else {
            val box: MeasurePolicy = BoxKt.measure(Alignments.topStart, false)
            val hashCode: Int = startRestartGroup.compoundKeyHash.hashCode()
            val currentCompositionLocalMap: CompositionLocalMap = startRestartGroup.getCurrentCompositionLocalMap()
            val materialize: Modifier2 = ComposedModifier.materialize(modifier, startRestartGroup)
            val constructor: ComposeUiNodeFactory = ComposeUiNodeSetters.constructor
            startRestartGroup.startReusableNode()
            if (startRestartGroup.inserting) {
                startRestartGroup.createNode(constructor)
            } else {
                startRestartGroup.useNode()
            }
            RuntimeHelpers.set(box, startRestartGroup, ComposeUiNodeSetters.setMeasurePolicy)
            RuntimeHelpers.set(currentCompositionLocalMap, startRestartGroup, ComposeUiNodeSetters.setLocals)
            val setCompositeKeyHash: ComposeUiNodeSetter = ComposeUiNodeSetters.setCompositeKeyHash
            if (startRestartGroup.inserting || startRestartGroup.rememberedValue() != hashCode) {
                ComposeNodeHelper.setCompositeKeyHash(hashCode, startRestartGroup, hashCode, setCompositeKeyHash)
            }
            RuntimeHelpers.set(materialize, startRestartGroup, ComposeUiNodeSetters.setModifier)
            val historyItem2: PostResource? = historyItem as? PostResource
            val downloadInfo: DownloadInfo? = if (historyItem2 != null) historyItem2.downloadInfo else null
            // State is compared by identity, so only the Downloading constant itself matches; a
            // missing downloadInfo gives null and falls to the icon branch.
            if ((if (downloadInfo != null) downloadInfo.state else null) === TaskState.Downloading) {
                startRestartGroup.startReplaceableGroup(-1546598670)
                val downloadInfo2: DownloadInfo? = (historyItem as? PostResource)?.downloadInfo
                val percent: Float? = if (downloadInfo2 != null) downloadInfo2.progressPercent() else null
                // Float text always has at least one decimal place, so a percent of 42 shows as
                // "42.0%".
                val string: String = "$percent%"
                val sp: Long = com.bumptech.glide.e_2.J(8)
                val color: Long = Colors.neutralColor
                val fontWeight: FontWeight = FontWeight.progressWeight
                val fillElement: FillElement = androidx.compose.foundation.layout.d_2.c
                val borderWidth: Float = 1.5f
                TextKt.text(
                    string,
                    androidx.compose.foundation.layout.d_2.p(
                        BorderKt.border(fillElement, borderWidth, Colors.withAlpha(color, 0.4f), RoundedCorners.circle)
                    ),
                    color, sp, fontWeight, 0L, TrackingAction(3), 0L, 0, false, 0, 0,
                    null, startRestartGroup, 200064, 130512
                )
                val downloadInfo3: DownloadInfo? = (historyItem as? PostResource)?.downloadInfo
                // progress() feeds the indicator, and 0 is used if the info is missing on this
                // read.
                val d: Float = if (downloadInfo3 != null) downloadInfo3.progress() else 0.0f
                StartupTimer.indicator(
                    d, null, color, borderWidth, 0L,
                    startRestartGroup, 3456
                )
                startRestartGroup.endReplaceableGroup(false)
            } else {
                startRestartGroup.startReplaceableGroup(-1545804822)
                Icon2.create(
                    PainterResources.painterResource(R.drawable.ic_cloud_download, 0, startRestartGroup),
                    "", androidx.compose.foundation.layout.d_2.c, null, null,
                    0.0f, null, startRestartGroup, 432, 120
                )
                startRestartGroup.endReplaceableGroup(false)
            }
            startRestartGroup.endReplaceableGroup(true)
        }
        val endRestartGroup: ScopeUpdateScope? = startRestartGroup.endRestartGroup()
        if (endRestartGroup != null) {
            // Runs this composable again when its scope is invalidated.
            endRestartGroup.block = Function2 { recomposer, _ ->
                DownloadProgress(modifier, historyItem, recomposer, i or 1)
            }
        }
    }

    @JvmStatic
    fun isKotlinClass(cls: Class<*>): Boolean {
        // Only annotations declared directly on cls are checked, so a Java subclass of a Kotlin
        // class reports false. Matching kotlin.Metadata by name needs no reference to the
        // annotation class itself.
        val declaredAnnotations = cls.getDeclaredAnnotations()
        for (annotation in declaredAnnotations) {
            if (AppUtils.javaClassOf(AppUtils.annotationKClass(annotation))
                    .getName().equals("kotlin.Metadata")
            ) {
                return true
            }
        }
        return false
    }
}
