package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil instantiates. The host module's mapper is added
 * directly; every other module's mapper is named as the compiler names feature mappers, so it is
 * loaded (with its own dependencies) the first time a layout is not found in the mappers already
 * added, and skipped when that module is not in the build.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.sylanix.host.DataBinderMapperImpl());
    addMapper("com.sylanix.businesslib.DataBinderMapperImpl");
    addMapper("com.sylanix.component.DataBinderMapperImpl");
    addMapper("com.sylanix.daily.DataBinderMapperImpl");
    addMapper("com.sylanix.fm.DataBinderMapperImpl");
    addMapper("com.sylanix.game.DataBinderMapperImpl");
    addMapper("com.sylanix.learningplan.DataBinderMapperImpl");
    addMapper("com.sylanix.lib.imageload.DataBinderMapperImpl");
    addMapper("com.sylanix.lib.uikit.DataBinderMapperImpl");
    addMapper("com.sylanix.lib_common.DataBinderMapperImpl");
    addMapper("com.sylanix.lib_opensource.DataBinderMapperImpl");
    addMapper("com.sylanix.library.DataBinderMapperImpl");
    addMapper("com.sylanix.model.login.DataBinderMapperImpl");
    addMapper("com.sylanix.mystory.DataBinderMapperImpl");
    addMapper("com.sylanix.netdiag.DataBinderMapperImpl");
    addMapper("com.sylanix.notification.DataBinderMapperImpl");
    addMapper("com.sylanix.payment.DataBinderMapperImpl");
    addMapper("com.sylanix.quiz.DataBinderMapperImpl");
    addMapper("com.sylanix.screenmatch.DataBinderMapperImpl");
    addMapper("com.sylanix.socialize.DataBinderMapperImpl");
    addMapper("com.sylanix.talusercenter.DataBinderMapperImpl");
    addMapper("com.sylanix.usercenter.DataBinderMapperImpl");
    addMapper("com.sylanix.widgets.DataBinderMapperImpl");
    addMapper("com.sylanix.words500.DataBinderMapperImpl");
    addMapper("com.example.movie.DataBinderMapperImpl");
    addMapper("com.example.unity.DataBinderMapperImpl");
    addMapper("com.garrora.flashcard.DataBinderMapperImpl");
    addMapper("com.garrora.studyflow.DataBinderMapperImpl");
    addMapper("com.xys.libzxing.DataBinderMapperImpl");
  }
}
