/*
 * Dagger members injector for the activity. It keeps a presenter provider, and each injection
 * pulls one presenter from it and stores it through MvpActivity's injector.
 */
package com.sylanix.library.mvp.bookreadfollow;

import com.sylanix.businesslib.base.MvpActivity_MembersInjector;
import com.sylanix.library.mvp.bookreadfollow.presenter.ReadResultPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BookReadResultNewActivity_MembersInjector implements MembersInjector<BookReadResultNewActivity> {
  private final Provider<ReadResultPresenter> mPresenterProvider;

  public BookReadResultNewActivity_MembersInjector(Provider<ReadResultPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BookReadResultNewActivity> create(
      Provider<ReadResultPresenter> mPresenterProvider) {
    return new BookReadResultNewActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BookReadResultNewActivity instance) {
    // Each call fetches a presenter from the provider, so every injected instance gets whatever
    // that provider supplies.
    MvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
