/*
 * Loads a member's paid orders that still lack a shipping address, pairs each with the member's
 * default or first saved address, and lets the UI assign an address to an order.
 * getNoAddressOrders fetches orders and then addresses through the inner repository, decrypts the
 * address fields and posts the combined list to orders, while setOrderAddress posts its outcome to
 * setResult. The mFrom mode, set through setFrom before loading, decides whether only the first
 * order is kept and a picture placeholder entry is appended, and it also picks the event id in
 * fromEventId. haveUnsignOrders reads the last posted list, so it reflects only a load that has
 * finished.
 */
package com.sylanix.payment.mvp.paysuccess

import com.sylanix.aoplib.aspect.statistics.StatisticsHelper
import com.sylanix.businesslib.base.BaseApplication
import com.sylanix.businesslib.data.DataManagerV5
import com.sylanix.businesslib.data.pay.AddressData
import com.sylanix.businesslib.data.pay.AddressOrderBean
import com.sylanix.ktx.base.BaseViewModel
import com.sylanix.ktx.livedata.OnceLiveData
import com.sylanix.ktx.net.await
import com.sylanix.ktx.repository.BaseRepository
import com.sylanix.lib_common.utils.AppContext
import com.sylanix.payment.mvp.order.data.ExtVipInfoList
import com.sylanix.payment.mvp.order.data.ProductBean

class PaySuccessViewModel : BaseViewModel<PaySuccessViewModel.PaySuccessRepository>() {


    private val _orders: OnceLiveData<List<PaySuccessAddress>> = OnceLiveData()

    val orders: OnceLiveData<List<PaySuccessAddress>> = _orders

    private val _setResult: OnceLiveData<Boolean> = OnceLiveData<Boolean>()

    val setResult: OnceLiveData<Boolean> = _setResult

    var selectPosition = -1

    /**
     * A value of 1 selects the single-order mode with a trailing placeholder, and any other value,
     * including the default 2, keeps every order.
     */
    private var mFrom = 2

    override fun initRepository(): PaySuccessRepository {
        return PaySuccessRepository()
    }

    fun getNoAddressOrders(
        paySuccessConfig: ProductBean.PaySuccessConfig?,
        payOrderNo: String = ""
    ) {
        dispatchLaunch {
            val newOrders = arrayListOf<PaySuccessAddress>()
            val order = mRepository.getNoAddressOrders(payOrderNo).await()
            if (payOrderNo.isEmpty()) {
                // Only the unfiltered query is cached in the shared AddressData.addressOrder, so a
                // lookup for one pay order leaves that cache as it was.
                AddressData.addressOrder = order
            }
            order?.orders?.takeIf { it.isNotEmpty() }?.let {
                // In mode 1 only the first order is kept, so three returned orders yield one entry
                // before the placeholder is added.
                if (mFrom == 1) {
                    newOrders.add(PaySuccessAddress(it[0]))
                } else {
                    newOrders.addAll(it.map { PaySuccessAddress(it) })
                }

            }
            val addresses = mRepository.getAddressList().await()
            // The name, phone and address fields are overwritten in place with their decrypted
            // text before the entries are attached to orders.
            addresses?.forEach {
                it.address = it.decryptAddress()
                it.name = it.decryptName()
                it.phone = it.decryptPhone()
            }
            // Nothing is attached when either list is empty, which leaves each entry's address
            // null.
            addresses?.takeIf { it.isNotEmpty() && newOrders.isNotEmpty() }?.run {
                // The address with isDefault == 1 wins, or else the first in the list, and the
                // same instance is set on every entry.
                val address = this.firstOrNull { it.isDefault == 1 } ?: this[0]
                newOrders.forEach {
                    it.address = address
                }
            }
            if (mFrom == 1) {
                // Placeholder entry that carries the pay-success picture
                newOrders.add(
                    PaySuccessAddress(
                        AddressOrderBean(
                            -990000, "",
                            if (paySuccessConfig != null && paySuccessConfig.enable == 1) paySuccessConfig.pic_path else ""
                        ),
                        null
                    )
                )
            }
            // postValue is used so the update works from whatever thread dispatchLaunch runs the
            // block on.
            _orders.postValue(newOrders)
        }
    }

    fun setOrderAddress(orderId: Int, addressId: Int) {
        dispatchLaunch {
            // isCancel ends the job after a failure, so only a success posts true.
            mRepository.setOrderAddress(orderId.toString(), addressId.toString())
                .await(isCancel = true) { _, _, _ ->
                    _setResult.postValue(false)
                }
            _setResult.postValue(true)
        }
    }

    /**
     * Two or more entries count as pending, and a single entry counts only if its order id is not
     * the -990000 placeholder. In mode 1 with no real orders the list holds just the placeholder,
     * so the result is false, while one real order gives two entries and true.
     */
    fun haveUnsignOrders(): Boolean {
        return if (orders.value.isNullOrEmpty()) {
            false
        } else when (orders.value?.size) {
            0 -> false
            1 -> {
                val id = orders.value?.get(0)?.order?.order_id
                id != -990000
            }

            else -> true
        }
    }

    fun setFrom(from: Int) {
        mFrom = from
    }

    /**
     * This reads the same mode flag as loading, so setFrom also changes the event id that clicks
     * are reported under.
     */
    val fromEventId get() = if (mFrom == 1) "payBuySucPopupClick" else "userCenterRedemptionPageClick"

    fun report(
        eventId: String,
        label: String? = "",
        params: Map<String, String>?
    ) {
        StatisticsHelper.getHelper().customEventTrack(eventId, label, params)
    }

    /**
     * This does not go through dispatchLaunch, so the caller supplies the coroutine, and a failed
     * result yields null instead of its data.
     */
    suspend fun loadExtVipInfo(orderNo: String?): ExtVipInfoList? {
        val result =
            mRepository.getOrderExtVip(DataManagerV5.getMemberId().toString(), orderNo)
        return if (result.isSuccess()) result.data else null
    }

    /**
     * Each request reads the member id from DataManagerV5 at the moment it is made.
     */
    inner class PaySuccessRepository : BaseRepository() {

        /**
         * The service is built on first use from the application's Retrofit helper, and the cast
         * requires the application context to be a BaseApplication.
         */
        private val service: PaySuccessService by lazy {
            (AppContext.get() as BaseApplication).appComponent.retrofitHelper()
                .create(PaySuccessService::class.java)
        }

        suspend fun getOrderExtVip(
            memberId: String, orderNo: String?
        ) = service.getOrderExtVip(memberId, orderNo)

        suspend fun getNoAddressOrders(payOrderNo: String = "") =
            service.getNoAddressOrders(DataManagerV5.getMemberId(), payOrderNo)

        suspend fun getAddressList() =
            service.getAddressList(DataManagerV5.getMemberId().toString())

        /**
         * The ids are sent as a string map keyed member_id, order_id and address_id.
         */
        suspend fun setOrderAddress(orderId: String, addressId: String) =
            service.setOrderAddress(
                hashMapOf(
                    "member_id" to DataManagerV5.getMemberId().toString(),
                    "order_id" to orderId,
                    "address_id" to addressId
                )
            )

    }
}
