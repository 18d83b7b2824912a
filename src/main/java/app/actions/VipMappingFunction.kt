package app.actions

import android.content.Context
import android.view.TextureView
import androidx.datastore.core.CorruptionException
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.db.SupportSQLiteDatabase
import com.android.billingclient.api.Purchase
import org.json.JSONObject

class VipMappingFunction(private val selector: Int) : Function1<Any?, Any?> {

    /**
     * Each selector casts its input to one fixed type, and a mismatch throws ClassCastException.
     * Selectors above 28 treat the input as a Purchase. (The selectors that only library code
     * reached, written against library internals, are not kept.)
     */
    override fun invoke(p0: Any?): Any? {
        val arg0 = p0
        return when (selector) {
            0 -> arg0 as Int
            2 -> { val ctx = arg0 as Context
                TextureView(ctx) }
            // Only checks the input type; the result is Unit.
            3 -> { arg0 as TextureView
                Unit }
            6 -> { arg0 as Long
                Unit }
            10 -> { val qc = arg0 as SupportSQLiteDatabase
                // Newest rows first, by descending id.
                val c = qc.query("SELECT * from batch_user_info ORDER BY id DESC")
                try {
                    // Throws if any expected column is absent from the result.
                    val id = getColumnIndexOrThrow(c, "id")
                    val userProfileUrl = getColumnIndexOrThrow(c, "userProfileUrl")
                    val userName = getColumnIndexOrThrow(c, "userName")
                    val userIcon = getColumnIndexOrThrow(c, "userIcon")
                    val nickNameId = getColumnIndexOrThrow(c, "nickName")
                    val userId = getColumnIndexOrThrow(c, "userId")
                    val result = ArrayList<app.download.state.UserInfo>()
                    while (c.moveToNext()) {
                        // nickName is the only column checked for null before reading.
                        val item = app.download.state.UserInfo(
                            id = c.getLong(id),
                            userProfileUrl = c.getString(userProfileUrl),
                            userName = c.getString(userName),
                            userIcon = c.getString(userIcon),
                            nickName = if (c.isNull(nickNameId)) null
                            else c.getString(nickNameId),
                            userId = c.getString(userId),
                        )
                        result.add(item)
                    }
                    result
                } finally {
                    // Closes the cursor even when a column lookup or step throws.
                    c.close()
                } }
            11 -> { arg0 as CorruptionException
                zt.h0_2.y() }
            12 -> { arg0 as Int
                Unit }
            13 -> { val it = arg0 as data.post.PostVariantWithPostInfo
                it.resourceUrl() }
            14 -> { val it = arg0 as data.post.PostVariantWithPostInfo
                it.originUrl() }
            // Selectors 15-18 (bodies in EntitlementSource, as its members a-d over an
            // EntitlementsBean) and 19 (a Context body in the purchase data store file) are cut:
            // neither body is in the project and nothing constructs those selectors.
            23 -> { arg0 as List<*>
                Unit }
            // A missing key yields the opt default instead of throwing; the same holds for
            // autoRenewing below.
            26 -> JSONObject((arg0 as Purchase).originalJson).optLong("purchaseTime").toString()
            else -> JSONObject((arg0 as Purchase).originalJson).optBoolean("autoRenewing").toString()
        }
    }
}
