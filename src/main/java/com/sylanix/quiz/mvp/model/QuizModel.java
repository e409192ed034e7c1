/*
 * Wraps the quiz REST calls of QuizApiService, built through the injected HttpHelper, and returns
 * each one as a Flowable composed with RxUtil.rxSchedulerHelper. Fetching book tests branches on
 * DataManager.isNewVersionApp. On new versions it calls an endpoint keyed by a uid and book_id
 * map, then rebuilds its BookTestList reply into the ApiResponse<ArrayList<BookTest>> shape that
 * the older endpoint returns. Callers therefore see a single type on either path.
 */
package com.sylanix.quiz.mvp.model;

import com.sylanix.businesslib.data.ApiResponse;
import com.sylanix.businesslib.data.DataManager;
import com.sylanix.lib_common.data.network.HttpHelper;
import com.sylanix.lib_common.data.network.RxUtil;
import com.sylanix.quiz.QuizApiService;
import com.sylanix.quiz.mvp.StarDataBean;
import com.sylanix.quiz.mvp.contract.QuizContract;
import com.sylanix.quiz.mvp.data.Answer;
import com.sylanix.quiz.mvp.data.BookTest;
import com.sylanix.quiz.mvp.data.BookTestBean;
import com.sylanix.quiz.mvp.data.BookTestList;
import com.sylanix.quiz.mvp.data.QuizReportReq;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;

import javax.inject.Inject;

import org.reactivestreams.Publisher;

public class QuizModel implements QuizContract.Model{

    HttpHelper httpHelper;

    @Inject
    public QuizModel(HttpHelper httpHelper) {
        this.httpHelper = httpHelper;
    }

    /**
     * Creates a service proxy on each call and passes every argument through unchanged.
     */
    @Override
    public Flowable<ApiResponse<StarDataBean>> postQuizGrade(String memberid, String bookid, int unitid, String paperno, int paperCount, int finishedCount) {
        return httpHelper.create(QuizApiService.class)
                .postQuizGrade(memberid,bookid,unitid,paperno,paperCount,finishedCount)
                .compose(RxUtil.<ApiResponse<StarDataBean>>rxSchedulerHelper());
    }

    /**
     * On the older path pageNo is sent as-is, but on the newer path it is parsed as the integer
     * book_id, so there it must be a decimal int string.
     */
    @Override
    public Flowable<ApiResponse<ArrayList<BookTest>>> getBookTest(String pageNo) {

        if (DataManager.isNewVersionApp()){
            // Both values are parsed before any Flowable exists, so a non-numeric member id or
            // pageNo throws NumberFormatException straight to the caller rather than into the
            // subscriber's error path.
            HashMap<String,Integer> map=new HashMap<>();
            map.put("uid",Integer.parseInt(DataManager.getMemberid()));
            map.put("book_id",Integer.parseInt(pageNo));

            // The new API returns a different structure; convert it to the legacy BookTest list
            return httpHelper.create(QuizApiService.class).getBookTestNew(
                    map
            ).flatMap(new Function<ApiResponse<BookTestList>, Publisher<ApiResponse<ArrayList<BookTest>>>>() {
                @Override
                public Flowable<ApiResponse<ArrayList<BookTest>>> apply(ApiResponse<BookTestList> resultApiResponse) throws Exception {

                    ArrayList<BookTest> bookTestArrayList=new ArrayList<>();
                    // On an unsuccessful reply no tests are converted and the list stays empty,
                    // yet the status fields below are still copied over.
                    if (resultApiResponse.isSuccess()){

                        for (BookTestBean testBean:resultApiResponse.data.getList()) {

                            ArrayList<BookTest.TdataBean> list=new ArrayList<>();

                            // Each Answer becomes one option, and only whetherAnswer equal to 1
                            // marks it correct. For example, values 0, 1, 0 give is_answer false,
                            // true, false.
                            for (Answer answer:testBean.getAnswerList()) {
                                BookTest.TdataBean tdataBean=new BookTest.TdataBean();
                                tdataBean.title=answer.getAnswer();
                                tdataBean.is_answer=answer.getWhetherAnswer()==1?true:false;
                                list.add(tdataBean);
                            }
                            BookTest bookTest=new BookTest();
                            // The English stem fills import_title and the Chinese stem fills
                            // translate_title, which keeps the legacy field layout.
                            bookTest.import_title=testBean.getStemEnglish();
                            bookTest.translate_title=testBean.getStemChinese();
                            bookTest.tdata=list;

                            bookTestArrayList.add(bookTest);

                        }

                    }

                    // Only code, msg and tipmsg are carried over from the original reply, and data
                    // is replaced by the converted list.
                    ApiResponse<ArrayList<BookTest>> result=new ApiResponse<>();
                    result.code=resultApiResponse.code;
                    result.msg=resultApiResponse.msg;
                    result.tipmsg=resultApiResponse.tipmsg;
                    result.data=bookTestArrayList;
                    return Flowable.just(result);

                }
            }).compose(RxUtil.<ApiResponse<ArrayList<BookTest>>>rxSchedulerHelper());

        }


        // Reached only when isNewVersionApp is false, because the branch above always returns.
        return httpHelper.create(QuizApiService.class).getBookTest(pageNo).compose(RxUtil.<ApiResponse<ArrayList<BookTest>>>rxSchedulerHelper());}

    @Override
    public Flowable<ApiResponse<Object>> uploadQuizReport(QuizReportReq quizReportReq) {
        return httpHelper.create(QuizApiService.class).uploadQuizReport(quizReportReq).compose(RxUtil.<ApiResponse<Object>>rxSchedulerHelper());
    }
}
