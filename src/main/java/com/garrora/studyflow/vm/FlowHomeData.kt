/*
 * A closed set of result types, each wrapping one payload such as plans, coupons, tasks, feed,
 * live, order, user, shop or level data. A consumer branches on the subtype to tell which result
 * arrived. Several subtypes share a payload type and differ only by subtype.
 */
package com.garrora.studyflow.vm

import com.sylanix.businesslib.data.ConfigResponse
import com.sylanix.businesslib.data.HomeBean
import com.sylanix.businesslib.data.HomeCouponTimeBean
import com.sylanix.businesslib.data.MainPageLevelRes
import com.sylanix.businesslib.data.PaymentExperience
import com.sylanix.businesslib.data.PlanInfo
import com.sylanix.businesslib.data.PopTaskList
import com.sylanix.businesslib.data.ShopEntranceIconRsp
import com.sylanix.businesslib.data.UserEntity
import com.sylanix.businesslib.data.pay.AddressOrder
import com.sylanix.library.new_version.entity.PlanConfigEntity
import com.sylanix.library.new_version.entity.UserPlanInfoRes
import com.garrora.live.data.LiveListResponse
import com.garrora.studyflow.entity.ClockTaskPopupBean
import com.garrora.studyflow.entity.FeedHomeInfo
import com.garrora.studyflow.entity.GameData
import com.garrora.studyflow.entity.HomeInfoRes
import com.garrora.studyflow.entity.TaskDataWrapper
import com.garrora.studyflow.entity.UserTaskListBean
import com.garrora.studyflow.http.resp.BookConfigRes
import com.garrora.studyflow.view.HomeBottomEntryEntity

/**
 * Being sealed, all subtypes are declared here, so a `when` over FlowHomeData can be exhaustive
 * without an else branch; adding a subtype breaks such exhaustive `when` expressions until the new
 * case is handled.
 */
sealed class FlowHomeData {

    data class HomeResult(val res: HomeInfoRes) : FlowHomeData()
    data class PlanResult(val res: PlanInfo) : FlowHomeData()
    /**
     * Carries the same PlanInfo type as PlanResult, so a consumer can tell the two apart only by
     * subtype, not by content.
     */
    data class PlanResultOnResume(val res: PlanInfo) : FlowHomeData()
    data class UserPlanResult(val res: UserPlanInfoRes?) : FlowHomeData()
    /**
     * The default lets PlanConfigData() be built with no argument, and since data-class equality
     * compares the field, two such empty instances are equal.
     */
    data class PlanConfigData(val data: PlanConfigEntity? = null) : FlowHomeData()

    data class HomeDataResult(val data: HomeBean) : FlowHomeData()
    data class ConfigDataResult(val data: ConfigResponse) : FlowHomeData()
    data class HomeCouponTimeBeanResult(val data: HomeCouponTimeBean) : FlowHomeData()
    /**
     * Wraps the same HomeCouponTimeBean type as HomeCouponTimeBeanResult and is distinguished from
     * it only by subtype.
     */
    data class NewWareResult(val data: HomeCouponTimeBean) : FlowHomeData()

    data class UserTaskListResult(val data: UserTaskListBean) : FlowHomeData()
    data class TaskDataWrapperResult(val data: TaskDataWrapper) : FlowHomeData()
    data class ClockPopDataResult(val data: ClockTaskPopupBean) : FlowHomeData()

    data class FeedHomeInfoResult(val data: FeedHomeInfo) : FlowHomeData()
    data class LiveInfo(val data: LiveListResponse?) : FlowHomeData()
    data class ExerciseData(val data: GameData?) : FlowHomeData()

    data class AddressOrders(val data: AddressOrder?) : FlowHomeData()
    /**
     * data defaults to null, so UnlockData(5) equals UnlockData(5, null).
     */
    data class UnlockData(val cid: Int, val data: Int? = null) : FlowHomeData()
    data class CurrentPosition(val cid: Int, val position: Int) : FlowHomeData()

    data class ShopExperience(val data: PaymentExperience?) : FlowHomeData()

    data class HomeLoginResult(val data: UserEntity?) : FlowHomeData()
    /**
     * Shares the UserEntity? payload with HomeLoginResult and differs from it only by subtype.
     */
    data class HomeUserInfo(val data: UserEntity?) : FlowHomeData()
    data class ShopEntranceIconResult(val data: ShopEntranceIconRsp?) : FlowHomeData()
    data class HomeEntryResult(val entries: List<HomeBottomEntryEntity>) : FlowHomeData()

    data class BookConfigResult(val res: BookConfigRes) : FlowHomeData()
    data class HomePopTasksResult(val res: PopTaskList) : FlowHomeData()
    /**
     * Pairs the level result with the cid it was requested for, and equality compares both fields.
     */
    data class HomeListResult(val cid: Int, val res: MainPageLevelRes) : FlowHomeData()
}
