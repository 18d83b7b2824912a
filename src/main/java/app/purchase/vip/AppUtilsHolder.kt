package app.purchase.vip

import kotlin.reflect.KClass

/** Holder of kotlin-stdlib's JvmClassMappingKt (annotationClass, java). */
object AppUtils {
    fun <T : Any> javaClassOf(kClass: KClass<T>): Class<T> = kClass.java

    fun annotationKClass(annotation: Annotation): KClass<out Annotation> = annotation.annotationClass
}
