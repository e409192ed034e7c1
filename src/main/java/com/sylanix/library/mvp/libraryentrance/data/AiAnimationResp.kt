/*
 * Wraps a mutable list of AiAnimationBean entries, null until assigned.
 */
package com.sylanix.library.mvp.libraryentrance.data

class AiAnimationResp{
    var list:MutableList<AiAnimationBean>? = null
}
