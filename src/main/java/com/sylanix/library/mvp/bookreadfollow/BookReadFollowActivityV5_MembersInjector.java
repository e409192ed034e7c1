/*
 * Dagger members injector for BookReadFollowActivityV5. It sets the presenter field inherited from
 * MvpActivity through the shared MvpActivity injector, taking a presenter from the provider each
 * time injectMembers runs.
 */
package com.sylanix.library.mvp.bookreadfollow;

import com.sylanix.businesslib.base.MvpActivity_MembersInjector;
import com.sylanix.library.mvp.bookreadfollow.presenter.ReadFollowPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BookReadFollowActivityV5_MembersInjector implements MembersInjector<BookReadFollowActivityV5>
{
  private final Provider<ReadFollowPresenter> mPresenterProvider;

  public BookReadFollowActivityV5_MembersInjector(Provider<ReadFollowPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BookReadFollowActivityV5> create(
      Provider<ReadFollowPresenter> mPresenterProvider) {
    return new BookReadFollowActivityV5_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BookReadFollowActivityV5 instance) {
    // Each injection asks the provider for a presenter, so whether instances are shared depends on
    // the provider's binding.
    MvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
