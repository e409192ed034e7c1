/*
 * Dagger members injector for BookReadFollowActivity. It fills the presenter field that the
 * activity inherits from MvpActivity with a value taken from the provider on each injectMembers
 * call.
 */
package com.sylanix.library.mvp.bookreadfollow;

import com.sylanix.businesslib.base.MvpActivity_MembersInjector;
import com.sylanix.library.mvp.bookreadfollow.presenter.ReadFollowPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BookReadFollowActivity_MembersInjector implements MembersInjector<BookReadFollowActivity>
{
  private final Provider<ReadFollowPresenter> mPresenterProvider;

  public BookReadFollowActivity_MembersInjector(Provider<ReadFollowPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BookReadFollowActivity> create(
      Provider<ReadFollowPresenter> mPresenterProvider) {
    return new BookReadFollowActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BookReadFollowActivity instance) {
    // This is the injection that the activity's initInject triggers through the activity
    // component, before the presenter is forwarded to the product.
    MvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
