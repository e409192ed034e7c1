/*
 * Marker annotation with no members, kept at runtime and allowed only on types.
 */
package com.sylanix.businesslib.restreminder;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface IgnoreRestAfterLock {
}
