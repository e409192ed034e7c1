/*
 * Builds the library group's route table: twenty-three activity routes for vocabulary, word
 * details and cards, book reading, downloads, phonics, printing and rankings are put into the map
 * the router passes to loadInto. Most entries declare no parameters; two attach a map from
 * parameter name to an integer type code. Several keys contain capitals while the path stored in
 * the RouteMeta is lower case, so the key and the stored path differ.
 */
package com.alibaba.android.arouter.routes;

import com.sylanix.library.mvp.bookactivity.AliyunPlayerActivity;
import com.sylanix.library.mvp.bookdownloadactivity.BookDownloadingActivity;
import com.sylanix.library.mvp.bookreadfollow.BookReadFollowActivity;
import com.sylanix.library.mvp.bookreadfollow.BookReadFollowActivityV5;
import com.sylanix.library.mvp.bookreadfollow.BookReadResultNewActivity;
import com.sylanix.library.mvp.bookreadfollow.BookReadResultNewV3Activity;
import com.sylanix.library.mvp.bookstudy.BookReadFollowActivityV6;
import com.sylanix.library.mvp.corewords.CoreWordsActivity;
import com.sylanix.library.mvp.libraryentrance.activity.LibraryEntranceNewActivity;
import com.sylanix.library.mvp.libraryentrance.activity.PictureBookLatestReadActivity;
import com.sylanix.library.mvp.phonics.new_version.detail.PhonicsDetailsActivity;
import com.sylanix.library.mvp.phonics.new_version.home.NewPhonicsHomeActivity;
import com.sylanix.library.mvp.print.activity.PrintHomeActivity;
import com.sylanix.library.mvp.wordcard.WordCardActivityV2;
import com.sylanix.library.mvp.wordcard.WordCardListActivity;
import com.sylanix.library.new_version.LibraryVocabularyActivity;
import com.sylanix.library.new_version.PreviewWordActivity;
import com.sylanix.library.new_version.PreviewWordActivityV3;
import com.sylanix.library.new_version.WordDetailsActivity;
import com.sylanix.library.new_version.WordDetailsV2Activity;
import com.sylanix.library.new_version.WorksRankActivity;
import com.sylanix.library.new_version.detailv3.BookDetailsActivityV3;
import com.sylanix.library.new_version.sharev2.act.BookWorlkRankV2Activity;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds no state; the whole table is written again on each loadInto call into whatever map is
 * passed.
 */
