/*
 * Turns a layout resource id and an inflated root view into the matching ViewDataBinding for this
 * module's layouts, and answers the reverse and helper lookups a data binding mapper must provide.
 * A static SparseIntArray renames each R.layout id to a dense local number from 1 to 102.
 * getDataBinder reads the root view's tag, sends that number to one of three helper methods in
 * blocks of 50, and the helper checks the tag before constructing the binding. getLayoutId maps a
 * tag back to an R.layout id through a HashMap, and every table is filled once in static
 * initialisers and only read afterwards.
 */
package com.sylanix.library;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sylanix.library.databinding.ActivityBookReadResultNewV3BindingImpl;
import com.sylanix.library.databinding.ActivityBookShelfNewBindingImpl;
import com.sylanix.library.databinding.ActivityLibraryEntranceNewBindingImpl;
import com.sylanix.library.databinding.ActivityLibraryVocabularyBindingImpl;
import com.sylanix.library.databinding.ActivityPictureBookLatestReadBindingImpl;
import com.sylanix.library.databinding.ActivityPreviewWordBindingImpl;
import com.sylanix.library.databinding.ActivityPreviewWordV3BindingImpl;
import com.sylanix.library.databinding.ActivityPrintHomeBindingImpl;
import com.sylanix.library.databinding.ActivityPrintPhonicsListBindingImpl;
import com.sylanix.library.databinding.ActivityPrintPreviewBindingImpl;
import com.sylanix.library.databinding.ActivityStudyResultV2BindingImpl;
import com.sylanix.library.databinding.ActivityWordDetailsBindingImpl;
import com.sylanix.library.databinding.ActivityWordDetailsPageBindingImpl;
import com.sylanix.library.databinding.BookBundleFragmentBindingImpl;
import com.sylanix.library.databinding.BookBundleFragmentBindingSw600dpImpl;
import com.sylanix.library.databinding.BookDetailItemFragmentAbBindingImpl;
import com.sylanix.library.databinding.BookDetailItemFragmentAbV3BindingImpl;
import com.sylanix.library.databinding.BookDetailItemFragmentBindingImpl;
import com.sylanix.library.databinding.BookDetailReadingFragmentAbBindingImpl;
import com.sylanix.library.databinding.BookDetailReadingFragmentAbV3BindingImpl;
import com.sylanix.library.databinding.BookDetailReadingFragmentBindingImpl;
import com.sylanix.library.databinding.BookDetailReadingFragmentBindingSw600dpImpl;
import com.sylanix.library.databinding.BookFilterDialogBindingImpl;
import com.sylanix.library.databinding.BookFilterRowLayBindingImpl;
import com.sylanix.library.databinding.BookNewShareAnimLeftContentV2BindingImpl;
import com.sylanix.library.databinding.BookNewShareAnimRightContentV2BindingImpl;
import com.sylanix.library.databinding.BookReadFollowActivityV6BindingImpl;
import com.sylanix.library.databinding.BookReadFollowFragmentV6BindingImpl;
import com.sylanix.library.databinding.DialogCommentStarBindingImpl;
import com.sylanix.library.databinding.DialogRankRulesTipsBindingImpl;
import com.sylanix.library.databinding.DialogSettingAreaTipsBindingImpl;
import com.sylanix.library.databinding.DialogStudyResultShareParentV2BindingImpl;
import com.sylanix.library.databinding.DialogStudyResultShareV2BindingImpl;
import com.sylanix.library.databinding.DialogToDoBetterBindingImpl;
import com.sylanix.library.databinding.FlowActivityWorksRankBindingImpl;
import com.sylanix.library.databinding.FlowActivityWorksRankV1BindingImpl;
import com.sylanix.library.databinding.FlowItemWorksRankBindingImpl;
import com.sylanix.library.databinding.FlowItemWorksRankV1BindingImpl;
import com.sylanix.library.databinding.FragmentBookRankV2BindingImpl;
import com.sylanix.library.databinding.FragmentContainerLatestReadBookBindingImpl;
import com.sylanix.library.databinding.FragmentLatestReadBookBindingImpl;
import com.sylanix.library.databinding.FragmentLatestReadRefreshListBindingImpl;
import com.sylanix.library.databinding.FragmentPrintPhonicsListBindingImpl;
import com.sylanix.library.databinding.FragmentRankViewPagerDataBindingImpl;
import com.sylanix.library.databinding.FragmentStudyResultV2RankBindingImpl;
import com.sylanix.library.databinding.IcBookResultAndRankViewBindingImpl;
import com.sylanix.library.databinding.IcLayoutRankAnimationsOnTheListBindingImpl;
import com.sylanix.library.databinding.ItemAnimationPictureBookLayoutBindingImpl;
import com.sylanix.library.databinding.ItemCardWordNewV31BindingImpl;
import com.sylanix.library.databinding.ItemCardWordNewV3SlowBindingImpl;
import com.sylanix.library.databinding.ItemLatestReadMenuLayoutBindingImpl;
import com.sylanix.library.databinding.ItemLatestReadPictureBookLayoutBindingImpl;
import com.sylanix.library.databinding.ItemMyWorksPictureBookLayoutBindingImpl;
import com.sylanix.library.databinding.ItemPhonicsPictureBookLayoutBindingImpl;
import com.sylanix.library.databinding.ItemPictureBookTypeLayoutBindingImpl;
import com.sylanix.library.databinding.ItemPictureBookTypeTitleLayoutBindingImpl;
import com.sylanix.library.databinding.ItemStudyResultV2RankBindingImpl;
import com.sylanix.library.databinding.LayoutShareBookImgV2BindingImpl;
import com.sylanix.library.databinding.LiararyRankNewTabViewBindingImpl;
import com.sylanix.library.databinding.LibTransSpeakerViewBindingImpl;
import com.sylanix.library.databinding.LibraryActivityBookDetailsV3BindingImpl;
import com.sylanix.library.databinding.LibraryBookGuideBindingImpl;
import com.sylanix.library.databinding.LibraryCambridgeIntroDialogBindingImpl;
import com.sylanix.library.databinding.LibraryCheckBoxLayBindingImpl;
import com.sylanix.library.databinding.LibraryFilterButtonViewBindingImpl;
import com.sylanix.library.databinding.LibraryFilterViewV5BindingImpl;
import com.sylanix.library.databinding.LibraryFilterViewV5NewBindingImpl;
import com.sylanix.library.databinding.LibraryFragmentWordPreviewBindingImpl;
import com.sylanix.library.databinding.LibraryFragmentWordPreviewV3BindingImpl;
import com.sylanix.library.databinding.LibraryFragmentWordPreviewV3BindingSw600dpImpl;
import com.sylanix.library.databinding.LibraryFragmentWordPreviewV3SlowBindingImpl;
import com.sylanix.library.databinding.LibraryGuideLayoutReadOnlyRectBindingImpl;
import com.sylanix.library.databinding.LibraryGuideLayoutWordsNewPreBindingImpl;
import com.sylanix.library.databinding.LibraryGuideLayoutWordsNewPreV3BindingImpl;
import com.sylanix.library.databinding.LibraryGuideLayoutWordsPreBindingImpl;
import com.sylanix.library.databinding.LibraryLayoutBookDownloadingBindingImpl;
import com.sylanix.library.databinding.LibraryLayoutFollowReadGuidePage1BindingImpl;
import com.sylanix.library.databinding.LibraryLayoutFollowReadSettingGuideBindingImpl;
import com.sylanix.library.databinding.LibraryLayoutReadOnlySettingGuideBindingImpl;
import com.sylanix.library.databinding.LibraryLayoutReadOnlySettingGuideV5BindingImpl;
import com.sylanix.library.databinding.LibraryLayoutWordSettingGuideBindingImpl;
import com.sylanix.library.databinding.LibraryLayoutWordSettingGuideNewBindingImpl;
import com.sylanix.library.databinding.LibraryLayoutWordSettingGuideNewV3BindingImpl;
import com.sylanix.library.databinding.LibraryPhonicsLevelFilterItemBindingImpl;
import com.sylanix.library.databinding.LibraryPictureBookMainPageBindingImpl;
import com.sylanix.library.databinding.LibraryRazLevelFilterItemBindingImpl;
import com.sylanix.library.databinding.LibraryRazLevelViewBindingImpl;
import com.sylanix.library.databinding.LibraryReportAudioDialogBindingImpl;
import com.sylanix.library.databinding.LibraryTxSearchViewBindingImpl;
import com.sylanix.library.databinding.LibraryVerticalFilterListViewBindingImpl;
import com.sylanix.library.databinding.LottieImgViewBindingImpl;
import com.sylanix.library.databinding.PhonicsDetailLayoutBindingImpl;
import com.sylanix.library.databinding.PhonicsHomeLayoutBindingImpl;
import com.sylanix.library.databinding.PhonicsListLayoutBindingImpl;
import com.sylanix.library.databinding.ViewBookPageIndexBindingImpl;
import com.sylanix.library.databinding.ViewCustomGuideDescriptionBindingImpl;
import com.sylanix.library.databinding.ViewCustomGuideDescriptionPandaLeftBindingImpl;
import com.sylanix.library.databinding.ViewKeyWordLayAbBindingImpl;
import com.sylanix.library.databinding.ViewPictureBookGuideBindingImpl;
import com.sylanix.library.databinding.ViewPictureBookLayoutBindingImpl;
import com.sylanix.library.databinding.ViewPictureBookTypeLayoutBindingImpl;
import com.sylanix.library.databinding.ViewSpeakSvgaV5BindingImpl;
import com.sylanix.library.databinding.ViewStudyResultOnTheListBindingImpl;
import com.sylanix.library.databinding.ViewWordCardBigAbBindingImpl;
import com.sylanix.library.databinding.ViewWordCardItemViewAbBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state: every lookup reads static tables, so one instance and many instances
 * behave the same, and the methods can be called in any order. The only per-call input besides the
 * ids is the tag object carried by the view, which decides which concrete binding class is built
 * when a layout has more than one resource variant.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers run densely from 1 to 102 in the same order as the imports and the lookup
   * puts. Zero is deliberately unused, because SparseIntArray.get returns 0 for an absent key and
   * getDataBinder relies on that value to mean the layout does not belong to this module. A new
   * layout needs a fresh number here, a put in the static block, a case in the helper whose block
   * of 50 covers that number, and a tag entry in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_ACTIVITYBOOKREADRESULTNEWV3 = 1;

  private static final int LAYOUT_ACTIVITYBOOKSHELFNEW = 2;

  private static final int LAYOUT_ACTIVITYLIBRARYENTRANCENEW = 3;

  private static final int LAYOUT_ACTIVITYLIBRARYVOCABULARY = 4;

  private static final int LAYOUT_ACTIVITYPICTUREBOOKLATESTREAD = 5;

  private static final int LAYOUT_ACTIVITYPREVIEWWORD = 6;

  private static final int LAYOUT_ACTIVITYPREVIEWWORDV3 = 7;

  private static final int LAYOUT_ACTIVITYPRINTHOME = 8;

  private static final int LAYOUT_ACTIVITYPRINTPHONICSLIST = 9;

  private static final int LAYOUT_ACTIVITYPRINTPREVIEW = 10;

  private static final int LAYOUT_ACTIVITYSTUDYRESULTV2 = 11;

  private static final int LAYOUT_ACTIVITYWORDDETAILS = 12;

  private static final int LAYOUT_ACTIVITYWORDDETAILSPAGE = 13;

  /**
   * book_bundle_fragment is one of three layouts with two resource variants, a default one and an
   * sw600dp one. Both share this single local number, and the tag tells the helper which binding
   * class to construct.
   */
  private static final int LAYOUT_BOOKBUNDLEFRAGMENT = 14;

  private static final int LAYOUT_BOOKDETAILITEMFRAGMENT = 15;

  private static final int LAYOUT_BOOKDETAILITEMFRAGMENTAB = 16;

  private static final int LAYOUT_BOOKDETAILITEMFRAGMENTABV3 = 17;

  /**
   * book_detail_reading_fragment also has a default and an sw600dp variant under this one local
   * number; internalGetViewDataBinding0 picks between them by comparing the view's tag.
   */
  private static final int LAYOUT_BOOKDETAILREADINGFRAGMENT = 18;

  private static final int LAYOUT_BOOKDETAILREADINGFRAGMENTAB = 19;

  private static final int LAYOUT_BOOKDETAILREADINGFRAGMENTABV3 = 20;

  private static final int LAYOUT_BOOKFILTERDIALOG = 21;

  private static final int LAYOUT_BOOKFILTERROWLAY = 22;

  private static final int LAYOUT_BOOKNEWSHAREANIMLEFTCONTENTV2 = 23;

  private static final int LAYOUT_BOOKNEWSHAREANIMRIGHTCONTENTV2 = 24;

  private static final int LAYOUT_BOOKREADFOLLOWACTIVITYV6 = 25;

  private static final int LAYOUT_BOOKREADFOLLOWFRAGMENTV6 = 26;

  private static final int LAYOUT_DIALOGCOMMENTSTAR = 27;

  private static final int LAYOUT_DIALOGRANKRULESTIPS = 28;

  private static final int LAYOUT_DIALOGSETTINGAREATIPS = 29;

  private static final int LAYOUT_DIALOGSTUDYRESULTSHAREPARENTV2 = 30;

  private static final int LAYOUT_DIALOGSTUDYRESULTSHAREV2 = 31;

  private static final int LAYOUT_DIALOGTODOBETTER = 32;

  private static final int LAYOUT_FLOWACTIVITYWORKSRANK = 33;

  private static final int LAYOUT_FLOWACTIVITYWORKSRANKV1 = 34;

  private static final int LAYOUT_FLOWITEMWORKSRANK = 35;

  private static final int LAYOUT_FLOWITEMWORKSRANKV1 = 36;

  private static final int LAYOUT_FRAGMENTBOOKRANKV2 = 37;

  private static final int LAYOUT_FRAGMENTCONTAINERLATESTREADBOOK = 38;

  private static final int LAYOUT_FRAGMENTLATESTREADBOOK = 39;

  private static final int LAYOUT_FRAGMENTLATESTREADREFRESHLIST = 40;

  private static final int LAYOUT_FRAGMENTPRINTPHONICSLIST = 41;

  private static final int LAYOUT_FRAGMENTRANKVIEWPAGERDATA = 42;

  private static final int LAYOUT_FRAGMENTSTUDYRESULTV2RANK = 43;

  private static final int LAYOUT_ICBOOKRESULTANDRANKVIEW = 44;

  private static final int LAYOUT_ICLAYOUTRANKANIMATIONSONTHELIST = 45;

  private static final int LAYOUT_ITEMANIMATIONPICTUREBOOKLAYOUT = 46;

  private static final int LAYOUT_ITEMCARDWORDNEWV31 = 47;

  private static final int LAYOUT_ITEMCARDWORDNEWV3SLOW = 48;

  private static final int LAYOUT_ITEMLATESTREADMENULAYOUT = 49;

  /**
   * 50 is the last number served by internalGetViewDataBinding0, because (50 - 1) / 50 is 0 under
   * integer division.
   */
  private static final int LAYOUT_ITEMLATESTREADPICTUREBOOKLAYOUT = 50;

  /**
   * 51 is the first number served by internalGetViewDataBinding1, since (51 - 1) / 50 is 1. Moving
   * a layout across this boundary means moving its case to the other helper as well.
   */
  private static final int LAYOUT_ITEMMYWORKSPICTUREBOOKLAYOUT = 51;

  private static final int LAYOUT_ITEMPHONICSPICTUREBOOKLAYOUT = 52;

  private static final int LAYOUT_ITEMPICTUREBOOKTYPELAYOUT = 53;

  private static final int LAYOUT_ITEMPICTUREBOOKTYPETITLELAYOUT = 54;

  private static final int LAYOUT_ITEMSTUDYRESULTV2RANK = 55;

  private static final int LAYOUT_LAYOUTSHAREBOOKIMGV2 = 56;

  private static final int LAYOUT_LIARARYRANKNEWTABVIEW = 57;

  private static final int LAYOUT_LIBTRANSSPEAKERVIEW = 58;

  private static final int LAYOUT_LIBRARYACTIVITYBOOKDETAILSV3 = 59;

  private static final int LAYOUT_LIBRARYBOOKGUIDE = 60;

  private static final int LAYOUT_LIBRARYCAMBRIDGEINTRODIALOG = 61;

  private static final int LAYOUT_LIBRARYCHECKBOXLAY = 62;

  private static final int LAYOUT_LIBRARYFILTERBUTTONVIEW = 63;

  private static final int LAYOUT_LIBRARYFILTERVIEWV5 = 64;

  private static final int LAYOUT_LIBRARYFILTERVIEWV5NEW = 65;

  private static final int LAYOUT_LIBRARYFRAGMENTWORDPREVIEW = 66;

  /**
   * library_fragment_word_preview_v3 is the third layout with an sw600dp variant; both variants
   * resolve to this number, and the helper chooses between them by tag.
   */
  private static final int LAYOUT_LIBRARYFRAGMENTWORDPREVIEWV3 = 67;

  private static final int LAYOUT_LIBRARYFRAGMENTWORDPREVIEWV3SLOW = 68;

  private static final int LAYOUT_LIBRARYGUIDELAYOUTREADONLYRECT = 69;

  private static final int LAYOUT_LIBRARYGUIDELAYOUTWORDSNEWPRE = 70;

  private static final int LAYOUT_LIBRARYGUIDELAYOUTWORDSNEWPREV3 = 71;

  private static final int LAYOUT_LIBRARYGUIDELAYOUTWORDSPRE = 72;

  private static final int LAYOUT_LIBRARYLAYOUTBOOKDOWNLOADING = 73;

  private static final int LAYOUT_LIBRARYLAYOUTFOLLOWREADGUIDEPAGE1 = 74;

  private static final int LAYOUT_LIBRARYLAYOUTFOLLOWREADSETTINGGUIDE = 75;

  private static final int LAYOUT_LIBRARYLAYOUTREADONLYSETTINGGUIDE = 76;

  private static final int LAYOUT_LIBRARYLAYOUTREADONLYSETTINGGUIDEV5 = 77;

  private static final int LAYOUT_LIBRARYLAYOUTWORDSETTINGGUIDE = 78;

  private static final int LAYOUT_LIBRARYLAYOUTWORDSETTINGGUIDENEW = 79;

  private static final int LAYOUT_LIBRARYLAYOUTWORDSETTINGGUIDENEWV3 = 80;

  private static final int LAYOUT_LIBRARYPHONICSLEVELFILTERITEM = 81;

  private static final int LAYOUT_LIBRARYPICTUREBOOKMAINPAGE = 82;

  private static final int LAYOUT_LIBRARYRAZLEVELFILTERITEM = 83;

  private static final int LAYOUT_LIBRARYRAZLEVELVIEW = 84;

  private static final int LAYOUT_LIBRARYREPORTAUDIODIALOG = 85;

  private static final int LAYOUT_LIBRARYTXSEARCHVIEW = 86;

  private static final int LAYOUT_LIBRARYVERTICALFILTERLISTVIEW = 87;

  private static final int LAYOUT_LOTTIEIMGVIEW = 88;

  private static final int LAYOUT_PHONICSDETAILLAYOUT = 89;

  private static final int LAYOUT_PHONICSHOMELAYOUT = 90;

  private static final int LAYOUT_PHONICSLISTLAYOUT = 91;

  private static final int LAYOUT_VIEWBOOKPAGEINDEX = 92;

  private static final int LAYOUT_VIEWCUSTOMGUIDEDESCRIPTION = 93;

  private static final int LAYOUT_VIEWCUSTOMGUIDEDESCRIPTIONPANDALEFT = 94;

  private static final int LAYOUT_VIEWKEYWORDLAYAB = 95;

  private static final int LAYOUT_VIEWPICTUREBOOKGUIDE = 96;

  private static final int LAYOUT_VIEWPICTUREBOOKLAYOUT = 97;

  private static final int LAYOUT_VIEWPICTUREBOOKTYPELAYOUT = 98;

  private static final int LAYOUT_VIEWSPEAKSVGAV5 = 99;

  /**
   * 100 is the last number in the second block, because (100 - 1) / 50 is still 1, so its case
   * belongs in internalGetViewDataBinding1.
   */
  private static final int LAYOUT_VIEWSTUDYRESULTONTHELIST = 100;

  /**
   * 101 starts the third block, since (101 - 1) / 50 is 2, and so it is handled by
   * internalGetViewDataBinding2 together with 102.
   */
  private static final int LAYOUT_VIEWWORDCARDBIGAB = 101;

  /**
   * 102 is the highest local number and equals the initial capacity given to
   * INTERNAL_LAYOUT_ID_LOOKUP below, so the array holds every entry without growing.
   */
  private static final int LAYOUT_VIEWWORDCARDITEMVIEWAB = 102;

  /**
   * Keys are R.layout resource ids and values are the local numbers declared above. SparseIntArray
   * is used so the lookup stays on primitive ints with no boxing, and its default of 0 for a
   * missing key doubles as the "not this module's layout" signal. It holds exactly one entry per
   * layout, 102 in all; the sw600dp variants share their default layout's R.layout id, so they
   * need no extra keys here.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(102);

  static {
    // Each put links one R.layout id to its local number. The order of puts does not affect
    // lookups. If two layouts were ever given the same R.layout key, the later put would overwrite
    // the earlier one.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_book_read_result_new_v3, LAYOUT_ACTIVITYBOOKREADRESULTNEWV3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_book_shelf_new, LAYOUT_ACTIVITYBOOKSHELFNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_library_entrance_new, LAYOUT_ACTIVITYLIBRARYENTRANCENEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_library_vocabulary, LAYOUT_ACTIVITYLIBRARYVOCABULARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_picture_book_latest_read, LAYOUT_ACTIVITYPICTUREBOOKLATESTREAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_preview_word, LAYOUT_ACTIVITYPREVIEWWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_preview_word_v3, LAYOUT_ACTIVITYPREVIEWWORDV3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_print_home, LAYOUT_ACTIVITYPRINTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_print_phonics_list, LAYOUT_ACTIVITYPRINTPHONICSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_print_preview, LAYOUT_ACTIVITYPRINTPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_study_result_v2, LAYOUT_ACTIVITYSTUDYRESULTV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_word_details, LAYOUT_ACTIVITYWORDDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_word_details_page, LAYOUT_ACTIVITYWORDDETAILSPAGE);
    // book_bundle_fragment gets a single entry even though it has two variants, because both
    // variant files are reached through the same R.layout id; the variant is told apart later by
    // the view's tag, not here.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.book_bundle_fragment, LAYOUT_BOOKBUNDLEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.book_detail_item_fragment, LAYOUT_BOOKDETAILITEMFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.book_detail_item_fragment_ab, LAYOUT_BOOKDETAILITEMFRAGMENTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.book_detail_item_fragment_ab_v3, LAYOUT_BOOKDETAILITEMFRAGMENTABV3);
    // Like book_bundle_fragment, book_detail_reading_fragment needs only one key here for both of
    // its variants.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.book_detail_reading_fragment, LAYOUT_BOOKDETAILREADINGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.book_detail_reading_fragment_ab, LAYOUT_BOOKDETAILREADINGFRAGMENTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.book_detail_reading_fragment_ab_v3, LAYOUT_BOOKDETAILREADINGFRAGMENTABV3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.book_filter_dialog, LAYOUT_BOOKFILTERDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.book_filter_row_lay, LAYOUT_BOOKFILTERROWLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.book_new_share_anim_left_content_v2, LAYOUT_BOOKNEWSHAREANIMLEFTCONTENTV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.book_new_share_anim_right_content_v2, LAYOUT_BOOKNEWSHAREANIMRIGHTCONTENTV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.book_read_follow_activity_v6, LAYOUT_BOOKREADFOLLOWACTIVITYV6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.book_read_follow_fragment_v6, LAYOUT_BOOKREADFOLLOWFRAGMENTV6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_comment_star, LAYOUT_DIALOGCOMMENTSTAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_rank_rules_tips, LAYOUT_DIALOGRANKRULESTIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_setting_area_tips, LAYOUT_DIALOGSETTINGAREATIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_study_result_share_parent_v2, LAYOUT_DIALOGSTUDYRESULTSHAREPARENTV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_study_result_share_v2, LAYOUT_DIALOGSTUDYRESULTSHAREV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_to_do_better, LAYOUT_DIALOGTODOBETTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flow_activity_works_rank, LAYOUT_FLOWACTIVITYWORKSRANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flow_activity_works_rank_v1, LAYOUT_FLOWACTIVITYWORKSRANKV1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flow_item_works_rank, LAYOUT_FLOWITEMWORKSRANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flow_item_works_rank_v1, LAYOUT_FLOWITEMWORKSRANKV1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_book_rank_v2, LAYOUT_FRAGMENTBOOKRANKV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_container_latest_read_book, LAYOUT_FRAGMENTCONTAINERLATESTREADBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_latest_read_book, LAYOUT_FRAGMENTLATESTREADBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_latest_read_refresh_list, LAYOUT_FRAGMENTLATESTREADREFRESHLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_print_phonics_list, LAYOUT_FRAGMENTPRINTPHONICSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rank_view_pager_data, LAYOUT_FRAGMENTRANKVIEWPAGERDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_study_result_v2_rank, LAYOUT_FRAGMENTSTUDYRESULTV2RANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ic_book_result_and_rank_view, LAYOUT_ICBOOKRESULTANDRANKVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ic_layout_rank_animations_on_the_list, LAYOUT_ICLAYOUTRANKANIMATIONSONTHELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_animation_picture_book_layout, LAYOUT_ITEMANIMATIONPICTUREBOOKLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_card_word_new_v3_1, LAYOUT_ITEMCARDWORDNEWV31);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_card_word_new_v3_slow, LAYOUT_ITEMCARDWORDNEWV3SLOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_latest_read_menu_layout, LAYOUT_ITEMLATESTREADMENULAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_latest_read_picture_book_layout, LAYOUT_ITEMLATESTREADPICTUREBOOKLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_works_picture_book_layout, LAYOUT_ITEMMYWORKSPICTUREBOOKLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_phonics_picture_book_layout, LAYOUT_ITEMPHONICSPICTUREBOOKLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_picture_book_type_layout, LAYOUT_ITEMPICTUREBOOKTYPELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_picture_book_type_title_layout, LAYOUT_ITEMPICTUREBOOKTYPETITLELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_study_result_v2_rank, LAYOUT_ITEMSTUDYRESULTV2RANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_share_book_img_v2, LAYOUT_LAYOUTSHAREBOOKIMGV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.liarary_rank_new_tab_view, LAYOUT_LIARARYRANKNEWTABVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lib_trans_speaker_view, LAYOUT_LIBTRANSSPEAKERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.library_activity_book_details_v3, LAYOUT_LIBRARYACTIVITYBOOKDETAILSV3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.library_book_guide, LAYOUT_LIBRARYBOOKGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.library_cambridge_intro_dialog, LAYOUT_LIBRARYCAMBRIDGEINTRODIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.library_check_box_lay, LAYOUT_LIBRARYCHECKBOXLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.library_filter_button_view, LAYOUT_LIBRARYFILTERBUTTONVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.library_filter_view_v5, LAYOUT_LIBRARYFILTERVIEWV5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.library_filter_view_v5_new, LAYOUT_LIBRARYFILTERVIEWV5NEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.library_fragment_word_preview, LAYOUT_LIBRARYFRAGMENTWORDPREVIEW);
    // library_fragment_word_preview_v3 and its sw600dp variant share this one key;
    // internalGetViewDataBinding1 separates them by tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.library_fragment_word_preview_v3, LAYOUT_LIBRARYFRAGMENTWORDPREVIEWV3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.library_fragment_word_preview_v3_slow, LAYOUT_LIBRARYFRAGMENTWORDPREVIEWV3SLOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.library_guide_layout_read_only_rect, LAYOUT_LIBRARYGUIDELAYOUTREADONLYRECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.library_guide_layout_words_new_pre, LAYOUT_LIBRARYGUIDELAYOUTWORDSNEWPRE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.library_guide_layout_words_new_pre_v3, LAYOUT_LIBRARYGUIDELAYOUTWORDSNEWPREV3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.library_guide_layout_words_pre, LAYOUT_LIBRARYGUIDELAYOUTWORDSPRE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.library_layout_book_downloading, LAYOUT_LIBRARYLAYOUTBOOKDOWNLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.library_layout_follow_read_guide_page1, LAYOUT_LIBRARYLAYOUTFOLLOWREADGUIDEPAGE1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.library_layout_follow_read_setting_guide, LAYOUT_LIBRARYLAYOUTFOLLOWREADSETTINGGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.library_layout_read_only_setting_guide, LAYOUT_LIBRARYLAYOUTREADONLYSETTINGGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.library_layout_read_only_setting_guide_v5, LAYOUT_LIBRARYLAYOUTREADONLYSETTINGGUIDEV5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.library_layout_word_setting_guide, LAYOUT_LIBRARYLAYOUTWORDSETTINGGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.library_layout_word_setting_guide_new, LAYOUT_LIBRARYLAYOUTWORDSETTINGGUIDENEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.library_layout_word_setting_guide_new_v3, LAYOUT_LIBRARYLAYOUTWORDSETTINGGUIDENEWV3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.library_phonics_level_filter_item, LAYOUT_LIBRARYPHONICSLEVELFILTERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.library_picture_book_main_page, LAYOUT_LIBRARYPICTUREBOOKMAINPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.library_raz_level_filter_item, LAYOUT_LIBRARYRAZLEVELFILTERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.library_raz_level_view, LAYOUT_LIBRARYRAZLEVELVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.library_report_audio_dialog, LAYOUT_LIBRARYREPORTAUDIODIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.library_tx_search_view, LAYOUT_LIBRARYTXSEARCHVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.library_vertical_filter_list_view, LAYOUT_LIBRARYVERTICALFILTERLISTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lottie_img_view, LAYOUT_LOTTIEIMGVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.phonics_detail_layout, LAYOUT_PHONICSDETAILLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.phonics_home_layout, LAYOUT_PHONICSHOMELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.phonics_list_layout, LAYOUT_PHONICSLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_book_page_index, LAYOUT_VIEWBOOKPAGEINDEX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_custom_guide_description, LAYOUT_VIEWCUSTOMGUIDEDESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_custom_guide_description_panda_left, LAYOUT_VIEWCUSTOMGUIDEDESCRIPTIONPANDALEFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_key_word_lay_ab, LAYOUT_VIEWKEYWORDLAYAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_picture_book_guide, LAYOUT_VIEWPICTUREBOOKGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_picture_book_layout, LAYOUT_VIEWPICTUREBOOKLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_picture_book_type_layout, LAYOUT_VIEWPICTUREBOOKTYPELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_speak_svga_v5, LAYOUT_VIEWSPEAKSVGAV5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_study_result_on_the_list, LAYOUT_VIEWSTUDYRESULTONTHELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_word_card_big_ab, LAYOUT_VIEWWORDCARDBIGAB);
    // Final put, for local number 102; after this the table holds 102 entries and is never written
    // again.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_word_card_item_view_ab, LAYOUT_VIEWWORDCARDITEMVIEWAB);
  }

  /**
   * Builds bindings for local numbers 1 to 50. Every number in that range has a case. Each case
   * compares the tag with the exact tag string for that layout and either returns a new binding
   * for the view or throws IllegalArgumentException. A number outside the range falls through the
   * switch and gives null. The bindingComponent is passed through unchanged to the binding
   * constructor.
   */
  private ViewDataBinding internalGetViewDataBinding0(DataBindingComponent bindingComponent, View view,
      int localizedLayoutId, Object tag) {
    // Switching on a dense int range keeps the dispatch a jump over the numbers rather than a
    // chain of string comparisons; the string comparison happens only once the layout is known.
    switch(localizedLayoutId) {
      // Every case follows the same pattern: compare the tag with the expected tag string,
      // construct the binding on a match, and throw otherwise. A case never falls through to the
      // next one, because each path ends in a return or a throw.
      case  LAYOUT_ACTIVITYBOOKREADRESULTNEWV3: {
        // The constant string is the receiver of equals, so a tag of any non-String type simply
        // compares unequal instead of causing a ClassCastException, and such a view ends in the
        // exception below.
        if ("layout/activity_book_read_result_new_v3_0".equals(tag)) {
          return new ActivityBookReadResultNewV3BindingImpl(bindingComponent, view);
        }
        // The message carries the tag that was received, so a view inflated from the wrong layout,
        // or with a tag overwritten by other code, can be identified from the exception text
        // alone.
        throw new IllegalArgumentException("The tag for activity_book_read_result_new_v3 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBOOKSHELFNEW: {
        if ("layout/activity_book_shelf_new_0".equals(tag)) {
          return new ActivityBookShelfNewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_book_shelf_new is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLIBRARYENTRANCENEW: {
        if ("layout/activity_library_entrance_new_0".equals(tag)) {
          return new ActivityLibraryEntranceNewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_library_entrance_new is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLIBRARYVOCABULARY: {
        if ("layout/activity_library_vocabulary_0".equals(tag)) {
          return new ActivityLibraryVocabularyBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_library_vocabulary is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPICTUREBOOKLATESTREAD: {
        if ("layout/activity_picture_book_latest_read_0".equals(tag)) {
          return new ActivityPictureBookLatestReadBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_picture_book_latest_read is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPREVIEWWORD: {
        if ("layout/activity_preview_word_0".equals(tag)) {
          return new ActivityPreviewWordBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_preview_word is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPREVIEWWORDV3: {
        if ("layout/activity_preview_word_v3_0".equals(tag)) {
          return new ActivityPreviewWordV3BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_preview_word_v3 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPRINTHOME: {
        if ("layout/activity_print_home_0".equals(tag)) {
          return new ActivityPrintHomeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_print_home is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPRINTPHONICSLIST: {
        if ("layout/activity_print_phonics_list_0".equals(tag)) {
          return new ActivityPrintPhonicsListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_print_phonics_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPRINTPREVIEW: {
        if ("layout/activity_print_preview_0".equals(tag)) {
          return new ActivityPrintPreviewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_print_preview is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTUDYRESULTV2: {
        if ("layout/activity_study_result_v2_0".equals(tag)) {
          return new ActivityStudyResultV2BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_study_result_v2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWORDDETAILS: {
        if ("layout/activity_word_details_0".equals(tag)) {
          return new ActivityWordDetailsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_word_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWORDDETAILSPAGE: {
        if ("layout/activity_word_details_page_0".equals(tag)) {
          return new ActivityWordDetailsPageBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_word_details_page is invalid. Received: " + tag);
      }
      // book_bundle_fragment has two accepted tags, one per resource variant. Each branch builds a
      // different binding class for the same local number.
      case  LAYOUT_BOOKBUNDLEFRAGMENT: {
        // The sw600dp tag is tested first, but the two tags are distinct exact strings, so
        // swapping the order would not change which class is built.
        if ("layout-sw600dp/book_bundle_fragment_0".equals(tag)) {
          return new BookBundleFragmentBindingSw600dpImpl(bindingComponent, view);
        }
        // The default variant's tag gives the plain binding class. A tag matching neither variant
        // falls to the exception.
        if ("layout/book_bundle_fragment_0".equals(tag)) {
          return new BookBundleFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for book_bundle_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_BOOKDETAILITEMFRAGMENT: {
        if ("layout/book_detail_item_fragment_0".equals(tag)) {
          return new BookDetailItemFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for book_detail_item_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_BOOKDETAILITEMFRAGMENTAB: {
        if ("layout/book_detail_item_fragment_ab_0".equals(tag)) {
          return new BookDetailItemFragmentAbBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for book_detail_item_fragment_ab is invalid. Received: " + tag);
      }
      case  LAYOUT_BOOKDETAILITEMFRAGMENTABV3: {
        if ("layout/book_detail_item_fragment_ab_v3_0".equals(tag)) {
          return new BookDetailItemFragmentAbV3BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for book_detail_item_fragment_ab_v3 is invalid. Received: " + tag);
      }
      case  LAYOUT_BOOKDETAILREADINGFRAGMENT: {
        // As with book_bundle_fragment, the sw600dp tag gives
        // BookDetailReadingFragmentBindingSw600dpImpl and the default tag gives
        // BookDetailReadingFragmentBindingImpl.
        if ("layout-sw600dp/book_detail_reading_fragment_0".equals(tag)) {
          return new BookDetailReadingFragmentBindingSw600dpImpl(bindingComponent, view);
        }
        if ("layout/book_detail_reading_fragment_0".equals(tag)) {
          return new BookDetailReadingFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for book_detail_reading_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_BOOKDETAILREADINGFRAGMENTAB: {
        if ("layout/book_detail_reading_fragment_ab_0".equals(tag)) {
          return new BookDetailReadingFragmentAbBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for book_detail_reading_fragment_ab is invalid. Received: " + tag);
      }
      case  LAYOUT_BOOKDETAILREADINGFRAGMENTABV3: {
        if ("layout/book_detail_reading_fragment_ab_v3_0".equals(tag)) {
          return new BookDetailReadingFragmentAbV3BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for book_detail_reading_fragment_ab_v3 is invalid. Received: " + tag);
      }
      case  LAYOUT_BOOKFILTERDIALOG: {
        if ("layout/book_filter_dialog_0".equals(tag)) {
          return new BookFilterDialogBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for book_filter_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_BOOKFILTERROWLAY: {
        if ("layout/book_filter_row_lay_0".equals(tag)) {
          return new BookFilterRowLayBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for book_filter_row_lay is invalid. Received: " + tag);
      }
      case  LAYOUT_BOOKNEWSHAREANIMLEFTCONTENTV2: {
        if ("layout/book_new_share_anim_left_content_v2_0".equals(tag)) {
          return new BookNewShareAnimLeftContentV2BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for book_new_share_anim_left_content_v2 is invalid. Received: " + tag);
      }
      case  LAYOUT_BOOKNEWSHAREANIMRIGHTCONTENTV2: {
        if ("layout/book_new_share_anim_right_content_v2_0".equals(tag)) {
          return new BookNewShareAnimRightContentV2BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for book_new_share_anim_right_content_v2 is invalid. Received: " + tag);
      }
      case  LAYOUT_BOOKREADFOLLOWACTIVITYV6: {
        if ("layout/book_read_follow_activity_v6_0".equals(tag)) {
          return new BookReadFollowActivityV6BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for book_read_follow_activity_v6 is invalid. Received: " + tag);
      }
      case  LAYOUT_BOOKREADFOLLOWFRAGMENTV6: {
        if ("layout/book_read_follow_fragment_v6_0".equals(tag)) {
          return new BookReadFollowFragmentV6BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for book_read_follow_fragment_v6 is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCOMMENTSTAR: {
        if ("layout/dialog_comment_star_0".equals(tag)) {
          return new DialogCommentStarBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_comment_star is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGRANKRULESTIPS: {
        if ("layout/dialog_rank_rules_tips_0".equals(tag)) {
          return new DialogRankRulesTipsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_rank_rules_tips is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSETTINGAREATIPS: {
        if ("layout/dialog_setting_area_tips_0".equals(tag)) {
          return new DialogSettingAreaTipsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_setting_area_tips is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSTUDYRESULTSHAREPARENTV2: {
        if ("layout/dialog_study_result_share_parent_v2_0".equals(tag)) {
          return new DialogStudyResultShareParentV2BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_study_result_share_parent_v2 is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSTUDYRESULTSHAREV2: {
        if ("layout/dialog_study_result_share_v2_0".equals(tag)) {
          return new DialogStudyResultShareV2BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_study_result_share_v2 is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGTODOBETTER: {
        if ("layout/dialog_to_do_better_0".equals(tag)) {
          return new DialogToDoBetterBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_to_do_better is invalid. Received: " + tag);
      }
      case  LAYOUT_FLOWACTIVITYWORKSRANK: {
        if ("layout/flow_activity_works_rank_0".equals(tag)) {
          return new FlowActivityWorksRankBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for flow_activity_works_rank is invalid. Received: " + tag);
      }
      case  LAYOUT_FLOWACTIVITYWORKSRANKV1: {
        if ("layout/flow_activity_works_rank_v1_0".equals(tag)) {
          return new FlowActivityWorksRankV1BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for flow_activity_works_rank_v1 is invalid. Received: " + tag);
      }
      case  LAYOUT_FLOWITEMWORKSRANK: {
        if ("layout/flow_item_works_rank_0".equals(tag)) {
          return new FlowItemWorksRankBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for flow_item_works_rank is invalid. Received: " + tag);
      }
      case  LAYOUT_FLOWITEMWORKSRANKV1: {
        if ("layout/flow_item_works_rank_v1_0".equals(tag)) {
          return new FlowItemWorksRankV1BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for flow_item_works_rank_v1 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBOOKRANKV2: {
        if ("layout/fragment_book_rank_v2_0".equals(tag)) {
          return new FragmentBookRankV2BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_book_rank_v2 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCONTAINERLATESTREADBOOK: {
        if ("layout/fragment_container_latest_read_book_0".equals(tag)) {
          return new FragmentContainerLatestReadBookBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_container_latest_read_book is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLATESTREADBOOK: {
        if ("layout/fragment_latest_read_book_0".equals(tag)) {
          return new FragmentLatestReadBookBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_latest_read_book is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLATESTREADREFRESHLIST: {
        if ("layout/fragment_latest_read_refresh_list_0".equals(tag)) {
          return new FragmentLatestReadRefreshListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_latest_read_refresh_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPRINTPHONICSLIST: {
        if ("layout/fragment_print_phonics_list_0".equals(tag)) {
          return new FragmentPrintPhonicsListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_print_phonics_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRANKVIEWPAGERDATA: {
        if ("layout/fragment_rank_view_pager_data_0".equals(tag)) {
          return new FragmentRankViewPagerDataBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_rank_view_pager_data is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSTUDYRESULTV2RANK: {
        if ("layout/fragment_study_result_v2_rank_0".equals(tag)) {
          return new FragmentStudyResultV2RankBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_study_result_v2_rank is invalid. Received: " + tag);
      }
      case  LAYOUT_ICBOOKRESULTANDRANKVIEW: {
        if ("layout/ic_book_result_and_rank_view_0".equals(tag)) {
          return new IcBookResultAndRankViewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ic_book_result_and_rank_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ICLAYOUTRANKANIMATIONSONTHELIST: {
        if ("layout/ic_layout_rank_animations_on_the_list_0".equals(tag)) {
          return new IcLayoutRankAnimationsOnTheListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ic_layout_rank_animations_on_the_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMANIMATIONPICTUREBOOKLAYOUT: {
        if ("layout/item_animation_picture_book_layout_0".equals(tag)) {
          return new ItemAnimationPictureBookLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_animation_picture_book_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCARDWORDNEWV31: {
        // The layout name already ends in _1, so its expected tag ends in _1_0. The whole string
        // is matched exactly, so the two suffixes cannot be confused with each other.
        if ("layout/item_card_word_new_v3_1_0".equals(tag)) {
          return new ItemCardWordNewV31BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_card_word_new_v3_1 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCARDWORDNEWV3SLOW: {
        if ("layout/item_card_word_new_v3_slow_0".equals(tag)) {
          return new ItemCardWordNewV3SlowBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_card_word_new_v3_slow is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLATESTREADMENULAYOUT: {
        if ("layout/item_latest_read_menu_layout_0".equals(tag)) {
          return new ItemLatestReadMenuLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_latest_read_menu_layout is invalid. Received: " + tag);
      }
      // Local number 50, the last case of this helper; number 51 onward belongs to
      // internalGetViewDataBinding1.
      case  LAYOUT_ITEMLATESTREADPICTUREBOOKLAYOUT: {
        if ("layout/item_latest_read_picture_book_layout_0".equals(tag)) {
          return new ItemLatestReadPictureBookLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_latest_read_picture_book_layout is invalid. Received: " + tag);
      }
    }
    // Reached only when the switch has no case for the number. Since getDataBinder sends just
    // numbers 1 to 50 here and each has a case, this is reached only if a number is added without
    // a matching case.
    return null;
  }

  /**
   * Builds bindings for local numbers 51 to 100, with the same tag check and exceptions as
   * internalGetViewDataBinding0. All fifty numbers in that block have a case, and anything else
   * yields null.
   */
  private ViewDataBinding internalGetViewDataBinding1(DataBindingComponent bindingComponent, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Local number 51, the first case of this block.
      case  LAYOUT_ITEMMYWORKSPICTUREBOOKLAYOUT: {
        if ("layout/item_my_works_picture_book_layout_0".equals(tag)) {
          return new ItemMyWorksPictureBookLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_my_works_picture_book_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPHONICSPICTUREBOOKLAYOUT: {
        if ("layout/item_phonics_picture_book_layout_0".equals(tag)) {
          return new ItemPhonicsPictureBookLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_phonics_picture_book_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPICTUREBOOKTYPELAYOUT: {
        if ("layout/item_picture_book_type_layout_0".equals(tag)) {
          return new ItemPictureBookTypeLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_picture_book_type_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPICTUREBOOKTYPETITLELAYOUT: {
        if ("layout/item_picture_book_type_title_layout_0".equals(tag)) {
          return new ItemPictureBookTypeTitleLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_picture_book_type_title_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSTUDYRESULTV2RANK: {
        if ("layout/item_study_result_v2_rank_0".equals(tag)) {
          return new ItemStudyResultV2RankBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_study_result_v2_rank is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSHAREBOOKIMGV2: {
        if ("layout/layout_share_book_img_v2_0".equals(tag)) {
          return new LayoutShareBookImgV2BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_share_book_img_v2 is invalid. Received: " + tag);
      }
      // The layout name is used as it stands in the constant, the tag string and the binding
      // class, and all three must keep matching each other.
      case  LAYOUT_LIARARYRANKNEWTABVIEW: {
        if ("layout/liarary_rank_new_tab_view_0".equals(tag)) {
          return new LiararyRankNewTabViewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for liarary_rank_new_tab_view is invalid. Received: " + tag);
      }
      case  LAYOUT_LIBTRANSSPEAKERVIEW: {
        if ("layout/lib_trans_speaker_view_0".equals(tag)) {
          return new LibTransSpeakerViewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for lib_trans_speaker_view is invalid. Received: " + tag);
      }
      case  LAYOUT_LIBRARYACTIVITYBOOKDETAILSV3: {
        if ("layout/library_activity_book_details_v3_0".equals(tag)) {
          return new LibraryActivityBookDetailsV3BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for library_activity_book_details_v3 is invalid. Received: " + tag);
      }
      case  LAYOUT_LIBRARYBOOKGUIDE: {
        if ("layout/library_book_guide_0".equals(tag)) {
          return new LibraryBookGuideBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for library_book_guide is invalid. Received: " + tag);
      }
      case  LAYOUT_LIBRARYCAMBRIDGEINTRODIALOG: {
        if ("layout/library_cambridge_intro_dialog_0".equals(tag)) {
          return new LibraryCambridgeIntroDialogBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for library_cambridge_intro_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_LIBRARYCHECKBOXLAY: {
        if ("layout/library_check_box_lay_0".equals(tag)) {
          return new LibraryCheckBoxLayBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for library_check_box_lay is invalid. Received: " + tag);
      }
      case  LAYOUT_LIBRARYFILTERBUTTONVIEW: {
        if ("layout/library_filter_button_view_0".equals(tag)) {
          return new LibraryFilterButtonViewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for library_filter_button_view is invalid. Received: " + tag);
      }
      case  LAYOUT_LIBRARYFILTERVIEWV5: {
        if ("layout/library_filter_view_v5_0".equals(tag)) {
          return new LibraryFilterViewV5BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for library_filter_view_v5 is invalid. Received: " + tag);
      }
      case  LAYOUT_LIBRARYFILTERVIEWV5NEW: {
        if ("layout/library_filter_view_v5_new_0".equals(tag)) {
          return new LibraryFilterViewV5NewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for library_filter_view_v5_new is invalid. Received: " + tag);
      }
      case  LAYOUT_LIBRARYFRAGMENTWORDPREVIEW: {
        if ("layout/library_fragment_word_preview_0".equals(tag)) {
          return new LibraryFragmentWordPreviewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for library_fragment_word_preview is invalid. Received: " + tag);
      }
      // library_fragment_word_preview_v3 accepts two tags. Here the default tag is tested before
      // the sw600dp one, the reverse of the other two variant layouts. Because each is an exact
      // match, the order has no effect on the result.
      case  LAYOUT_LIBRARYFRAGMENTWORDPREVIEWV3: {
        if ("layout/library_fragment_word_preview_v3_0".equals(tag)) {
          return new LibraryFragmentWordPreviewV3BindingImpl(bindingComponent, view);
        }
        // The sw600dp tag selects the separate Sw600dp binding class for the same local number 67.
        if ("layout-sw600dp/library_fragment_word_preview_v3_0".equals(tag)) {
          return new LibraryFragmentWordPreviewV3BindingSw600dpImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for library_fragment_word_preview_v3 is invalid. Received: " + tag);
      }
      case  LAYOUT_LIBRARYFRAGMENTWORDPREVIEWV3SLOW: {
        if ("layout/library_fragment_word_preview_v3_slow_0".equals(tag)) {
          return new LibraryFragmentWordPreviewV3SlowBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for library_fragment_word_preview_v3_slow is invalid. Received: " + tag);
      }
      case  LAYOUT_LIBRARYGUIDELAYOUTREADONLYRECT: {
        if ("layout/library_guide_layout_read_only_rect_0".equals(tag)) {
          return new LibraryGuideLayoutReadOnlyRectBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for library_guide_layout_read_only_rect is invalid. Received: " + tag);
      }
      case  LAYOUT_LIBRARYGUIDELAYOUTWORDSNEWPRE: {
        if ("layout/library_guide_layout_words_new_pre_0".equals(tag)) {
          return new LibraryGuideLayoutWordsNewPreBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for library_guide_layout_words_new_pre is invalid. Received: " + tag);
      }
      case  LAYOUT_LIBRARYGUIDELAYOUTWORDSNEWPREV3: {
        if ("layout/library_guide_layout_words_new_pre_v3_0".equals(tag)) {
          return new LibraryGuideLayoutWordsNewPreV3BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for library_guide_layout_words_new_pre_v3 is invalid. Received: " + tag);
      }
      case  LAYOUT_LIBRARYGUIDELAYOUTWORDSPRE: {
        if ("layout/library_guide_layout_words_pre_0".equals(tag)) {
          return new LibraryGuideLayoutWordsPreBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for library_guide_layout_words_pre is invalid. Received: " + tag);
      }
      case  LAYOUT_LIBRARYLAYOUTBOOKDOWNLOADING: {
        if ("layout/library_layout_book_downloading_0".equals(tag)) {
          return new LibraryLayoutBookDownloadingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for library_layout_book_downloading is invalid. Received: " + tag);
      }
      case  LAYOUT_LIBRARYLAYOUTFOLLOWREADGUIDEPAGE1: {
        if ("layout/library_layout_follow_read_guide_page1_0".equals(tag)) {
          return new LibraryLayoutFollowReadGuidePage1BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for library_layout_follow_read_guide_page1 is invalid. Received: " + tag);
      }
      case  LAYOUT_LIBRARYLAYOUTFOLLOWREADSETTINGGUIDE: {
        if ("layout/library_layout_follow_read_setting_guide_0".equals(tag)) {
          return new LibraryLayoutFollowReadSettingGuideBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for library_layout_follow_read_setting_guide is invalid. Received: " + tag);
      }
      case  LAYOUT_LIBRARYLAYOUTREADONLYSETTINGGUIDE: {
        if ("layout/library_layout_read_only_setting_guide_0".equals(tag)) {
          return new LibraryLayoutReadOnlySettingGuideBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for library_layout_read_only_setting_guide is invalid. Received: " + tag);
      }
      case  LAYOUT_LIBRARYLAYOUTREADONLYSETTINGGUIDEV5: {
        if ("layout/library_layout_read_only_setting_guide_v5_0".equals(tag)) {
          return new LibraryLayoutReadOnlySettingGuideV5BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for library_layout_read_only_setting_guide_v5 is invalid. Received: " + tag);
      }
      case  LAYOUT_LIBRARYLAYOUTWORDSETTINGGUIDE: {
        if ("layout/library_layout_word_setting_guide_0".equals(tag)) {
          return new LibraryLayoutWordSettingGuideBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for library_layout_word_setting_guide is invalid. Received: " + tag);
      }
      case  LAYOUT_LIBRARYLAYOUTWORDSETTINGGUIDENEW: {
        if ("layout/library_layout_word_setting_guide_new_0".equals(tag)) {
          return new LibraryLayoutWordSettingGuideNewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for library_layout_word_setting_guide_new is invalid. Received: " + tag);
      }
      case  LAYOUT_LIBRARYLAYOUTWORDSETTINGGUIDENEWV3: {
        if ("layout/library_layout_word_setting_guide_new_v3_0".equals(tag)) {
          return new LibraryLayoutWordSettingGuideNewV3BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for library_layout_word_setting_guide_new_v3 is invalid. Received: " + tag);
      }
      case  LAYOUT_LIBRARYPHONICSLEVELFILTERITEM: {
        if ("layout/library_phonics_level_filter_item_0".equals(tag)) {
          return new LibraryPhonicsLevelFilterItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for library_phonics_level_filter_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LIBRARYPICTUREBOOKMAINPAGE: {
        if ("layout/library_picture_book_main_page_0".equals(tag)) {
          return new LibraryPictureBookMainPageBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for library_picture_book_main_page is invalid. Received: " + tag);
      }
      case  LAYOUT_LIBRARYRAZLEVELFILTERITEM: {
        if ("layout/library_raz_level_filter_item_0".equals(tag)) {
          return new LibraryRazLevelFilterItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for library_raz_level_filter_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LIBRARYRAZLEVELVIEW: {
        if ("layout/library_raz_level_view_0".equals(tag)) {
          return new LibraryRazLevelViewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for library_raz_level_view is invalid. Received: " + tag);
      }
      case  LAYOUT_LIBRARYREPORTAUDIODIALOG: {
        if ("layout/library_report_audio_dialog_0".equals(tag)) {
          return new LibraryReportAudioDialogBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for library_report_audio_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_LIBRARYTXSEARCHVIEW: {
        if ("layout/library_tx_search_view_0".equals(tag)) {
          return new LibraryTxSearchViewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for library_tx_search_view is invalid. Received: " + tag);
      }
      case  LAYOUT_LIBRARYVERTICALFILTERLISTVIEW: {
        if ("layout/library_vertical_filter_list_view_0".equals(tag)) {
          return new LibraryVerticalFilterListViewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for library_vertical_filter_list_view is invalid. Received: " + tag);
      }
      case  LAYOUT_LOTTIEIMGVIEW: {
        if ("layout/lottie_img_view_0".equals(tag)) {
          return new LottieImgViewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for lottie_img_view is invalid. Received: " + tag);
      }
      case  LAYOUT_PHONICSDETAILLAYOUT: {
        if ("layout/phonics_detail_layout_0".equals(tag)) {
          return new PhonicsDetailLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for phonics_detail_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_PHONICSHOMELAYOUT: {
        if ("layout/phonics_home_layout_0".equals(tag)) {
          return new PhonicsHomeLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for phonics_home_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_PHONICSLISTLAYOUT: {
        if ("layout/phonics_list_layout_0".equals(tag)) {
          return new PhonicsListLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for phonics_list_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWBOOKPAGEINDEX: {
        if ("layout/view_book_page_index_0".equals(tag)) {
          return new ViewBookPageIndexBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_book_page_index is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCUSTOMGUIDEDESCRIPTION: {
        if ("layout/view_custom_guide_description_0".equals(tag)) {
          return new ViewCustomGuideDescriptionBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_custom_guide_description is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCUSTOMGUIDEDESCRIPTIONPANDALEFT: {
        if ("layout/view_custom_guide_description_panda_left_0".equals(tag)) {
          return new ViewCustomGuideDescriptionPandaLeftBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_custom_guide_description_panda_left is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWKEYWORDLAYAB: {
        if ("layout/view_key_word_lay_ab_0".equals(tag)) {
          return new ViewKeyWordLayAbBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_key_word_lay_ab is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPICTUREBOOKGUIDE: {
        if ("layout/view_picture_book_guide_0".equals(tag)) {
          return new ViewPictureBookGuideBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_picture_book_guide is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPICTUREBOOKLAYOUT: {
        if ("layout/view_picture_book_layout_0".equals(tag)) {
          return new ViewPictureBookLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_picture_book_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPICTUREBOOKTYPELAYOUT: {
        if ("layout/view_picture_book_type_layout_0".equals(tag)) {
          return new ViewPictureBookTypeLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_picture_book_type_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSPEAKSVGAV5: {
        if ("layout/view_speak_svga_v5_0".equals(tag)) {
          return new ViewSpeakSvgaV5BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_speak_svga_v5 is invalid. Received: " + tag);
      }
      // Local number 100 closes the second block; 101 and 102 live in internalGetViewDataBinding2.
      case  LAYOUT_VIEWSTUDYRESULTONTHELIST: {
        if ("layout/view_study_result_on_the_list_0".equals(tag)) {
          return new ViewStudyResultOnTheListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_study_result_on_the_list is invalid. Received: " + tag);
      }
    }
    // As in the first helper, null is returned only for a number this switch lacks a case for;
    // getDataBinder never sends such a number with the current tables.
    return null;
  }

  /**
   * Builds bindings for local numbers 101 and 102, the only two above 100. New layouts numbered
   * 103 to 150 would also be dispatched to this helper.
   */
  private ViewDataBinding internalGetViewDataBinding2(DataBindingComponent bindingComponent, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Local number 101; same tag check and exception pattern as the other helpers.
      case  LAYOUT_VIEWWORDCARDBIGAB: {
        if ("layout/view_word_card_big_ab_0".equals(tag)) {
          return new ViewWordCardBigAbBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_word_card_big_ab is invalid. Received: " + tag);
      }
      // Local number 102, the highest one defined.
      case  LAYOUT_VIEWWORDCARDITEMVIEWAB: {
        if ("layout/view_word_card_item_view_ab_0".equals(tag)) {
          return new ViewWordCardItemViewAbBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_word_card_item_view_ab is invalid. Received: " + tag);
      }
    }
    // Null for any number other than 101 or 102.
    return null;
  }

  /**
   * Entry point for a single root view. The R.layout id is converted to a local number, the root's
   * tag is required, and the number picks one of three helpers. Results: a new binding when the
   * tag matches; RuntimeException when the tag is null; IllegalArgumentException from a helper
   * when the tag is non-null but wrong; null when the layout id is not one of this module's 102
   * layouts.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // SparseIntArray.get yields 0 for an id this module never registered, such as a layout from
    // another module or an arbitrary int, so no separate containment check is needed.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive numbers are real entries, because the constants start at 1. An unknown layout
    // id skips the tag check and returns null below, so a view from a foreign layout never raises
    // an exception here.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong here, so views from other layouts
      // are never inspected.
      final Object tag = view.getTag();
      // A view from one of these layouts without a tag cannot be matched to a binding class, so
      // this fails at once instead of letting a helper throw a less specific tag error.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are split into groups of 50 across the helper methods.
      switch((localizedLayoutId - 1) / 50) {
        // Worked example: local number 50 gives (50 - 1) / 50 = 0 and goes here. Number 75 gives
        // 74 / 50 = 1 and goes to the second helper. Number 101 gives 100 / 50 = 2 and goes to the
        // third. Subtracting 1 first keeps 50 and 100 in the same block as the numbers below them.
        case 0: {
          return internalGetViewDataBinding0(bindingComponent, view, localizedLayoutId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(bindingComponent, view, localizedLayoutId, tag);
        }
        case 2: {
          // The largest possible quotient is (102 - 1) / 50 = 2, so these three cases cover every
          // number the lookup can return; the switch has no default.
          return internalGetViewDataBinding2(bindingComponent, view, localizedLayoutId, tag);
        }
      }
    }
    // Returned for layout ids that are not this module's, and would also be returned for a
    // quotient above 2.
    return null;
  }

  /**
   * Variant for layouts inflated with several root views. It returns null at once for a null or
   * empty array. For one of this module's layouts, it throws when the first root has no tag. No
   * layout here has a case in this method, so every call that does not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // The empty-array check comes before any indexing, so views[0] below is never read from an
    // empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view method: 0 means the layout id is not registered in this
    // module.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is examined; the other entries in the array are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached for unknown layout ids, and for known ones whose first root carries a tag.
    return null;
  }

  /**
   * Reverse lookup from a tag string, such as "layout/book_filter_dialog_0", to its R.layout id.
   * Both variant tags of a two-variant layout give the same R.layout id. A null or unknown tag
   * gives 0, which is never a valid resource id.
   */
  @Override
  public int getLayoutId(String tag) {
    // The null check comes first, so a null tag returns 0 without touching the map.
    if (tag == null) {
      return 0;
    }
    // Matching is exact and case-sensitive, so a tag needs the full "layout/" or "layout-sw600dp/"
    // prefix and the trailing "_0" to be found.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is compared with null before it is auto-unboxed, so a missing key gives 0 rather
    // than a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Only BR ids 0 and 1 are known. Any other id gives null, because SparseArray.get returns null for a
   * missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Reads the two-entry InnerBrLookup table; the value is returned as is, including null for any
    // id other than 0 or 1.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers of the modules this one depends on: one from the androidx data binding base
   * adapters library and nine from other modules of the app. Each call builds new instances and a
   * new list, so callers can keep or change the result without affecting later calls. The initial
   * capacity of 10 equals the number of adds.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 10 matches the ten add calls below, so the list never grows while it is filled.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(10);
    // The androidx base adapters mapper comes first; the rest follow in the order listed, and that
    // is the order a caller walking the list would see them in.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.sylanix.businesslib.DataBinderMapperImpl());
    result.add(new com.sylanix.component.DataBinderMapperImpl());
    result.add(new com.sylanix.lib.imageload.DataBinderMapperImpl());
    result.add(new com.sylanix.lib.uikit.DataBinderMapperImpl());
    result.add(new com.sylanix.lib_common.DataBinderMapperImpl());
    result.add(new com.sylanix.lib_opensource.DataBinderMapperImpl());
    result.add(new com.sylanix.netdiag.DataBinderMapperImpl());
    result.add(new com.sylanix.screenmatch.DataBinderMapperImpl());
    // This mapper sits in a package outside the others' common prefix; it is added the same way,
    // and the list size is still ten.
    result.add(new com.example.unity.DataBinderMapperImpl());
    // A new ArrayList each time, never a shared or unmodifiable list.
    return result;
  }

  /**
   * Table behind convertBrIdToString, holding one entry per BR id.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 2 matches the two puts below. This is the only table that convertBrIdToString
     * reads.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // Id 0 is the data binding library's catch-all id, and id 1 is the only property id known to
      // this module's mapper.
      sKeys.put(0, "_all");
      sKeys.put(1, "progress");
    }
  }

  /**
   * Tag-to-layout table behind getLayoutId. It holds 105 entries: one per layout, plus a second
   * for each of the three sw600dp variants, all pointing at R.layout ids. Being a nested class,
   * its static block runs the first time sKeys is read, which happens only on the first non-null
   * call to getLayoutId, not when the outer class loads.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Initial capacity 105 equals the number of entries, which is 102 layouts plus three sw600dp
     * tags.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(105);

    static {
      // Every key is the same exact tag string the matching helper compares against in its case,
      // so getLayoutId and getDataBinder agree on which tags are valid. Changing a tag string
      // means changing it in both places.
      sKeys.put("layout/activity_book_read_result_new_v3_0", com.sylanix.library.R.layout.activity_book_read_result_new_v3);
      sKeys.put("layout/activity_book_shelf_new_0", com.sylanix.library.R.layout.activity_book_shelf_new);
      sKeys.put("layout/activity_library_entrance_new_0", com.sylanix.library.R.layout.activity_library_entrance_new);
      sKeys.put("layout/activity_library_vocabulary_0", com.sylanix.library.R.layout.activity_library_vocabulary);
      sKeys.put("layout/activity_picture_book_latest_read_0", com.sylanix.library.R.layout.activity_picture_book_latest_read);
      sKeys.put("layout/activity_preview_word_0", com.sylanix.library.R.layout.activity_preview_word);
      sKeys.put("layout/activity_preview_word_v3_0", com.sylanix.library.R.layout.activity_preview_word_v3);
      sKeys.put("layout/activity_print_home_0", com.sylanix.library.R.layout.activity_print_home);
      sKeys.put("layout/activity_print_phonics_list_0", com.sylanix.library.R.layout.activity_print_phonics_list);
      sKeys.put("layout/activity_print_preview_0", com.sylanix.library.R.layout.activity_print_preview);
      sKeys.put("layout/activity_study_result_v2_0", com.sylanix.library.R.layout.activity_study_result_v2);
      sKeys.put("layout/activity_word_details_0", com.sylanix.library.R.layout.activity_word_details);
      sKeys.put("layout/activity_word_details_page_0", com.sylanix.library.R.layout.activity_word_details_page);
      // The sw600dp tag and the default tag on the next line are two keys with the same value, the
      // single R.layout id for book_bundle_fragment.
      sKeys.put("layout-sw600dp/book_bundle_fragment_0", com.sylanix.library.R.layout.book_bundle_fragment);
      sKeys.put("layout/book_bundle_fragment_0", com.sylanix.library.R.layout.book_bundle_fragment);
      sKeys.put("layout/book_detail_item_fragment_0", com.sylanix.library.R.layout.book_detail_item_fragment);
      sKeys.put("layout/book_detail_item_fragment_ab_0", com.sylanix.library.R.layout.book_detail_item_fragment_ab);
      sKeys.put("layout/book_detail_item_fragment_ab_v3_0", com.sylanix.library.R.layout.book_detail_item_fragment_ab_v3);
      // Like book_bundle_fragment, both tags of book_detail_reading_fragment map to one R.layout
      // id.
      sKeys.put("layout-sw600dp/book_detail_reading_fragment_0", com.sylanix.library.R.layout.book_detail_reading_fragment);
      sKeys.put("layout/book_detail_reading_fragment_0", com.sylanix.library.R.layout.book_detail_reading_fragment);
      sKeys.put("layout/book_detail_reading_fragment_ab_0", com.sylanix.library.R.layout.book_detail_reading_fragment_ab);
      sKeys.put("layout/book_detail_reading_fragment_ab_v3_0", com.sylanix.library.R.layout.book_detail_reading_fragment_ab_v3);
      sKeys.put("layout/book_filter_dialog_0", com.sylanix.library.R.layout.book_filter_dialog);
      sKeys.put("layout/book_filter_row_lay_0", com.sylanix.library.R.layout.book_filter_row_lay);
      sKeys.put("layout/book_new_share_anim_left_content_v2_0", com.sylanix.library.R.layout.book_new_share_anim_left_content_v2);
      sKeys.put("layout/book_new_share_anim_right_content_v2_0", com.sylanix.library.R.layout.book_new_share_anim_right_content_v2);
      sKeys.put("layout/book_read_follow_activity_v6_0", com.sylanix.library.R.layout.book_read_follow_activity_v6);
      sKeys.put("layout/book_read_follow_fragment_v6_0", com.sylanix.library.R.layout.book_read_follow_fragment_v6);
      sKeys.put("layout/dialog_comment_star_0", com.sylanix.library.R.layout.dialog_comment_star);
      sKeys.put("layout/dialog_rank_rules_tips_0", com.sylanix.library.R.layout.dialog_rank_rules_tips);
      sKeys.put("layout/dialog_setting_area_tips_0", com.sylanix.library.R.layout.dialog_setting_area_tips);
      sKeys.put("layout/dialog_study_result_share_parent_v2_0", com.sylanix.library.R.layout.dialog_study_result_share_parent_v2);
      sKeys.put("layout/dialog_study_result_share_v2_0", com.sylanix.library.R.layout.dialog_study_result_share_v2);
      sKeys.put("layout/dialog_to_do_better_0", com.sylanix.library.R.layout.dialog_to_do_better);
      sKeys.put("layout/flow_activity_works_rank_0", com.sylanix.library.R.layout.flow_activity_works_rank);
      sKeys.put("layout/flow_activity_works_rank_v1_0", com.sylanix.library.R.layout.flow_activity_works_rank_v1);
      sKeys.put("layout/flow_item_works_rank_0", com.sylanix.library.R.layout.flow_item_works_rank);
      sKeys.put("layout/flow_item_works_rank_v1_0", com.sylanix.library.R.layout.flow_item_works_rank_v1);
      sKeys.put("layout/fragment_book_rank_v2_0", com.sylanix.library.R.layout.fragment_book_rank_v2);
      sKeys.put("layout/fragment_container_latest_read_book_0", com.sylanix.library.R.layout.fragment_container_latest_read_book);
      sKeys.put("layout/fragment_latest_read_book_0", com.sylanix.library.R.layout.fragment_latest_read_book);
      sKeys.put("layout/fragment_latest_read_refresh_list_0", com.sylanix.library.R.layout.fragment_latest_read_refresh_list);
      sKeys.put("layout/fragment_print_phonics_list_0", com.sylanix.library.R.layout.fragment_print_phonics_list);
      sKeys.put("layout/fragment_rank_view_pager_data_0", com.sylanix.library.R.layout.fragment_rank_view_pager_data);
      sKeys.put("layout/fragment_study_result_v2_rank_0", com.sylanix.library.R.layout.fragment_study_result_v2_rank);
      sKeys.put("layout/ic_book_result_and_rank_view_0", com.sylanix.library.R.layout.ic_book_result_and_rank_view);
      sKeys.put("layout/ic_layout_rank_animations_on_the_list_0", com.sylanix.library.R.layout.ic_layout_rank_animations_on_the_list);
      sKeys.put("layout/item_animation_picture_book_layout_0", com.sylanix.library.R.layout.item_animation_picture_book_layout);
      sKeys.put("layout/item_card_word_new_v3_1_0", com.sylanix.library.R.layout.item_card_word_new_v3_1);
      sKeys.put("layout/item_card_word_new_v3_slow_0", com.sylanix.library.R.layout.item_card_word_new_v3_slow);
      sKeys.put("layout/item_latest_read_menu_layout_0", com.sylanix.library.R.layout.item_latest_read_menu_layout);
      sKeys.put("layout/item_latest_read_picture_book_layout_0", com.sylanix.library.R.layout.item_latest_read_picture_book_layout);
      sKeys.put("layout/item_my_works_picture_book_layout_0", com.sylanix.library.R.layout.item_my_works_picture_book_layout);
      sKeys.put("layout/item_phonics_picture_book_layout_0", com.sylanix.library.R.layout.item_phonics_picture_book_layout);
      sKeys.put("layout/item_picture_book_type_layout_0", com.sylanix.library.R.layout.item_picture_book_type_layout);
      sKeys.put("layout/item_picture_book_type_title_layout_0", com.sylanix.library.R.layout.item_picture_book_type_title_layout);
      sKeys.put("layout/item_study_result_v2_rank_0", com.sylanix.library.R.layout.item_study_result_v2_rank);
      sKeys.put("layout/layout_share_book_img_v2_0", com.sylanix.library.R.layout.layout_share_book_img_v2);
      sKeys.put("layout/liarary_rank_new_tab_view_0", com.sylanix.library.R.layout.liarary_rank_new_tab_view);
      sKeys.put("layout/lib_trans_speaker_view_0", com.sylanix.library.R.layout.lib_trans_speaker_view);
      sKeys.put("layout/library_activity_book_details_v3_0", com.sylanix.library.R.layout.library_activity_book_details_v3);
      sKeys.put("layout/library_book_guide_0", com.sylanix.library.R.layout.library_book_guide);
      sKeys.put("layout/library_cambridge_intro_dialog_0", com.sylanix.library.R.layout.library_cambridge_intro_dialog);
      sKeys.put("layout/library_check_box_lay_0", com.sylanix.library.R.layout.library_check_box_lay);
      sKeys.put("layout/library_filter_button_view_0", com.sylanix.library.R.layout.library_filter_button_view);
      sKeys.put("layout/library_filter_view_v5_0", com.sylanix.library.R.layout.library_filter_view_v5);
      sKeys.put("layout/library_filter_view_v5_new_0", com.sylanix.library.R.layout.library_filter_view_v5_new);
      sKeys.put("layout/library_fragment_word_preview_0", com.sylanix.library.R.layout.library_fragment_word_preview);
      sKeys.put("layout/library_fragment_word_preview_v3_0", com.sylanix.library.R.layout.library_fragment_word_preview_v3);
      // Second key for library_fragment_word_preview_v3; it gives the same R.layout id as the
      // default tag on the line above.
      sKeys.put("layout-sw600dp/library_fragment_word_preview_v3_0", com.sylanix.library.R.layout.library_fragment_word_preview_v3);
      sKeys.put("layout/library_fragment_word_preview_v3_slow_0", com.sylanix.library.R.layout.library_fragment_word_preview_v3_slow);
      sKeys.put("layout/library_guide_layout_read_only_rect_0", com.sylanix.library.R.layout.library_guide_layout_read_only_rect);
      sKeys.put("layout/library_guide_layout_words_new_pre_0", com.sylanix.library.R.layout.library_guide_layout_words_new_pre);
      sKeys.put("layout/library_guide_layout_words_new_pre_v3_0", com.sylanix.library.R.layout.library_guide_layout_words_new_pre_v3);
      sKeys.put("layout/library_guide_layout_words_pre_0", com.sylanix.library.R.layout.library_guide_layout_words_pre);
      sKeys.put("layout/library_layout_book_downloading_0", com.sylanix.library.R.layout.library_layout_book_downloading);
      sKeys.put("layout/library_layout_follow_read_guide_page1_0", com.sylanix.library.R.layout.library_layout_follow_read_guide_page1);
      sKeys.put("layout/library_layout_follow_read_setting_guide_0", com.sylanix.library.R.layout.library_layout_follow_read_setting_guide);
      sKeys.put("layout/library_layout_read_only_setting_guide_0", com.sylanix.library.R.layout.library_layout_read_only_setting_guide);
      sKeys.put("layout/library_layout_read_only_setting_guide_v5_0", com.sylanix.library.R.layout.library_layout_read_only_setting_guide_v5);
      sKeys.put("layout/library_layout_word_setting_guide_0", com.sylanix.library.R.layout.library_layout_word_setting_guide);
      sKeys.put("layout/library_layout_word_setting_guide_new_0", com.sylanix.library.R.layout.library_layout_word_setting_guide_new);
      sKeys.put("layout/library_layout_word_setting_guide_new_v3_0", com.sylanix.library.R.layout.library_layout_word_setting_guide_new_v3);
      sKeys.put("layout/library_phonics_level_filter_item_0", com.sylanix.library.R.layout.library_phonics_level_filter_item);
      sKeys.put("layout/library_picture_book_main_page_0", com.sylanix.library.R.layout.library_picture_book_main_page);
      sKeys.put("layout/library_raz_level_filter_item_0", com.sylanix.library.R.layout.library_raz_level_filter_item);
      sKeys.put("layout/library_raz_level_view_0", com.sylanix.library.R.layout.library_raz_level_view);
      sKeys.put("layout/library_report_audio_dialog_0", com.sylanix.library.R.layout.library_report_audio_dialog);
      sKeys.put("layout/library_tx_search_view_0", com.sylanix.library.R.layout.library_tx_search_view);
      sKeys.put("layout/library_vertical_filter_list_view_0", com.sylanix.library.R.layout.library_vertical_filter_list_view);
      sKeys.put("layout/lottie_img_view_0", com.sylanix.library.R.layout.lottie_img_view);
      sKeys.put("layout/phonics_detail_layout_0", com.sylanix.library.R.layout.phonics_detail_layout);
      sKeys.put("layout/phonics_home_layout_0", com.sylanix.library.R.layout.phonics_home_layout);
      sKeys.put("layout/phonics_list_layout_0", com.sylanix.library.R.layout.phonics_list_layout);
      sKeys.put("layout/view_book_page_index_0", com.sylanix.library.R.layout.view_book_page_index);
      sKeys.put("layout/view_custom_guide_description_0", com.sylanix.library.R.layout.view_custom_guide_description);
      sKeys.put("layout/view_custom_guide_description_panda_left_0", com.sylanix.library.R.layout.view_custom_guide_description_panda_left);
      sKeys.put("layout/view_key_word_lay_ab_0", com.sylanix.library.R.layout.view_key_word_lay_ab);
      sKeys.put("layout/view_picture_book_guide_0", com.sylanix.library.R.layout.view_picture_book_guide);
      sKeys.put("layout/view_picture_book_layout_0", com.sylanix.library.R.layout.view_picture_book_layout);
      sKeys.put("layout/view_picture_book_type_layout_0", com.sylanix.library.R.layout.view_picture_book_type_layout);
      sKeys.put("layout/view_speak_svga_v5_0", com.sylanix.library.R.layout.view_speak_svga_v5);
      sKeys.put("layout/view_study_result_on_the_list_0", com.sylanix.library.R.layout.view_study_result_on_the_list);
      sKeys.put("layout/view_word_card_big_ab_0", com.sylanix.library.R.layout.view_word_card_big_ab);
      // Last entry, for local number 102. After this block the map is only read, through
      // getLayoutId.
      sKeys.put("layout/view_word_card_item_view_ab_0", com.sylanix.library.R.layout.view_word_card_item_view_ab);
    }
  }
}
