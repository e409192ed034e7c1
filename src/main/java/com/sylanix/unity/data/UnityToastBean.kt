/*
 * toast is publicly read-only and starts null; ToastBean holds its text.
 */
package com.sylanix.unity.data

class UnityToastBean {


    var toast: ToastBean? = null
        private set

    class ToastBean {
        var toastMsg = ""
    }
}
