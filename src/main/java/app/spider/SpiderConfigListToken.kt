/*
 * Gson type token, so a JSON array can be parsed straight into a List<SpiderConfig>.
 */
package app.spider

import com.synerix.android.ump.jsspider.SpiderConfig
import com.google.gson.reflect.TypeToken

class SpiderConfigListToken : TypeToken<List<SpiderConfig>>()
