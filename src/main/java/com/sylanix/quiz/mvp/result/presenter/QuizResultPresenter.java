/*
 * Presenter for the result screen with no logic of its own, built on the raw RxPresenter type with
 * an injectable no-argument constructor.
 */
package com.sylanix.quiz.mvp.result.presenter;

import com.sylanix.businesslib.base.RxPresenter;
import com.sylanix.quiz.mvp.result.contract.QuizResultContract;

import javax.inject.Inject;

public class QuizResultPresenter extends RxPresenter implements QuizResultContract.Presenter {
    @Inject
    public QuizResultPresenter() {
    }
}
