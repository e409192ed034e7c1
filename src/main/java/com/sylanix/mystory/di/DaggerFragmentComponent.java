package com.sylanix.mystory.di;

import com.sylanix.businesslib.base.MvpFragment_MembersInjector;
import com.sylanix.businesslib.di.component.AppComponent;
import com.sylanix.businesslib.di.module.FragmentModule;
import com.sylanix.mystory.mvp.mystorylist.MyStoryListFragment;
import com.sylanix.mystory.mvp.mystorylist.model.MyStoryListModel;
import com.sylanix.mystory.mvp.mystorylist.presenter.MyStoryListPresenter;

import dagger.internal.Preconditions;

/**
 * In the form of Dagger's generated component: every inject builds a new presenter and model.
 */
public final class DaggerFragmentComponent implements FragmentComponent {
  private AppComponent appComponent;

  private DaggerFragmentComponent(Builder builder) {
    this.appComponent = builder.appComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(MyStoryListFragment fragment) {
    MvpFragment_MembersInjector.injectMPresenter(fragment, new MyStoryListPresenter(new MyStoryListModel(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"))));
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    @Deprecated
    public Builder fragmentModule(FragmentModule fragmentModule) {
      Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public FragmentComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFragmentComponent(this);
    }
  }
}
