/*
 * Holds the user-center screen's state and fills it through the repository from initRepository,
 * exposing each result as read-only LiveData backed by a private OnceLiveData. Each fetch method
 * starts a coroutine, awaits the repository response and posts only a non-null result. The VIP
 * lookup also posts an empty UserVipInfo on error. Gift-card binding reports to both a callback
 * and LiveData. The two HTTP helpers return null when the call throws, and save writes a bitmap to
 * a fixed external file and passes a media-scan intent back to the caller.
 */
package com.sylanix.usercenter.new_version.viewmodel

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.sylanix.businesslib.data.ApiResponse
import com.sylanix.businesslib.data.DataManager
import com.sylanix.businesslib.data.DataManagerV5
import com.sylanix.businesslib.data.PlanInfo
import com.sylanix.businesslib.data.UserEntity
import com.sylanix.ktx.base.BaseViewModel
import com.sylanix.ktx.extension.launch
import com.sylanix.ktx.livedata.OnceLiveData
import com.sylanix.ktx.net.await
import com.sylanix.lib.widget.util.ToastUtil
import com.sylanix.lib_common.utils.AppContext
import com.sylanix.lib_common.utils.FileUtils
import com.sylanix.usercenter.mvp.main.data.KFInfo
import com.sylanix.usercenter.new_version.net.HttpHelperKt
import com.sylanix.usercenter.new_version.ui.account.data.UserVipInfo
import com.sylanix.usercenter.service.PostGiftCardResponse
import com.sylanix.usercenter.service.UserCenterGiftList

import java.io.File
import java.io.FileOutputStream

class UserCenterViewModel : BaseViewModel<UserCenterBaseRepository>() {

    private val _serviceInfo = OnceLiveData<KFInfo>()
    val serviceInfo: LiveData<KFInfo>
        get() = _serviceInfo

    /**
     * Public and mutable, unlike the other fields; fetchUserVipInfo posts to it on success and
     * also on error.
     */
    var userVipInfo: MutableLiveData<UserVipInfo> = MutableLiveData()

    private val _userInfo = OnceLiveData<UserEntity>()
    val userInfo: LiveData<UserEntity>
        get() = _userInfo

    private val _giftList = OnceLiveData<UserCenterGiftList>()
    val giftList: LiveData<UserCenterGiftList>
        get() = _giftList

    private val _postGiftCardResponse = OnceLiveData<PostGiftCardResponse>()
    val postGiftCardResponse: LiveData<PostGiftCardResponse>
        get() = _postGiftCardResponse


    override fun initRepository(): UserCenterBaseRepository {
        return UserCenterBaseRepository()
    }

    fun getKFInfo() {
        launch {
            val kfInfo = mRepository.getKFInfo()
            kfInfo.await { _, _, _ ->

            }?.also {
                _serviceInfo.postValue(it)
            }
        }
    }

    fun fetchUserInfo() {
        launch {
            val uid = DataManager.getMemberid()
            val userInfo = mRepository.fetchUserInfo(uid)
            userInfo.await { _, _, _ ->

            }?.also {
                _userInfo.postValue(it)
            }
        }
    }

    fun fetchUserVipInfo() {
        dispatchLaunch {
            val uid = DataManagerV5.getMemberId()
            val userVipInfo = mRepository.getUserExpireTime(uid)
            // On error, any non-empty message is toasted and a default UserVipInfo is posted, so
            // observers still receive a value.
            userVipInfo.await(error = { _, _, errorMsg ->
                if (!errorMsg.isNullOrEmpty()) {
                    ToastUtil.shortShow(AppContext.get(), errorMsg)
                }
                this@UserCenterViewModel.userVipInfo.postValue(UserVipInfo())
            })?.also {
                this@UserCenterViewModel.userVipInfo.postValue(it)
            }
        }
    }

    suspend fun getPlanInfo(): PlanInfo? {
        return try {
            // A null response or null data both yield null; exceptions are caught below and also
            // give null.
            HttpHelperKt.api.fetchMyPlan()?.data
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    suspend fun getConfigInfo(memberId: Int): Any? {
        return try {
            HttpHelperKt.api.getConfigInfo(memberId)?.data
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun bindGiftCardNoByOutside(cardNo: String, callback: (PostGiftCardResponse?, String?) -> Unit) {
        dispatchLaunch {
            val bindGift = mRepository.bindGiftByCardNo(cardNo)
            // isCancel ends the job after a refusal, so the callback is called once.
            val response = bindGift.await(isCancel = true, error = { _, _, errorMsg ->
                callback(null, errorMsg)
            })
            // Reached with the awaited response, which is also posted to postGiftCardResponse when
            // non-null.
            callback(response, null)
            response?.also {
                _postGiftCardResponse.postValue(it)
            }
        }
    }

    suspend fun setStudyFlowUnlock(bookId: String?, type: Int): ApiResponse<Any>?{
        // A null bookId is sent as an empty string.
        return mRepository.setStudyFlowUnlock(bookId.orEmpty(), type)
    }

    fun fetchGifts() {
        launch {
            val giftList = mRepository.fetchAllGifts()
            giftList.await { _, _, _ ->

            }?.also {
                _giftList.postValue(it)
            }
        }
    }

    /***
     * 图片在外部存储中的保存位置
     */
    private fun getImageFile(): File {
        val baseDir = FileUtils.getExternalStorageDirectory()
        // The name is fixed, so each save overwrites the previous image.
        return File(baseDir, "ABC_Reading_Wechat.jpg")
    }

    fun save(bmp: Bitmap, callback: (Intent?) -> Unit) : Boolean {
        try {
            val resultFile = getImageFile()
            // use closes the stream even if compress or flush throws.
            val fos = FileOutputStream(resultFile)
            val result = fos.use {
                // Quality is 80 on the 0–100 scale; compress returns false when encoding fails,
                // and that becomes save's result.
                val compressed = bmp.compress(Bitmap.CompressFormat.JPEG, 80, fos)
                fos.flush()
                compressed
            }
            val resultUri = Uri.fromFile(resultFile)
            // The scan intent goes to the callback whether or not compress succeeded; the return
            // value tells the cases apart.
            callback(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, resultUri))
            return result
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }



}
