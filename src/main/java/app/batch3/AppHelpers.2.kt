package app.batch3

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
import compat.EdgeEffectApi31
import config.AppConfigs
import descriptors.PropertyDescriptor
import errors.FutureExecutionError
import extensions.ExtensionLookup
import futures.FutureValues
import geometry.Bounds
import jvmproto.JvmProtoExtensions
import jvmproto.PropertySignature
import members.MemberSignatures
import app.platform.SocialPlatform
import proto.ProtoMessage
import app.purchase.vip.PurchaseFacade
import resolution.NameResolver
import resolution.TypeTable
import app.util.CommonUtils
import scene.WindowScene
import signatures.JvmSignatureUtil
import theme.LocalAppColors
import tree.TreeGroup
import tree.TreeItem
import tree.TreeLeaf
import tree.TreeNode
import app.ui.common.UiUtils
import widgets.StyledText
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import lanrimex.twitter.videoindir.savegif.twdown.R

object AppHelpers {

    // ── Tree normalisation ────────────────────────────────────────────────────

    fun combineAll(list: List<TreeNode>): TreeNode {
        // Folds from the right, so each node's childless branches take on the items and children
        // of everything after it. For nodes with items [a] and [b] and no children, the result is
        // [a, b].
        val result = list.foldRight(TreeNode(ArrayList(), ArrayList())) { node, acc ->
            mergeNode(node, acc)
        }
        return normalizeTree(result, ArrayList())
    }

