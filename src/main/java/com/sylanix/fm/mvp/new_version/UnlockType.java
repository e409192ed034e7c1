/*
 * Lock and unlock type values. RUNTIME retention keeps the annotation readable by reflection on
 * constructors, methods and fields.
 */
package com.sylanix.fm.mvp.new_version;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 锁屏类型
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.CONSTRUCTOR, ElementType.METHOD, ElementType.FIELD})
public @interface UnlockType {
    int LOCK = 0;   //锁屏
    int UNLOCK = 1; //解锁
}
