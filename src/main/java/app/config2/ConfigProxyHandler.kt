package app.config2

import app.util.ConfigKey
import com.google.gson.reflect.TypeToken
import java.lang.reflect.InvocationHandler
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import org.json.JSONException

/**
 * Mode 0 answers interface methods annotated with ConfigKey from remote config, choosing the
 * lookup by return type. Mode 1 forwards each call to the delegate.
 */
class ConfigProxyHandler : InvocationHandler {
    val target: Any
    val mode: Int

    constructor(remoteConfig: RemoteConfigManager2) : super() {
        this.mode = 0
        this.target = remoteConfig
    }

    constructor(delegate: l7.j_2) : super() {
        this.mode = 1
        this.target = delegate
    }

    override fun invoke(proxy: Any, method: Method, args: Array<out Any?>?): Any? {
        val target = this.target
        if (mode == 0) {
            // Every proxied method needs the annotation. Without it the call throws instead of
            // returning a default.
            val annotation = method.getAnnotation(ConfigKey::class.java)
                ?: throw UnsupportedOperationException("\u672a\u914d\u7f6eConfigKey\u6ce8\u89e3")
            val key = annotation.value
            val returnType = method.returnType
            RemoteConfigLogger.logger().log { "invoke config, key: $key" }
            if (returnType == String::class.java) {
                val value = RemoteConfigManager2.getString(key)
                RemoteConfigLogger.logger().log { "key: $key, result(String): $value" }
                return value
            }
            // Int and Long both read a Long. Int keeps only the low 32 bits, so 4294967297 becomes
            // 1.
            val isInt = returnType == Int::class.javaPrimitiveType || returnType == Int::class.javaObjectType
            if (isInt
                || returnType == Long::class.javaPrimitiveType
                || returnType == Long::class.javaObjectType
            ) {
                // Activated value first, then the defaults, else 0
                val handler = nf.a_2.G().h
                val activated = handler.c
                val container = activated.c()
                val activatedLong: Long? = if (container != null) {
                    try {
                        container.b.getLong(key)
                    } catch (e: JSONException) {
                        null
                    }
                } else {
                    null
                }
                val longValue: Long
                if (activatedLong != null) {
                    // This call happens only on an activated hit, matching getString and
                    // getDouble. A default hit skips it.
                    handler.a(key, activated.c())
                    longValue = activatedLong
                } else {
                    var defaultLong: Long? = null
                    val defaults = handler.d.c()
                    if (defaults != null) {
                        try {
                            defaultLong = defaults.b.getLong(key)
                        } catch (e: JSONException) {
                        }
                    }
                    if (defaultLong != null) {
                        longValue = defaultLong
                    } else {
                        // A key absent from both activated and defaults yields 0.
                        sr.k_2.d(key, "Long")
                        longValue = 0L
                    }
                }
                RemoteConfigLogger.logger().log { "key: $key, result(Long): $longValue" }
                // Returns the boxed type the method declares. Returning a Long from an Int method
                // would fail at the proxy's return conversion.
                return if (isInt) longValue.toInt() else longValue
            }
            if (returnType == Boolean::class.javaPrimitiveType || returnType == Boolean::class.javaObjectType) {
                val value = RemoteConfigManager2.getBoolean(key)
                RemoteConfigLogger.logger().log { "key: $key, result(Boolean): $value" }
                return value
            }
            if (returnType == Double::class.javaPrimitiveType || returnType == Double::class.javaObjectType) {
                val value = RemoteConfigManager2.getDouble(key)
                RemoteConfigLogger.logger().log { "key: $key, result(Double): $value" }
                return value
            }
            if (returnType == Float::class.javaPrimitiveType || returnType == Float::class.javaObjectType) {
                val value = RemoteConfigManager2.getDouble(key).toFloat()
                // Uses DeferredLog so the message string is only built if it is actually logged.
                RemoteConfigLogger.logger().log(DeferredLog(value, 0, key))
                return value
            }
            // Any other type is parsed from JSON; blank values and parse failures give null
            val json = RemoteConfigManager2.getString(key)
            if (json.isBlank()) {
                return null
            }
            // The generic return type keeps type arguments such as List<Foo> for the JSON parse.
            val genericReturnType = method.genericReturnType
            return runCatching {
                val gson = GsonProvider.gson.value
                val type = TypeToken.get(genericReturnType).type
                val parsed: Any? = gson.b(json, TypeToken.get(type))
                RemoteConfigLogger.logger().log { "key: $key, result: $parsed" }
                parsed
            }.getOrNull()
        } else {
            val delegate = target as l7.j_2
            val classLoader = l7.j_2::class.java.classLoader
            try {
                // The declaring class is resolved through the delegate's class loader. The proxied
                // interface may come from another loader, so the method is looked up there and
                // invoked on the delegate.
                val declaringClass = Class.forName(method.declaringClass.name, true, classLoader)
                val parameterTypes = method.parameterTypes
                return declaringClass.getDeclaredMethod(method.name, *parameterTypes)
                    .invoke(delegate, *(args ?: emptyArray()))
            } catch (e: InvocationTargetException) {
                // Unwrapped so callers see the delegate's own exception, not the reflection
                // wrapper.
                throw e.targetException
            } catch (e: ReflectiveOperationException) {
                throw RuntimeException("Reflection failed for method $method", e)
            }
        }
    }
}