    fun mergeNode(current: TreeNode, base: TreeNode): TreeNode {
        // Only childless nodes take the base, with their items first, so the base is grafted under
        // every leaf branch of current.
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
    fun normalizeTree(nodeParam: TreeNode, parentProps: List<TreeItem>): TreeNode {
        val filteredProps = ArrayList<TreeItem>()
        // A copy of the parent's leaves, so adding this node's leaves never changes the list the
        // parent passes to its other children.
        val leafProps = parentProps.toMutableList()
        var combinedProps: MutableList<TreeItem>? = null

        for (prop in nodeParam.items) {
            when (prop) {
                is TreeGroup -> {
                    // Groups join even when only leaves lie between them, because leaves never
                    // close a run.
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
                    // Any item that is neither a group nor a leaf closes the open run before it is
                    // kept in order.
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
            // A child left with no items is replaced by its own children, lifting them one level;
            // a childless empty child is kept as it is.
            val toAdd = if (space.items.isEmpty()) {
                if (space.children.isNotEmpty()) space.children else listOf(space)
            } else {
                listOf(space)
            }
            normalizedChildren.addAll(toAdd)
        }

        val resultChildren: List<TreeNode> = if (normalizedChildren.isEmpty()) {
            // A node without children always gets one tail that holds every inherited leaf, even
            // if that list is empty.
            listOf(TreeNode(leafProps, emptyList()))
        } else {
            normalizedChildren
        }

        // A trailing run of groups is still open here; without one the node is done and the leaves
        // stay only in the children.
        val span = combinedProps ?: return TreeNode(filteredProps, resultChildren)

        val last = resultChildren.asSequence()
            .mapNotNull { it.items.firstOrNull() }
            .any { it is TreeGroup }

        // When any child starts with a group, the open run is pushed into every child instead of
        // being kept here, so the joined group stays at the head of each tail.
        if (last) {
            val copy = resultChildren.map { item ->
                val group = item.items.firstOrNull()
                if (group is TreeGroup) {
                    // The run goes first: span [g1] plus a child group [g2, g3] gives one group
                    // [g1, g2, g3].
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
        // No child starts with a group, so the run is closed as the last item of this node.
        filteredProps.add(TreeGroup(span))
        return TreeNode(filteredProps, resultChildren)
    }

    // ── Gesture / hit-testing ─────────────────────────────────────────────────

    fun isPointInBounds(bounds: Bounds, x: Float, y: Float): Boolean =
        x >= bounds.left && x <= bounds.right && y >= bounds.top && y <= bounds.bottom

    // ── Misc helpers ──────────────────────────────────────────────────────────

    fun reformatDate(dateString: String): String {
        // Both formats use the default locale. parse throws ParseException when the text does not
        // start with the yyyy-MM-dd pattern.
        val parsed = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(dateString)
        return SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(parsed)
    }

    // ── Pangle AdError helpers ────────────────────────────────────────────────

    fun createPangleError(code: Int, message: String): AdError =
        AdError(code, message, "com.google.ads.mediation.pangle")

    fun createChildUserPangleError(): AdError = AdError(
        103,
        "MobileAds.getRequestConfiguration() indicates the user is a child. " +
            "Pangle SDK V71 or higher does not support child users.",
        "com.google.ads.mediation.pangle"
    )

    fun createPangleAdsError(code: Int, message: String): AdError =
        AdError(code, message, "com.pangle.ads")

    // ── Future helpers ────────────────────────────────────────────────────────

    fun getFutureResult(future: Future<*>): Any? {
        CheckedFutureValidator.instance.validateClass(VideoFrameProcessingException::class.java)
        try {
            // Waits at most 500000 ms, about 8.3 minutes, and then fails as a timeout.
            return future.get(500000L, TimeUnit.MILLISECONDS)
        } catch (e: InterruptedException) {
            // Restores the interrupt flag that get() cleared before the failure is rethrown.
            Thread.currentThread().interrupt()
            throw CheckedExceptions.newWithCause(e, VideoFrameProcessingException::class.java)
        } catch (e: TimeoutException) {
            throw CheckedExceptions.newWithCause(e, VideoFrameProcessingException::class.java)
        } catch (e: ExecutionException) {
            val cause = e.cause
            // Errors and runtime exceptions are rethrown unchecked; any other cause is wrapped as
            // VideoFrameProcessingException.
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

    fun getEdgeEffectDistance(effect: EdgeEffect): Float =
        if (Build.VERSION.SDK_INT >= 31) EdgeEffectApi31.getDistance(effect) else 0.0f

    @Throws(ExecutionException::class)
    fun getCompletedResult(future: Future<*>): Any? {
        // Fails with IllegalStateException if the future is not done yet, so the read after it
        // does not wait for a result.
        check(future.isDone) { UiUtils.formatTemplate("Future was expected to be done: %s", future) }
        return FutureValues.getUninterruptibly(future)
    }

    // ── Purchase / remote-config helpers ─────────────────────────────────────

    fun findVipProductItem(): PriceInfo? {
        // Any failure while reading config or product details gives null instead of an exception.
        val result: Result<PriceInfo?> = runCatching {
            val config = AppConfigs.productConfig().vipNormalConfig()
            // Only the first product of the VIP list is looked up. The result is null when the
            // config or list is missing or empty, or when no details carry that id.
            val first = config?.productList?.let { list ->
                list.firstOrNull()
            }
            val productId: String? = first?.productId
            if (productId == null) return@runCatching null
            val flow = PurchaseFacade.productDetailsFlow.value
            flow.firstOrNull { it.sku == productId }
        }
        return result.getOrNull()
    }

    fun SocialPlatform.enumNameToLowerCase(): String = name.lowercase()

    fun getPropertyDescriptor(
        proto: ProtoMessage,
        nameResolver: NameResolver,
        typeTable: TypeTable,
        useField: Boolean,
        useSyntheticMethod: Boolean,
        fieldFlag: Boolean
    ): PropertyDescriptor? {
        // Without a property signature the result is null, even when a field signature is asked
        // for.
        val signature = ExtensionLookup.findExtension<ProtoMessage, PropertySignature>(
            proto, JvmProtoExtensions.propertySignature
        ) ?: return null
        // A field signature wins over the synthetic method when both are requested.
        return when {
            useField -> JvmSignatureUtil.getFieldSignature(proto, nameResolver, typeTable, fieldFlag)
                ?.let { MemberSignatures.fromJvmSignature(it) }
            // The synthetic method is used only when value 2 is set in the signature's bitField.
            useSyntheticMethod && (signature.bitField and 2) == 2 -> {
                val signature2 = signature.syntheticMethod
                val name = nameResolver.getString(signature2.nameId)
                val desc = nameResolver.getString(signature2.descId)
                // The name and descriptor are joined without a separator, so "foo" and "()V" give
                // "foo()V".
                PropertyDescriptor(name.plus(desc))
            }
            else -> null
        }
    }

    /**
     * A clear bit 8 asks for the field signature and a clear bit 16 for the synthetic method.
     * fieldFlag is always true here.
     */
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

    @Composable
    fun showBatchSelectionBar(
        visible: Boolean,
        selectedCount: Int,
        allSelected: Boolean,
        modifier: Modifier,
        tab: Int,
        onAction: (Int) -> Unit,
    ) {
        val colors = LocalAppColors.current
        // The Column is always emitted, so the modifier still applies when the bar is hidden and
        // empty.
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
                            .clickable { onAction(tab) },
                        color = colors.secondaryText,
                        fontSize = 15.sp,
                    )

                    Row(
                        modifier = Modifier
                            .align(Alignment.CenterEnd)
                            .clickable { onAction(tab) }
                    ) {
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

                // A positive count is appended in parentheses, so 3 selected adds " (3)". Zero or
                // fewer shows the plain label.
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
                        .clickable { onAction(tab) }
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

    fun getSplashProductConfig(): ProductConfig.SplashConfig {
        val splash = AppConfigs.productConfig().vipSplashConfig()
        // The remote splash config is used only when it exists and lists at least one product.
        val nonEmpty = splash?.takeUnless { it.productList.isEmpty() }
        if (nonEmpty != null) return nonEmpty

        // Reads the lazily created defaults before falling back to the built-in products.
        AppConfigs.defaults
        return ProductConfig.SplashConfig(
            listOf("remove_ads_monthly_1", "remove_ads_yearly_14").map {
                ProductConfig.ProductItem(it)
            },
            true,
            WindowShowConfig.Default.get(WindowScene.SUBSCRIPTION_LAUNCH.key),
            "A",
        )
    }

}
