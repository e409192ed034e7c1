/*
 * Generic factory whose subclasses build one particular AbstractShare implementation on demand.
 */
package com.sylanix.businesslib.dialog.share

abstract class ShareFactory<T : AbstractShare> {
    abstract fun createShareImpl(): T
}
