package com.sylanix.ktx.annotation

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

/**
 * 是否通过注解自动注册/解注册EventBus 如果自己在需要的地方手动注册/解注册 不需要添加此注解
 */
@Retention(AnnotationRetention.RUNTIME) // 运行时注解
@Target(AnnotationTarget.CLASS)
annotation class EventBusRegister
