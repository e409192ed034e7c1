package com.sylanix.learningplan.planconfig.bean

/**
 * 滚轮 年月日用到的bean
 */
class PickerDateBean {
    //如果是年月日的结构 期间的开始时间
    var startDateLong = 0L
    //如果是年月日的结构 期间的结束时间
    var endDateLong = 0L

    //表示年
    var year = 1970

    //月份 {0-11}
    var month = 0

    //日 {1-xx}
    var dayOfMonth = 1

    //当前是年 月 日
    var type: DateType = DateType.YEAR
}
