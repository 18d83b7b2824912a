/*
 * Turns each FamilyInfo it receives into a new FamilyInfoView, combining it with the context,
 * family name, style, scale and weight fixed at construction.
 */
package app.compose.views

import android.content.Context
import app.fonts.FamilyInfo
import app.fontviews.FamilyInfoView

class FamilyInfoFactory(
    val context: Context,
    val familyName: String,
    val fontStyle: String,
    val scale: Float,
    val weight: Int,
) : Function1<FamilyInfo, Any> {

    override fun invoke(familyInfo: FamilyInfo): Any {
        return FamilyInfoView(context, familyName, fontStyle, familyInfo, scale, weight)
    }
}
