/*
 * Maps integer login codes to enum constants, each constant keeping its own code.
 */
package com.sylanix.businesslib.login

/** 联合登录的类型 */
enum class LoginType(val type: Int) {

    /*正常*/
    NORMAL(0),

    /** 华为联合登录 */
    HUAWEI(1),

    /**小米联合登录*/
    XIAOMI(2),

    /**荣耀联合登录*/
    HONOR(3),

    /**联想联合登录*/
    LENOVO(4);

    companion object {

        /**
         * Any code not listed, such as 7 or -1, falls back to NORMAL; 0 reaches NORMAL the same
         * way.
         */
        fun fromType(type: Int): LoginType {

            return when (type) {
                HUAWEI.type -> HUAWEI
                XIAOMI.type -> XIAOMI
                HONOR.type -> HONOR
                LENOVO.type -> LENOVO
                else -> NORMAL
            }
        }
    }
}
