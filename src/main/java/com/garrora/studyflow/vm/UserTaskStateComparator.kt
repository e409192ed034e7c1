/*
 * Orders tasks by ascending state; any argument that is not a UserTaskBean fails the cast.
 */
package com.garrora.studyflow.vm

import com.garrora.studyflow.entity.UserTaskBean

class UserTaskStateComparator<T> : Comparator<T> {
    override fun compare(first: T, second: T): Int {
        val a = first as UserTaskBean
        val b = second as UserTaskBean

        return a.state.compareTo(b.state)
    }

}
