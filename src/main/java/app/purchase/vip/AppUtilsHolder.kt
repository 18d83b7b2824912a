package app.purchase.vip

import kotlin.reflect.KClass

/** Holder of kotlin-stdlib's JvmClassMappingKt (annotationClass, java) and compareValues. */
object AppUtils {
    fun <T : Any> javaClassOf(kClass: KClass<T>): Class<T> = kClass.java

    fun annotationKClass(annotation: Annotation): KClass<out Annotation> = annotation.annotationClass

    /** compareValues: nulls first. */
    @JvmStatic
    fun <T : Comparable<T>> compareNullable(a: T?, b: T?): Int = compareValues(a, b)
}
