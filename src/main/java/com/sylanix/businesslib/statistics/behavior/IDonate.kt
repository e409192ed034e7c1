/*
 * Defines donation reporting; the default five-argument overload packs its fields into DonateData
 * through the builder, leaving chapters 0 and extra null, then calls the abstract donate.
 */
package com.sylanix.businesslib.statistics.behavior

interface IDonate {
    fun donate(data: DonateData)

    fun donate(bookId: String?,
               bookName: String?,
               bookImage: String?,
               startTime: Long?,
               endTime: Long?) {
        val data = DonateDataBuilder().bookId(bookId)
            .bookName(bookName)
            .bookImage(bookImage)
            .startTime(startTime)
            .endTime(endTime)
            .build()
        donate(data)
    }
}
