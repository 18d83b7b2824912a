/*
 * Maps an integer id to one of many unrelated values, built anew each time invoke runs. These
 * include log strings, AdValueRecord instances with thresholds from remote config, a playlist
 * directory it creates, empty containers, library clients, bearer strings and a JSON request body.
 * AdValueRecord's companion passes ids 1 to 6 to unsafeLazy. Case 24 throws and case 12 returns
 * null, so a caller must know which id it used to treat the result correctly.
 */
package app.advalue

import ads.info.AdInfo
import app.adid.GoogleAdIdProvider
import app.adid.SettingsAdIdProvider
import app.http2.HttpProbe
import app.parser.SpiderChainProvider
import app.services.ServiceProvider
import app.services2.ServiceLocator
import app.util3.BackgroundUtils
import app.util3.TaggedLogger
import com.android.now.appcontext.AppContextHolder
import com.google.firebase.functions.FirebaseFunctions
import deviceid.DeviceIdCache
import com.google.gson.Gson
import java.io.File
import app.network.HttpClients
import org.json.JSONObject

class LazyValueFactory(val `$id`: Int) : () -> Any? {

    override fun invoke(): Any? {
        when(`$id`) {
            0 -> {
                return "logAdRevenue: already has report, return..."
            }
            1 -> {
                // Falls back to 0.1 when no positive threshold is configured
                var threshold = 0.1
                // Example: a configured value of 0 or below yields 0.1f, while 0.25 yields 0.25f.
                val configured = ServiceLocator.getRemoteConfig().adRevenueThreshold()
                if (configured > 0.0) threshold = configured
                return threshold.toFloat()
            }
            2 -> {
                // Cases 2 to 5 scale the daily threshold by the period length: a daily threshold
                // of 0.5 gives 1.5 for three days, 3.5 for a week and 15 for thirty days.
                return AdValueRecord("ad_one_day_value", 1, ServiceLocator.getRemoteConfig().dailyValueThreshold())
            }
            3 -> {
                return AdValueRecord("ad_three_day_value", 3, ServiceLocator.getRemoteConfig().dailyValueThreshold() * 3)
            }
            4 -> {
                return AdValueRecord("ad_week_day_value", 7, ServiceLocator.getRemoteConfig().dailyValueThreshold() * 7)
            }
            5 -> {
                return AdValueRecord("ad_month_day_value", 30, ServiceLocator.getRemoteConfig().dailyValueThreshold() * 30)
            }
            6 -> {
                // Days = -1 gives this record a negative period, so it never resets; its threshold
                // is the value produced by case 1.
                return AdValueRecord("ad_total_revenue_value", -1, (AdValueRecord.adRevenueThreshold.value as Number).toFloat())
            }
            7 -> {
                // The result of mkdirs is ignored, so the File is returned whether or not the
                // directory was created just now.
                val file = File(AppContextHolder.appContext.getExternalFilesDir(null), "playlist")
                file.mkdirs()
                return file
            }
            8 -> {
                return "close: , thread=${BackgroundUtils.currentThreadName()}"
            }
            9 -> {
                return "linkUrl is empty, finish web activity..."
            }
            10 -> {
                // Returns a new empty insertion-ordered map on each call.
                return LinkedHashMap<Any?, Any?>()
            }
            11 -> {
                return DeviceIdCache(100, 0)
            }
            12 -> {
                // This is the only case that returns null.
                return null
            }
            13 -> {
                return Any()
            }
            14 -> {
                // Passes the Google provider first and the settings provider second to N.
                return com.bumptech.glide.e_2.N(arrayOf<ServiceProvider<AdInfo>>(GoogleAdIdProvider(),SettingsAdIdProvider()))
            }
            15 -> {
                return FirebaseFunctions.getInstance("us-central1")
            }
            16 -> {
                // The two known tags map to fixed bearer strings. Any other tag longer than 36
                // characters is returned as is, and everything else falls back to the second
                // bearer string.
                val tag = SpiderChainProvider.instance.tag
                if((tag == "embedKey1"))
                    return "Bearer <BEARER_TOKEN_1>"
                if((tag == "embedKey2")) {
                    return "Bearer <BEARER_TOKEN_2>"
                }
                return if((tag.length > 0 && tag.length > 36)) tag else "Bearer <BEARER_TOKEN_2>"
            }
            17 -> {
                return com.bumptech.glide.e_2.N(arrayOf<String>("_small","_large","","_x_large","_original"))
            }
            18 -> {
                // Builds a new request body on each call, with an empty focalTweetId among the
                // variables and fixed boolean flags under features.
                return JSONObject().apply {
                    putOpt("variables", JSONObject().apply {
                        put("focalTweetId", "")
                        put("includePromotedContent", true)
                        put("with_rux_injections", false)
                        put("withBirdwatchNotes", true)
                        put("withCommunity", true)
                        put("withDownvotePerspective", false)
                        put("withQuickPromoteEligibilityTweetFields", true)
                        put("withReactionsMetadata", false)
                        put("withReactionsPerspective", false)
                        put("withSuperFollowsTweetFields", true)
                        put("withSuperFollowsUserFields", true)
                        put("withV2Timeline", true)
                        put("withVoice", true)
                    })
                    putOpt("features", JSONObject().apply {
                        put("graphql_is_translatable_rweb_tweet_is_translatable_enabled", false)
                        put("interactive_text_enabled", true)
                        put("responsive_web_edit_tweet_api_enabled", true)
                        put("responsive_web_enhance_cards_enabled", true)
                        put("responsive_web_graphql_timeline_navigation_enabled", false)
                        put("responsive_web_text_conversations_enabled", false)
                        put("responsive_web_uc_gql_enabled", true)
                        put("standardized_nudges_misinfo", true)
                        put("tweet_with_visibility_results_prefer_gql_limited_actions_policy_enabled", false)
                        put("tweetypie_unmention_optimization_enabled", true)
                        put("unified_cards_ad_metadata_container_dynamic_card_content_query_enabled", true)
                        put("verified_phone_label_enabled", false)
                        put("vibe_api_enabled", true)
                    })
                }
            }
            19 -> {
                return 2
            }
            20 -> {
                return "batch ad reward start waiting loading"
            }
            21 -> {
                return "waitConsumeAdRewards: waitng"
            }
            22 -> {
                return TaggedLogger("appvendor-account")
            }
            23 -> {
                return Gson()
            }
            24 -> {
                // Selecting this id throws instead of returning a value.
                throw IllegalStateException(" init error")
            }
            25 -> {
                return "No user email, ignore queryMergedEntitlements"
            }
            26 -> {
                return "queryOrders failed"
            }
            27 -> {
                return Unit
            }
            28 -> {
                return true
            }
            else -> {
                // Every id outside 0 to 28, including 29 and negative ids, gets a new HttpProbe
                // over HttpClients.okHttpClient.
                return HttpProbe(HttpClients.okHttpClient)
            }
            }
    }
}
