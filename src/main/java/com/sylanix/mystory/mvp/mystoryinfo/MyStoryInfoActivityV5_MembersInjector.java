/*
 * Dagger members injector for MyStoryInfoActivityV5. On each injectMembers call it takes a
 * presenter from the stored provider and passes it to the MvpActivity injector, which puts it in
 * the activity's mPresenter field. create is a static factory that does the same as the
 * constructor.
 */
package com.sylanix.mystory.mvp.mystoryinfo;

import com.sylanix.businesslib.base.MvpActivity_MembersInjector;
import com.sylanix.mystory.mvp.mystoryinfo.presenter.MyStoryInfoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyStoryInfoActivityV5_MembersInjector implements MembersInjector<MyStoryInfoActivityV5> {
  private final Provider<MyStoryInfoPresenter> mPresenterProvider;

  public MyStoryInfoActivityV5_MembersInjector(
      Provider<MyStoryInfoPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MyStoryInfoActivityV5> create(
      Provider<MyStoryInfoPresenter> mPresenterProvider) {
    return new MyStoryInfoActivityV5_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MyStoryInfoActivityV5 instance) {
    // Whether get() returns a new presenter or a shared one depends on the provider's scope.
    MvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
