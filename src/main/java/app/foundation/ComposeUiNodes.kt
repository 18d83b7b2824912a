@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.foundation

import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.ComposeUiNode

/** The factory of a layout node (ComposeUiNode.Constructor; the node's type is internal to Compose). */
typealias ComposeUiNodeFactory = () -> Any

/** A setter of a layout node's property (ComposeUiNode.SetMeasurePolicy, ...). */
typealias ComposeUiNodeSetter = Any.(Any?) -> Unit

/** Holder of androidx.compose.ui.node.ComposeUiNode.Companion's factory and setters. */
@Suppress("UNCHECKED_CAST")
object ComposeUiNodeSetters {
    val constructor: ComposeUiNodeFactory = ComposeUiNode.Constructor as ComposeUiNodeFactory
    val setMeasurePolicy: ComposeUiNodeSetter = ComposeUiNode.SetMeasurePolicy as ComposeUiNodeSetter
    val setLocals: ComposeUiNodeSetter = ComposeUiNode.SetResolvedCompositionLocals as ComposeUiNodeSetter
    val setCompositeKeyHash: ComposeUiNodeSetter = ComposeUiNode.SetCompositeKeyHash as ComposeUiNodeSetter
    val setModifier: ComposeUiNodeSetter = ComposeUiNode.SetModifier as ComposeUiNodeSetter
}

/** Holder of the compositeKeyHash branch of a layout node's Updater.set. */
object ComposeNodeHelper {
    fun setCompositeKeyHash(hash: Int, composer: Composer, value: Int, setter: ComposeUiNodeSetter) {
        composer.updateRememberedValue(hash)
        composer.apply(value, setter)
    }
}

/** Holder of foundation's Image (ImageKt). */
object Icon2 {
    /** Image(painter, contentDescription, modifier, alignment, contentScale, alpha, colorFilter), compiled form. */
    fun create(painter: Painter, contentDescription: String?, modifier: Modifier?, alignment: Alignment?,
               contentScale: ContentScale?, alpha: Float, colorFilter: ColorFilter?, composer: Composer, changed: Int, defaults: Int) {
        r2.c_2.e(painter, contentDescription, modifier, alignment, contentScale, alpha, colorFilter, composer, changed, defaults)
    }
}
