/*
 * Exposes one lazily created, synchronized shared instance that hands every donate call to a
 * single lazily created DonateImpl.
 */
package com.sylanix.businesslib.statistics.behavior

class DonateManager: IDonate{
    companion object{
        val instance : DonateManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            DonateManager()
        }
    }

    private val donateImpl : DonateImpl by lazy {
        DonateImpl()
    }

    override fun donate(data: DonateData) {
        donateImpl.donate(data)
    }

}
