/*
 * Implements the activity component: the builder takes the application component, and the instance
 * keeps it. Every injection builds a new model from that component's Retrofit helper, wraps it in
 * a presenter and stores the presenter on the activity. Nothing is cached, so two activities, or
 * two injections of the same one, never share a presenter or model.
 */
package com.sylanix.words500.dl;

import com.sylanix.businesslib.base.MvpActivity_MembersInjector;
import com.sylanix.businesslib.di.component.AppComponent;
import com.sylanix.businesslib.di.module.ActivityModule;
import com.sylanix.words500.mvp.model.Words500Model;
import com.sylanix.words500.mvp.presenter.Words500Presenter;
import com.sylanix.words500.mvp.view.info.WordsInfoActivity;
import com.sylanix.words500.mvp.view.lib.WordsSearchActivity;
import com.sylanix.words500.mvp.view.map.Words500Activity;

import dagger.internal.Preconditions;

public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * Set once in initialize and read on every injection, as the only source of the helper the model
   * needs.
   */
  private AppComponent appComponent;

  private DaggerActivityComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private Words500Model getWords500Model() {
    // The helper is checked at injection time, not at build time, so a null helper makes the
    // inject call throw a NullPointerException with this message.
    return new Words500Model(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  private Words500Presenter getWords500Presenter() {
    return new Words500Presenter(getWords500Model());
  }

  private void initialize(Builder builder) {
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(Words500Activity activity) {
    injectWords500Activity(activity);
  }

  @Override
  public void inject(WordsInfoActivity activity) {
    injectWordsInfoActivity(activity);
  }

  @Override
  public void inject(WordsSearchActivity activity) {
    injectWordsSearchActivity(activity);
  }

  private Words500Activity injectWords500Activity(Words500Activity instance) {
    MvpActivity_MembersInjector.injectMPresenter(instance, getWords500Presenter());
    return instance;
  }

  private WordsInfoActivity injectWordsInfoActivity(WordsInfoActivity instance) {
    // The info activity receives the same presenter type as the map activity, as a separate
    // instance.
    MvpActivity_MembersInjector.injectMPresenter(instance, getWords500Presenter());
    return instance;
  }

  private WordsSearchActivity injectWordsSearchActivity(WordsSearchActivity instance) {
    MvpActivity_MembersInjector.injectMPresenter(instance, getWords500Presenter());
    return instance;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public ActivityComponent build() {
      // The application component is the only required input, and build throws when appComponent
      // was never called.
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
      // Null is rejected here already, so the check in build only catches a missing call.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
