/*
 * Callback receiving the ScrollType reported as changed.
 */
package com.sylanix.lib.widget

interface ScrollTypeChangedListener {
  fun onScrollTypeChanged(scrollType: ScrollType)
}
