package com.sylanix.businesslib.di.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * 规定用 ActivityScope 注解的 Dagger 依赖注入只能保证在每个 Activity 中的单例
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface ActivityScope {
}
