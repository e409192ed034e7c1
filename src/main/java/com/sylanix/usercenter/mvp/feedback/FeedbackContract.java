/*
 * Declares the feedback screen's view, presenter and model roles. The presenter loads feedback
 * categories, a user's feedback for one class and a single feedback record, and it submits
 * feedback and ratings. The model supplies each network call as a Flowable of ApiResponse. The
 * view receives every result through the data-load callbacks it inherits.
 */
package com.sylanix.usercenter.mvp.feedback;

import com.sylanix.businesslib.data.ApiResponse;
import com.sylanix.lib_common.base.BasePresenter;
import com.sylanix.lib_common.base.CommonDataLoadView;
import com.sylanix.lib_common.base.IBaseModle;
import com.sylanix.usercenter.mvp.feedback.info.FeedbackInfoBean;
import com.sylanix.usercenter.mvp.feedback.list.FeedbackListBean;
import com.sylanix.usercenter.mvp.feedback.post.FeedbackTypeBean;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public interface FeedbackContract {

    /**
     * Adds nothing of its own; the presenter reports results through the inherited onDataLoadSucc
     * and onDataLoadFailed, keyed by a request code.
     */
    interface View extends CommonDataLoadView {
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * 提交评分
         */
        void reportScore(Map<String, String> params);

        /**
         * 拿到创建反馈单的分类
         */
        void doGetFeedbackCat();

        /**
         * 拿到用户针对某一节课的反馈列表
         *
         * @param superClassId 课程id
         */
        void doGetMyFeedbackList(int superClassId);

        /**
         * 查询具体的某条反馈记录
         *
         * @param id 反馈记录id
         */
        void getMyFeedbackInfo(String id);

        /**
         * 提交反馈信息
         */
        void doPostFeedback(Map<String, String> params);

        /**
         * 提交反馈的图片
         *
         * @param params 提交反馈的参数
         * @param list   反馈选择的图片本地路径
         */
        void doPostImageToQiniu(Map<String, String> params, List<String> list);
    }

    /**
     * Each method matches a presenter request except image upload, which the presenter does itself
     * before posting through postFeedback.
     */
    interface Model extends IBaseModle {
        Flowable<ApiResponse<FeedbackListBean>> getMyFeedbackList(int superClassId);

        Flowable<ApiResponse<FeedbackInfoBean>> getMyFeedbackInfo(String id);

        Flowable<ApiResponse<ArrayList<FeedbackTypeBean>>> getFeedbackCat();

        Flowable<ApiResponse> postFeedback(Map<String, String> params);

        Flowable<ApiResponse> reportScore(Map<String, String> params);
    }
}
