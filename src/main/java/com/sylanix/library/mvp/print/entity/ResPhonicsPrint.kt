package com.sylanix.library.mvp.print.entity

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * @des  自然拼读印色块数据
 */
data class ResPhonicsPrint(
    val vipType: Int = 0,
    val alphabetCopying: String? = null,
    @SerializedName("module_59")
    val letters: ArrayList<PhonicsPrintItem> = arrayListOf(), //字母
    @SerializedName("module_60")
    val vowels: ArrayList<PhonicsPrintItem> = arrayListOf(), //元音字母
    @SerializedName("module_61")
    val longVowels: ArrayList<PhonicsPrintItem> = arrayListOf(), //长元音
    @SerializedName("module_62")
    val consonants: ArrayList<PhonicsPrintItem> = arrayListOf(), //辅音
    @SerializedName("module_63")
    val fifthLetters: ArrayList<PhonicsPrintItem> = arrayListOf() //第五司令
)
