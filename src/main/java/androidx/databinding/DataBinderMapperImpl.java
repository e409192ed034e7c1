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
    addMapper("com.sylanix.businesslib");
    addMapper("com.sylanix.component");
    addMapper("com.sylanix.daily");
    addMapper("com.sylanix.fm");
    addMapper("com.sylanix.game");
    addMapper("com.sylanix.learningplan");
    addMapper("com.sylanix.lib.imageload");
    addMapper("com.sylanix.lib.uikit");
    addMapper("com.sylanix.lib_common");
    addMapper("com.sylanix.lib_opensource");
    addMapper("com.sylanix.library");
    addMapper("com.sylanix.model.login");
    addMapper("com.sylanix.mystory");
    addMapper("com.sylanix.netdiag");
    addMapper("com.sylanix.notification");
    addMapper("com.sylanix.payment");
    addMapper("com.sylanix.quiz");
    addMapper("com.sylanix.screenmatch");
    addMapper("com.sylanix.socialize");
    addMapper("com.sylanix.talusercenter");
    addMapper("com.sylanix.usercenter");
    addMapper("com.sylanix.widgets");
    addMapper("com.sylanix.words500");
    addMapper("com.example.movie");
    addMapper("com.example.unity");
    addMapper("com.garrora.flashcard");
    addMapper("com.garrora.studyflow");
    addMapper("com.xys.libzxing");
  }
}
