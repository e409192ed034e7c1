/*
 * Marker annotation for fields, parameters and properties, kept only in source.
 */
package com.sylanix.businesslib.stt

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.FIELD, AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.PROPERTY)
annotation class ChannelType
