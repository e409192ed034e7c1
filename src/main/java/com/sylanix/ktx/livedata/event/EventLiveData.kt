package com.sylanix.ktx.livedata.event

import com.kunminx.architecture.ui.callback.UnPeekLiveData

/**
 * Adds nothing to UnPeekLiveData. It gives event streams their own type.
 */
class EventLiveData<T> : UnPeekLiveData<T>()
