package com.sylanix.usercenter.mvp.feedback.post;

import com.sylanix.businesslib.base.MvpActivity_MembersInjector;
import com.sylanix.usercenter.mvp.feedback.FeedbackPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector. It puts a presenter from the provider into the mPresenter field
 * declared on MvpActivity.
 */
public final class FeedbackActivity_MembersInjector implements MembersInjector<FeedbackActivity> {
  private final Provider<FeedbackPresenter> mPresenterProvider;

  public FeedbackActivity_MembersInjector(Provider<FeedbackPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FeedbackActivity> create(
      Provider<FeedbackPresenter> mPresenterProvider) {
    return new FeedbackActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FeedbackActivity instance) {
    // Each call takes a value from the provider. Whether it is a new instance depends on the
    // provider's scope.
    MvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
