/*
 * Int constants for a video's processing state; the runtime-retained IntDef lets lint restrict Int
 * fields annotated @ProcessStatus to these three values.
 */
package com.sylanix.library.new_version.bookdetail

import androidx.annotation.IntDef

/**
 * 视频的处理状态，
 * 0、默认
 * 1、处理失败
 * 2、处理成功
 */

@Retention(AnnotationRetention.RUNTIME)
@IntDef(value = [ProcessStatus.DEFAULT, ProcessStatus.PROCESS_FAILED, ProcessStatus.PROCESSED])
annotation class ProcessStatus {
    companion object {
        const val DEFAULT = 0
        const val PROCESS_FAILED = 1
        const val PROCESSED = 2
    }
}
