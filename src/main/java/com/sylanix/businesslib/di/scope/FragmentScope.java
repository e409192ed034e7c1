/*
 * Scope annotation retained at runtime. Bindings marked with it share one instance within a
 * component carrying the same scope.
 */
package com.sylanix.businesslib.di.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface FragmentScope {
}
