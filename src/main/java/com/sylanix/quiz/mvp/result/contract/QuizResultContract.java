/*
 * Declares the empty Model, View and Presenter roles for the quiz result screen, each tied to a
 * common base interface.
 */
package com.sylanix.quiz.mvp.result.contract;

import com.sylanix.lib_common.base.BasePresenter;
import com.sylanix.lib_common.base.BaseView;
import com.sylanix.lib_common.base.IBaseModle;

public interface QuizResultContract {
    interface Model extends IBaseModle{

    }

    interface View extends BaseView{

    }

    interface Presenter extends BasePresenter{

    }
}
