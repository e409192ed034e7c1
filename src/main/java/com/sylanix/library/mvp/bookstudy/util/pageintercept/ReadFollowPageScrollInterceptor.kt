/*
 * Keeps the base behavior, so clicks never block auto-scroll here.
 */
package com.sylanix.library.mvp.bookstudy.util.pageintercept

class ReadFollowPageScrollInterceptor : BasePageInterceptor(){

}
