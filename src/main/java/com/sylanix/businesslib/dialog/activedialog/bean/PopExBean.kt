/*
 * Mutable holder with a single writable string property named test.
 */
package com.sylanix.businesslib.dialog.activedialog.bean

class PopExBean {
    var test: String = ""
}
