/*
 * Declares the activity-scoped Dagger component that depends on AppComponent and lists
 * ActivityModule. Each inject method takes one concrete activity type, and the generated
 * DaggerActivityComponent fills that activity's members.
 */
package com.sylanix.library.di;

import com.sylanix.businesslib.di.component.AppComponent;
import com.sylanix.businesslib.di.module.ActivityModule;
import com.sylanix.businesslib.di.scope.ActivityScope;
import com.sylanix.library.mvp.bookdownloadactivity.BookDownloadingActivity;
import com.sylanix.library.mvp.bookreadfollow.BookReadFollowActivity;
import com.sylanix.library.mvp.bookreadfollow.BookReadFollowActivityV5;
import com.sylanix.library.mvp.bookreadfollow.BookReadResultNewActivity;
import com.sylanix.library.mvp.corewords.CoreWordsActivity;
import com.sylanix.library.mvp.wordcard.WordCardActivity;
import com.sylanix.library.mvp.wordcard.WordCardActivityV2;

import dagger.Component;

/**
 * Objects from AppComponent reach this component through the dependency, so a builder must be
 * given an AppComponent before build succeeds.
 */
@ActivityScope
@Component(dependencies = AppComponent.class, modules = ActivityModule.class)
public interface ActivityComponent {

    void inject(WordCardActivityV2 wordCardActivity);

    /**
     * The read-follow screen has two activity types, and each one needs its own inject overload
     * because Dagger picks the method by the static parameter type.
     */
    void inject(BookReadFollowActivity bookReadFollowActivity);

    void inject(BookReadFollowActivityV5 bookReadFollowActivity);

    void inject(WordCardActivity wordCardActivity);

    void inject(BookReadResultNewActivity bookReadResultActivity);

    void inject(BookDownloadingActivity bookDownloadingActivity);

    void inject(CoreWordsActivity coreWordsActivity);
}
