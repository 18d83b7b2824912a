/*
 * Collects static helpers for the download screens: Compose UI for the parse-result sheet and the
 * five-page usage guide, plus bit-packing, reflection, theme-resolution and app-launch utilities.
 * The guide runs from GuideScreen through GuidePage to one composable per page, and each step hint
 * ends in GuideStepText. The result sheet runs from ParseResultSheet to ParseResultContent, which
 * draws ResourceHeader and then ResolutionGrid, whose ResolutionItem cells report toggles back
 * through onSelectIndex into one HashSet of selected indices. The companion fields hold
 * process-wide state shared by every DownloadUtils instance: whether transition-alpha calls still
 * work, and the View flags field, which is looked up once.
 */
package app.download.ui

import android.animation.TimeInterpolator
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Path
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.Interpolator
import android.view.animation.PathInterpolator
import adconfig.AdSwitch
import app.analytics3.Analytics as EventReporter
import analytics.LocalScreenTracker
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.ResolvedTextDirection
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.graphics.PathParser
import androidx.work.impl.model.WorkGenerationalId
import androidx.work.impl.model.WorkSpec
import coil3.compose.AsyncImage
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.compose.LottieAnimationState
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.synerix.android.downloader.scaffold.common.socialapp.AppType
import common.BannerAd
import common.PrimaryButton
import com.google.android.material.resources.MaterialAttributes.resolve as resolveThemeAttribute
import config.RemoteConfigManager
import guide.GuideBottomBar
import guide.GuideState
import guide.GuideTopBar
import app.image.appImageLoader
import java.io.File
import java.io.Serializable
import java.lang.reflect.Field
import kotlin.math.roundToLong
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlinx.serialization.SerializationException
import member.MemberFeature
import parse.ParseResultViewModel
import platform.LocalPlatformConfig
import progress.TaskProgress
import resource.ParsedResource
import resource.ResourceVariant
import reward.RewardedAds
import settings.UserPreferences
import shared.NativeAd
import shared.clickWithoutIndication
import status.DownloadStatus
import app.darktheme.defaultSchemeProvider as LocalAppColors
import theme.MediaTypeTagBackground
import theme.SavedTagBackground
import lanrimex.twitter.videoindir.savegif.twdown.R
import widget.GuidePager
import widget.StepNumber

/**
 * Abstract holder whose open instance methods wrap View access that may be missing at runtime,
 * falling back on failure. All other helpers live in the companion so callers can reach them
 * without an instance.
 */
abstract class DownloadUtils {

    /**
     * Reads the view's transition alpha while that call is still believed to work. The first
     * NoSuchMethodError clears the shared flag, so from then on every instance goes straight to
     * view.alpha without trying again.
     */
    open fun getTransitionAlpha(view: View): Float {
        if (transitionAlphaSupported) {
            try {
                return TransitionAlphaApi.getTransitionAlpha(view)
            } catch (e: NoSuchMethodError) {
                // The flag lives in the companion, so a single failure switches every later call
                // in the process to the fallback.
                transitionAlphaSupported = false
            }
        }
        return view.alpha
    }

    /**
     * Writer counterpart of getTransitionAlpha with the same one-way fallback. After a
     * NoSuchMethodError the alpha is written to view.alpha instead, so the view's visible opacity
     * still changes.
     */
    open fun setTransitionAlpha(view: View, alpha: Float) {
        if (transitionAlphaSupported) {
            try {
                TransitionAlphaApi.setTransitionAlpha(view, alpha)
                return
            } catch (e: NoSuchMethodError) {
                transitionAlphaSupported = false
            }
        }
        view.alpha = alpha
    }

    /**
     * Writes visibility bits straight into the View's private mViewFlags by reflection, leaving
     * the other bits untouched. The Field lookup runs once per process: viewFlagsFieldResolved is
     * set even when the lookup fails, so a missing field is not searched for again and later calls
     * do nothing.
     */
    open fun setViewVisibilityFlags(view: View, visibility: Int) {
        if (!viewFlagsFieldResolved) {
            try {
                viewFlagsField = View::class.java.getDeclaredField("mViewFlags").apply {
                    isAccessible = true
                }
            } catch (e: NoSuchFieldException) {
                Log.i("ViewUtilsApi19", "fetchViewFlagsField: ")
            }
            viewFlagsFieldResolved = true
        }
        // Copies the shared field into a local so the null check and the uses below see the same
        // value.
        val viewFlagsField = viewFlagsField
        if (viewFlagsField != null) {
            try {
                val vis = viewFlagsField.getInt(view)
                // 0xc covers the visibility bits of mViewFlags
                val newVisibility = visibility or (vis and 0xc.inv())
                viewFlagsField.setInt(view, newVisibility)
            } catch (e: IllegalAccessException) {
            }
        }
    }

