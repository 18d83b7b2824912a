package com.synerix.android.ump.jsrunner

import android.content.Context
import android.util.Base64
import android.util.Xml
import app.jsbridge.AesDecryptCallback
import app.jsbridge.AesEncryptCallback
import app.jsbridge.Base64DecodeCallback
import app.jsbridge.Base64EncodeCallback
import app.jsbridge.DebugLogCallback
import app.jsbridge.DeviceInfoCallback
import app.jsbridge.ErrorLogCallback
import app.jsbridge.HttpRequestCallback
import app.jsbridge.HttpRequestCallback2
import app.jsbridge.JsEvalResult
import app.jsbridge.JwtCallback
import app.jsbridge.XmlToJsonCallback
import app.util3.TaggedLogger
import com.synerix.android.ump.jsrunner.js.QuickJsEngine
import java.io.StringReader
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.json.JSONArray
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser

/**
 * Runs the spider scripts. One engine is made on first use and kept until destroy(); the app's
 * native helpers are offered to the scripts as global functions:
 * fetch(url, options) (response body), fetch2(method, url, options) (JSON with statusCode, url,
 * headers, body), jwtGenerator(header, payload, secret, algorithm), xmlToJson(xml),
 * base64Encode / base64Decode(text[, flags]), aesEncrypt / aesDecrypt(text, algorithm,
 * transformation, base64Iv, key), deviceInfo(), logDebug / logError(...) and console.log /
 * console.error.
 */
object JsExecutor {

    val spLogger = TaggedLogger("JsExecutor")

    /**
     * Time the script's HTTP requests took; each request callback resets it and adds its own time.
     */
    @Volatile
    var networkCostTime: Long = 0L

    private val mutex = Mutex()

    private var engine: QuickJsEngine? = null

    private const val CONSOLE_SCRIPT =
        "var console = { log: function () { return logDebug.apply(null, arguments); }, " +
            "debug: function () { return logDebug.apply(null, arguments); }, " +
            "info: function () { return logDebug.apply(null, arguments); }, " +
            "warn: function () { return logError.apply(null, arguments); }, " +
            "error: function () { return logError.apply(null, arguments); } };"

    fun elapsedTimeMessage(elapsedMillis: Long): String = "js evaluate take ${elapsedMillis}ms"

    /**
     * Makes the engine and registers the callbacks, once; later calls return the same engine.
     */
    suspend fun init(context: Context): QuickJsEngine = mutex.withLock {
        engine ?: run {
            val startTime = System.currentTimeMillis()
            val newEngine = QuickJsEngine()
            newEngine.registerCallback("fetch", HttpRequestCallback2())
            newEngine.registerCallback("fetch2", HttpRequestCallback())
            newEngine.registerCallback("jwtGenerator", JwtCallback())
            newEngine.registerCallback("xmlToJson", XmlToJsonCallback())
            newEngine.registerCallback("base64Encode", Base64EncodeCallback())
            newEngine.registerCallback("base64Decode", Base64DecodeCallback())
            newEngine.registerCallback("aesEncrypt", AesEncryptCallback())
            newEngine.registerCallback("aesDecrypt", AesDecryptCallback())
            newEngine.registerCallback("deviceInfo", DeviceInfoCallback())
            newEngine.registerCallback("logDebug", DebugLogCallback())
            newEngine.registerCallback("logError", ErrorLogCallback())
            newEngine.evaluate(CONSOLE_SCRIPT)
            engine = newEngine
            spLogger.debug { "js engine ready, take ${System.currentTimeMillis() - startTime}ms" }
            newEngine
        }
    }

    /**
     * Runs js and returns its result with the time the script took apart from its network
     * requests. A script error is logged and gives a null result.
     */
    suspend fun evaluate(context: Context, js: String): JsEvalResult {
        val target = init(context)
        val time = System.currentTimeMillis()
        networkCostTime = 0L
        val result = try {
            target.evaluate(js)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            spLogger.error(e) { "js evaluate failed: ${e.message}" }
            null
        }
        val elapsed = System.currentTimeMillis() - time
        spLogger.debug { elapsedTimeMessage(elapsed) }
        val netElapsed = networkCostTime
        return JsEvalResult(elapsed - netElapsed, netElapsed, result)
    }

    /**
     * Closes the engine; the next evaluate makes a new one.
     */
    suspend fun destroy() {
        mutex.withLock {
            engine?.close()
            engine = null
        }
    }

    /**
     * A signed JSON Web Token: base64url(header).base64url(payload).base64url(signature), the
     * signature an HMAC of the first two parts with secret. algorithm is HS256, HS384 or HS512.
     */
    fun generateJwt(header: String, payload: String, secret: String, algorithm: String): String {
        val macName = when (algorithm.uppercase()) {
            "HS256" -> "HmacSHA256"
            "HS384" -> "HmacSHA384"
            "HS512" -> "HmacSHA512"
            else -> throw IllegalArgumentException("Unsupported jwt algorithm: $algorithm")
        }
        val flags = Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP
        val signingInput = Base64.encodeToString(header.toByteArray(Charsets.UTF_8), flags) + "." +
            Base64.encodeToString(payload.toByteArray(Charsets.UTF_8), flags)
        val mac = Mac.getInstance(macName)
        mac.init(SecretKeySpec(secret.toByteArray(Charsets.UTF_8), macName))
        val signature = mac.doFinal(signingInput.toByteArray(Charsets.UTF_8))
        return signingInput + "." + Base64.encodeToString(signature, flags)
    }

    /**
     * XML text as JSON text: an element is an object of its attributes and child elements (a
     * name that repeats becomes an array); an element with only text is that text, and the text
     * of an element that also has attributes or children is kept under "content".
     */
    fun convertXmlToJson(xml: String): String {
        val parser = Xml.newPullParser()
        parser.setInput(StringReader(xml))
        val root = JSONObject()
        val objects = ArrayList<JSONObject>().apply { add(root) }
        val names = ArrayList<String>()
        val texts = ArrayList<StringBuilder>()
        var event = parser.eventType
        while (event != XmlPullParser.END_DOCUMENT) {
            when (event) {
                XmlPullParser.START_TAG -> {
                    val element = JSONObject()
                    for (i in 0 until parser.attributeCount) {
                        element.put(parser.getAttributeName(i), parser.getAttributeValue(i))
                    }
                    objects.add(element)
                    names.add(parser.name)
                    texts.add(StringBuilder())
                }

                XmlPullParser.TEXT -> texts.lastOrNull()?.append(parser.text)

                XmlPullParser.END_TAG -> {
                    val element = objects.removeAt(objects.lastIndex)
                    val name = names.removeAt(names.lastIndex)
                    val text = texts.removeAt(texts.lastIndex).toString().trim()
                    val value: Any = if (element.length() == 0) {
                        text
                    } else {
                        if (text.isNotEmpty()) element.put("content", text)
                        element
                    }
                    val parent = objects.last()
                    when (val existing = parent.opt(name)) {
                        null -> parent.put(name, value)
                        is JSONArray -> existing.put(value)
                        else -> parent.put(name, JSONArray().put(existing).put(value))
                    }
                }
            }
            event = parser.next()
        }
        return root.toString()
    }
}
