package com.sylanix.lib_common.base.screenadapter

import me.jessyan.autosize.internal.CustomAdapt

/**
 * Marker for pages of the special (640dp) screen size that build their own function area.
 */
interface ISpecialScreenSizeFun : CustomAdapt
