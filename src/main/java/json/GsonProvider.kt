package json

import com.google.gson.Gson

/** The app's shared Gson. */
object GsonProvider {
    private val gson = Gson()

    fun get(): Gson = gson
}
