/*
 * Holds the word bank's filter state, which is the chosen level and type, on top of the study
 * state from the base model. queryBookConfig reads the current plan's level cid and then fetches
 * the level and tag dictionaries. Each list gets an "all" entry at the front and a default
 * selection, and is posted to levels or tags before the callback runs. Selections are stored in
 * private fields, which queryWordsByParams reads to build the request filters and an analytics
 * event. The same selections are also posted to observers. The model also plays raw resource audio
 * through a player that is created lazily.
 */
package com.garrora.flashcard.words

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import com.sylanix.aoplib.aspect.statistics.StatisticsHelper
import com.sylanix.businesslib.data.DataManager
import com.sylanix.ktx.livedata.OnceLiveData
import com.sylanix.ktx.net.await
import com.sylanix.lib_common.utils.mediaplayer.MediaPlayerHelper
import com.sylanix.lib_common.utils.mediaplayer.PlayWorker
import com.sylanix.library.new_version.entity.BookConfigRes
import com.sylanix.library.new_version.entity.DictData
import com.garrora.flashcard.words.data.DictType
import com.garrora.flashcard.words.data.StudyState

class WordsViewModel : BaseWordsViewModel() {

    /**
     * Observers read these, but this class reads the private real* fields, which selectWordType
     * and selectWordLevel set at once.
     */
    val mSelectWordType = OnceLiveData<DictData?>()
    val mSelectWordLevel = OnceLiveData<DictData?>()

    fun queryWordsByParams(activity: Activity? = null) {
        // A dictCode of -1 marks the "all" entry, so it gives null instead of a list; for example,
        // code 5 gives listOf(5), and both -1 and no selection give null.
        val personalTagIds = getSelectWordType()?.takeIf { it.dictCode != -1 }?.let { listOfNotNull(it.dictCode) }
        val personalCids = getSelectWordLevel()?.takeIf { it.dictCode != -1 }?.let { listOfNotNull(it.dictCode) }
        queryWords(activity, types = personalTagIds, levels = personalCids)
        // The event logs the names of both selections and a label for the study state; any state
        // not listed gives an empty string.
        StatisticsHelper.getHelper().customEventTrack(
            "wordBankFilterFinishClick", "单词库筛选及搜索结果", mutableMapOf(
                "level" to getSelectWordLevel()?.dictName,
                "type" to getSelectWordType()?.dictName,
                "clear_status" to when (mStudyState) {
                    StudyState.ALL -> "全部"
                    StudyState.STUDY -> "已学习"
                    StudyState.NOT_STUDY -> "未学习"
                    else -> ""
                },
                "window_name" to getPageName()
            )
        )
    }

    override fun getPageName(): String {
        return "单词库"
    }

    /**
     * Written only by selectWordType and selectWordLevel, which also post the same value.
     */
    private var realSelectWordTypeData: DictData? = null
    private var realSelectWordLevelData: DictData? = null

    private fun getSelectWordType(): DictData? {
        return realSelectWordTypeData
    }

    private fun getSelectWordLevel(): DictData? {
        return realSelectWordLevelData
    }

    fun selectWordType(type: DictData?) {
        realSelectWordTypeData = type
        mSelectWordType.postValue(type)
    }

    fun selectWordLevel(level: DictData?) {
        realSelectWordLevelData = level
        mSelectWordLevel.postValue(level)
    }

    override fun getDefaultStudyState(): StudyState {
        return StudyState.fromState(DataManager.getNewWordStudyType())
    }

    // 词库核心等级
    private val _levels = OnceLiveData<BookConfigRes>()
    val levels: OnceLiveData<BookConfigRes> get() = _levels

    // 词库类型
    private val _tags = OnceLiveData<BookConfigRes>()
    val tags: OnceLiveData<BookConfigRes> get() = _tags


    // 播放音频文件使用
    private val mAudioPlayer: PlayWorker by lazy {
        MediaPlayerHelper.getInstance().createAudioWorker()
    }

