package app.actions

import android.content.Context
import android.view.TextureView
import androidx.compose.ui.platform.LocalContext
import androidx.datastore.core.CorruptionException
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import com.android.billingclient.api.Purchase
import com.synerix.android.purchase2.data.entity.entitlement.EntitlementsBean
import com.synerix.android.purchase2.data.repo.entitlement.EntitlementSource
import com.synerix.android.purchase2.data.store.PurchaseDataStoreKt

class VipMappingFunction(private val selector: Int) : Function1<Any?, Any?> {

    /**
     * Each selector casts its input to one fixed type, and a mismatch throws ClassCastException.
     * Selectors above 28 treat the input as a Purchase.
     */
    override fun invoke(p0: Any?): Any? {
        val arg0 = p0
        return when (selector) {
            0 -> arg0 as Int
            // The second part is invoked only when the message is built.
            1 -> { val error = arg0 as bx.k_2
                "position ${error.a}: '${error.b.invoke()}'"
            }
            2 -> { val ctx = arg0 as Context
                TextureView(ctx) }
            // Only checks the input type; the result is Unit.
            3 -> { arg0 as TextureView
                Unit }
            4 -> { (arg0 as z2.k0_2).a()
                Unit }
            5 -> { arg0 as x2.b1_2
                Unit }
            6 -> { arg0 as Long
                Unit }
            7 -> { val node = arg0 as o1.p1_2
                val context = o1.b_2.u(node, LocalContext) as Context
                val density = o1.b_2.u(node, a3.g2_2.h) as w3.c_2
                // The result is null when the node provides no config.
                val config = o1.b_2.u(node, c0.z1_2.a) as c0.y1_2?
                if (config != null) c0.u_2(context, density, config.a, config.b) else null }
            8 -> { val receiver = arg0 as h3.j_2
                h3.r_2.c.a(receiver, h3.f_2.c)
                Unit }
            9 -> { val pane = arg0 as Int
                c0.m2_2(pane) }
            10 -> { val qc = arg0 as SQLiteConnection
                // Newest rows first, by descending id.
                val c = qc.prepare("SELECT * from batch_user_info ORDER BY id DESC")
                try {
                    // Throws if any expected column is absent from the result.
                    val id = getColumnIndexOrThrow(c, "id")
                    val userProfileUrl = getColumnIndexOrThrow(c, "userProfileUrl")
                    val userName = getColumnIndexOrThrow(c, "userName")
                    val userIcon = getColumnIndexOrThrow(c, "userIcon")
                    val nickNameId = getColumnIndexOrThrow(c, "nickName")
                    val userId = getColumnIndexOrThrow(c, "userId")
                    val result = ArrayList<app.download.state.HistoryItem>()
                    while (c.step()) {
                        // nickName is the only column checked for null before reading.
                        val item = app.download.state.HistoryItem(
                            id = c.getLong(id),
                            userProfileUrl = c.getText(userProfileUrl),
                            userName = c.getText(userName),
                            userIcon = c.getText(userIcon),
                            nickName = if (c.isNull(nickNameId)) null
                            else c.getText(nickNameId),
                            userId = c.getText(userId),
                        )
                        result.add(item)
                    }
                    result
                } finally {
                    // Closes the statement even when a column lookup or step throws.
                    c.close()
                } }
            11 -> { arg0 as CorruptionException
                zt.h0_2.y() }
            12 -> { arg0 as Int
                Unit }
            13 -> { val it = arg0 as data.post.PostVariantWithPostInfo
                it.post.resourceUrl }
            14 -> { val it = arg0 as data.post.PostVariantWithPostInfo
                it.post.originUrl }
            15 -> EntitlementSource.d(arg0 as EntitlementsBean)
            16 -> EntitlementSource.b(arg0 as EntitlementsBean)
            17 -> EntitlementSource.a(arg0 as EntitlementsBean)
            18 -> EntitlementSource.c(arg0 as EntitlementsBean)
            19 -> PurchaseDataStoreKt.a(arg0 as Context)
            20 -> { val entry = arg0 as cy.g_2
                ep.f_2.d(entry.a) }
            21 -> { arg0 as cy.g_2
                true }
            22 -> { (arg0 as c1.a_2).e(null)
                Unit }
            23 -> { arg0 as List<*>
                Unit }
            24 -> { arg0 as p3.i_2
                Unit }
            25 -> (arg0 as Purchase).b().toString()
            // A missing key yields the opt default instead of throwing; the same holds for
            // autoRenewing below.
            26 -> (arg0 as Purchase).c.optLong("purchaseTime").toString()
            27 -> (arg0 as Purchase).c().toString()
            28 -> ux.d_2.Y(arg0 as Purchase).toString()
            else -> (arg0 as Purchase).c.optBoolean("autoRenewing").toString()
        }
    }
}
