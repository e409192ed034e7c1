/*
 * Lists the four picture-book study stages, each with a display name, a numeric value and a point
 * name.
 */
package com.sylanix.library.mvp.bookstudy.data

enum class StageType(val stageName:String, val value:Int,val pointName:String){
    BOOK_READ("听绘本",1,"绘本阅读"),
    BOOK_READ_FOLLOW("读绘本",2,"绘本跟读"),
    EXERCISE("练绘本",3,"单词挑战"),
    WORD_PREVIEW("读单词",4,"单词跟读");
    companion object {
        /**
         * Checks each constant in turn; a value with no stage, such as 5, returns null.
         */
        fun getStageTypeByValue(value:Int): StageType? {
            StageType.values().forEach {
                if (value == it.value){
                    return it
                }
            }
            return null;
        }
    }
}
