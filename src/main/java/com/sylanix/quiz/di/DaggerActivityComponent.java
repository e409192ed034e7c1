/*
 * Builds the objects that ActivityComponent hands out, without any scoped caching. The Builder
 * must receive an AppComponent before build succeeds. Each inject call then sets the activity's
 * presenter through MvpActivity_MembersInjector. QuizActivity gets a new QuizPresenter wrapping a
 * new QuizModel built from the AppComponent's retrofitHelper. QuizResultActivity gets a new
 * QuizResultPresenter that has no dependencies.
 */
package com.sylanix.quiz.di;

import com.sylanix.businesslib.base.MvpActivity_MembersInjector;
import com.sylanix.businesslib.di.component.AppComponent;
import com.sylanix.businesslib.di.module.ActivityModule;
import com.sylanix.quiz.mvp.activity.QuizActivity;
import com.sylanix.quiz.mvp.model.QuizModel;
import com.sylanix.quiz.mvp.presenter.QuizPresenter;
import com.sylanix.quiz.mvp.result.presenter.QuizResultPresenter;
import com.sylanix.quiz.mvp.result.view.QuizResultActivity;

import dagger.internal.Preconditions;

@SuppressWarnings("unchecked")
public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * Set once from the Builder; it is the only source of outside dependencies, and getQuizModel
   * reads it.
   */
  private AppComponent appComponent;

  private DaggerActivityComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(QuizResultActivity arg0) {
    injectQuizResultActivity(arg0);
  }

  @Override
  public void inject(QuizActivity arg0) {
    injectQuizActivity(arg0);
  }

  /**
   * Each call creates a new QuizModel; a null retrofitHelper from the AppComponent raises a
   * NullPointerException with the message shown, rather than leaving a null in the model.
   */
  private QuizModel getQuizModel() {
    return new QuizModel(
        Preconditions.checkNotNull(
            appComponent.retrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private QuizPresenter getQuizPresenter() {
    return new QuizPresenter(getQuizModel());
  }

  private QuizResultActivity injectQuizResultActivity(QuizResultActivity instance) {
    // The presenter instance is created anew here on every inject, so two result activities never
    // share one.
    MvpActivity_MembersInjector.injectMPresenter(
        instance,
        new QuizResultPresenter());
    return instance;
  }

  private QuizActivity injectQuizActivity(QuizActivity instance) {
    MvpActivity_MembersInjector.injectMPresenter(
        instance,
        getQuizPresenter());
    return instance;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    public ActivityComponent build() {
      // Fails fast with IllegalStateException when appComponent was never supplied, because
      // getQuizModel would otherwise dereference null during injection.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerActivityComponent(this);
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder activityModule(ActivityModule activityModule) {
      // The module is checked for null and then discarded, so passing null still throws even
      // though the module is never used.
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
