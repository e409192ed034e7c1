/*
 * A Dagger members injector for FeedbackInfoActivity. It holds a presenter provider, and on each
 * injectMembers call it takes a presenter from that provider and stores it in the activity's
 * mPresenter through the MvpActivity injector.
 */
package com.sylanix.usercenter.mvp.feedback.info;

import com.sylanix.businesslib.base.MvpActivity_MembersInjector;
import com.sylanix.usercenter.mvp.feedback.FeedbackPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedbackInfoActivity_MembersInjector implements MembersInjector<FeedbackInfoActivity> {
  private final Provider<FeedbackPresenter> mPresenterProvider;

  public FeedbackInfoActivity_MembersInjector(Provider<FeedbackPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FeedbackInfoActivity> create(
      Provider<FeedbackPresenter> mPresenterProvider) {
    return new FeedbackInfoActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FeedbackInfoActivity instance) {
    // Whether each call gets a new presenter or a shared one depends on the provider's scope.
    MvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
