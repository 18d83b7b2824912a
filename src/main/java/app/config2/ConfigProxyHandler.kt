/*
 * Serves a dynamic proxy: each call reads the method's ConfigKey value, looks it up in the current
 * Firebase Remote Config through RemoteConfigManager2's companion getters, and converts the result
 * to the declared return type. Strings, whole numbers, booleans and floating-point types use the
 * typed getters. Any other type is parsed from the string value with the shared Gson, using the
 * full generic return type. Every lookup is logged through RemoteConfigHolder's logger.
 */
package app.config2

import app.json.JsonHelper
import app.util.ConfigKey
import com.google.gson.reflect.TypeToken
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

/**
 * Mode 0 answers interface methods annotated with ConfigKey from remote config, choosing the
 * lookup by return type.
 */
class ConfigProxyHandler : InvocationHandler {
    val target: Any
    val mode: Int

    constructor(remoteConfig: RemoteConfigManager2) : super() {
        this.mode = 0
        this.target = remoteConfig
    }

    override fun invoke(proxy: Any, method: Method, args: Array<out Any?>?): Any? {
        val target = this.target
        // Only mode 0 is handled; the constructor always sets 0, and any other mode reaches the
        // throw at the end.
        if (mode == 0) {
            // A method without ConfigKey fails the call with UnsupportedOperationException instead
            // of returning a default.
            val annotation = method.getAnnotation(ConfigKey::class.java)
                ?: throw UnsupportedOperationException("\u672a\u914d\u7f6eConfigKey\u6ce8\u89e3")
            val key = annotation.value
            val returnType = method.returnType
            RemoteConfigHolder.getLogger().log { "invoke config, key: $key" }
            if (returnType == String::class.java) {
                val value = RemoteConfigManager2.getString(key)
                RemoteConfigHolder.getLogger().log { "key: $key, result(String): $value" }
                return value
            }
            val isInt = returnType == Int::class.javaPrimitiveType || returnType == Int::class.javaObjectType
            if (isInt
                || returnType == Long::class.javaPrimitiveType
                || returnType == Long::class.javaObjectType
            ) {
                // Activated value first, then the defaults, else 0
                val longValue = RemoteConfigManager2.getLong(key)
                RemoteConfigHolder.getLogger().log { "key: $key, result(Long): $longValue" }
                // toInt keeps only the low 32 bits, so a stored 4294967297 is returned as 1.
                return if (isInt) longValue.toInt() else longValue
            }
            if (returnType == Boolean::class.javaPrimitiveType || returnType == Boolean::class.javaObjectType) {
                val value = RemoteConfigManager2.getBoolean(key)
                RemoteConfigHolder.getLogger().log { "key: $key, result(Boolean): $value" }
                return value
            }
            if (returnType == Double::class.javaPrimitiveType || returnType == Double::class.javaObjectType) {
                val value = RemoteConfigManager2.getDouble(key)
                RemoteConfigHolder.getLogger().log { "key: $key, result(Double): $value" }
                return value
            }
            if (returnType == Float::class.javaPrimitiveType || returnType == Float::class.javaObjectType) {
                val value = RemoteConfigManager2.getDouble(key).toFloat()
                // DeferredLog kind 0 formats the same key and Float result message, and builds it
                // only when the logger invokes it.
                RemoteConfigHolder.getLogger().log(DeferredLog(value, 0, key))
                return value
            }
            // Any other type is parsed from JSON; blank values and parse failures give null
            val json = RemoteConfigManager2.getString(key)
            if (json.isBlank()) {
                return null
            }
            // The generic type keeps type arguments, so a List<T> return parses its elements as T
            // rather than as untyped values.
            val genericReturnType = method.genericReturnType
            return runCatching {
                val gson = JsonHelper.gson()
                val type = TypeToken.get(genericReturnType).type
                val parsed: Any? = gson.fromJson(json, TypeToken.get(type))
                RemoteConfigHolder.getLogger().log { "key: $key, result: $parsed" }
                parsed
            }.getOrNull()
        }
        throw UnsupportedOperationException("mode $mode")
    }
}
