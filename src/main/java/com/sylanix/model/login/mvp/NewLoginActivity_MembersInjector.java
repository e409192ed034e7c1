/*
 * Dagger members injector for NewLoginActivity, holding one provider for each of its two
 * presenters. Each injectMembers call asks both providers for a value. The LoginPresenter is set
 * through the MvpActivity base injector and the SMS presenter directly into the activity's field.
 * The static setter also lets DaggerActivityComponent inject without providers.
 */
package com.sylanix.model.login.mvp;

import com.sylanix.businesslib.base.MvpActivity_MembersInjector;
import com.sylanix.businesslib.mvp.login.presenter.LoginPresenter;
import com.sylanix.businesslib.mvp.smscodesender.presenter.SmsCodeSenderPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewLoginActivity_MembersInjector implements MembersInjector<NewLoginActivity> {
  private final Provider<LoginPresenter> mPresenterProvider;

  private final Provider<SmsCodeSenderPresenter> smsCodeSenderPresenterProvider;

  public NewLoginActivity_MembersInjector(Provider<LoginPresenter> mPresenterProvider,
      Provider<SmsCodeSenderPresenter> smsCodeSenderPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.smsCodeSenderPresenterProvider = smsCodeSenderPresenterProvider;
  }

  public static MembersInjector<NewLoginActivity> create(
      Provider<LoginPresenter> mPresenterProvider,
      Provider<SmsCodeSenderPresenter> smsCodeSenderPresenterProvider) {
    return new NewLoginActivity_MembersInjector(mPresenterProvider, smsCodeSenderPresenterProvider);
  }

  @Override
  public void injectMembers(NewLoginActivity instance) {
    MvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectSmsCodeSenderPresenter(instance, smsCodeSenderPresenterProvider.get());
  }

  public static void injectSmsCodeSenderPresenter(NewLoginActivity instance,
      SmsCodeSenderPresenter smsCodeSenderPresenter) {
    // A direct field write, so smsCodeSenderPresenter must stay visible to this package.
    instance.smsCodeSenderPresenter = smsCodeSenderPresenter;
  }
}
