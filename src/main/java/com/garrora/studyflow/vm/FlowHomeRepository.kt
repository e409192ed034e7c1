/*
 * Collects the network calls for the study-flow home screen into one repository. Each suspend
 * method forwards to a Retrofit-created service and returns that service's result. Two service
 * proxies are built once per instance from the application's Retrofit helper, and every method
 * shares them. Some methods fill in the member id or device info from DataManagerV5 themselves,
 * while callers pass ids for the rest. Most results come wrapped in ApiResponse. The Unity config
 * calls return bare objects, and getLiveList can return a failed response it builds itself without
 * sending a request.
 */
package com.garrora.studyflow.vm

import com.sylanix.businesslib.BuildConfig
import com.sylanix.businesslib.base.BaseApplication
import com.sylanix.businesslib.data.ApiResponse
import com.sylanix.businesslib.data.ConfigResponse
import com.sylanix.businesslib.data.DataManager
import com.sylanix.businesslib.data.DataManagerV5
import com.sylanix.businesslib.data.HomeBean
import com.sylanix.businesslib.data.HomeCouponTimeBean
import com.sylanix.businesslib.data.PaymentExperience
import com.sylanix.businesslib.data.ShopEntranceIconRsp
import com.sylanix.businesslib.data.pay.AddressOrder
import com.sylanix.businesslib.data.unity.UnityConfig
import com.sylanix.businesslib.data.unity.UnityTestConfig
import com.sylanix.ktx.repository.BaseRepository
import com.sylanix.lib_common.utils.AppContext
import com.sylanix.library.mvp.LibraryApiServiceV5
import com.garrora.live.data.LiveListRequest
import com.garrora.live.data.LiveListResponse
import com.garrora.studyflow.StudyFlowApi
import com.garrora.studyflow.entity.AiTutorStatusResp
import com.garrora.studyflow.entity.ClockTaskBean
import com.garrora.studyflow.entity.ClockTaskPopupBean
import com.garrora.studyflow.entity.FeedHomeInfo
import com.garrora.studyflow.entity.GameData
import com.garrora.studyflow.entity.NewCourseStatusResp
import com.garrora.studyflow.entity.StudyRecordStatusResp
import com.garrora.studyflow.entity.ToToInfoReq
import com.garrora.studyflow.entity.UserTaskListBean
import com.garrora.studyflow.entity.WashReportReq
import com.garrora.studyflow.http.req.SetRecentlyReadReq
import unnamed.ExploreTeamInfo
import unnamed.ExploreTeamInfoReq
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FlowHomeRepository : BaseRepository() {

    /**
     * Created once when the repository is constructed. The cast means construction throws
     * ClassCastException if the application context is not a BaseApplication.
     */
    val studyFlowApi: StudyFlowApi =
        (AppContext.get() as BaseApplication).appComponent
            .retrofitHelper()
            .create(StudyFlowApi::class.java)

    /**
     * Built the same way as studyFlowApi, but used only by sendTaskReport.
     */
    private val libraryAPi: LibraryApiServiceV5 =
        (AppContext.get() as BaseApplication).appComponent
            .retrofitHelper()
            .create(LibraryApiServiceV5::class.java)

    suspend fun getAiTutorStatus(): ApiResponse<AiTutorStatusResp> {
        return studyFlowApi.getAITutorStatusV2()
    }

    suspend fun getNewCourseStatus(): ApiResponse<NewCourseStatusResp> {
        return studyFlowApi.getNewCourseStatusV2()
    }

    suspend fun getStudyRecord(): ApiResponse<StudyRecordStatusResp> {
        // The body is a map with a single "uid" entry holding the current member id, so callers
        // pass nothing.
        return studyFlowApi.getStudyRecord(mutableMapOf<String,Int>().apply {
            put("uid", DataManagerV5.getMemberId())
        })
    }

    suspend fun requestHomeData(): ApiResponse<HomeBean> {
        return studyFlowApi.getHomeData()
    }

    suspend fun requestHomeCouponTimeConfig(id: String): ApiResponse<HomeCouponTimeBean?> {
        return studyFlowApi.getHomeCouponTimeConfig(id)
    }

    suspend fun queryExercises(challengeId: Int, memberId: Int): ApiResponse<GameData> {
        // The server expects snake_case keys, so the two ids are mapped to "challenge_id" and
        // "member_id".
        return studyFlowApi.queryExercisesStr(mapOf("challenge_id" to challengeId,
            "member_id" to memberId))
    }

    suspend fun sendTaskReport(taskConditionId: Int): ApiResponse<Any> {
        // This is the only method here that switches to the IO dispatcher; every other call runs
        // in the caller's coroutine context.
        return withContext(Dispatchers.IO) {
            libraryAPi.sendTaskReport(hashMapOf("task_condition_id" to taskConditionId))
        }
    }

    suspend fun requestConfigData(): ApiResponse<ConfigResponse> {
        return studyFlowApi.getConfigData()
    }

    suspend fun generateSevenPlan(map: Map<String, Int>): ApiResponse<Any> {
        return studyFlowApi.generateSevenPlan(map)
    }

    suspend fun getShopIcon(activity_ab: Int): ApiResponse<ShopEntranceIconRsp> {
        return studyFlowApi.getShopIcon(activity_ab)
    }

    suspend fun getHFeedHomeInfo(uid: String, abGroup: Int): ApiResponse<FeedHomeInfo> {
        return studyFlowApi.getToToInfoNew(ToToInfoReq())
    }

    suspend fun getUserTaskList(uidMap: HashMap<String,Int>): ApiResponse<UserTaskListBean> {
        return studyFlowApi.getUserTaskList(uidMap)
    }

    suspend fun washReport(req: WashReportReq): ApiResponse<Any> {
        return studyFlowApi.washReport(req)
    }

    suspend fun getPopupList(uid: String): ApiResponse<ClockTaskPopupBean> {
        return studyFlowApi.getPopupList(uid)
    }

    suspend fun getClockActivity(uid: String): ApiResponse<ClockTaskBean> {
        return studyFlowApi.getClockActivity(uid)
    }

    suspend fun getChannelNameById(uid: String): ApiResponse<Any> {
        return studyFlowApi.getChannelNameById(uid)
    }

    suspend fun requestUnityConfig(): UnityConfig {
        // The result is returned unwrapped rather than as an ApiResponse. The channel comes from
        // the build host, and the device info is read fresh on each call.
        return studyFlowApi.requestUnityConfig(getUnityChannel(), DataManagerV5.getDeviceInfo())
    }

    suspend fun requestUnityTestConfig(): List<UnityTestConfig> {
        return studyFlowApi.requestUnityTestConfig(getUnityChannel(), DataManagerV5.getDeviceInfo())
    }

    suspend fun getShopExperience(): ApiResponse<PaymentExperience> {
        return studyFlowApi.getShopExperiences()
    }

    suspend fun getNoAddressOrders(payOrderNo: String = ""): ApiResponse<AddressOrder> {
        // The member id is filled in here, and payOrderNo is passed through unchanged, including
        // its default.
        return studyFlowApi.getNoAddressOrders(DataManagerV5.getMemberId(), payOrderNo)
    }

    /**
     * Maps the compiled API host to a channel name, and the branches are checked in order. A host
     * containing "pre-api" gives "PreRelease", one containing "api-dev" gives "Debug", and any
     * other host falls through to "Release".
     */
    private fun getUnityChannel(): String {
        return when {
            BuildConfig.API_HOST.contains("pre-api") -> {
                "PreRelease"
            }

            BuildConfig.API_HOST.contains("api-dev") -> {
                "Debug"
            }

            else -> {
                "Release"
            }
        }
    }

    suspend fun getLiveList(): ApiResponse<LiveListResponse> {
        val userInfo = DataManager.getUserInfo()
        // Without user info the method never reaches the network. It returns a locally built
        // response with code -1 and null data, so callers must check the code before reading data.
        if (userInfo == null) {
            val errorResponse = ApiResponse<LiveListResponse>()
            errorResponse.code = -1
            errorResponse.msg = "用户信息为空"
            errorResponse.data = null
            return errorResponse
        }

        val memberId = userInfo.member_id
        val realName = DataManagerV5.getUserName()
        val phoneNumber = memberId.toString()
        // 截取会员ID后四位
        val last4Digits =
            phoneNumber.substring(if (phoneNumber.length > 4) phoneNumber.length - 4 else 0)
        // The nickname joins the stored user name and those digits without a separator, for
        // example "Ann" + "4567" gives "Ann4567".
        val displayName = realName + last4Digits
        // A missing head image becomes an empty string, so the request is always sent with a
        // non-null avatar_url.
        val avatar = userInfo.head_img ?: ""

        val request = LiveListRequest(
            uid = memberId,
            nickname = displayName,
            avatar_url = avatar
        )

        return studyFlowApi.getLiveList(request)
    }

    suspend fun setRecentRead(bookId: Int): ApiResponse<Any> {
        return studyFlowApi.setRecentlyRead(SetRecentlyReadReq(bookId = bookId))
    }

    suspend fun fetchUserExploreTeamInfo(uid: Int): ApiResponse<ExploreTeamInfo> {
        return studyFlowApi.fetchUserExploreTeamInfo(ExploreTeamInfoReq(uid))
    }
}
