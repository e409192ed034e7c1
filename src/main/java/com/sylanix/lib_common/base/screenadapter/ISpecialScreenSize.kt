package com.sylanix.lib_common.base.screenadapter

/**
 * Marker: the page is laid out on a 640dp-wide design.
 */
interface ISpecialScreenSize
