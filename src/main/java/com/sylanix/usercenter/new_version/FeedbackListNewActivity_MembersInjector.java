/*
 * Injects the presenter into FeedbackListNewActivity. injectMembers takes one FeedbackPresenter
 * from the provider and passes it to MvpActivity_MembersInjector.injectMPresenter, which sets the
 * base-class field the activity uses as mPresenter. create only wraps the constructor.
 */
package com.sylanix.usercenter.new_version;

import com.sylanix.businesslib.base.MvpActivity_MembersInjector;
import com.sylanix.usercenter.mvp.feedback.FeedbackPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedbackListNewActivity_MembersInjector implements MembersInjector<FeedbackListNewActivity> {
  private final Provider<FeedbackPresenter> mPresenterProvider;

  public FeedbackListNewActivity_MembersInjector(Provider<FeedbackPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FeedbackListNewActivity> create(
      Provider<FeedbackPresenter> mPresenterProvider) {
    return new FeedbackListNewActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FeedbackListNewActivity instance) {
    MvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
