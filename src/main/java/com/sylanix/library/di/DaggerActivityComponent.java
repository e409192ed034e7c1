/*
 * Creates MVP presenters and injects them into seven activity types. The Builder needs an
 * AppComponent and treats an ActivityModule as a no-op, and build passes the AppComponent to the
 * constructor, which stores it. Each public inject call delegates to a private injectX method.
 * That method builds a fresh presenter through getXPresenter, which builds its model from
 * appComponent.retrofitHelper() checked for null, and then assigns the presenter through
 * MvpActivity_MembersInjector.injectMPresenter. Nothing is cached, so every injection creates new
 * model and presenter objects.
 */
package com.sylanix.library.di;

import com.sylanix.businesslib.base.MvpActivity_MembersInjector;
import com.sylanix.businesslib.di.component.AppComponent;
import com.sylanix.businesslib.di.module.ActivityModule;
import com.sylanix.library.mvp.bookdownloadactivity.BookDownloadingActivity;
import com.sylanix.library.mvp.bookdownloadactivity.model.BookDownloadModel;
import com.sylanix.library.mvp.bookdownloadactivity.presenter.BookDownloadPresenter;
import com.sylanix.library.mvp.bookpreview.model.PreviewModel;
import com.sylanix.library.mvp.bookreadfollow.BookReadFollowActivity;
import com.sylanix.library.mvp.bookreadfollow.BookReadFollowActivityV5;
import com.sylanix.library.mvp.bookreadfollow.BookReadResultNewActivity;
import com.sylanix.library.mvp.bookreadfollow.model.ReadFollowModel;
import com.sylanix.library.mvp.bookreadfollow.model.ReadResultModel;
import com.sylanix.library.mvp.bookreadfollow.presenter.ReadFollowPresenter;
import com.sylanix.library.mvp.bookreadfollow.presenter.ReadResultPresenter;
import com.sylanix.library.mvp.corewords.CoreWordsActivity;
import com.sylanix.library.mvp.corewords.model.CoreWordsModel;
import com.sylanix.library.mvp.corewords.presenter.CoreWordsPresenter;
import com.sylanix.library.mvp.wordcard.WordCardActivity;
import com.sylanix.library.mvp.wordcard.WordCardActivityV2;
import com.sylanix.library.mvp.wordcard.model.WordCardModel;
import com.sylanix.library.mvp.wordcard.presenter.WordCardPresenter;

import dagger.internal.Preconditions;

