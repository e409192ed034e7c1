/*
 * Dagger member injector for FeedbackNewActivity. injectMembers takes a FeedbackPresenter from the
 * provider and passes it to the MvpActivity injector, which sets the activity's presenter field.
 * The activity asks for this injection in initInject through DiHelper.
 */
package com.sylanix.usercenter.new_version;

import com.sylanix.businesslib.base.MvpActivity_MembersInjector;
import com.sylanix.usercenter.mvp.feedback.FeedbackPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedbackNewActivity_MembersInjector implements MembersInjector<FeedbackNewActivity> {
  private final Provider<FeedbackPresenter> mPresenterProvider;

  public FeedbackNewActivity_MembersInjector(Provider<FeedbackPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FeedbackNewActivity> create(
      Provider<FeedbackPresenter> mPresenterProvider) {
    return new FeedbackNewActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FeedbackNewActivity instance) {
    // Calls get() once for each injection, so whether each activity receives a new presenter
    // depends on how the provider is scoped.
    MvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
