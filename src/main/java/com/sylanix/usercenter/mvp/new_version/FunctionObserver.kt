/*
 * Wraps a lambda as a LiveData Observer whose equality and hash follow the wrapped lambda, so two
 * wrappers around one lambda instance count as equal.
 */
package com.sylanix.usercenter.mvp.new_version

import androidx.lifecycle.Observer

class FunctionObserver<T>(private val function: (value: T?) -> Unit) : Observer<T> {
    override fun onChanged(value: T) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        if (other is FunctionObserver<*>) {
            return other.functionDelegate == functionDelegate
        }
        return false
    }

    override fun hashCode(): Int {
        // Hashes the same lambda that equals compares, so equal wrappers share a hash code.
        return function.hashCode()
    }

    val functionDelegate: (value: T?) -> Unit
        get() = function
}
