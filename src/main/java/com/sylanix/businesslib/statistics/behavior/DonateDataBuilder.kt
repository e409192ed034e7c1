/*
 * Gathers optional book fields through chained setters that each return this builder, then build()
 * copies the current values into a DonateData.
 */
package com.sylanix.businesslib.statistics.behavior

class DonateDataBuilder {
    private var bookId: String? = null
    private var bookName: String? = null
    private var bookImage: String? = null
    private var startTime: Long? = null
    private var endTime: Long? = null
    private var chapters: Int = 0
    private var extra: MutableMap<String, Any>? = null

    fun bookId(bookId: String?): DonateDataBuilder {
        this.bookId = bookId
        return this
    }

    fun bookName(bookName: String?): DonateDataBuilder {
        this.bookName = bookName
        return this
    }

    fun bookImage(bookImage: String?): DonateDataBuilder {
        this.bookImage = bookImage
        return this
    }

    fun startTime(startTime: Long?): DonateDataBuilder {
        this.startTime = startTime
        return this
    }

    fun endTime(endTime: Long?): DonateDataBuilder {
        this.endTime = endTime
        return this
    }

    fun putExtra(extra: Map<String, Any>): DonateDataBuilder {
        // The map is created only on first use, so build() passes null for extra if putExtra was
        // never called.
        if (this.extra == null) this.extra = mutableMapOf()
        // Later keys overwrite earlier ones: putExtra("a", 1) then putExtra(mapOf("a" to 2))
        // leaves a = 2.
        this.extra?.putAll(extra)
        return this
    }

    fun putExtra(key: String, value: Any): DonateDataBuilder {
        if (this.extra == null) this.extra = mutableMapOf()
        this.extra?.put(key, value)
        return this
    }

    fun build(): DonateData {
        // extra is handed over as the same map instance, so putExtra calls after build() also
        // change the built object's map.
        return DonateData(
            bookId = bookId,
            bookName = bookName,
            bookImage = bookImage,
            startTime = startTime,
            endTime = endTime,
            chapters = chapters,
            extra = extra
        )
    }
}
