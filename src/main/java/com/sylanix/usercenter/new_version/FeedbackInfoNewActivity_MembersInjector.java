/*
 * Injects the presenter into FeedbackInfoNewActivity. injectMembers takes one FeedbackPresenter
 * from the provider and passes it to MvpActivity_MembersInjector.injectMPresenter, which sets the
 * base-class field the activity uses as mPresenter. create only wraps the constructor.
 */
package com.sylanix.usercenter.new_version;

import com.sylanix.businesslib.base.MvpActivity_MembersInjector;
import com.sylanix.usercenter.mvp.feedback.FeedbackPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedbackInfoNewActivity_MembersInjector implements MembersInjector<FeedbackInfoNewActivity> {
  private final Provider<FeedbackPresenter> mPresenterProvider;

  public FeedbackInfoNewActivity_MembersInjector(Provider<FeedbackPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FeedbackInfoNewActivity> create(
      Provider<FeedbackPresenter> mPresenterProvider) {
    return new FeedbackInfoNewActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FeedbackInfoNewActivity instance) {
    MvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
