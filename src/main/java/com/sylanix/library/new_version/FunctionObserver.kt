/*
 * Wraps a function as a LiveData Observer whose equality and hash come from that function, so
 * wrappers around the same function instance compare equal.
 */
package com.sylanix.library.new_version

import androidx.lifecycle.Observer

class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(data: Any?) {
        function(data)
    }

    override fun equals(other: Any?): Boolean {
        return other is FunctionObserver && function == other.function
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