public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * Set once in initialize from the Builder; every model factory below asks it for the retrofit
   * helper.
   */
  private AppComponent appComponent;

  private DaggerActivityComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new model on each call; checkNotNull throws NullPointerException with the given
   * message if retrofitHelper() returns null.
   */
  private WordCardModel getWordCardModel() {
    return new WordCardModel(Preconditions.checkNotNull(
        appComponent.retrofitHelper(),
        "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Used for both WordCardActivity and WordCardActivityV2, and each injection gets its own
   * presenter and model.
   */
  private WordCardPresenter getWordCardPresenter() {
    return new WordCardPresenter(getWordCardModel());
  }

  private ReadFollowModel getReadFollowModel() {
    return new ReadFollowModel(Preconditions.checkNotNull(
        appComponent.retrofitHelper(),
        "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Shared by BookReadFollowActivity and BookReadFollowActivityV5; two injections produce two
   * separate presenters.
   */
  private ReadFollowPresenter getReadFollowPresenter() {
    return new ReadFollowPresenter(getReadFollowModel());
  }

  private ReadResultModel getReadResultModel() {
    return new ReadResultModel(Preconditions.checkNotNull(
        appComponent.retrofitHelper(),
        "Cannot return null from a non-@Nullable component method"));
  }

  private ReadResultPresenter getReadResultPresenter() {
    return new ReadResultPresenter(getReadResultModel());
  }

  private BookDownloadModel getBookDownloadModel() {
    return new BookDownloadModel(Preconditions.checkNotNull(
        appComponent.retrofitHelper(),
        "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Only getBookDownloadPresenter uses this model, so a book-download injection calls
   * retrofitHelper() twice, once per model.
   */
  private PreviewModel getPreviewModel() {
    return new PreviewModel(Preconditions.checkNotNull(
        appComponent.retrofitHelper(),
        "Cannot return null from a non-@Nullable component method"));
  }

  private BookDownloadPresenter getBookDownloadPresenter() {
    // The presenter gets two independent models, each checked for a null helper on its own.
    return new BookDownloadPresenter(getBookDownloadModel(), getPreviewModel());
  }

  private CoreWordsModel getCoreWordsModel() {
    return new CoreWordsModel(Preconditions.checkNotNull(
        appComponent.retrofitHelper(),
        "Cannot return null from a non-@Nullable component method"));
  }

  private CoreWordsPresenter getCoreWordsPresenter() {
    return new CoreWordsPresenter(getCoreWordsModel());
  }

  /**
   * Copies only the AppComponent; whatever was passed to activityModule on the Builder is not
   * kept.
   */
  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
  }

  /**
   * Every inject overload forwards to a private injectX method and ignores the instance that
   * method returns.
   */
  @Override
  public void inject(WordCardActivityV2 wordCardActivity) {
    injectWordCardActivityV2(wordCardActivity);
  }

  @Override
  public void inject(BookReadFollowActivity bookReadFollowActivity) {
    injectBookReadFollowActivity(bookReadFollowActivity);
  }

  @Override
  public void inject(BookReadFollowActivityV5 bookReadFollowActivity) {
    injectBookReadFollowActivityV5(bookReadFollowActivity);
  }

  @Override
  public void inject(WordCardActivity wordCardActivity) {
    injectWordCardActivity(wordCardActivity);
  }

  @Override
  public void inject(BookReadResultNewActivity bookReadResultActivity) {
    injectBookReadResultNewActivity(bookReadResultActivity);
  }

  @Override
  public void inject(BookDownloadingActivity bookDownloadingActivity) {
    injectBookDownloadingActivity(bookDownloadingActivity);
  }

  @Override
  public void inject(CoreWordsActivity coreWordsActivity) {
    injectCoreWordsActivity(coreWordsActivity);
  }

  private WordCardActivityV2 injectWordCardActivityV2(
      WordCardActivityV2 instance) {
    // Writes the presenter into the field declared by the MVP base activity, so the activity must
    // not read mPresenter before inject has run.
    MvpActivity_MembersInjector.injectMPresenter(instance, getWordCardPresenter());
    return instance;
  }

  private BookReadFollowActivity injectBookReadFollowActivity(
      BookReadFollowActivity instance) {
    MvpActivity_MembersInjector.injectMPresenter(instance, getReadFollowPresenter());
    return instance;
  }

  private BookReadFollowActivityV5 injectBookReadFollowActivityV5(
      BookReadFollowActivityV5 instance) {
    MvpActivity_MembersInjector.injectMPresenter(instance, getReadFollowPresenter());
    return instance;
  }

  private WordCardActivity injectWordCardActivity(WordCardActivity instance) {
    MvpActivity_MembersInjector.injectMPresenter(instance, getWordCardPresenter());
    return instance;
  }

  private BookReadResultNewActivity injectBookReadResultNewActivity(
      BookReadResultNewActivity instance) {
    MvpActivity_MembersInjector.injectMPresenter(instance, getReadResultPresenter());
    return instance;
  }

  private BookDownloadingActivity injectBookDownloadingActivity(
      BookDownloadingActivity instance) {
    // The download activity is the one case whose presenter is built from two models.
    MvpActivity_MembersInjector.injectMPresenter(instance, getBookDownloadPresenter());
    return instance;
  }

  private CoreWordsActivity injectCoreWordsActivity(CoreWordsActivity instance) {
    MvpActivity_MembersInjector.injectMPresenter(instance, getCoreWordsPresenter());
    return instance;
  }

  /**
   * Collects the single required dependency; builder() is the only way to obtain one, because the
   * constructor is private.
   */
  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public ActivityComponent build() {
      // Fails fast with IllegalStateException naming AppComponent's canonical class name, instead
      // of failing later inside a model factory.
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
      // Rejects null even though the module is then discarded, so callers passing null still get a
      // NullPointerException.
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      // Rejects a null component at once, so build's own null check only fires when this setter
      // was never called.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
