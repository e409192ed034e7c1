/*
 * Formats milliseconds as zero-padded hours:minutes:seconds, e.g. 3725000 ms gives 01:02:05.
 */
package com.sylanix.learningplan.study_plan.tools

object StudyPlanUtils {

    fun formatTime(time : Long):String{
        val total = time / 1000
        val second = total % 60
        val minute = (total/60) % 60
        val hour = total / 60 / 60

        return "${formateNumber(hour)}:${formateNumber(minute)}:${formateNumber(second)}"
    }

    private fun formateNumber(number : Long) : String{
        // Only single digits are padded, and hours never wrap, so 100 hours prints as 100.
        if(number < 10){
            return "0".plus(number)
        }
        return number.toString()
    }
}
