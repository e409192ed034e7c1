/*
 * Holds the size threshold that LubanImageCompressStrategy passes to Luban's ignoreBy on every
 * compression; the field's own default is 400.
 */
package com.sylanix.businesslib.compress

class ImageCompressConfig {
    //图片大小压缩的阈值，可通过此字段配置图片小于多大后忽略不压缩
    private var maxLimitSize: Int = 400

    fun getMaxLimitSize(): Int = maxLimitSize
    fun setMaxLimitSize(maxLimitSize: Int) {
        this.maxLimitSize = maxLimitSize
    }
    /**
     * Chainable setter, so a config can be created and set in one expression.
     */
    fun setMaxLimitSizes(maxSize: Int): ImageCompressConfig {
        maxLimitSize = maxSize
        return this
    }

}
