/*
 * Builds a fixed list of level items at construction: "aa" first, then A to Z. It splits those
 * items into group containers, and the flat list and the containers hold the same item objects.
 * refreshLevelData rewrites each item's detail, current and target flags and reach text from a
 * read plan response. Because the objects are shared, a refresh also changes what getLeveGroupData
 * returns. levelIndex and currentIndex are only set in refreshLevelData, so the index-based
 * queries and bubble text depend on a refresh having run.
 */
package com.sylanix.learningplan.study_plan.tools

import android.graphics.Color
import android.text.TextUtils

import com.sylanix.ktx.helper.SpannableHelper
import com.sylanix.learningplan.study_plan.bean.ReadPlanResp
import com.sylanix.learningplan.study_plan.view.bean.LevelStepContainerBean
import com.sylanix.learningplan.study_plan.view.bean.LevelStepItem

class LevelDataHelper {

    //分组数据
    private val groupData = mutableListOf<LevelStepContainerBean>()
    //原始数据
    private var readPlanData: ReadPlanResp? = null
    //平面的level数据
    private val levelShowList = ArrayList<LevelStepItem>()
    //key:level level的平面Map
    private val levelShowMap  = hashMapOf<String,LevelStepItem>()

    /**
     * Response details keyed by level name, rebuilt on every refresh. A null level name becomes
     * the empty key, and a later duplicate replaces an earlier one.
     */
    private val levelDetailMap = hashMapOf<String,ReadPlanResp.LevelDetail>()

    /**
     * Position in levelShowList of the current and target levels, or -1 when the response flags
     * none.
     */
    private var currentIndex = -1
    private var targetIndex = -1

    private val commonColor = Color.parseColor("#645E9A")
    private val highLightColor1 = Color.parseColor("#FF6478")
    private val highLightColor2 = Color.parseColor("#34BDFD")


    /**
     * The level structure is built only once, here. refreshLevelData never adds or removes items;
     * it only rewrites their fields.
     */
    init {
        prepareLevelData()
    }
    /**
     * 返回分组好的Level数据
     */
    fun getLeveGroupData():List<LevelStepContainerBean>{
        return groupData
    }

    /**
     * 刷新level数据
     */
    fun refreshLevelData(data : ReadPlanResp?){
        readPlanData = data
        val everyBookDay = data?.read_plan?.book_nums ?: 0f
        val readWeekDay = data?.read_plan?.read_week_days ?: emptyList()

        // Weekly book count is the number of reading weekdays times book_nums, e.g. 3 days and 2
        // gives 6.
        val writeOfYearNeed =  readWeekDay.size * everyBookDay

        // Book totals reachable in 1, 2 and 3 years of 52 weeks; at 6 per week these are 312, 624
        // and 936.
        val readBook = mutableListOf<DayYearBean>(DayYearBean(1,52*writeOfYearNeed) , DayYearBean(2,104*writeOfYearNeed) , DayYearBean(3,156*writeOfYearNeed))
        //剔除掉当前读的年数
        val readOfYear = data?.read_plan?.year ?: 0
        // A plan year of 2 removes the 2-year entry, leaving 1 and 3. A year of 0 or above 3
        // removes nothing.
        val delIndex = readOfYear - 1
        if(delIndex >= 0 && delIndex < readBook.size){
            readBook.removeAt(delIndex)
        }


        //接口文档level的数组
        val list = readPlanData?.list ?: emptyList()
        levelDetailMap.clear()
        for (item in list){
            val level = item.level
            levelDetailMap[level ?: ""] = item
        }

        currentIndex = -1
        targetIndex = -1
        // If several levels carry the same flag, the last one in the list wins.
        for ((index,item) in levelShowList.withIndex()){
            val detail = levelDetailMap[item.levelName]
            if(detail != null){
                val isCurrent = detail.is_current == true
                val isTarget = detail.is_target == true
                if(isCurrent){
                    currentIndex = index
                }
                if(isTarget){
                    targetIndex = index
                }
            }
        }

        var yearSeq = 0
        var reachDaySeq = 0
        // yearSeq points at the next unused year threshold. reachDaySeq counts detailed levels in
        // a row that kept reach text.
        for ((index,item) in levelShowList.withIndex()){
            // Every item is reset first, so a level missing from the new response loses any stale
            // detail and flags.
            item.levelIndex = index
            item.levelDetail = null
            item.reachDay = ""
            item.reachDayContinuous = 0
            item.isCurrentLevel = false
            item.isTargetLevel = false
            val detail = levelDetailMap[item.levelName]
            if(detail != null){
                item.levelDetail = detail
                //预计几天后到达
                val currentToLevelDay = detail.current_to_level_day ?: 0
                val isCurrent = detail.is_current == true
                val isTarget = detail.is_target == true
                //从现在到目标的书量大于3年阅读量的。显示有几年后到达书目
                if(yearSeq < readBook.size){
                    val currentToLevelNum = detail.current_to_level_book_num ?: 0
                    if(currentToLevelNum > readBook[yearSeq].books){
                        item.reachDay = "预计${readBook[yearSeq].years}年后达到"
                        yearSeq++
                    }
                }
                //当前level到目标level。大于2.即小于curindex+2的时候。显示预计几天后到达
                if(currentIndex >= 0 && index == (currentIndex + 1) && (targetIndex - currentIndex)> 2){
                    item.reachDay = "预计${currentToLevelDay}天后达到"
                }
                //目标level的达到时间
                if(isTarget){
                    item.reachDay = "预计${currentToLevelDay}天后达到"
                }
                //前一个level已显示到达时间，或是当前level时，不显示
                if(reachDaySeq>0 || isCurrent){
                    item.reachDay = ""
                }
                if(!TextUtils.isEmpty(item.reachDay)){
                    reachDaySeq++
                }else{
                    reachDaySeq = 0
                }
                item.isCurrentLevel = isCurrent
                item.isTargetLevel = isTarget
            }
        }
        //targetLevel保护，当<=currentLevel的时候。不允许达到
        if(targetIndex <= currentIndex){
            val totalSize = levelShowList.size
            if(targetIndex in 0 until totalSize){
                levelShowList[targetIndex].isTargetLevel = false
            }
        }
        //目标level后一个也有到达时间时，标记为连续
        val totalSize = levelShowList.size
        // Marks the level after a still-flagged target as continuous when it has reach text. This
        // can happen when the target's own text was cleared by its predecessor.
        if(targetIndex in 0 until totalSize){
            val preItem = levelShowList[targetIndex]
            val nextIndex = targetIndex + 1
            if(nextIndex in 0 until levelShowList.size){
                val nextItem = levelShowList[nextIndex]
                if(preItem.isTargetLevel){
                    if(!TextUtils.isEmpty(nextItem.reachDay)){
                        nextItem.reachDayContinuous = 1
                    }
                }
            }
        }
    }

