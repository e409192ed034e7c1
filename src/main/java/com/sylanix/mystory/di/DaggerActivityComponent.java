package com.sylanix.mystory.di;

import com.sylanix.businesslib.base.MvpActivity_MembersInjector;
import com.sylanix.businesslib.di.component.AppComponent;
import com.sylanix.businesslib.di.module.ActivityModule;
import com.sylanix.mystory.mvp.mystoryinfo.MyStoryInfoActivity;
import com.sylanix.mystory.mvp.mystoryinfo.MyStoryInfoActivityV5;
import com.sylanix.mystory.mvp.mystoryinfo.model.MyStoryInfoModel;
import com.sylanix.mystory.mvp.mystoryinfo.presenter.MyStoryInfoPresenter;

import dagger.internal.Preconditions;

/**
 * In the form of Dagger's generated component: every inject builds a new presenter and model.
 */
public final class DaggerActivityComponent implements ActivityComponent {
  private AppComponent appComponent;

  private DaggerActivityComponent(Builder builder) {
    this.appComponent = builder.appComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  private MyStoryInfoPresenter getMyStoryInfoPresenter() {
    return new MyStoryInfoPresenter(new MyStoryInfoModel(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method")));
  }

  @Override
  public void inject(MyStoryInfoActivity activity) {
    MvpActivity_MembersInjector.injectMPresenter(activity, getMyStoryInfoPresenter());
  }

  @Override
  public void inject(MyStoryInfoActivityV5 activity) {
    MvpActivity_MembersInjector.injectMPresenter(activity, getMyStoryInfoPresenter());
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public ActivityComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerActivityComponent(this);
    }

    @Deprecated
    public Builder activityModule(ActivityModule activityModule) {
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
