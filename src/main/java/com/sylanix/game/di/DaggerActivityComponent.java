/*
 * Implements ActivityComponent. A Builder collects the AppComponent, and build() refuses to run
 * without it. The inject methods for WordsPkActivity and SentencesActivity give the activity's
 * presenter field a fresh GamePresenter through MvpActivity_MembersInjector. Each presenter wraps
 * a new GameModel built around the retrofitHelper that AppComponent supplies, so no presenter or
 * model is shared between injections.
 */
package com.sylanix.game.di;

import com.sylanix.businesslib.base.MvpActivity_MembersInjector;
import com.sylanix.businesslib.di.component.AppComponent;
import com.sylanix.businesslib.di.module.ActivityModule;
import com.sylanix.game.mvp.controller.SentencesActivity;
import com.sylanix.game.mvp.controller.SentencesResultActivity;
import com.sylanix.game.mvp.controller.WordsPkActivity;
import com.sylanix.game.mvp.model.GameModel;
import com.sylanix.game.mvp.presenter.GamePresenter;

import dagger.internal.Preconditions;

public final class DaggerActivityComponent implements ActivityComponent {
  private AppComponent appComponent;

  private DaggerActivityComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new presenter with a new model on every call and caches nothing, so two activities
   * injected by one component hold separate presenters.
   */
  private GamePresenter getGamePresenter() {
    return new GamePresenter(getGameModel());
  }

  /**
   * Dagger's Preconditions.checkNotNull throws a NullPointerException with this message if
   * AppComponent hands back a null retrofitHelper, so the model never gets a null helper.
   */
  private GameModel getGameModel() {
    return new GameModel(
        Preconditions.checkNotNull(
            appComponent.retrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(WordsPkActivity activity) {
    injectWordsPkActivity(activity);
  }

  @Override
  public void inject(SentencesActivity activity) {
    injectSentencesActivity(activity);
  }

  @Override
  public void inject(SentencesResultActivity activity) {

  }

  private WordsPkActivity injectWordsPkActivity(WordsPkActivity instance) {
    MvpActivity_MembersInjector.injectMPresenter(instance, getGamePresenter());
    return instance;
  }

  private SentencesActivity injectSentencesActivity(SentencesActivity instance) {
    MvpActivity_MembersInjector.injectMPresenter(instance, getGamePresenter());
    return instance;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public ActivityComponent build() {
      // getGameModel dereferences appComponent, so building without one is stopped here rather
      // than failing later during injection.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerActivityComponent(this);
    }

    /**
     * @deprecated This method is a no-op.
     */
    @Deprecated
    public Builder activityModule(ActivityModule activityModule) {
      // The module is only null-checked and then discarded; nothing in this component reads it.
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
