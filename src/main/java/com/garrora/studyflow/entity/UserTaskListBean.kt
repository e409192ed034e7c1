/*
 * Wraps a nullable list of UserTaskBean; null differs from empty.
 */
package com.garrora.studyflow.entity

class UserTaskListBean {
    var list: List<UserTaskBean>? = null
}