    fun queryBookConfig(callback: () -> Unit) {
        dispatchLaunch {
            // A null plan or a null current_level_cid gives -1, which formatBookConfigData uses
            // when picking the default level.
            val currentCid = mRepository.getMyPlan().await()?.current_level_cid ?: -1
            // Levels are formatted and posted before tags, and the callback runs only after both
            // have been posted.
            val levels = formatBookConfigData(
                queryAllLevels(),
                DictType.LEVEL,
                currentCid
            )
            _levels.postValue(levels)

            val wordTags = formatBookConfigData(
                queryAllTags(),
                DictType.WORD_TAG,
                currentCid
            )
            _tags.postValue(wordTags)
            callback()
        }
    }

    fun playAudio(context: Context?, rawResId: Int) {
        // Silent mode or a null context returns without touching the player.
        if (DataManager.isSilent() || context == null) return
        Uri.parse(
            ContentResolver.SCHEME_ANDROID_RESOURCE +
                    "://" + context.packageName + "/" + rawResId
        ).apply {
            // Any clip that is still playing is paused first, so the new clip does not play over
            // it.
            pauseAudio()
            mAudioPlayer.play(this.toString())
        }
    }

    fun pauseAudio() {
        if (mAudioPlayer.isPlaying) {
            mAudioPlayer.pause()
        }
    }

    /**
     * 获取词库等级
     */
    private suspend fun queryAllLevels(): BookConfigRes? {
        return queryBookConfig(DictType.LEVEL)
    }

    /**
     * 获取词库类型
     */
    private suspend fun queryAllTags(): BookConfigRes? {
        return queryBookConfig(DictType.WORD_TAG)
    }

    /**
     * The error callback does nothing; formatBookConfigData accepts a null result and still builds
     * a list with the "all" entry.
     */
    private suspend fun queryBookConfig(dickType: DictType): BookConfigRes? {
        // 请求出错时不做额外处理
        return mRepository.getBookConfig(hashMapOf("dict_type" to dickType.type)).await { _, _, _ -> }
    }

    private fun formatBookConfigData(
        data: BookConfigRes?,
        dickType: DictType,
        currentCid: Int = -1
    ): BookConfigRes {
        val result = BookConfigRes()
        val all = when (dickType) {
            DictType.LEVEL -> "全部等级"
            DictType.WORD_TAG -> "全部类型"
            else -> null
        }
        val newDataList = arrayListOf<DictData>()
        // Only LEVEL and WORD_TAG get an "all" entry at index 0; other types start with an empty
        // list.
        if (!all.isNullOrEmpty()) {
            newDataList.add(DictData(0, -1, all, -1, 0))
        }
        data?.list?.forEach {
            // Null items are skipped, and items whose wordNum is 0 or less are dropped.
            if (it == null) return@forEach
            if (it.wordNum > 0) {
                if (dickType == DictType.LEVEL) {
                    // This changes the name on the response's own DictData objects, not on copies.
                    it.dictName = "${it.dictName}绘本单词"
                }
                newDataList.add(it)
            }
        }
        when(dickType) {
            DictType.LEVEL -> {
                var newSelectedLevel: DictData? = null
                val newWordLevelId = DataManager.getNewWordLevelId()
                // Order of preference: the saved level id, then the plan's current cid. If no item
                // matches, the first item is used, which is the "all" entry, and the result is
                // null if the list is empty.
                if (newWordLevelId != -1) {
                    // 优先使用上次选中的使用，否则使用当前所在课本的
                    newSelectedLevel =
                        newDataList.firstOrNull { it.dictCode == newWordLevelId } ?: newDataList.getOrNull(0)
                } else {
                    newSelectedLevel =
                        newDataList.firstOrNull { it.dictCode == currentCid } ?: newDataList.getOrNull(0)
                }
                selectWordLevel(newSelectedLevel)
            }

            DictType.WORD_TAG -> {
                // The saved type id is used if an item matches it; otherwise the first item,
                // normally the "all" entry, is used.
                val newWordTypeId = DataManager.getNewWordTypeId()
                val newSelectedTag =
                    // 优先使用上次选中的，否则使用第一个
                    if (-1 != newWordTypeId) {
                        newDataList.firstOrNull { it.dictCode == newWordTypeId } ?: newDataList.getOrNull(0)
                    } else {
                        newDataList.getOrNull(0)
                    }
                selectWordType(newSelectedTag)
            }

            else -> {

            }
        }
        // The list returned here is what queryBookConfig posts to levels or tags.
        result.list = newDataList
        return result
    }
}
