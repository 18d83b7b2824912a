/*
 * Subclassing TypeToken keeps List<ParamItem>'s element type at runtime for Gson deserialization.
 */
package app.ads.bootstrap

import com.synerix.android.dynamicevent.model.ParamItem
import com.google.gson.reflect.TypeToken

class ParamItemListType : TypeToken<List<ParamItem>>()
