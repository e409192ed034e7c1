/*
 * Every callback has an empty default body, so implementers override only the over-scroll or
 * scroll events they need.
 */
package com.garrora.studyflow.customview.overscroll

/**
 * 过度滚动，监听，
 * ScrollView，从上往下滑，视为向右滑
 * */
interface OnOverScrollListener {

    //过度下拉（向右滚动）
    fun onRightOverScroll(distance: Float) {

    }

    //向下拉（向右滚动）
    fun onRightScroll() {

    }

    //过度上滑（向左滚动）
    fun onLeftOverScroll(distance: Float) {

    }

    //向上滑（向左滚动）
    fun onLeftScroll() {

    }


    fun onTopOverScroll() {

    }

    fun onBottomOverScroll() {

    }

}
