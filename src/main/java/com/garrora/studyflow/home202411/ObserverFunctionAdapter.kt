/*
 * Wraps a plain Kotlin function as a LiveData Observer.
 */
package com.garrora.studyflow.home202411

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverFunctionAdapter(private val function: Function1<Any, Unit>) : Observer<Any>, FunctionAdapter {
    /**
     * Equality and hashCode follow the wrapped function, so two adapters around one function match
     * wherever observers are looked up or removed by equality.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(value: Any) {
        function(value)
    }
}
