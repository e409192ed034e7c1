/*
 * Runtime-retained marker for functions and property accessors, carrying an optional string value.
 */
package com.sylanix.lib_common.data.network.annotation

@MustBeDocumented
@Target(
    AnnotationTarget.PROPERTY_SETTER,
    AnnotationTarget.PROPERTY_GETTER,
    AnnotationTarget.FUNCTION
)
@Retention(AnnotationRetention.RUNTIME)
annotation class AbcJsonPost(val value: String = "")
