package app.json

import com.google.gson.Gson

/**
 * The app's one shared Gson, created on first use.
 */
object JsonHelper {

    private val gson: Lazy<Gson> = lazy { Gson() }

    @JvmStatic
    fun gson(): Gson = gson.value

    @JvmStatic
    fun get(): Gson = gson.value

    /** Parses json into an instance of type; malformed json throws. */
    @JvmStatic
    fun <T> fromJson(json: String?, type: Class<T>): T? = gson.value.fromJson(json, type)
}
