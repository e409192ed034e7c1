/*
 * Names a function, its string argument and its namespace, NativeUIHandler by default.
 */
package com.sylanix.unity.data

import java.io.Serializable

interface IUnityParam : Serializable {
    val funName: String
    val paramStr: String
    val nameSpace: String
        get() = "NativeUIHandler"
}