public class ARouter$$Group$$library implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // The key is /library/Vocabulary_new_version, while the RouteMeta carries
        // /library/vocabulary_new_version.
        atlas.put("/library/Vocabulary_new_version", RouteMeta.build(RouteType.ACTIVITY, LibraryVocabularyActivity.class, "/library/vocabulary_new_version", "library", null, -1, Integer.MIN_VALUE));
        // WordDetails_B and WordDetails differ only by the B segment and lead to two different
        // classes, WordDetailsV2Activity and WordDetailsActivity.
        atlas.put("/library/WordDetails_B_new_version", RouteMeta.build(RouteType.ACTIVITY, WordDetailsV2Activity.class, "/library/worddetails_b_new_version", "library", null, -1, Integer.MIN_VALUE));
        atlas.put("/library/WordDetails_new_version", RouteMeta.build(RouteType.ACTIVITY, WordDetailsActivity.class, "/library/worddetails_new_version", "library", null, -1, Integer.MIN_VALUE));
        atlas.put("/library/aliyun_play_ai_anim", RouteMeta.build(RouteType.ACTIVITY, AliyunPlayerActivity.class, "/library/aliyun_play_ai_anim", "library", null, -1, Integer.MIN_VALUE));
        atlas.put("/library/bookLatestRead_new_version", RouteMeta.build(RouteType.ACTIVITY, PictureBookLatestReadActivity.class, "/library/booklatestread_new_version", "library", null, -1, Integer.MIN_VALUE));
        // book_active_new_version opens BookDetailsActivityV3, so the path name does not mirror
        // the class name.
        atlas.put("/library/book_active_new_version", RouteMeta.build(RouteType.ACTIVITY, BookDetailsActivityV3.class, "/library/book_active_new_version", "library", null, -1, Integer.MIN_VALUE));
        atlas.put("/library/book_download", RouteMeta.build(RouteType.ACTIVITY, BookDownloadingActivity.class, "/library/book_download", "library", null, -1, Integer.MIN_VALUE));
        // The extra segment after book_phonics does not change the group argument, which is still
        // library.
        atlas.put("/library/book_phonics/detail", RouteMeta.build(RouteType.ACTIVITY, PhonicsDetailsActivity.class, "/library/book_phonics/detail", "library", null, -1, Integer.MIN_VALUE));
        atlas.put("/library/book_phonics_new_version", RouteMeta.build(RouteType.ACTIVITY, NewPhonicsHomeActivity.class, "/library/book_phonics_new_version", "library", null, -1, Integer.MIN_VALUE));
        // booklistV3 and booklistnew both point to read-result activities; only the V3 key keeps a
        // capital letter.
        atlas.put("/library/booklistV3", RouteMeta.build(RouteType.ACTIVITY, BookReadResultNewV3Activity.class, "/library/booklistv3", "library", null, -1, Integer.MIN_VALUE));
        atlas.put("/library/booklistnew", RouteMeta.build(RouteType.ACTIVITY, BookReadResultNewActivity.class, "/library/booklistnew", "library", null, -1, Integer.MIN_VALUE));
        atlas.put("/library/core_words_new_version", RouteMeta.build(RouteType.ACTIVITY, CoreWordsActivity.class, "/library/core_words_new_version", "library", null, -1, Integer.MIN_VALUE));
        atlas.put("/library/main_new_version", RouteMeta.build(RouteType.ACTIVITY, LibraryEntranceNewActivity.class, "/library/main_new_version", "library", null, -1, Integer.MIN_VALUE));
        atlas.put("/library/print/home", RouteMeta.build(RouteType.ACTIVITY, PrintHomeActivity.class, "/library/print/home", "library", null, -1, Integer.MIN_VALUE));
        atlas.put("/library/readfollow", RouteMeta.build(RouteType.ACTIVITY, BookReadFollowActivity.class, "/library/readfollow", "library", null, -1, Integer.MIN_VALUE));
        // Declares one parameter, from, with type code 3, built inline as an anonymous HashMap
        // subclass with an instance initializer.
        atlas.put("/library/readfollow_new_version", RouteMeta.build(RouteType.ACTIVITY, BookReadFollowActivityV5.class, "/library/readfollow_new_version", "library", new HashMap<String, Integer>() {{put("from", 3);}}, -1, Integer.MIN_VALUE));
        // The v6 path targets BookReadFollowActivityV6 from the bookstudy package and, unlike the
        // route above, declares no parameters.
        atlas.put("/library/readfollow_new_version_v6", RouteMeta.build(RouteType.ACTIVITY, BookReadFollowActivityV6.class, "/library/readfollow_new_version_v6", "library", null, -1, Integer.MIN_VALUE));
        atlas.put("/library/wordcard", RouteMeta.build(RouteType.ACTIVITY, WordCardActivityV2.class, "/library/wordcard", "library", null, -1, Integer.MIN_VALUE));
        // wordcard_new_version_v2 targets PreviewWordActivityV3, so the suffix in the path and the
        // class suffix differ.
        atlas.put("/library/wordcard_new_version", RouteMeta.build(RouteType.ACTIVITY, PreviewWordActivity.class, "/library/wordcard_new_version", "library", null, -1, Integer.MIN_VALUE));
        atlas.put("/library/wordcard_new_version_v2", RouteMeta.build(RouteType.ACTIVITY, PreviewWordActivityV3.class, "/library/wordcard_new_version_v2", "library", null, -1, Integer.MIN_VALUE));
        atlas.put("/library/wordcardlist", RouteMeta.build(RouteType.ACTIVITY, WordCardListActivity.class, "/library/wordcardlist", "library", null, -1, Integer.MIN_VALUE));
        // The stored path lower-cases NEW, giving works_rank_new_new_version, while the key keeps
        // the capitals.
        atlas.put("/library/works_rank_NEW_new_version", RouteMeta.build(RouteType.ACTIVITY, BookWorlkRankV2Activity.class, "/library/works_rank_new_new_version", "library", null, -1, Integer.MIN_VALUE));
        // Declares six parameters, userPlanId, average, cardSupplemenDate, isTodayCard, from and
        // bookId, each paired with an integer type code; codes 3, 0 and 8 all appear, so the
        // parameters do not share one type.
        atlas.put("/library/works_rank_new_version", RouteMeta.build(RouteType.ACTIVITY, WorksRankActivity.class, "/library/works_rank_new_version", "library", new HashMap<String, Integer>() {{put("userPlanId", 3); put("average", 3); put("cardSupplemenDate", 3); put("isTodayCard", 0); put("from", 3); put("bookId", 8);}}, -1, Integer.MIN_VALUE));
    }
}
