/*
 * Callback reporting an interception and whether it was forced.
 */
package com.sylanix.lib.widget

interface InterceptedListener {
  fun onIntercepted(isForceIntercept: Boolean)
}
