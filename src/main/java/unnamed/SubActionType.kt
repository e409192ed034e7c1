/*
 * Source-retained IntDef allowing action codes 1 (subscribe) and 2 (unsubscribe). It is checked by
 * lint only and leaves no trace at runtime.
 */
package unnamed

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@IntDef(
    SubActionType.ACTION_SUBSCRIBE,
    SubActionType.ACTION_UN_SUBSCRIBE
)
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.FIELD, AnnotationTarget.VALUE_PARAMETER)
annotation class SubActionType {

    companion object {
        const val ACTION_SUBSCRIBE = 1
        const val ACTION_UN_SUBSCRIBE = 2
    }
}
