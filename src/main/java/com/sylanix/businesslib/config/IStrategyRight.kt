/*
 * Strategy contract: a launch background resource id and agreement links keyed by name.
 */
package com.sylanix.businesslib.config

interface IStrategyRight {
    val launchRightSrc:Int
    val contractLinkMap:Map<String,String>

}
