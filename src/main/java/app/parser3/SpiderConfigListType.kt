/*
 * Captures the generic List<SpiderConfig> type so Gson knows the element type.
 */
package app.parser3

import com.synerix.android.ump.jsspider.SpiderConfig
import com.google.gson.reflect.TypeToken

class SpiderConfigListType : TypeToken<List<SpiderConfig>>()
