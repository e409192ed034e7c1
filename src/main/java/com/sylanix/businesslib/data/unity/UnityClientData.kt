/*
 * Keeps the Unity config and its test configs in companion fields that all callers share.
 */
package com.sylanix.businesslib.data.unity

class UnityClientData {
    companion object {
        var unityConfig: UnityConfig? = null
        var unityTestConfig: List<UnityTestConfig>? = null
    }

}
