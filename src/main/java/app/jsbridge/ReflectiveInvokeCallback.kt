package app.jsbridge

import app.ui2.CallMethodTask
import com.synerix.android.ump.jsrunner.JsExecutor
import com.synerix.android.ump.jsrunner.js.JsEngine
import java.lang.reflect.Constructor
import java.lang.reflect.Method
import java.lang.reflect.Modifier

class ReflectiveInvokeCallback : JsEngine.JsCallback {
    override fun onCallback(vararg args: Any?): Any? {
        return runCatching {
            //包名
            val packageName =
                args.getOrNull(0) as? String ?: error("Invalid packageName")
            //类名
            val className = args.getOrNull(1) as? String ?: error("Invalid className")
            //实例初始化方法名
            val constructMethodName =
                args.getOrNull(2) as? String ?: error("Invalid constructMethodName")
            //实例初始化方法参数
            val constructMethodArgs =
                (args.getOrNull(3) as? List<Any?>) ?: emptyList()
            //执行方法名
            val methodName = args.getOrNull(4) as? String ?: error("Invalid methodName")
            //执行方法参数
            val methodArgs = (args.getOrNull(5) as? List<Any?>) ?: emptyList()
            val clazz = Class.forName("$packageName.$className")
            val methodParamTypes = methodArgs.map {
                it?.javaClass
            }.toTypedArray()
            val method: Method = clazz.getMethod(methodName, *methodParamTypes)
            method.isAccessible = true
            val isStaticMethod = Modifier.isStatic(method.modifiers)
            JsExecutor.spLogger.debug(
                CallMethodTask(
                    packageName,
                    className,
                    constructMethodName,
                    methodParamTypes,
                    method,
                    isStaticMethod
                )
            )
            val instance = if (isStaticMethod) {
                null
            } else {
                val constructMethodParamTypes = constructMethodArgs.map {
                    it?.javaClass
                }.toTypedArray()
                val initializer = if (constructMethodName.isEmpty()) {
                    clazz.getConstructor(*constructMethodParamTypes)
                } else {
                    clazz.getMethod(constructMethodName, *constructMethodParamTypes)
                }
                if (initializer is Constructor<*>) {
                    initializer.newInstance(*constructMethodArgs.toTypedArray())
                } else {
                    (initializer as Method).invoke(null, *constructMethodArgs.toTypedArray())
                }
            }
            val result = method.invoke(instance, *methodArgs.toTypedArray())
            result?.toString().orEmpty()
        }.also {
            it.exceptionOrNull()?.printStackTrace()
        }.getOrNull()
    }
}
