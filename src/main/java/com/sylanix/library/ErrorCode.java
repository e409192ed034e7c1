/*
 * Annotation type that holds error code constants, such as NO_PERMISSION as 100000.
 */
package com.sylanix.library;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * With SOURCE retention the annotation is gone after compiling, but its constants can still be
 * read.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ErrorCode {
    int NO_PERMISSION = 100000;
}
