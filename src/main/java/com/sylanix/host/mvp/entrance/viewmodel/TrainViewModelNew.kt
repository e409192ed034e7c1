/*
 * Fetches the AI entrance state and publishes the list of training entrances to observers.
 * getAiEntrance starts the request, and every outcome goes through createEntrance, which always
 * posts the two fixed entries and adds the story entry only when the server reports it open.
 */
package com.sylanix.host.mvp.entrance.viewmodel

import androidx.lifecycle.LiveData

import com.sylanix.host.R
import com.sylanix.host.mvp.entrance.data.AiEntranceData
import com.sylanix.ktx.base.BaseViewModel
import com.sylanix.ktx.livedata.OnceLiveData
import com.sylanix.ktx.net.await

class TrainViewModelNew : BaseViewModel<TrainViewModel.TrainRepository>() {

    private val _entrances = OnceLiveData<List<AiEntranceData>>()
    val entranceData: LiveData<List<AiEntranceData>> = _entrances

    override fun initRepository(): TrainViewModel.TrainRepository {
        return TrainViewModel.TrainRepository()
    }

    fun getAiEntrance() {
        dispatchLaunch {
            // The failure callback builds the list with only the two fixed entries. The value that
            // await returns is then passed on, and a null value gives the same two entries.
            mRepository.getAiEntranceData().await { _, _, _ ->
                createEntrance(null)
            }.also {
                createEntrance(it)
            }
        }
    }

    private fun createEntrance(entrance: AiEntranceData?) {
        val list = mutableListOf(
            AiEntranceData(
                1,
                "",
                "/fm/audio/v6",
                "磨耳朵",
                R.mipmap.train_eargrinding,
                1
            ),
            AiEntranceData(
                1,
                "",
                "/cinema",
                "电影院",
                R.mipmap.train_cinema,
                2
            )
        )
        // 仅在 is_open == 1 时添加故事入口
        entrance?.also {
            // The server object is changed in place. Its routerUrl, name, icon and type are
            // overwritten, its tag is kept, and it becomes the third entry with type 4.
            if (it.is_open == 1){
                it.entranceName = "ToTo讲故事"
                it.routerUrl = "/ai/main"
                it.resId = R.mipmap.train_story
                it.type = 4
                list.add(it)
            }
        }
        // postValue delivers the list on the main thread, whatever thread dispatchLaunch runs on.
        _entrances.postValue(list)
    }
}
