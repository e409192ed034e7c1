/*
 * Fills a BookDownloadingActivity with its presenter. Each injectMembers call pulls a
 * BookDownloadPresenter from the provider and hands it to the MvpActivity injector's
 * injectMPresenter. The static create method only wraps the constructor.
 */
package com.sylanix.library.mvp.bookdownloadactivity;

import com.sylanix.businesslib.base.MvpActivity_MembersInjector;
import com.sylanix.library.mvp.bookdownloadactivity.presenter.BookDownloadPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BookDownloadingActivity_MembersInjector implements MembersInjector<BookDownloadingActivity> {
  private final Provider<BookDownloadPresenter> mPresenterProvider;

  public BookDownloadingActivity_MembersInjector(Provider<BookDownloadPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BookDownloadingActivity> create(Provider<BookDownloadPresenter> mPresenterProvider) {
    return new BookDownloadingActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BookDownloadingActivity instance) {
    // The provider is queried here at injection time, not in the constructor, so the presenter is
    // resolved only when an activity instance is being filled.
    MvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
