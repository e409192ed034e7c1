/*
 * Wraps an IStrategyRight and forwards both properties to it on each read, without caching either.
 */
package com.sylanix.businesslib.config

class StrategyRightContext(val strategy: IStrategyRight) {
    /**
     * @desc 获取启动页面的背景资源
     * @return 背景资源
     * */
    val launchRightSrc: Int
        get() = strategy.launchRightSrc

    val contractLinkMap: Map<String, String>
        get() = strategy.contractLinkMap
}
