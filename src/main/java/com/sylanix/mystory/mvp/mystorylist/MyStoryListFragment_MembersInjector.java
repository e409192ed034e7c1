/*
 * Dagger members injector that gives a MyStoryListFragment its presenter, taken from the provider
 * each time injectMembers runs.
 */
package com.sylanix.mystory.mvp.mystorylist;

import com.sylanix.businesslib.base.MvpFragment_MembersInjector;
import com.sylanix.mystory.mvp.mystorylist.presenter.MyStoryListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyStoryListFragment_MembersInjector
    implements MembersInjector<MyStoryListFragment> {
  private final Provider<MyStoryListPresenter> mPresenterProvider;

  public MyStoryListFragment_MembersInjector(Provider<MyStoryListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory that wraps the given provider in a new injector.
   */
  public static MembersInjector<MyStoryListFragment> create(
      Provider<MyStoryListPresenter> mPresenterProvider) {
    return new MyStoryListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MyStoryListFragment instance) {
    // Delegates to the base fragment's injector, which sets the presenter field the fragment uses
    // as mPresenter.
    MvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
