/*
 * Declares the two Retrofit endpoints the new quiz flow calls as suspend functions. One posts a
 * map of int parameters to fetch a book's test list; the other posts a QuizReportReq to upload the
 * result report.
 */
package com.sylanix.quiz.mvp.new_version

import com.sylanix.businesslib.data.ApiResponse
import com.sylanix.lib_common.data.network.annotation.AbcJsonPost
import com.sylanix.quiz.mvp.data.BookTestList
import com.sylanix.quiz.mvp.data.QuizReportReq
import retrofit2.http.Body
import retrofit2.http.POST

interface QuizService {

    /**
     * 获取书籍测试题++
     */
    @AbcJsonPost
    @POST("/v5/book/test")
    suspend fun getBookTestNew(@Body param: Map<String, Int>): ApiResponse<BookTestList>

    /**
     * 上传习题报告++
     */
    @AbcJsonPost
    @POST("/v5/study/report_advance")
    suspend fun uploadQuizReport( @Body param: QuizReportReq): ApiResponse<Any>
}
