/*
 * Dagger members injector for MyStoryInfoActivity. It keeps a presenter provider and, in
 * injectMembers, hands the activity a presenter through the MvpActivity injector. It works like
 * the V5 injector, only typed to the other activity.
 */
package com.sylanix.mystory.mvp.mystoryinfo;

import com.sylanix.businesslib.base.MvpActivity_MembersInjector;
import com.sylanix.mystory.mvp.mystoryinfo.presenter.MyStoryInfoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyStoryInfoActivity_MembersInjector implements MembersInjector<MyStoryInfoActivity> {
  private final Provider<MyStoryInfoPresenter> mPresenterProvider;

  public MyStoryInfoActivity_MembersInjector(
      Provider<MyStoryInfoPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MyStoryInfoActivity> create(
      Provider<MyStoryInfoPresenter> mPresenterProvider) {
    return new MyStoryInfoActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MyStoryInfoActivity instance) {
    // The presenter comes from the provider at injection time and not at construction, so the
    // scope of the provider decides whether it is shared.
    MvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
