package com.sylanix.usercenter.mvp.feedback.list;

import com.sylanix.businesslib.base.MvpActivity_MembersInjector;
import com.sylanix.usercenter.mvp.feedback.FeedbackPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector. It puts a presenter from the provider into the mPresenter field
 * declared on MvpActivity.
 */
public final class FeedbackListActivity_MembersInjector
    implements MembersInjector<FeedbackListActivity> {
  private final Provider<FeedbackPresenter> mPresenterProvider;

  public FeedbackListActivity_MembersInjector(Provider<FeedbackPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FeedbackListActivity> create(
      Provider<FeedbackPresenter> mPresenterProvider) {
    return new FeedbackListActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FeedbackListActivity instance) {
    // Each call takes a value from the provider. Whether that is a new instance depends on the
    // provider's scope.
    MvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
