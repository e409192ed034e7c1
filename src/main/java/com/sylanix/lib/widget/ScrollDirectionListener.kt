/*
 * Callback receiving a scroll direction as a ScrollType.
 */
package com.sylanix.lib.widget

interface ScrollDirectionListener {
  fun onScroll(direction: ScrollType)
}
