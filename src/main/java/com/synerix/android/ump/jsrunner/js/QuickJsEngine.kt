// Stand-in for the QuickJS engine binding (not served by the registries for the JVM): the same
// JsEngine, with the scripts run by Mozilla Rhino (org.mozilla:rhino) instead of native QuickJS.
package com.synerix.android.ump.jsrunner.js

import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.withContext
import org.mozilla.javascript.BaseFunction
import org.mozilla.javascript.Context
import org.mozilla.javascript.NativeArray
import org.mozilla.javascript.NativeJSON
import org.mozilla.javascript.NativeObject
import org.mozilla.javascript.Scriptable
import org.mozilla.javascript.ScriptableObject
import org.mozilla.javascript.Undefined
import org.mozilla.javascript.Wrapper

/**
 * One JS context with its global scope. Like a native QuickJS runtime it is bound to one thread:
 * every script and every callback runs on the engine's own thread, one at a time. Callbacks get
 * plain Java values (strings, whole numbers as Int, other numbers as Double, objects as Map,
 * arrays as List, undefined as null); a script's result comes back as a String, a number, a
 * Boolean, null, or JSON text for an object or array.
 */
class QuickJsEngine : JsEngine {

    private val thread: ExecutorService = Executors.newSingleThreadExecutor { runnable ->
        Thread(runnable, "QuickJsEngine").apply { isDaemon = true }
    }

    private val dispatcher = thread.asCoroutineDispatcher()

    private lateinit var context: Context

    private lateinit var scope: ScriptableObject

    @Volatile
    private var closed = false

    init {
        onEngineThread {
            context = Context.enter().apply {
                languageVersion = Context.VERSION_ECMASCRIPT
                // Interpreted: no bytecode generation, as on Android.
                setInterpretedMode(true)
            }
            scope = context.initStandardObjects()
        }
    }

    /**
     * Makes callback callable from scripts as the global function name.
     */
    fun registerCallback(name: String, callback: JsEngine.JsCallback) {
        onEngineThread {
            ScriptableObject.putProperty(scope, name, NativeCallback(callback))
        }
    }

    /**
     * Runs script in the global scope and returns its completion value. A script error is thrown
     * to the caller.
     */
    suspend fun evaluate(script: String?): Any? {
        check(!closed) { "QuickJsEngine is closed" }
        return withContext(dispatcher) {
            val value = context.evaluateString(scope, script.orEmpty(), "script", 1, null)
            context.processMicrotasks()
            toResult(value)
        }
    }

    /**
     * Releases the context and its thread; the engine cannot be used afterwards.
     */
    fun close() {
        if (closed) return
        closed = true
        thread.submit { Context.exit() }
        thread.shutdown()
    }

    private fun <T> onEngineThread(block: () -> T): T = thread.submit(Callable { block() }).get()

    private fun toResult(value: Any?): Any? = when {
        value == null || Undefined.isUndefined(value) -> null
        value is Wrapper -> value.unwrap()
        value is CharSequence -> value.toString()
        value is Double -> toJava(value)
        value is Number || value is Boolean -> value
        value is Scriptable -> NativeJSON.stringify(context, scope, value, null, null)?.toString()
        else -> value
    }

    private inner class NativeCallback(private val callback: JsEngine.JsCallback) :
        BaseFunction(scope, ScriptableObject.getFunctionPrototype(scope)) {
        override fun call(cx: Context, scope: Scriptable, thisObj: Scriptable?, args: Array<Any?>): Any? {
            val result = callback.onCallback(*Array(args.size) { toJava(args[it]) })
            return when (result) {
                null -> null
                is Unit -> Undefined.instance
                is CharSequence -> result.toString()
                else -> Context.javaToJS(result, scope)
            }
        }
    }

    companion object {
        private fun toJava(value: Any?): Any? = when {
            value == null || Undefined.isUndefined(value) -> null
            value is Wrapper -> value.unwrap()
            value is CharSequence -> value.toString()
            value is Double && value % 1.0 == 0.0 && value >= Int.MIN_VALUE && value <= Int.MAX_VALUE -> value.toInt()
            value is NativeArray -> value.map { toJava(it) }
            value is NativeObject -> LinkedHashMap<Any?, Any?>().also { map ->
                for ((key, item) in value.entries) {
                    map[key?.toString()] = toJava(item)
                }
            }
            else -> value
        }
    }
}