    /**
     * 返回当前选中的level
     */
    fun getCurrentLevelItem():LevelStepItem?{
        val totalSize = levelShowList.size
        if(currentIndex in 0 until totalSize){
            return levelShowList[currentIndex]
        }
        return null
    }
    fun getCurrentIndex() : Int{
        // Maps -1 (no current level) to 0 so callers always get a usable position.
        return if(currentIndex > 0) currentIndex else 0
    }

    fun needsShowTipIcon(levelItem : LevelStepItem?) : Boolean{
        // A null item maps to -2 and never gets the icon. With no current level (-1), every
        // refreshed item does.
        return (levelItem?.levelIndex ?: -2) > currentIndex
    }

    fun generateBubbleContent(levelItem : LevelStepItem) : CharSequence? {
        // Levels before the current one get no bubble.
        if(levelItem.levelIndex < currentIndex){
            return null
        }
        val builder = SpannableHelper.builder()
        //当前level
        if(levelItem.levelIndex == currentIndex){
            builder.appendStr("累计阅读")
            builder.setForegroundColor(commonColor)
            val doneBk = readPlanData?.done_book_num ?: 0
            builder.appendStr(" $doneBk ")
            builder.setForegroundColor(highLightColor2)
            builder.appendStr("本\n")
            builder.setForegroundColor(commonColor)
            builder.appendStr("距离读完该Level还差")
            builder.setForegroundColor(commonColor)
            builder.appendStr(" ${levelItem.levelDetail?.current_to_level_book_num ?: 0} ")
            builder.setForegroundColor(highLightColor1)
            builder.appendStr("本")
            builder.setForegroundColor(commonColor)
        }else{
            builder.appendStr("距离读完该Level还差")
            builder.setForegroundColor(commonColor)
            builder.appendStr(" ${levelItem.levelDetail?.current_to_level_book_num ?: 0} ")
            builder.setForegroundColor(highLightColor2)
            builder.appendStr("本\n")
            builder.setForegroundColor(commonColor)
            builder.appendStr("预计还需要")
            builder.setForegroundColor(commonColor)
            builder.appendStr(" ${levelItem.levelDetail?.current_to_level_day ?: 0} ")
            builder.setForegroundColor(highLightColor1)
            builder.appendStr("天")
            builder.setForegroundColor(commonColor)
        }
        return builder.build()
    }
    /**=======================================内部准备数据============================================*/
    private fun prepareLevelData(){
        // The "aa" container is asserted non-null. Letters come from char codes 65 to 90, that is
        // A to Z.
        var one = LevelStepContainerBean.createByLevel("aa")!!
        insertLevelShow(one,"aa")
        for(i in 0 until 26){
            val cStr = (i+65).toChar().toString()
            // A non-null container closes the previous group and starts a new one. A null result
            // keeps the letter in the group that is still open.
            val another = LevelStepContainerBean.createByLevel(cStr)
            if(another != null){
                one.run {
                    groupData.add(this)
                }
                one = another
            }
            insertLevelShow(one,cStr)
        }
        // The last open group is only added here, after the loop.
        groupData.add(one)
    }

    /**
     * @param wrapper groupData中的一个元素
     * @param levelName 要插入的level
     */
    private fun insertLevelShow(wrapper:LevelStepContainerBean,levelName : String){
        // One item object is put into the group, the flat list and the name map, so later edits
        // show in all three.
        val item = LevelStepItem(levelName)
        wrapper.childList.add(item)
        levelShowList.add(item)
        levelShowMap[item.levelName] = item
    }


    /**
     * Pairs a year count with the book total reachable in that many years.
     */
    private data class DayYearBean(
        val years : Int = 0,
        val books : Float = 0f
    )
}
