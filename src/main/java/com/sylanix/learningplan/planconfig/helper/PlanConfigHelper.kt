/*
 * A process-wide singleton holding the answers gathered while a user configures a reading plan,
 * together with plan state, progress and level data, so screens share them without passing values.
 * A birthday of 0 and numeric answers of -1 mean "not chosen". The getters turn those values into
 * null and any others into strings. computerDays and computerAge derive a plan length and an age
 * from the stored levels and birthday. reset clears progress and answers but leaves planState and
 * the three lists as they are.
 */
package com.sylanix.learningplan.planconfig.helper

import com.sylanix.learningplan.new_version.entity.LevelData
import com.sylanix.learningplan.new_version.entity.StudyTime
import com.sylanix.learningplan.new_version.entity.StudyWeekDay
import com.sylanix.learningplan.planconfig.util.DateUtil
import java.util.Calendar
import java.util.Date
import kotlin.math.ceil

/**
 * 计划配置信息 直接共享
 */
object PlanConfigHelper {
    //计划的状态
    var planState:Int = 0

    //实际进度
    var realProgress:Int=0
        /**
         * Only code inside this object can write this, so outside callers go through
         * refreshRealProgress.
         */
        private set //不要改动

    //现在需要展示的进度, 不超过实际进度
    private var progressShow = 0

    //出生日期
    private var userBirthday:Long=0L
    //阅读年龄
    private var readAge:Int=-1
    //每周阅读天数
    private var weekReadDays:Int=-1
    //阅读时长
    private var readDuration:Int=-1





    //每周自定义阅读时间
    val studyWeekDay:MutableList<StudyWeekDay> = mutableListOf()
    //阅读时间点
    val studyTime:MutableList<StudyTime> = mutableListOf()


    //level 的数据
    val levelList:MutableList<LevelData> = mutableListOf()


    fun refreshRealProgress(newProgress:Int){
        realProgress = newProgress
    }

    //展示进度前进一步, 不超过实际进度
    fun nextStep(){
        // Advances by one only while below realProgress. Lowering realProgress later does not pull
        // progressShow back down.
        if(progressShow<realProgress){
            ++progressShow
        }
    }


    fun refreshBirthday(birth : Long){
        userBirthday = birth
    }

    fun refreshReadAge(ag:Int){
        readAge = ag
    }

    fun refreshWeekDays(wd:Int){
        weekReadDays = wd
    }

    fun refreshReadDuration(rd:Int){
        readDuration = rd
    }

    fun createRequestParam():HashMap<String,String>{
        return HashMap<String,String>()
    }

    fun getBirthdayStr() : String? {
        if(userBirthday==0L){
            return null
        }
        // Formats as yyyy-MM-dd and falls back to an empty string, so a non-zero birthday never
        // yields null.
        return DateUtil.longToString(userBirthday,"yyyy-MM-dd")?:""
    }

    fun getReadAge() : String? {
        return if(readAge==-1){
            null
        }else{
            readAge.toString()
        }
    }

    fun readAgeChooseState():Boolean{
         return readAge!=-1
    }

    fun getWeekReadDays()  : String? {
        return if (weekReadDays== -1){
            null
        }else{
            weekReadDays.toString()
        }
    }

    fun getReadDuration() : String? {
        return if (readDuration==-1){
            null
        }else{
            readDuration.toString()
        }
    }

    /**
     * The list's contents are replaced in place, so existing references to these lists see the new
     * data; the same holds for the two setters below.
     */
    fun setStudyWeekDay(list:MutableList<StudyWeekDay>){
        studyWeekDay.clear()
        studyWeekDay.addAll(list)
    }

    fun setStudyTime(list:MutableList<StudyTime>){
        studyTime.clear()
        studyTime.addAll(list)
    }

    fun setLevelList(list:MutableList<LevelData>){
        levelList.clear()
        levelList.addAll(list)
    }


    /**
     * Sums check_point_num over levels whose sort lies in startLevel..endLevel inclusive, divides
     * by 10% of a*b, then by 7, rounding up. Example: sum 120, a 3, b 20 gives 120/6 = 20, then
     * 20/7 ≈ 2.86, so 3. An empty range gives 0. If a or b is 0 the divisor is zero: a positive
     * sum yields Int.MAX_VALUE and a zero sum yields 0.
     */
    fun computerDays(startLevel:Int,endLevel:Int,a:Int,b:Int):Int{
        val chooseList : MutableList<LevelData> = mutableListOf()
        levelList.filter { it.sort in startLevel..endLevel }
            .forEach{
            chooseList.add(it)
        }
        val sum : Int = chooseList.sumOf { it.check_point_num }
        val target : Int = a*b
        val total : Double = (sum.toDouble())/(target.toDouble()*0.1)
        return ceil(total/7.0).toInt()
    }

    fun computerAge():Int{
        if(userBirthday==0L) return 0

        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)

        // The same calendar is reused only after today's fields have been read.
        calendar.time = Date(userBirthday)
        val birthYear = calendar.get(Calendar.YEAR)
        val cMonth = calendar.get(Calendar.MONTH)
        val cDay = calendar.get(Calendar.DAY_OF_MONTH)
        var age = year-birthYear
        //今年的生日还没到
        if(month<=cMonth && (month!=cMonth || day<cDay)){
            age-=1
        }
        return age
    }

    fun reset(){
        realProgress = 0
        progressShow = 0
        userBirthday = 0L
        readAge = -1
        weekReadDays = -1
        readDuration = -1
    }



}
