package com.sylanix.lib.widget

/**
 * 滚动类型
 */
enum class ScrollType {
  /** 仅向左 */
  LEFT,

  /** 仅向右 */
  RIGHT,

  /** 左右都可以 */
  BOTH,

  /** 不可滚动 */
  NONE
}
