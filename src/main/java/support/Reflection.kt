package support

import kotlin.reflect.KClass

/** kotlin's Reflection, as the app.x screens call it: the KClass of a Java class. */
object Reflection {
    @JvmStatic
    fun kotlinClass(javaClass: Class<*>): KClass<*> = javaClass.kotlin
}