    companion object {

        /**
         * True until a transition-alpha call throws NoSuchMethodError. It never returns to true
         * within the process.
         */
        @JvmField
        var transitionAlphaSupported = true

        /**
         * Reflected mViewFlags field, made accessible. It stays null when the lookup failed or has
         * not run yet.
         */
        @JvmField
        var viewFlagsField: Field? = null

        /**
         * Set after the first lookup attempt, whether it succeeded or not, so the reflection runs
         * at most once.
         */
        @JvmField
        var viewFlagsFieldResolved = false

        /**
         * One numbered guide step: the StepNumber badge, an 8dp gap, then the step text at 17sp in
         * the primary text color. CopyLinkHint, SelectAppHint and ShareHint all end here with
         * their step number.
         */
        @Composable
        @JvmStatic
        fun GuideStepText(step: Int, text: AnnotatedString) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 8.dp, end = 8.dp, bottom = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                StepNumber(step)
                Spacer(Modifier.width(8.dp))
                Text(
                    text,
                    modifier = androidx.compose.foundation.layout.d_2.p(
                        androidx.compose.foundation.layout.d_2.f(Modifier, 56f, 0f, 2)
                    ),
                    color = LocalAppColors.current.textPrimary,
                    fontSize = 17.sp
                )
            }
        }

        @Composable
        @JvmStatic
        fun animateLooping(composition: LottieComposition?): LottieAnimationState {
            return animateLottieCompositionAsState(composition, iterations = LottieConstants.IterateForever)
        }

        @Composable
        @JvmStatic
        fun collectIsPressedAsState(interactionSource: InteractionSource): State<Boolean> {
            val isPressed = remember { mutableStateOf(false) }
            // Keyed on the source, so a new source restarts collection with a fresh, empty press
            // list.
            LaunchedEffect(interactionSource) {
                val presses = mutableListOf<PressInteraction.Press>()
                interactionSource.interactions.collect { interaction ->
                    when (interaction) {
                        is PressInteraction.Press -> presses.add(interaction)
                        is PressInteraction.Release -> presses.remove(interaction.press)
                        is PressInteraction.Cancel -> presses.remove(interaction.press)
                    }
                    isPressed.value = presses.isNotEmpty()
                }
            }
            return isPressed
        }

        @JvmStatic
        fun toLongArray(numberArray: Serializable): LongArray? {
            return when (numberArray) {
                is IntArray -> LongArray(numberArray.size) { numberArray[it].toLong() }
                is LongArray -> numberArray
                else -> null
            }
        }

        @JvmStatic
        fun currentAbsoluteScrollOffset(state: PagerState): Long {
            val pageOffset = state.currentPage.toLong() * state.pageSizeWithSpacing
            return (state.currentPageOffsetFraction * state.pageSizeWithSpacing).roundToLong() + pageOffset
        }

        @JvmStatic
        fun getDataStoreFile(context: Context, fileName: String): File {
            return File(context.applicationContext.filesDir, "datastore/$fileName")
        }

        @JvmStatic
        fun findAnnotation(annotations: Annotations, fqName: FqName): AnnotationDescriptor? {
            return annotations.firstOrNull { it.fqName == fqName }
        }

        @JvmStatic
        fun generationalId(workSpec: WorkSpec): WorkGenerationalId {
            return WorkGenerationalId(workSpec.id, workSpec.generation)
        }

        /**
         * Returns a packed size which is exactly half as big as the original one.
         */
        @JvmStatic
        fun halvePackedSize(packedSize: Long): Long {
            val w = Float.fromBits((packedSize shr 32).toInt()) / 2f
            val h = Float.fromBits((packedSize and 0xffffffffL).toInt()) / 2f
            // Masking the height keeps its sign-extended high bits from overwriting the width
            // half.
            return (w.toRawBits().toLong() shl 32) or (h.toRawBits().toLong() and 0xffffffffL)
        }

        @JvmStatic
        fun loadEmojiConsistencySet(): Set<*> {
            return try {
                val emojiConsistencyClazz = Class.forName("android.text.EmojiConsistency")
                val getEmojiConsistencySetMethod = emojiConsistencyClazz.getMethod("getEmojiConsistencySet")
                val emojiSet: Any? = getEmojiConsistencySetMethod.invoke(null)

                when {
                    emojiSet == null -> emptySet<Any>()

                    (emojiSet as Set<*>).any { it !is IntArray } -> emptySet<Any>()

                    else -> emojiSet
                }
            } catch (e: Throwable) {
                emptySet<Any>()
            }
        }

        @JvmStatic
        fun parseControlPoint(index: Int, controlPoints: Array<String>): Float {
            val controlPoint = controlPoints[index].toFloat()
            if (controlPoint < 0 || controlPoint > 1) {
                throw IllegalArgumentException(
                    "Motion easing control point value must be between 0 and 1; instead got: "
                            + controlPoint
                )
            }
            return controlPoint
        }

        @JvmStatic
        fun textDirectionForOffset(layoutResult: TextLayoutResult, offset: Int): ResolvedTextDirection {
            val layoutInput = layoutResult.layoutInput
            if (layoutInput.text.text.isNotEmpty()) {
                val multiParagraph = layoutResult.multiParagraph
                val line = multiParagraph.getLineForOffset(offset)
                // The bounds checks keep offset - 1 and offset + 1 inside the text. Example: in
                // "ab", offset 0 skips the left test, and line(1) equals line(0), so the run
                // direction is used.
                if ((offset != 0 && line == multiParagraph.getLineForOffset(offset - 1)) ||
                    (offset != layoutInput.text.text.length && line == multiParagraph.getLineForOffset(offset + 1))
                ) {
                    return layoutResult.getBidiRunDirection(offset)
                }
            }
            return layoutResult.getParagraphDirection(offset)
        }

        @JvmStatic
        fun memberFeatures(): List<MemberFeature> {
            return listOf(
                MemberFeature(R.string.text_member_feature_ad, R.drawable.ic_privilege_no_ads),
                MemberFeature(R.string.text_member_feature_batch_download_vip, R.drawable.ic_privilege_no_batch),
                MemberFeature(R.string.text_member_feature_fast, R.drawable.ic_privilege_accelerate_download),
                MemberFeature(R.string.text_member_feature_automatic, R.drawable.ic_privilege_auto_download),
                MemberFeature(R.string.text_member_feature_unlimited, R.drawable.ic_privilege_unlimited_download),
                MemberFeature(R.string.text_member_feature_service, R.drawable.ic_privilege_24_hour_service)
            )
        }

        @JvmStatic
        fun hasAnnotation(annotations: Annotations, fqName: FqName): Boolean {
            return annotations.findAnnotation(fqName) != null
        }

        @JvmStatic
        fun isFunctionCall(value: String, functionName: String): Boolean {
            return value.startsWith("$functionName(") && value.endsWith(")")
        }

        @JvmStatic
        fun logResolutionClick(list: ArrayList<ResourceVariant>) {
            EventReporter.logEvent("download_page_resolution_click", Bundle().apply {
                putString("type", list.map { it.format.label.isNotEmpty() }.joinToString("-"))
            })
        }

        @JvmStatic
        fun aggregateTasks(taskProgressMap: Map<String, TaskProgress>, taskIds: List<String>): TaskProgress {
            val targetTaskList = taskIds.mapNotNull { taskProgressMap[it] }
            if (targetTaskList.isEmpty()) {
                return TaskProgress.EMPTY
            }
            // All requested ids are passed on, including those with no entry in the map.
            return TaskProgress(
                taskIds,
                targetTaskList.sumOf { it.totalBytes },
                targetTaskList.sumOf { it.downloadedBytes },
                targetTaskList.sumOf { it.speedBytes },
                when {
                    // Status priority: any Paused wins, then any Failed, and otherwise the result
                    // reports Downloading.
                    targetTaskList.any { it.status == DownloadStatus.Paused } -> DownloadStatus.Paused
                    targetTaskList.any { it.status == DownloadStatus.Failed } -> DownloadStatus.Failed
                    else -> DownloadStatus.Downloading
                },
                targetTaskList.mapNotNull { it.error }.firstOrNull(),
            )
        }

        @JvmStatic
        fun openAppOrStore(context: Context, deepLink: String?, appType: AppType) {
            val appConfig = SocialApps.configs[appType] ?: return
            if (deepLink.isNullOrEmpty()) {
                for (pkg in appConfig.packageNames) {
                    try {
                        // A package without a launch intent produces null. This is turned into an
                        // exception so that the same catch moves on to the next package.
                        val appIntent = context.packageManager
                            .getLaunchIntentForPackage(pkg)
                            ?: throw IllegalStateException("getLaunchIntentForPackage $pkg failed")
                        context.startActivity(appIntent)
                        return
                    } catch (_: Exception) {
                    }
                }
                // Failure to open the home URL is swallowed, so with nothing installed and no
                // handler the call simply does nothing.
                runCatching {
                    val url = appConfig.homeUrl
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                }
                return
            }
            val linkConfig = SocialApps.configs[appType]
            // A deep link made only of whitespace passes the empty check above but fails this one,
            // so nothing is opened.
            if (linkConfig != null && deepLink.isNotBlank()) {
                // deepLinkPattern is a format string, and the deep link is substituted into it.
                val uri = Uri.parse(String.format(linkConfig.deepLinkPattern, deepLink))
                val intent = Intent(Intent.ACTION_VIEW, uri).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                val packageNames = linkConfig.packageNames
                for (pkg in packageNames) {
                    // The same intent is reused and only its target package changes on each
                    // attempt.
                    intent.setPackage(pkg)
                    try {
                        context.startActivity(intent)
                        return
                    } catch (_: ActivityNotFoundException) {
                        // Continue to next package
                    }
                }
                for (pkg in packageNames) {
                    val marketIntent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=$pkg")
                    ).apply {
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }
                    try {
                        context.startActivity(marketIntent)
                        return
                    } catch (_: Throwable) {
                        // Continue to next package
                    }
                }
                val webUri = Uri.parse(String.format(linkConfig.webLinkPattern, deepLink))
                val webIntent = Intent(Intent.ACTION_VIEW, webUri).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                // Last resort, not wrapped in a catch: if nothing handles the web URI, the
                // startActivity exception reaches the caller.
                context.startActivity(webIntent)
            }
        }

        /**
         * Adds an integer offset to a packed float offset.
         */
        @JvmStatic
        fun addPackedOffsets(
            packedOffset: Long,
            packedIntOffset: Long,
        ): Long {
            // The float offset is read as float bits, while the integer offset's halves are read
            // as plain ints. The high half is arithmetically shifted and the low half truncated,
            // so negative components keep their sign. Example: x 1.5f plus int 3 gives 4.5f.
            val x = Float.fromBits((packedOffset shr 32).toInt()) + (packedIntOffset shr 32).toInt()
            val y = Float.fromBits((packedOffset and 0xffffffffL).toInt()) + (packedIntOffset and 0xffffffffL).toInt()
            return (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
        }

        @Composable
        @JvmStatic
        fun CopyLinkHint(appName: String) {
            // Fills the copy-link step text with the app name and the localized "copy link" label.
            // The built content, the copy-link label and a SpanStyle in the primary color and
            // weight i are then passed on. The result is shown as guide step 1.
            val text = buildAnnotatedString {
                val copyLink = stringResource(R.string.copy_link)
                val content = stringResource(R.string.open_app_and_click, appName, copyLink)
                append(content)
                com.bumptech.glide.d_2.t(
                    this,
                    SpanStyle(color = LocalAppColors.current.primary, fontWeight = FontWeight.i),
                    content,
                    copyLink
                )
            }
            GuideStepText(1, text)
        }

        @Composable
        @JvmStatic
        fun PostCover(url: String) {
            // The placeholder follows the theme's dark flag and is used both while the image loads
            // and when loading fails.
            val placeholder = if (LocalAppColors.current.isDark) {
                R.drawable.post_cover_placeholder_dark
            } else {
                R.drawable.post_cover_placeholder
            }
            // A 66dp square clipped to 8dp corners. Crop fills the square, so images that are not
            // square lose their edges.
            AsyncImage(
                model = url,
                contentDescription = null,
                imageLoader = appImageLoader(),
                modifier = Modifier.size(66.dp).clip(RoundedCornerShape(8.dp)),
                placeholder = painterResource(placeholder),
                error = painterResource(placeholder),
                contentScale = ContentScale.Crop
            )
        }

        @JvmStatic
        fun resolveInteger(context: Context, attrResId: Int, defaultValue: Int): Int {
            val value = resolveThemeAttribute(context, attrResId)
            if (value != null && value.type == TypedValue.TYPE_INT_DEC) {
                return value.data
            }
            return defaultValue
        }

        @Composable
        @JvmStatic
        fun GuideScreen(
            modifier: Modifier,
            guideState: GuideState,
            canSkip: Boolean,
            onClickFinish: (Any?, Any?, Any?) -> Unit,
            openWebUrl: (Any?) -> Unit,
            openTargetApp: () -> Unit
        ) {
            val platformConfig = LocalPlatformConfig.current
            val tracker = LocalScreenTracker.current
            val currentPage = remember { mutableIntStateOf(0) }
            val scope = rememberCoroutineScope()
            val pagerState = rememberPagerState(pageCount = { 5 })
            GuidePager(
                modifier = modifier.fillMaxSize(),
                pagerState = pagerState,
                onPageChanged = { page ->
                    currentPage.intValue = page
                    guideState.onPageSelected(page)
                },
                topBar = { GuideTopBar(canSkip, onClickFinish, tracker, currentPage) },
                bottomBar = {
                    GuideBottomBar(pagerState, onClickFinish, tracker, scope, openWebUrl, platformConfig, currentPage)
                },
                page = { page -> GuidePage(page, guideState) }
            )
            e_2.s { tracker.trackGuideShown() }
        }

        @JvmStatic
        fun resolveMotionEasing(
            context: Context, attrResId: Int, defaultInterpolator: Interpolator?
        ): TimeInterpolator? {
            val typedValue = TypedValue()
            // resolveRefs is true, so a reference is followed to its final value before the type
            // check below.
            if (!context.theme.resolveAttribute(attrResId, typedValue, true)) {
                return defaultInterpolator
            }
            if (typedValue.type != TypedValue.TYPE_STRING) {
                throw IllegalArgumentException(
                    "Motion easing theme attribute must be an @interpolator resource for "
                            + "?attr/motionEasing*Interpolator attributes or a string for "
                            + "?attr/motionEasing* attributes."
                )
            }
            val motionEasingAttrValue = typedValue.string.toString()
            if (!isFunctionCall(motionEasingAttrValue, "cubic-bezier")
                && !isFunctionCall(motionEasingAttrValue, "path")
            ) {
                // Motion easing as an @interpolator resource (e.g. FastOutSlowIn).
                return AnimationUtils.loadInterpolator(context, typedValue.resourceId)
            }

            // Motion easing as a string defining a function call.
            val interpolator = if (isFunctionCall(motionEasingAttrValue, "cubic-bezier")) {
                // Strips "cubic-bezier(" and the final ")", then splits on commas. Trailing empty
                // pieces are dropped. Example: "cubic-bezier(0.4,0,0.2,1)" gives the four points
                // 0.4, 0, 0.2 and 1.
                val controlPoints =
                    motionEasingAttrValue
                        .substring(
                            "cubic-bezier".length + 1,
                            motionEasingAttrValue.length - 1
                        )
                        .split(",".toRegex())
                        .dropLastWhile { it.isEmpty() }
                        .toTypedArray()
                // Exactly four values are required: x1, y1, x2 and y2 of the curve between (0,0)
                // and (1,1).
                if (controlPoints.size != 4) {
                    throw IllegalArgumentException(
                        "Motion easing theme attribute must have 4 control points if using bezier curve format; instead got: "
                                + controlPoints.size
                    )
                }
                val cp1x = parseControlPoint(0, controlPoints)
                val cp1y = parseControlPoint(1, controlPoints)
                val cp2x = parseControlPoint(2, controlPoints)
                val cp2y = parseControlPoint(3, controlPoints)
                PathInterpolator(cp1x, cp1y, cp2x, cp2y)
            } else if (isFunctionCall(motionEasingAttrValue, "path")) {
                // Takes the SVG-style path data between "path(" and the closing ")".
                val path = motionEasingAttrValue.substring("path".length + 1, motionEasingAttrValue.length - 1)
                val result = Path()
                val pathNodes = PathParser.createNodesFromPathData(path)
                try {
                    PathParser.PathDataNode.nodesToPath(pathNodes, result)
                } catch (e: RuntimeException) {
                    // The parse failure is re-thrown with the path text in the message, keeping
                    // the original exception as its cause.
                    throw RuntimeException("Error in parsing $path", e)
                }
                PathInterpolator(result)
            } else {
                throw IllegalArgumentException("Invalid motion easing type: $motionEasingAttrValue")
            }
            return interpolator
        }

        @Composable
        @JvmStatic
        fun DownloadSummaryCard(coverUrl: String, completedCount: Int, downloadingCount: Int) {
            val colors = LocalAppColors.current
            // Card 90dp high, inset 16dp from the screen edges. The outer padding comes before
            // clip and background, so the rounded background starts inside the inset, and the
            // inner 12dp padding spaces the content from the card edge.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .height(90.dp)
                    .clip(RoundedCornerShape(16.dp))
                    .background(colors.cardBackground, RectangleShape)
                    .padding(horizontal = 12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                PostCover(coverUrl)
                Spacer(Modifier.width(30.dp))
                DownloadCounts(completedCount, downloadingCount)
            }
        }

        @JvmStatic
        fun roundPackedSize(packedSize: Long): Long {
            val w = Math.round(Float.fromBits((packedSize shr 32).toInt()))
            val h = Math.round(Float.fromBits((packedSize and 0xffffffffL).toInt()))
            // Masking the height stops a negative value's sign extension from spilling into the
            // width bits.
            return (h.toLong() and 0xffffffffL) or (w.toLong() shl 32)
        }

        @Composable
        @JvmStatic
        fun GuidePageLayout(imageRes: Int, content: @Composable ColumnScope.() -> Unit, selected: Boolean) {
            Column(Modifier.fillMaxSize()) {
                content()
                GuideImage(imageRes)
                Spacer(Modifier.weight(1f))
            }
        }

        @Composable
        @JvmStatic
        fun CopyLinkGuidePage(imageRes: Int, appName: String, selected: Boolean) {
            GuidePageLayout(imageRes, { CopyLinkHint(appName) }, selected)
        }

        @Composable
        @JvmStatic
        fun OpenAppGuidePage(selected: Boolean) {
            val colors = LocalAppColors.current
            val platformConfig = LocalPlatformConfig.current
            Column(Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
                Spacer(Modifier.height(20.dp))
                StepNumber(2)
                Spacer(Modifier.height(24.dp))
                Text(
                    stringResource(R.string.open_a_app, stringResource(platformConfig.appInfo.nameRes)),
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                    color = colors.primary,
                    fontSize = 28.sp,
                    fontWeight = FontWeight.i,
                    textAlign = TextAlign.Center
                )
                Spacer(Modifier.height(16.dp))
                val tip = stringResource(R.string.auto_download_tip)
                Text(
                    tip,
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                    color = colors.textPrimary,
                    fontSize = 22.sp,
                    fontWeight = FontWeight.i,
                    textAlign = TextAlign.Center
                )
                Spacer(Modifier.weight(1f))
            }
        }

        @JvmStatic
        fun startsWithBytes(source: ByteArray, target: ByteArray?): Boolean {
            if (target == null || source.size < target.size) {
                return false
            }
            for (i in target.indices) {
                if (source[i] != target[i]) {
                    return false
                }
            }
            return true
        }

        @Composable
        @JvmStatic
        fun SecondWayGuidePage(selected: Boolean) {
            Column(Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
                Text(
                    stringResource(R.string.second_way_to_use),
                    modifier = androidx.compose.foundation.layout.d_2.p(
                        Modifier.padding(top = 100.dp).fillMaxWidth()
                    ).padding(start = 16.dp, end = 16.dp),
                    color = LocalAppColors.current.textPrimary,
                    fontSize = 22.sp,
                    fontWeight = FontWeight.i,
                    textAlign = TextAlign.Center
                )
                Spacer(Modifier.weight(1f))
            }
        }

        @JvmStatic
        @Throws(SerializationException::class)
        fun throwUnknownField(index: Int): Nothing = throw SerializationException("An unknown field for index $index")

        @Composable
        @JvmStatic
        fun ShareGuidePage(imageRes: Int, appName: String, selected: Boolean) {
            GuidePageLayout(imageRes, { ShareHint(appName) }, selected)
        }

        @Composable
        @JvmStatic
        fun AutoDownloadGuidePage(imageRes: Int, selected: Boolean) {
            // Shows only the guide image, since the content slot is empty.
            GuidePageLayout(imageRes, {}, selected)
        }

        @Composable
        @JvmStatic
        fun GuideImage(imageRes: Int) {
            // Fills the width less 16dp on each side, and the height follows the fixed ratio.
            // Example: 328dp wide gives 196dp high.
            Image(
                painterResource(imageRes),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp).aspectRatio(1.6734694f)
            )
        }

        @Composable
        @JvmStatic
        fun GuidePage(page: Int, guideState: GuideState) {
            val platformConfig = LocalPlatformConfig.current
            val currentPage by guideState.currentPage.collectAsState()
            when (page) {
                0 -> CopyLinkGuidePage(
                    platformConfig.guideImages.firstPage,
                    platformConfig.names.appName,
                    currentPage == 0
                )
                1 -> OpenAppGuidePage(currentPage == 1)
                2 -> SecondWayGuidePage(currentPage == 2)
                3 -> ShareGuidePage(
                    platformConfig.guideImages.fourthPage,
                    platformConfig.names.appName,
                    currentPage == 3
                )
                4 -> AutoDownloadGuidePage(platformConfig.guideImages.fifthPage, currentPage == 4)
                else -> {}
            }
        }

        @Composable
        @JvmStatic
        fun DownloadCounts(completedCount: Int, downloadingCount: Int) {
            val colors = LocalAppColors.current
            Box(Modifier.fillMaxHeight().padding(vertical = 20.dp)) {
                Row(Modifier.align(Alignment.TopStart), verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        completedCount.toString(),
                        color = colors.textPrimary,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.e
                    )
                    Spacer(Modifier.width(6.dp))
                    Text(stringResource(R.string.download_complete), color = colors.textPrimary, fontSize = 14.sp)
                }
                Spacer(Modifier.height(17.dp))
                Row(Modifier.align(Alignment.BottomStart), verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        downloadingCount.toString(),
                        color = colors.primary,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.e
                    )
                    Spacer(Modifier.width(6.dp))
                    Text(stringResource(R.string.downloading), color = colors.primary, fontSize = 14.sp)
                }
            }
        }

        @Composable
        @JvmStatic
        fun AudioTag(background: Color, tint: Color) {
            // Music icon on a rounded tag. Background and tint come from the caller, so saved and
            // unsaved variants share this tag with different colors.
            Box(Modifier.background(background, RoundedCornerShape(4.dp))) {
                Image(
                    painterResource(R.drawable.ic_download_music),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 5.dp, top = 3.dp, end = 7.dp, bottom = 3.dp)
                        .width(8.dp)
                        .height(10.dp),
                    colorFilter = ColorFilter.tint(tint)
                )
            }
        }

        @Composable
        @JvmStatic
        fun QualityTag(label: String) {
            val colors = LocalAppColors.current
            // autoSize steps the label between 8 and 10sp so a long quality label still fits the
            // tag. SavedQualityTag keeps a fixed 10sp.
            Text(
                label,
                modifier = Modifier
                    .background(colors.tagBackground, RoundedCornerShape(4.dp))
                    .padding(horizontal = 4.dp, vertical = 2.dp),
                color = colors.primary,
                autoSize = TextAutoSize.StepBased(8.sp, 10.sp),
                fontSize = 10.sp,
                fontWeight = FontWeight.k,
                style = TextStyle()
            )
        }

        @Composable
        @JvmStatic
        fun ParseResultSheet(
            viewModel: ParseResultViewModel,
            resource: ParsedResource?,
            onClickDownload: (HashSet<Int>) -> Unit,
            onBannerEvent: (Any?, Any?) -> Unit,
            onOpenUrl: (Any?) -> Unit,
            onBack: () -> Unit,
            onShare: (Any?, Any?, Any?) -> Unit,
            onClose: () -> Unit
        ) {
            // Passes whether a resource exists, the content to show, and onClose, so the result
            // content is composed only around a non-null resource.
            d_2.g(
                resource != null,
                { ParseResultContent(viewModel, resource, onClickDownload, onBannerEvent, onShare, onBack) },
                onClose,
                false,
                false
            )
        }

        @Composable
        @JvmStatic
        fun ParseResultContent(
            viewModel: ParseResultViewModel,
            resource: ParsedResource?,
            onClickDownload: (HashSet<Int>) -> Unit,
            onBannerEvent: (Any?, Any?) -> Unit,
            onShare: (Any?, Any?, Any?) -> Unit,
            onBack: () -> Unit
        ) {
            // Nothing is drawn without a parsed resource.
            if (resource == null) {
                return
            }
            val colors = LocalAppColors.current
            val tracker = LocalScreenTracker.current
            val context = LocalContext.current
            val variants = resource.variants
            // Preselects the first variant that is neither saved nor audio, or -1 when there is
            // none. Example: audio, saved 720p, 480p gives index 2, so the selection starts as {2}
            // and the count reads "(1)". It is recomputed when the variant list changes.
            val firstSelectable = remember(variants) {
                mutableIntStateOf(variants.indexOfFirst { !it.isSaved && !it.format.isAudio })
            }
            val isVip by viewModel.isVip.collectAsState()
            val bannerAd = viewModel.bannerAd.collectAsState()
            val selectedList = remember {
                mutableStateOf(
                    if (firstSelectable.intValue >= 0) hashSetOf(firstSelectable.intValue) else hashSetOf<Int>()
                )
            }
            val countText = remember {
                val selected = selectedList.value
                // The count is shown only for a non-empty selection, so with nothing preselected no
                // count shows.
                mutableStateOf(
                    if (selected.isNotEmpty()) "(${selected.size})" else ""
                )
            }
            Box(Modifier.fillMaxWidth().wrapContentHeight()) {
                c_2.e(this, onBack)
                Column(Modifier.fillMaxWidth().wrapContentHeight()) {
                    Column(Modifier.fillMaxWidth().wrapContentHeight().padding(horizontal = 16.dp)) {
                        ResourceHeader(resource)
                        Spacer(Modifier.height(24.dp))
                        val optionsTitle = stringResource(R.string.download_options)
                        Text(
                            optionsTitle,
                            color = colors.textSecondary,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.i
                        )
                        Spacer(Modifier.height(12.dp))
                        ResolutionGrid(selectedList.value, resource) { index, selected ->
                            val updated = HashSet(selectedList.value)
                            if (selected) updated.add(index) else updated.remove(index)
                            selectedList.value = updated
                            countText.value = if (updated.isEmpty()) "" else "(${updated.size})"
                        }
                        RemoteConfigManager.getInstance().settings
                        Spacer(Modifier.height(16.dp))
                        // vipFlow starts at false, so until it emits, a click is reported as a
                        // reward-download click.
                        val needWatchAd = !UserPreferences.vipFlow.collectAsState(false).value
                        // "Watch ad" text appears only for a non-VIP user, with ads enabled and a
                        // rewarded ad ready. Every other case shows the plain download text. The
                        // selection count such as "(2)" is appended in both cases.
                        val buttonTextRes = if (!VipManager.instance.isVip() && !AdSwitch.isDisabled()) {
                            if (RewardedAds.isReady()) {
                                R.string.watch_ad_to_download
                            } else {
                                R.string.download
                            }
                        } else {
                            R.string.download
                        }
                        val buttonText = stringResource(buttonTextRes) + countText.value
                        PrimaryButton(
                            text = buttonText,
                            onClick = {
                                if (needWatchAd) tracker.trackRewardDownloadClick()
                                onClickDownload(selectedList.value)
                            }
                        )
                    }
                    // VIP users get a 24dp gap and no ads. Everyone else gets a 12dp gap, then the
                    // banner, another 12dp gap and the native ad.
                    Spacer(Modifier.height(if (isVip) 24.dp else 12.dp))
                    if (!isVip) {
                        BannerAd(
                            Modifier.padding(horizontal = 16.dp).fillMaxWidth().height(72.dp),
                            bannerAd.value,
                            "parse_result_banner",
                            { event -> onBannerEvent(bannerAd.value, event) }
                        )
                        Spacer(Modifier.height(12.dp))
                    }
                    if (!isVip) {
                        NativeAd(Modifier.fillMaxWidth().wrapContentHeight(), "ParseResult")
                    }
                }
            }
            e_2.s { tracker.trackResultShown() }
        }

        @Composable
        @JvmStatic
        fun ResourceThumbnail(resource: ParsedResource) {
            // 88dp rounded thumbnail with the duration laid over its bottom-right corner on a tag
            // background.
            Box(Modifier.size(88.dp).clip(RoundedCornerShape(8.dp))) {
                AsyncImage(
                    model = resource.thumbnailUrl,
                    contentDescription = null,
                    imageLoader = appImageLoader(),
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
                Text(
                    resource.duration,
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(end = 4.dp, bottom = 4.dp)
                        .background(MediaTypeTagBackground, RoundedCornerShape(4.dp))
                        .padding(horizontal = 3.dp, vertical = 1.dp),
                    color = Color.c,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.i
                )
                e_2.a(resource.mediaType, 4.dp)
            }
        }

        @Composable
        @JvmStatic
        fun ResourceHeader(resource: ParsedResource) {
            val colors = LocalAppColors.current
            // Thumbnail on the left. On the right, a column as tall as the thumbnail holds the
            // author line and the title, cut to two lines with an ellipsis.
            Row(Modifier.fillMaxWidth().padding(top = 16.dp)) {
                ResourceThumbnail(resource)
                Spacer(Modifier.width(8.dp))
                Column(
                    Modifier.fillMaxWidth().height(88.dp),
                    verticalArrangement = Arrangement.Center
                ) {
                    val author = resource.author
                    e_2.i(author.avatarUrl, author.name)
                    Spacer(Modifier.height(8.dp))
                    Text(
                        resource.title,
                        color = colors.textPrimary,
                        fontSize = 14.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )
                }
            }
        }

        @Composable
        @JvmStatic
        fun ResolutionGrid(selectedList: HashSet<Int>, resource: ParsedResource, onSelectIndex: (Int, Boolean) -> Unit) {
            // Three equal columns with 8dp gaps. Each cell learns whether it is selected by
            // checking its index in the shared set.
            LazyVerticalGrid(
                columns = GridCells.Fixed(3),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                itemsIndexed(resource.variants) { index, variant ->
                    ResolutionItem(variant, selectedList.contains(index), index, onSelectIndex)
                }
            }
        }

        @Composable
        @JvmStatic
        fun ResolutionItem(variant: ResourceVariant, selected: Boolean, index: Int, onSelectIndex: (Int, Boolean) -> Unit) {
            // Seeded from selected on first composition, after which clicks, not the parameter,
            // drive this flag.
            val isSelected = remember { mutableStateOf(selected) }
            val colors = LocalAppColors.current
            // Fill color for the cell, also used for the border when the cell is unselected.
            val unselectedColor = Color(if (colors.isDark) 0xFF4D4A4D else 0xFFF7F7F7)
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(68.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .clickWithoutIndication(showRipple = false) {
                        if (!variant.isSaved) {
                            isSelected.value = !isSelected.value
                            onSelectIndex(index, isSelected.value)
                        }
                    }
                    .background(unselectedColor, RectangleShape)
                    .border(2.dp, if (isSelected.value) colors.primary else unselectedColor, RoundedCornerShape(8.dp))
            ) {
                Column(
                    Modifier.fillMaxWidth().fillMaxHeight(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        val format = variant.format
                        // Formats 720 pixels high or more are tagged HD and the rest SD. Example:
                        // 720 gives HD, 480 gives SD.
                        val quality = if (format.height >= 720) "HD" else "SD"
                        val saved = variant.isSaved
                        if (!saved) {
                            if (format.isAudio) {
                                AudioTag(colors.tagBackground, colors.primary)
                            } else {
                                QualityTag(quality)
                            }
                        } else {
                            if (format.isAudio) {
                                AudioTag(colors.savedTagBackground, colors.textSecondary)
                            } else {
                                SavedQualityTag(quality)
                            }
                        }
                        Spacer(Modifier.width(4.dp))
                        // Audio variants show the localized audio label in place of their format
                        // label.
                        val label = if (format.isAudio) stringResource(R.string.parse_audio) else format.label
                        Text(
                            label,
                            color = if (saved) colors.textSecondary else colors.textPrimary,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.i,
                            style = TextStyle()
                        )
                    }
                    Spacer(Modifier.height(4.dp))
                    // A saved variant shows the saved badge where other variants show their size.
                    if (variant.isSaved) {
                        SavedBadge()
                    } else {
                        Text(
                            variant.sizeText(),
                            color = colors.textSecondary,
                            fontSize = 12.sp,
                            style = TextStyle()
                        )
                    }
                }
                if (!variant.isSaved) {
                    RemoteConfigManager.getInstance().settings
                }
            }
        }

        @Composable
        @JvmStatic
        fun SavedBadge() {
            // Pill-shaped badge with a small check icon and the localized "saved" text.
            Row(
                modifier = Modifier
                    .background(SavedTagBackground, CircleShape)
                    .padding(horizontal = 6.dp, vertical = 2.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painterResource(R.drawable.ic_quality_saved),
                    contentDescription = null,
                    modifier = Modifier.size(8.dp, 6.dp)
                )
                Spacer(Modifier.width(4.dp))
                Text(
                    stringResource(R.string.saved),
                    color = Color.c,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.i,
                    style = TextStyle()
                )
            }
        }

        @Composable
        @JvmStatic
        fun SavedQualityTag(label: String) {
            // Grey counterpart of QualityTag for saved variants, with a fixed 10sp size.
            val colors = LocalAppColors.current
            Text(
                label,
                modifier = Modifier
                    .background(colors.savedTagBackground, RoundedCornerShape(4.dp))
                    .padding(horizontal = 4.dp, vertical = 2.dp),
                color = colors.textSecondary,
                fontSize = 10.sp,
                fontWeight = FontWeight.k,
                style = TextStyle()
            )
        }

        @Composable
        @JvmStatic
        fun SelectAppHint(appName: String) {
            // Fills the share-target step with the app name, then passes the content, the name and
            // a primary-colored SpanStyle on. The result is shown as guide step 2.
            val text = buildAnnotatedString {
                val content = stringResource(R.string.select_app_toshare, appName)
                append(content)
                com.bumptech.glide.d_2.t(
                    this,
                    SpanStyle(color = LocalAppColors.current.primary, fontWeight = FontWeight.i),
                    content,
                    appName
                )
            }
            GuideStepText(2, text)
        }

        @Composable
        @JvmStatic
        fun ShareHint(appName: String) {
            // Fills step 1 with the app name, the share label and the platform's share-target
            // label. The same SpanStyle is applied once for the share label and once for the
            // target label.
            val platformConfig = LocalPlatformConfig.current
            val text = buildAnnotatedString {
                val share = stringResource(R.string.share)
                val shareLabel = stringResource(platformConfig.appInfo.shareLabelRes)
                val content = stringResource(R.string.open_app_and_share, appName, share, shareLabel)
                append(content)
                val style = SpanStyle(color = LocalAppColors.current.primary, fontWeight = FontWeight.i)
                com.bumptech.glide.d_2.t(this, style, content, share)
                com.bumptech.glide.d_2.t(this, style, content, shareLabel)
            }
            GuideStepText(1, text)
        }

        @JvmStatic
        fun packFloats(val1: Float, val2: Float): Long {
            val v1 = val1.toRawBits().toLong()
            // Masking val2 keeps the sign extension of a negative value's bits out of the high
            // half.
            return (val2.toRawBits().toLong() and 0xffffffffL) or (v1 shl 32)
        }

        /** packFloats of two Int values (a drawable's intrinsic size), widened to Float. */
        @JvmStatic
        fun packFloats(val1: Int, val2: Int): Long = packFloats(val1.toFloat(), val2.toFloat())
    }
}
