/*
 * Holds error code constants, and SOURCE retention drops the annotation from class files.
 */
package com.sylanix.fm.mvp.new_version;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 错误码
 *
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ErrorCode {
    int NO_PERMISSION = 100000;
}
