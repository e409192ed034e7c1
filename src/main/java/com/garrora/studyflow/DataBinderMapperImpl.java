/*
 * Maps layout resource ids and root-view tags to view-binding objects for the 111 layouts declared
 * in this module. It also maps tag strings back to resource ids and binding-variable ids to names.
 * A resource id is first reduced to a dense internal number through a sparse table filled once at
 * class load. That number selects one of three private switch methods of up to fifty cases each.
 * Each case checks that the root view's tag names the expected layout before it builds the
 * binding, so a view from another layout throws instead of being bound wrongly. Layouts this
 * module does not know yield null or 0, and a list of mappers from other modules is handed back
 * for the caller to consult.
 */
package com.garrora.studyflow;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrora.studyflow.databinding.ActivityReadPlanCheckInBindingImpl;
import com.garrora.studyflow.databinding.CustomHomeToStudyPopViewBindingImpl;
import com.garrora.studyflow.databinding.CustomWidgetMainStateViewBindingImpl;
import com.garrora.studyflow.databinding.FlowAcAnswerResultBindingImpl;
import com.garrora.studyflow.databinding.FlowActivityAiConversationLayoutBindingImpl;
import com.garrora.studyflow.databinding.FlowActivityAiModelChoiceBindingImpl;
import com.garrora.studyflow.databinding.FlowActivityAiTopicListBindingImpl;
import com.garrora.studyflow.databinding.FlowActivityBookInfoBindingImpl;
import com.garrora.studyflow.databinding.FlowActivityConfigPlanBindingImpl;
import com.garrora.studyflow.databinding.FlowActivityGenerateFirstBindingImpl;
import com.garrora.studyflow.databinding.FlowActivityGeneratePlanBindingImpl;
import com.garrora.studyflow.databinding.FlowActivityGeneratingBindingImpl;
import com.garrora.studyflow.databinding.FlowActivityHubBindingImpl;
import com.garrora.studyflow.databinding.FlowActivityHubMapBindingImpl;
import com.garrora.studyflow.databinding.FlowActivityLiveRoomListBindingImpl;
import com.garrora.studyflow.databinding.FlowActivityMainPage202411BackgroundBindingImpl;
import com.garrora.studyflow.databinding.FlowActivityMainPage202411BindingImpl;
import com.garrora.studyflow.databinding.FlowActivityMainPage202411CenterBindingImpl;
import com.garrora.studyflow.databinding.FlowActivityMainPage202411DockerBindingImpl;
import com.garrora.studyflow.databinding.FlowActivityMainPage202411InviteWelfareBindingImpl;
import com.garrora.studyflow.databinding.FlowActivityMainPage202411ShopBindingImpl;
import com.garrora.studyflow.databinding.FlowActivityMainPage202411TasksBindingImpl;
import com.garrora.studyflow.databinding.FlowActivityMainPage202411VipExpiringBindingImpl;
import com.garrora.studyflow.databinding.FlowActivityMainPageTotoStateBindingImpl;
import com.garrora.studyflow.databinding.FlowActivityMainV2BindingImpl;
import com.garrora.studyflow.databinding.FlowActivityPreLoadPlanConfigBindingImpl;
import com.garrora.studyflow.databinding.FlowActivitySevenShareLayoutBindingImpl;
import com.garrora.studyflow.databinding.FlowActivityStudyflowLayoutV3BindingImpl;
import com.garrora.studyflow.databinding.FlowActivityXiaoELiveBindingImpl;
import com.garrora.studyflow.databinding.FlowAiFeedBackButtonViewBindingImpl;
import com.garrora.studyflow.databinding.FlowAiFeedBackContentViewBindingImpl;
import com.garrora.studyflow.databinding.FlowAiReadFollowViewBindingImpl;
import com.garrora.studyflow.databinding.FlowAiRecordViewBindingImpl;
import com.garrora.studyflow.databinding.FlowAiTutorProgressLayBindingImpl;
import com.garrora.studyflow.databinding.FlowBookDetailGuideFragmentBindingImpl;
import com.garrora.studyflow.databinding.FlowBookDetailGuideViewBindingImpl;
import com.garrora.studyflow.databinding.FlowBookDetailGuideViewV3BindingImpl;
import com.garrora.studyflow.databinding.FlowBookFunLayBindingImpl;
import com.garrora.studyflow.databinding.FlowBookGuideFragmentV3BindingImpl;
import com.garrora.studyflow.databinding.FlowBookInfoLayBindingImpl;
import com.garrora.studyflow.databinding.FlowClockActivityFinishDialogBindingImpl;
import com.garrora.studyflow.databinding.FlowClockActivityRuleDialogBindingImpl;
import com.garrora.studyflow.databinding.FlowClockActivityStartDialogBindingImpl;
import com.garrora.studyflow.databinding.FlowClockTaskAwardPopBindingImpl;
import com.garrora.studyflow.databinding.FlowDialogInviteWelfareBindingImpl;
import com.garrora.studyflow.databinding.FlowExercise21LayoutBindingImpl;
import com.garrora.studyflow.databinding.FlowExercise22LayoutBindingImpl;
import com.garrora.studyflow.databinding.FlowExercise23LayoutBindingImpl;
import com.garrora.studyflow.databinding.FlowExercise24LayoutBindingImpl;
import com.garrora.studyflow.databinding.FlowExercise25LayoutBindingImpl;
import com.garrora.studyflow.databinding.FlowExercise26LayoutBindingImpl;
import com.garrora.studyflow.databinding.FlowExercise2LayoutBindingImpl;
import com.garrora.studyflow.databinding.FlowExercise3LayoutBindingImpl;
import com.garrora.studyflow.databinding.FlowExercise4LayoutBindingImpl;
import com.garrora.studyflow.databinding.FlowExercise8LayoutBindingImpl;
import com.garrora.studyflow.databinding.FlowExercise9LayoutBindingImpl;
import com.garrora.studyflow.databinding.FlowExerciseLookWordSelectPictureLayoutV3BindingImpl;
import com.garrora.studyflow.databinding.FlowExerciseWordsSpellBaseBindingImpl;
import com.garrora.studyflow.databinding.FlowFragMainPage202411BindingImpl;
import com.garrora.studyflow.databinding.FlowFragmentAnswerCollectAwardBindingImpl;
import com.garrora.studyflow.databinding.FlowFragmentAnswerResultBindingImpl;
import com.garrora.studyflow.databinding.FlowFragmentBookReadBindingImpl;
import com.garrora.studyflow.databinding.FlowFragmentChoiceAudioBindingImpl;
import com.garrora.studyflow.databinding.FlowFragmentCompleteSentenceBindingImpl;
import com.garrora.studyflow.databinding.FlowFragmentContinuousCorrectBindingImpl;
import com.garrora.studyflow.databinding.FlowFragmentFollowReadBindingImpl;
import com.garrora.studyflow.databinding.FlowFragmentListenAndChoiceWordBindingImpl;
import com.garrora.studyflow.databinding.FlowFragmentListenAndSpellSentencesBindingImpl;
import com.garrora.studyflow.databinding.FlowFragmentPhaseStepAnimationBindingImpl;
import com.garrora.studyflow.databinding.FlowFragmentPracticeBindingImpl;
import com.garrora.studyflow.databinding.FlowFragmentWatchAndChoiceAudioBindingImpl;
import com.garrora.studyflow.databinding.FlowFragmentWatchChoiceBindingImpl;
import com.garrora.studyflow.databinding.FlowFragmentWatchChoiceWordBindingImpl;
import com.garrora.studyflow.databinding.FlowFragmentWordPreviewBindingImpl;
import com.garrora.studyflow.databinding.FlowFragmentWordsOnlyBindingImpl;
import com.garrora.studyflow.databinding.FlowHomeStudyBottomEntryBindingImpl;
import com.garrora.studyflow.databinding.FlowLayoutClockTaskItemContainerLayBindingImpl;
import com.garrora.studyflow.databinding.FlowLayoutClockTaskItemContainerLayV2BindingImpl;
import com.garrora.studyflow.databinding.FlowLayoutHomeNoneStudyPlanBindingImpl;
import com.garrora.studyflow.databinding.FlowLayoutHomePageClockStatusViewBindingImpl;
import com.garrora.studyflow.databinding.FlowLayoutHomePageClockTaskLayBindingImpl;
import com.garrora.studyflow.databinding.FlowLayoutHomePageClockTaskLayV2BindingImpl;
import com.garrora.studyflow.databinding.FlowLayoutHomePageClockTaskLeftLayBindingImpl;
import com.garrora.studyflow.databinding.FlowLayoutHomePageClockTaskLeftLayV2BindingImpl;
import com.garrora.studyflow.databinding.FlowLayoutHomePageClockTaskRightLayBindingImpl;
import com.garrora.studyflow.databinding.FlowLayoutHomePageClockTaskRightLayV2BindingImpl;
import com.garrora.studyflow.databinding.FlowLayoutHomePageTaskItemViewBindingImpl;
import com.garrora.studyflow.databinding.FlowLayoutHomePageTaskItemViewV2BindingImpl;
import com.garrora.studyflow.databinding.FlowLayoutHomePageTaskProgressBindingImpl;
import com.garrora.studyflow.databinding.FlowLayoutPhaseStateViewGroup1BindingImpl;
import com.garrora.studyflow.databinding.FlowLayoutPhaseStateViewGroup2BindingImpl;
import com.garrora.studyflow.databinding.FlowLayoutPhaseStateViewGroup3BindingImpl;
import com.garrora.studyflow.databinding.FlowLayoutPhaseStateViewGroup4BindingImpl;
import com.garrora.studyflow.databinding.FlowLayoutYouwinScoreViewBindingImpl;
import com.garrora.studyflow.databinding.FlowListenAndChoiceSentenceBindingImpl;
import com.garrora.studyflow.databinding.FlowListenWordSelectPicBindingImpl;
import com.garrora.studyflow.databinding.FlowLookPictureAndChoiceSentenceBindingImpl;
import com.garrora.studyflow.databinding.FlowLookSetenceSelectPicBindingImpl;
import com.garrora.studyflow.databinding.FlowLookWordSelectPicBindingImpl;
import com.garrora.studyflow.databinding.FlowMakeStudyPlanDialogBindingImpl;
import com.garrora.studyflow.databinding.FlowNoneLayoutBindingImpl;
import com.garrora.studyflow.databinding.FlowPlanCommonDialogBindingImpl;
import com.garrora.studyflow.databinding.FlowPlanHistoryLayoutBindingImpl;
import com.garrora.studyflow.databinding.FlowPlanRulesLayoutBindingImpl;
import com.garrora.studyflow.databinding.FlowPracticeLayoutV3BindingImpl;
import com.garrora.studyflow.databinding.FlowSevenPlanNewLayoutBindingImpl;
import com.garrora.studyflow.databinding.FlowTagTxtviewBindingImpl;
import com.garrora.studyflow.databinding.FlowWordFollowReadBindingImpl;
import com.garrora.studyflow.databinding.FlowWordFollowReadEx7BindingImpl;
import com.garrora.studyflow.databinding.ItemBookGuideViewV3BindingImpl;
import com.garrora.studyflow.databinding.LayoutStudyFlowGuideBgBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance fields; all of its state is static and is only written during class
 * initialization, so any instance behaves like any other. The constants,
 * INTERNAL_LAYOUT_ID_LOOKUP, the switch cases and the map in InnerLayoutIdLookup describe the same
 * 111 layouts and must be kept in step. A layout added to one of them but not to the others either
 * returns null or throws when it is looked up.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids are dense and start at 1, so 0 can mean "not found": SparseIntArray.get returns 0
   * for a missing key, and getDataBinder only proceeds when the value is above zero. The ids
   * follow the layout names in character order. That is why flow_exercise21_layout (46) comes
   * before flow_exercise2_layout (52): the digit 1 sorts before the underscore. Inserting a layout
   * in the middle of the list renumbers every later constant and can move layouts across the
   * fifty-per-method boundaries.
   */
  private static final int LAYOUT_ACTIVITYREADPLANCHECKIN = 1;

  private static final int LAYOUT_CUSTOMHOMETOSTUDYPOPVIEW = 2;

  private static final int LAYOUT_CUSTOMWIDGETMAINSTATEVIEW = 3;

  private static final int LAYOUT_FLOWACANSWERRESULT = 4;

  private static final int LAYOUT_FLOWACTIVITYAICONVERSATIONLAYOUT = 5;

  private static final int LAYOUT_FLOWACTIVITYAIMODELCHOICE = 6;

  private static final int LAYOUT_FLOWACTIVITYAITOPICLIST = 7;

  private static final int LAYOUT_FLOWACTIVITYBOOKINFO = 8;

  private static final int LAYOUT_FLOWACTIVITYCONFIGPLAN = 9;

  private static final int LAYOUT_FLOWACTIVITYGENERATEFIRST = 10;

  private static final int LAYOUT_FLOWACTIVITYGENERATEPLAN = 11;

  private static final int LAYOUT_FLOWACTIVITYGENERATING = 12;

  private static final int LAYOUT_FLOWACTIVITYHUB = 13;

  private static final int LAYOUT_FLOWACTIVITYHUBMAP = 14;

  private static final int LAYOUT_FLOWACTIVITYLIVEROOMLIST = 15;

  private static final int LAYOUT_FLOWACTIVITYMAINPAGE202411 = 16;

  /**
   * First of six layouts (ids 17, 18, 20, 21, 22 and 23) whose bindings are built from an array of
   * root views. The single-view path wraps its one view in a one-element array for these six. The
   * array overload of getDataBinder accepts only these six ids.
   */
  private static final int LAYOUT_FLOWACTIVITYMAINPAGE202411BACKGROUND = 17;

  private static final int LAYOUT_FLOWACTIVITYMAINPAGE202411CENTER = 18;

  /**
   * Sits among the array-rooted ids, but its binding takes a single view, so the two getDataBinder
   * overloads treat it differently. The view overload builds it directly. The array overload has
   * no case for it and returns null.
   */
  private static final int LAYOUT_FLOWACTIVITYMAINPAGE202411DOCKER = 19;

  private static final int LAYOUT_FLOWACTIVITYMAINPAGE202411INVITEWELFARE = 20;

  private static final int LAYOUT_FLOWACTIVITYMAINPAGE202411SHOP = 21;

  private static final int LAYOUT_FLOWACTIVITYMAINPAGE202411TASKS = 22;

  private static final int LAYOUT_FLOWACTIVITYMAINPAGE202411VIPEXPIRING = 23;

  private static final int LAYOUT_FLOWACTIVITYMAINPAGETOTOSTATE = 24;

  private static final int LAYOUT_FLOWACTIVITYMAINV2 = 25;

  private static final int LAYOUT_FLOWACTIVITYPRELOADPLANCONFIG = 26;

  private static final int LAYOUT_FLOWACTIVITYSEVENSHARELAYOUT = 27;

  private static final int LAYOUT_FLOWACTIVITYSTUDYFLOWLAYOUTV3 = 28;

  private static final int LAYOUT_FLOWACTIVITYXIAOELIVE = 29;

  private static final int LAYOUT_FLOWAIFEEDBACKBUTTONVIEW = 30;

  private static final int LAYOUT_FLOWAIFEEDBACKCONTENTVIEW = 31;

  private static final int LAYOUT_FLOWAIREADFOLLOWVIEW = 32;

  private static final int LAYOUT_FLOWAIRECORDVIEW = 33;

  private static final int LAYOUT_FLOWAITUTORPROGRESSLAY = 34;

  private static final int LAYOUT_FLOWBOOKDETAILGUIDEFRAGMENT = 35;

  private static final int LAYOUT_FLOWBOOKDETAILGUIDEVIEW = 36;

  private static final int LAYOUT_FLOWBOOKDETAILGUIDEVIEWV3 = 37;

  private static final int LAYOUT_FLOWBOOKFUNLAY = 38;

  private static final int LAYOUT_FLOWBOOKGUIDEFRAGMENTV3 = 39;

  private static final int LAYOUT_FLOWBOOKINFOLAY = 40;

  private static final int LAYOUT_FLOWCLOCKACTIVITYFINISHDIALOG = 41;

  private static final int LAYOUT_FLOWCLOCKACTIVITYRULEDIALOG = 42;

  private static final int LAYOUT_FLOWCLOCKACTIVITYSTARTDIALOG = 43;

  private static final int LAYOUT_FLOWCLOCKTASKAWARDPOP = 44;

  private static final int LAYOUT_FLOWDIALOGINVITEWELFARE = 45;

  /**
   * Together with id 52 below, this shows the character-order numbering. The name
   * flow_exercise21_layout sorts ahead of flow_exercise2_layout, so numbers inside a layout name
   * do not give the order of the ids.
   */
  private static final int LAYOUT_FLOWEXERCISE21LAYOUT = 46;

  private static final int LAYOUT_FLOWEXERCISE22LAYOUT = 47;

  private static final int LAYOUT_FLOWEXERCISE23LAYOUT = 48;

  private static final int LAYOUT_FLOWEXERCISE24LAYOUT = 49;

  /**
   * Last id served by internalGetViewDataBinding0. (50 - 1) / 50 is 0, so ids 1 to 50 share that
   * method.
   */
  private static final int LAYOUT_FLOWEXERCISE25LAYOUT = 50;

  /**
   * First id served by internalGetViewDataBinding1, since (51 - 1) / 50 is 1. If this layout moves
   * to another id, its case must move to the method whose range now holds that id.
   */
  private static final int LAYOUT_FLOWEXERCISE26LAYOUT = 51;

  private static final int LAYOUT_FLOWEXERCISE2LAYOUT = 52;

  private static final int LAYOUT_FLOWEXERCISE3LAYOUT = 53;

  private static final int LAYOUT_FLOWEXERCISE4LAYOUT = 54;

  private static final int LAYOUT_FLOWEXERCISE8LAYOUT = 55;

  private static final int LAYOUT_FLOWEXERCISE9LAYOUT = 56;

  /**
   * Worked routing example: id 57 gives (57 - 1) / 50 = 1, so getDataBinder sends it to
   * internalGetViewDataBinding1. There, its case compares the tag with
   * layout/flow_exercise_look_word_select_picture_layout_v3_0.
   */
  private static final int LAYOUT_FLOWEXERCISELOOKWORDSELECTPICTURELAYOUTV3 = 57;

  private static final int LAYOUT_FLOWEXERCISEWORDSSPELLBASE = 58;

  private static final int LAYOUT_FLOWFRAGMAINPAGE202411 = 59;

  private static final int LAYOUT_FLOWFRAGMENTANSWERCOLLECTAWARD = 60;

  private static final int LAYOUT_FLOWFRAGMENTANSWERRESULT = 61;

  private static final int LAYOUT_FLOWFRAGMENTBOOKREAD = 62;

  private static final int LAYOUT_FLOWFRAGMENTCHOICEAUDIO = 63;

  private static final int LAYOUT_FLOWFRAGMENTCOMPLETESENTENCE = 64;

  private static final int LAYOUT_FLOWFRAGMENTCONTINUOUSCORRECT = 65;

  private static final int LAYOUT_FLOWFRAGMENTFOLLOWREAD = 66;

  private static final int LAYOUT_FLOWFRAGMENTLISTENANDCHOICEWORD = 67;

  private static final int LAYOUT_FLOWFRAGMENTLISTENANDSPELLSENTENCES = 68;

  private static final int LAYOUT_FLOWFRAGMENTPHASESTEPANIMATION = 69;

  private static final int LAYOUT_FLOWFRAGMENTPRACTICE = 70;

  private static final int LAYOUT_FLOWFRAGMENTWATCHANDCHOICEAUDIO = 71;

  private static final int LAYOUT_FLOWFRAGMENTWATCHCHOICE = 72;

  private static final int LAYOUT_FLOWFRAGMENTWATCHCHOICEWORD = 73;

  private static final int LAYOUT_FLOWFRAGMENTWORDPREVIEW = 74;

  private static final int LAYOUT_FLOWFRAGMENTWORDSONLY = 75;

  private static final int LAYOUT_FLOWHOMESTUDYBOTTOMENTRY = 76;

  private static final int LAYOUT_FLOWLAYOUTCLOCKTASKITEMCONTAINERLAY = 77;

  private static final int LAYOUT_FLOWLAYOUTCLOCKTASKITEMCONTAINERLAYV2 = 78;

  private static final int LAYOUT_FLOWLAYOUTHOMENONESTUDYPLAN = 79;

  private static final int LAYOUT_FLOWLAYOUTHOMEPAGECLOCKSTATUSVIEW = 80;

  private static final int LAYOUT_FLOWLAYOUTHOMEPAGECLOCKTASKLAY = 81;

  private static final int LAYOUT_FLOWLAYOUTHOMEPAGECLOCKTASKLAYV2 = 82;

  private static final int LAYOUT_FLOWLAYOUTHOMEPAGECLOCKTASKLEFTLAY = 83;

  private static final int LAYOUT_FLOWLAYOUTHOMEPAGECLOCKTASKLEFTLAYV2 = 84;

  private static final int LAYOUT_FLOWLAYOUTHOMEPAGECLOCKTASKRIGHTLAY = 85;

  private static final int LAYOUT_FLOWLAYOUTHOMEPAGECLOCKTASKRIGHTLAYV2 = 86;

  private static final int LAYOUT_FLOWLAYOUTHOMEPAGETASKITEMVIEW = 87;

  private static final int LAYOUT_FLOWLAYOUTHOMEPAGETASKITEMVIEWV2 = 88;

  private static final int LAYOUT_FLOWLAYOUTHOMEPAGETASKPROGRESS = 89;

  /**
   * Ids 90 to 93 are four separate layouts with four separate binding classes. Nothing here
   * relates them beyond their adjacent numbers, so each needs its own constant, put, case and
   * reverse-map entry.
   */
  private static final int LAYOUT_FLOWLAYOUTPHASESTATEVIEWGROUP1 = 90;

  private static final int LAYOUT_FLOWLAYOUTPHASESTATEVIEWGROUP2 = 91;

  private static final int LAYOUT_FLOWLAYOUTPHASESTATEVIEWGROUP3 = 92;

  private static final int LAYOUT_FLOWLAYOUTPHASESTATEVIEWGROUP4 = 93;

  private static final int LAYOUT_FLOWLAYOUTYOUWINSCOREVIEW = 94;

  private static final int LAYOUT_FLOWLISTENANDCHOICESENTENCE = 95;

  private static final int LAYOUT_FLOWLISTENWORDSELECTPIC = 96;

  private static final int LAYOUT_FLOWLOOKPICTUREANDCHOICESENTENCE = 97;

  private static final int LAYOUT_FLOWLOOKSETENCESELECTPIC = 98;

  private static final int LAYOUT_FLOWLOOKWORDSELECTPIC = 99;

  /**
   * Last id of the second group. (100 - 1) / 50 is 1, while 101 would give 2, so this is the final
   * case in internalGetViewDataBinding1.
   */
  private static final int LAYOUT_FLOWMAKESTUDYPLANDIALOG = 100;

  /**
   * First id of the third group, handled by internalGetViewDataBinding2, which holds only the
   * eleven ids 101 to 111.
   */
  private static final int LAYOUT_FLOWNONELAYOUT = 101;

  private static final int LAYOUT_FLOWPLANCOMMONDIALOG = 102;

  private static final int LAYOUT_FLOWPLANHISTORYLAYOUT = 103;

  private static final int LAYOUT_FLOWPLANRULESLAYOUT = 104;

  private static final int LAYOUT_FLOWPRACTICELAYOUTV3 = 105;

  private static final int LAYOUT_FLOWSEVENPLANNEWLAYOUT = 106;

  private static final int LAYOUT_FLOWTAGTXTVIEW = 107;

  private static final int LAYOUT_FLOWWORDFOLLOWREAD = 108;

  private static final int LAYOUT_FLOWWORDFOLLOWREADEX7 = 109;

  private static final int LAYOUT_ITEMBOOKGUIDEVIEWV3 = 110;

  /**
   * Highest id; both lookup tables are created with capacity 111 to match. An id of 151 or more
   * would compute method index 3, which has no case in getDataBinder, and would return null. A
   * fourth method is therefore needed once the count passes 150.
   */
  private static final int LAYOUT_LAYOUTSTUDYFLOWGUIDEBG = 111;

  /**
   * Keys are this module's R.layout resource ids and values are the dense internal ids above.
   * Resource ids are large and scattered, so they are reduced to 1..111 here so the switches can
   * use small contiguous case labels. A key that was never put reads back as 0, which
   * getDataBinder treats as a layout it does not handle.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(111);

  static {
    // Runs once, when the class is initialized and before any getDataBinder call can read the
    // table. There is one put per constant, in the same order as the constants. A layout declared
    // above but never put here can never reach its case, because its resource id would look up as
    // 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_read_plan_check_in, LAYOUT_ACTIVITYREADPLANCHECKIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_home_to_study_pop_view, LAYOUT_CUSTOMHOMETOSTUDYPOPVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_widget_main_state_view, LAYOUT_CUSTOMWIDGETMAINSTATEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flow_ac_answer_result, LAYOUT_FLOWACANSWERRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flow_activity_ai_conversation_layout, LAYOUT_FLOWACTIVITYAICONVERSATIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flow_activity_ai_model_choice, LAYOUT_FLOWACTIVITYAIMODELCHOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flow_activity_ai_topic_list, LAYOUT_FLOWACTIVITYAITOPICLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flow_activity_book_info, LAYOUT_FLOWACTIVITYBOOKINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flow_activity_config_plan, LAYOUT_FLOWACTIVITYCONFIGPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flow_activity_generate_first, LAYOUT_FLOWACTIVITYGENERATEFIRST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flow_activity_generate_plan, LAYOUT_FLOWACTIVITYGENERATEPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flow_activity_generating, LAYOUT_FLOWACTIVITYGENERATING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flow_activity_hub, LAYOUT_FLOWACTIVITYHUB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flow_activity_hub_map, LAYOUT_FLOWACTIVITYHUBMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flow_activity_live_room_list, LAYOUT_FLOWACTIVITYLIVEROOMLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flow_activity_main_page_202411, LAYOUT_FLOWACTIVITYMAINPAGE202411);
    // The array-rooted layouts are registered exactly like the others from here on. The table does
    // not record how many root views a layout has; that difference lives only in the constructor
    // arguments of the switch cases.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flow_activity_main_page_202411_background, LAYOUT_FLOWACTIVITYMAINPAGE202411BACKGROUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flow_activity_main_page_202411_center, LAYOUT_FLOWACTIVITYMAINPAGE202411CENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flow_activity_main_page_202411_docker, LAYOUT_FLOWACTIVITYMAINPAGE202411DOCKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flow_activity_main_page_202411_invite_welfare, LAYOUT_FLOWACTIVITYMAINPAGE202411INVITEWELFARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flow_activity_main_page_202411_shop, LAYOUT_FLOWACTIVITYMAINPAGE202411SHOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flow_activity_main_page_202411_tasks, LAYOUT_FLOWACTIVITYMAINPAGE202411TASKS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flow_activity_main_page_202411_vip_expiring, LAYOUT_FLOWACTIVITYMAINPAGE202411VIPEXPIRING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flow_activity_main_page_toto_state, LAYOUT_FLOWACTIVITYMAINPAGETOTOSTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flow_activity_main_v2, LAYOUT_FLOWACTIVITYMAINV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flow_activity_pre_load_plan_config, LAYOUT_FLOWACTIVITYPRELOADPLANCONFIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flow_activity_seven_share_layout, LAYOUT_FLOWACTIVITYSEVENSHARELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flow_activity_studyflow_layout_v3, LAYOUT_FLOWACTIVITYSTUDYFLOWLAYOUTV3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flow_activity_xiao_e_live, LAYOUT_FLOWACTIVITYXIAOELIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flow_ai_feed_back_button_view, LAYOUT_FLOWAIFEEDBACKBUTTONVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flow_ai_feed_back_content_view, LAYOUT_FLOWAIFEEDBACKCONTENTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flow_ai_read_follow_view, LAYOUT_FLOWAIREADFOLLOWVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flow_ai_record_view, LAYOUT_FLOWAIRECORDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flow_ai_tutor_progress_lay, LAYOUT_FLOWAITUTORPROGRESSLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flow_book_detail_guide_fragment, LAYOUT_FLOWBOOKDETAILGUIDEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flow_book_detail_guide_view, LAYOUT_FLOWBOOKDETAILGUIDEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flow_book_detail_guide_view_v3, LAYOUT_FLOWBOOKDETAILGUIDEVIEWV3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flow_book_fun_lay, LAYOUT_FLOWBOOKFUNLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flow_book_guide_fragment_v3, LAYOUT_FLOWBOOKGUIDEFRAGMENTV3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flow_book_info_lay, LAYOUT_FLOWBOOKINFOLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flow_clock_activity_finish_dialog, LAYOUT_FLOWCLOCKACTIVITYFINISHDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flow_clock_activity_rule_dialog, LAYOUT_FLOWCLOCKACTIVITYRULEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flow_clock_activity_start_dialog, LAYOUT_FLOWCLOCKACTIVITYSTARTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flow_clock_task_award_pop, LAYOUT_FLOWCLOCKTASKAWARDPOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flow_dialog_invite_welfare, LAYOUT_FLOWDIALOGINVITEWELFARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flow_exercise21_layout, LAYOUT_FLOWEXERCISE21LAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flow_exercise22_layout, LAYOUT_FLOWEXERCISE22LAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flow_exercise23_layout, LAYOUT_FLOWEXERCISE23LAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flow_exercise24_layout, LAYOUT_FLOWEXERCISE24LAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flow_exercise25_layout, LAYOUT_FLOWEXERCISE25LAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flow_exercise26_layout, LAYOUT_FLOWEXERCISE26LAYOUT);
    // Registered after flow_exercise26_layout even though its number is smaller, following the
    // character order noted on the constants. Its value 52 falls in the second group because (52 -
    // 1) / 50 is 1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flow_exercise2_layout, LAYOUT_FLOWEXERCISE2LAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flow_exercise3_layout, LAYOUT_FLOWEXERCISE3LAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flow_exercise4_layout, LAYOUT_FLOWEXERCISE4LAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flow_exercise8_layout, LAYOUT_FLOWEXERCISE8LAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flow_exercise9_layout, LAYOUT_FLOWEXERCISE9LAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flow_exercise_look_word_select_picture_layout_v3, LAYOUT_FLOWEXERCISELOOKWORDSELECTPICTURELAYOUTV3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flow_exercise_words_spell_base, LAYOUT_FLOWEXERCISEWORDSSPELLBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flow_frag_main_page_202411, LAYOUT_FLOWFRAGMAINPAGE202411);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flow_fragment_answer_collect_award, LAYOUT_FLOWFRAGMENTANSWERCOLLECTAWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flow_fragment_answer_result, LAYOUT_FLOWFRAGMENTANSWERRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flow_fragment_book_read, LAYOUT_FLOWFRAGMENTBOOKREAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flow_fragment_choice_audio, LAYOUT_FLOWFRAGMENTCHOICEAUDIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flow_fragment_complete_sentence, LAYOUT_FLOWFRAGMENTCOMPLETESENTENCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flow_fragment_continuous_correct, LAYOUT_FLOWFRAGMENTCONTINUOUSCORRECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flow_fragment_follow_read, LAYOUT_FLOWFRAGMENTFOLLOWREAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flow_fragment_listen_and_choice_word, LAYOUT_FLOWFRAGMENTLISTENANDCHOICEWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flow_fragment_listen_and_spell_sentences, LAYOUT_FLOWFRAGMENTLISTENANDSPELLSENTENCES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flow_fragment_phase_step_animation, LAYOUT_FLOWFRAGMENTPHASESTEPANIMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flow_fragment_practice, LAYOUT_FLOWFRAGMENTPRACTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flow_fragment_watch_and_choice_audio, LAYOUT_FLOWFRAGMENTWATCHANDCHOICEAUDIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flow_fragment_watch_choice, LAYOUT_FLOWFRAGMENTWATCHCHOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flow_fragment_watch_choice_word, LAYOUT_FLOWFRAGMENTWATCHCHOICEWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flow_fragment_word_preview, LAYOUT_FLOWFRAGMENTWORDPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flow_fragment_words_only, LAYOUT_FLOWFRAGMENTWORDSONLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flow_home_study_bottom_entry, LAYOUT_FLOWHOMESTUDYBOTTOMENTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flow_layout_clock_task_item_container_lay, LAYOUT_FLOWLAYOUTCLOCKTASKITEMCONTAINERLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flow_layout_clock_task_item_container_lay_v2, LAYOUT_FLOWLAYOUTCLOCKTASKITEMCONTAINERLAYV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flow_layout_home_none_study_plan, LAYOUT_FLOWLAYOUTHOMENONESTUDYPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flow_layout_home_page_clock_status_view, LAYOUT_FLOWLAYOUTHOMEPAGECLOCKSTATUSVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flow_layout_home_page_clock_task_lay, LAYOUT_FLOWLAYOUTHOMEPAGECLOCKTASKLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flow_layout_home_page_clock_task_lay_v2, LAYOUT_FLOWLAYOUTHOMEPAGECLOCKTASKLAYV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flow_layout_home_page_clock_task_left_lay, LAYOUT_FLOWLAYOUTHOMEPAGECLOCKTASKLEFTLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flow_layout_home_page_clock_task_left_lay_v2, LAYOUT_FLOWLAYOUTHOMEPAGECLOCKTASKLEFTLAYV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flow_layout_home_page_clock_task_right_lay, LAYOUT_FLOWLAYOUTHOMEPAGECLOCKTASKRIGHTLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flow_layout_home_page_clock_task_right_lay_v2, LAYOUT_FLOWLAYOUTHOMEPAGECLOCKTASKRIGHTLAYV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flow_layout_home_page_task_item_view, LAYOUT_FLOWLAYOUTHOMEPAGETASKITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flow_layout_home_page_task_item_view_v2, LAYOUT_FLOWLAYOUTHOMEPAGETASKITEMVIEWV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flow_layout_home_page_task_progress, LAYOUT_FLOWLAYOUTHOMEPAGETASKPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flow_layout_phase_state_view_group1, LAYOUT_FLOWLAYOUTPHASESTATEVIEWGROUP1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flow_layout_phase_state_view_group2, LAYOUT_FLOWLAYOUTPHASESTATEVIEWGROUP2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flow_layout_phase_state_view_group3, LAYOUT_FLOWLAYOUTPHASESTATEVIEWGROUP3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flow_layout_phase_state_view_group4, LAYOUT_FLOWLAYOUTPHASESTATEVIEWGROUP4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flow_layout_youwin_score_view, LAYOUT_FLOWLAYOUTYOUWINSCOREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flow_listen_and_choice_sentence, LAYOUT_FLOWLISTENANDCHOICESENTENCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flow_listen_word_select_pic, LAYOUT_FLOWLISTENWORDSELECTPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flow_look_picture_and_choice_sentence, LAYOUT_FLOWLOOKPICTUREANDCHOICESENTENCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flow_look_setence_select_pic, LAYOUT_FLOWLOOKSETENCESELECTPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flow_look_word_select_pic, LAYOUT_FLOWLOOKWORDSELECTPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flow_make_study_plan_dialog, LAYOUT_FLOWMAKESTUDYPLANDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flow_none_layout, LAYOUT_FLOWNONELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flow_plan_common_dialog, LAYOUT_FLOWPLANCOMMONDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flow_plan_history_layout, LAYOUT_FLOWPLANHISTORYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flow_plan_rules_layout, LAYOUT_FLOWPLANRULESLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flow_practice_layout_v3, LAYOUT_FLOWPRACTICELAYOUTV3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flow_seven_plan_new_layout, LAYOUT_FLOWSEVENPLANNEWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flow_tag_txtview, LAYOUT_FLOWTAGTXTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flow_word_follow_read, LAYOUT_FLOWWORDFOLLOWREAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flow_word_follow_read_ex7, LAYOUT_FLOWWORDFOLLOWREADEX7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_book_guide_view_v3, LAYOUT_ITEMBOOKGUIDEVIEWV3);
    // Last entry. Its value 111 falls in group (111 - 1) / 50 = 2, the last method.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_study_flow_guide_bg, LAYOUT_LAYOUTSTUDYFLOWGUIDEBG);
  }

  /**
   * Builds the binding for internal ids 1 to 50. The caller has already mapped the resource id and
   * checked that the tag is not null. Each case requires the tag to equal one exact string and
   * then returns a new binding for the matching layout. Any other tag makes the case throw
   * IllegalArgumentException naming the layout and the tag it received. The split of cases across
   * three methods is fixed by getDataBinder's (id - 1) / 50 rule, so a case placed in the wrong
   * method is never reached.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view, int internalId, Object tag) {
    // Every case ends in either return or throw, so control never falls through to the next case.
    switch(internalId) {
      case  LAYOUT_ACTIVITYREADPLANCHECKIN: {
        // The literal is the receiver of equals, so a tag of any type can be compared without a
        // cast. A tag that is not a String, or a string naming another layout, never matches and
        // leads to the throw below.
        if ("layout/activity_read_plan_check_in_0".equals(tag)) {
          // Builds a fresh binding on every call; nothing is cached here, so two calls for the
          // same view yield two distinct binding objects.
          return new ActivityReadPlanCheckInBindingImpl(component, view);
        }
        // Reached when the view's tag names a layout other than the one its resource id maps to,
        // for example a view inflated from a different file but passed with this id. The message
        // appends the tag's string form so the mismatch can be read from the exception.
        throw new IllegalArgumentException("The tag for activity_read_plan_check_in is invalid. Received: " + tag);
      }
      case  LAYOUT_CUSTOMHOMETOSTUDYPOPVIEW: {
        if ("layout/custom_home_to_study_pop_view_0".equals(tag)) {
          return new CustomHomeToStudyPopViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for custom_home_to_study_pop_view is invalid. Received: " + tag);
      }
      case  LAYOUT_CUSTOMWIDGETMAINSTATEVIEW: {
        if ("layout/custom_widget_main_state_view_0".equals(tag)) {
          return new CustomWidgetMainStateViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for custom_widget_main_state_view is invalid. Received: " + tag);
      }
      case  LAYOUT_FLOWACANSWERRESULT: {
        if ("layout/flow_ac_answer_result_0".equals(tag)) {
          return new FlowAcAnswerResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for flow_ac_answer_result is invalid. Received: " + tag);
      }
      case  LAYOUT_FLOWACTIVITYAICONVERSATIONLAYOUT: {
        if ("layout/flow_activity_ai_conversation_layout_0".equals(tag)) {
          return new FlowActivityAiConversationLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for flow_activity_ai_conversation_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FLOWACTIVITYAIMODELCHOICE: {
        if ("layout/flow_activity_ai_model_choice_0".equals(tag)) {
          return new FlowActivityAiModelChoiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for flow_activity_ai_model_choice is invalid. Received: " + tag);
      }
      case  LAYOUT_FLOWACTIVITYAITOPICLIST: {
        if ("layout/flow_activity_ai_topic_list_0".equals(tag)) {
          return new FlowActivityAiTopicListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for flow_activity_ai_topic_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FLOWACTIVITYBOOKINFO: {
        if ("layout/flow_activity_book_info_0".equals(tag)) {
          return new FlowActivityBookInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for flow_activity_book_info is invalid. Received: " + tag);
      }
      case  LAYOUT_FLOWACTIVITYCONFIGPLAN: {
        if ("layout/flow_activity_config_plan_0".equals(tag)) {
          return new FlowActivityConfigPlanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for flow_activity_config_plan is invalid. Received: " + tag);
      }
      case  LAYOUT_FLOWACTIVITYGENERATEFIRST: {
        if ("layout/flow_activity_generate_first_0".equals(tag)) {
          return new FlowActivityGenerateFirstBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for flow_activity_generate_first is invalid. Received: " + tag);
      }
      case  LAYOUT_FLOWACTIVITYGENERATEPLAN: {
        if ("layout/flow_activity_generate_plan_0".equals(tag)) {
          return new FlowActivityGeneratePlanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for flow_activity_generate_plan is invalid. Received: " + tag);
      }
      case  LAYOUT_FLOWACTIVITYGENERATING: {
        if ("layout/flow_activity_generating_0".equals(tag)) {
          return new FlowActivityGeneratingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for flow_activity_generating is invalid. Received: " + tag);
      }
      case  LAYOUT_FLOWACTIVITYHUB: {
        if ("layout/flow_activity_hub_0".equals(tag)) {
          return new FlowActivityHubBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for flow_activity_hub is invalid. Received: " + tag);
      }
      case  LAYOUT_FLOWACTIVITYHUBMAP: {
        if ("layout/flow_activity_hub_map_0".equals(tag)) {
          return new FlowActivityHubMapBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for flow_activity_hub_map is invalid. Received: " + tag);
      }
      case  LAYOUT_FLOWACTIVITYLIVEROOMLIST: {
        if ("layout/flow_activity_live_room_list_0".equals(tag)) {
          return new FlowActivityLiveRoomListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for flow_activity_live_room_list is invalid. Received: " + tag);
      }
      // Only this layout and id 19 in this cluster take a single root view. The switch encodes
      // that difference through the constructor argument, not through any flag in the lookup
      // tables.
      case  LAYOUT_FLOWACTIVITYMAINPAGE202411: {
        if ("layout/flow_activity_main_page_202411_0".equals(tag)) {
          return new FlowActivityMainPage202411BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for flow_activity_main_page_202411 is invalid. Received: " + tag);
      }
      // Unlike its neighbours, this binding's constructor takes an array of root views. The single
      // view is wrapped in a new one-element array so the same binding class serves both
      // getDataBinder overloads.
      case  LAYOUT_FLOWACTIVITYMAINPAGE202411BACKGROUND: {
        if ("layout/flow_activity_main_page_202411_background_0".equals(tag)) {
          return new FlowActivityMainPage202411BackgroundBindingImpl(component, new android.view.View[]{view});
        }
        throw new IllegalArgumentException("The tag for flow_activity_main_page_202411_background is invalid. Received: " + tag);
      }
      case  LAYOUT_FLOWACTIVITYMAINPAGE202411CENTER: {
        if ("layout/flow_activity_main_page_202411_center_0".equals(tag)) {
          return new FlowActivityMainPage202411CenterBindingImpl(component, new android.view.View[]{view});
        }
        throw new IllegalArgumentException("The tag for flow_activity_main_page_202411_center is invalid. Received: " + tag);
      }
      // Back to the single-view constructor. Only the six layouts with ids 17, 18, 20, 21, 22 and
      // 23 use the array form.
      case  LAYOUT_FLOWACTIVITYMAINPAGE202411DOCKER: {
        if ("layout/flow_activity_main_page_202411_docker_0".equals(tag)) {
          return new FlowActivityMainPage202411DockerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for flow_activity_main_page_202411_docker is invalid. Received: " + tag);
      }
      case  LAYOUT_FLOWACTIVITYMAINPAGE202411INVITEWELFARE: {
        if ("layout/flow_activity_main_page_202411_invite_welfare_0".equals(tag)) {
          return new FlowActivityMainPage202411InviteWelfareBindingImpl(component, new android.view.View[]{view});
        }
        throw new IllegalArgumentException("The tag for flow_activity_main_page_202411_invite_welfare is invalid. Received: " + tag);
      }
      case  LAYOUT_FLOWACTIVITYMAINPAGE202411SHOP: {
        if ("layout/flow_activity_main_page_202411_shop_0".equals(tag)) {
          return new FlowActivityMainPage202411ShopBindingImpl(component, new android.view.View[]{view});
        }
        throw new IllegalArgumentException("The tag for flow_activity_main_page_202411_shop is invalid. Received: " + tag);
      }
      case  LAYOUT_FLOWACTIVITYMAINPAGE202411TASKS: {
        if ("layout/flow_activity_main_page_202411_tasks_0".equals(tag)) {
          return new FlowActivityMainPage202411TasksBindingImpl(component, new android.view.View[]{view});
        }
        throw new IllegalArgumentException("The tag for flow_activity_main_page_202411_tasks is invalid. Received: " + tag);
      }
      // Last of the six array-rooted layouts in this method. Its tag string is the same here and
      // in the array overload, so a view tagged for one path is accepted by the other.
      case  LAYOUT_FLOWACTIVITYMAINPAGE202411VIPEXPIRING: {
        if ("layout/flow_activity_main_page_202411_vip_expiring_0".equals(tag)) {
          return new FlowActivityMainPage202411VipExpiringBindingImpl(component, new android.view.View[]{view});
        }
        throw new IllegalArgumentException("The tag for flow_activity_main_page_202411_vip_expiring is invalid. Received: " + tag);
      }
      case  LAYOUT_FLOWACTIVITYMAINPAGETOTOSTATE: {
        if ("layout/flow_activity_main_page_toto_state_0".equals(tag)) {
          return new FlowActivityMainPageTotoStateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for flow_activity_main_page_toto_state is invalid. Received: " + tag);
      }
      case  LAYOUT_FLOWACTIVITYMAINV2: {
        if ("layout/flow_activity_main_v2_0".equals(tag)) {
          return new FlowActivityMainV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for flow_activity_main_v2 is invalid. Received: " + tag);
      }
      case  LAYOUT_FLOWACTIVITYPRELOADPLANCONFIG: {
        if ("layout/flow_activity_pre_load_plan_config_0".equals(tag)) {
          return new FlowActivityPreLoadPlanConfigBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for flow_activity_pre_load_plan_config is invalid. Received: " + tag);
      }
      case  LAYOUT_FLOWACTIVITYSEVENSHARELAYOUT: {
        if ("layout/flow_activity_seven_share_layout_0".equals(tag)) {
          return new FlowActivitySevenShareLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for flow_activity_seven_share_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FLOWACTIVITYSTUDYFLOWLAYOUTV3: {
        if ("layout/flow_activity_studyflow_layout_v3_0".equals(tag)) {
          return new FlowActivityStudyflowLayoutV3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for flow_activity_studyflow_layout_v3 is invalid. Received: " + tag);
      }
      case  LAYOUT_FLOWACTIVITYXIAOELIVE: {
        if ("layout/flow_activity_xiao_e_live_0".equals(tag)) {
          return new FlowActivityXiaoELiveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for flow_activity_xiao_e_live is invalid. Received: " + tag);
      }
      case  LAYOUT_FLOWAIFEEDBACKBUTTONVIEW: {
        if ("layout/flow_ai_feed_back_button_view_0".equals(tag)) {
          return new FlowAiFeedBackButtonViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for flow_ai_feed_back_button_view is invalid. Received: " + tag);
      }
      case  LAYOUT_FLOWAIFEEDBACKCONTENTVIEW: {
        if ("layout/flow_ai_feed_back_content_view_0".equals(tag)) {
          return new FlowAiFeedBackContentViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for flow_ai_feed_back_content_view is invalid. Received: " + tag);
      }
      case  LAYOUT_FLOWAIREADFOLLOWVIEW: {
        if ("layout/flow_ai_read_follow_view_0".equals(tag)) {
          return new FlowAiReadFollowViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for flow_ai_read_follow_view is invalid. Received: " + tag);
      }
      case  LAYOUT_FLOWAIRECORDVIEW: {
        if ("layout/flow_ai_record_view_0".equals(tag)) {
          return new FlowAiRecordViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for flow_ai_record_view is invalid. Received: " + tag);
      }
      case  LAYOUT_FLOWAITUTORPROGRESSLAY: {
        if ("layout/flow_ai_tutor_progress_lay_0".equals(tag)) {
          return new FlowAiTutorProgressLayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for flow_ai_tutor_progress_lay is invalid. Received: " + tag);
      }
      case  LAYOUT_FLOWBOOKDETAILGUIDEFRAGMENT: {
        if ("layout/flow_book_detail_guide_fragment_0".equals(tag)) {
          return new FlowBookDetailGuideFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for flow_book_detail_guide_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_FLOWBOOKDETAILGUIDEVIEW: {
        if ("layout/flow_book_detail_guide_view_0".equals(tag)) {
          return new FlowBookDetailGuideViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for flow_book_detail_guide_view is invalid. Received: " + tag);
      }
      case  LAYOUT_FLOWBOOKDETAILGUIDEVIEWV3: {
        if ("layout/flow_book_detail_guide_view_v3_0".equals(tag)) {
          return new FlowBookDetailGuideViewV3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for flow_book_detail_guide_view_v3 is invalid. Received: " + tag);
      }
      case  LAYOUT_FLOWBOOKFUNLAY: {
        if ("layout/flow_book_fun_lay_0".equals(tag)) {
          return new FlowBookFunLayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for flow_book_fun_lay is invalid. Received: " + tag);
      }
      case  LAYOUT_FLOWBOOKGUIDEFRAGMENTV3: {
        if ("layout/flow_book_guide_fragment_v3_0".equals(tag)) {
          return new FlowBookGuideFragmentV3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for flow_book_guide_fragment_v3 is invalid. Received: " + tag);
      }
      case  LAYOUT_FLOWBOOKINFOLAY: {
        if ("layout/flow_book_info_lay_0".equals(tag)) {
          return new FlowBookInfoLayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for flow_book_info_lay is invalid. Received: " + tag);
      }
      case  LAYOUT_FLOWCLOCKACTIVITYFINISHDIALOG: {
        if ("layout/flow_clock_activity_finish_dialog_0".equals(tag)) {
          return new FlowClockActivityFinishDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for flow_clock_activity_finish_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_FLOWCLOCKACTIVITYRULEDIALOG: {
        if ("layout/flow_clock_activity_rule_dialog_0".equals(tag)) {
          return new FlowClockActivityRuleDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for flow_clock_activity_rule_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_FLOWCLOCKACTIVITYSTARTDIALOG: {
        if ("layout/flow_clock_activity_start_dialog_0".equals(tag)) {
          return new FlowClockActivityStartDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for flow_clock_activity_start_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_FLOWCLOCKTASKAWARDPOP: {
        if ("layout/flow_clock_task_award_pop_0".equals(tag)) {
          return new FlowClockTaskAwardPopBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for flow_clock_task_award_pop is invalid. Received: " + tag);
      }
      case  LAYOUT_FLOWDIALOGINVITEWELFARE: {
        if ("layout/flow_dialog_invite_welfare_0".equals(tag)) {
          return new FlowDialogInviteWelfareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for flow_dialog_invite_welfare is invalid. Received: " + tag);
      }
      case  LAYOUT_FLOWEXERCISE21LAYOUT: {
        if ("layout/flow_exercise21_layout_0".equals(tag)) {
          return new FlowExercise21LayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for flow_exercise21_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FLOWEXERCISE22LAYOUT: {
        if ("layout/flow_exercise22_layout_0".equals(tag)) {
          return new FlowExercise22LayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for flow_exercise22_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FLOWEXERCISE23LAYOUT: {
        if ("layout/flow_exercise23_layout_0".equals(tag)) {
          return new FlowExercise23LayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for flow_exercise23_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FLOWEXERCISE24LAYOUT: {
        if ("layout/flow_exercise24_layout_0".equals(tag)) {
          return new FlowExercise24LayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for flow_exercise24_layout is invalid. Received: " + tag);
      }
      // Last case of this method, id 50. The next id starts internalGetViewDataBinding1.
      case  LAYOUT_FLOWEXERCISE25LAYOUT: {
        if ("layout/flow_exercise25_layout_0".equals(tag)) {
          return new FlowExercise25LayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for flow_exercise25_layout is invalid. Received: " + tag);
      }
    }
    // Reached only for an id with no case in this method. getDataBinder passes here only ids 1 to
    // 50, and each of those has a case above.
    return null;
  }

  /**
   * Same pattern as internalGetViewDataBinding0, for internal ids 51 to 100. An exact tag match
   * builds the binding, and any other tag throws IllegalArgumentException. None of the layouts in
   * this range uses the array-of-views constructor.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view, int internalId, Object tag) {
    switch(internalId) {
      // First case of the second group, id 51. getDataBinder sends it here because (51 - 1) / 50
      // is 1.
      case  LAYOUT_FLOWEXERCISE26LAYOUT: {
        if ("layout/flow_exercise26_layout_0".equals(tag)) {
          return new FlowExercise26LayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for flow_exercise26_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FLOWEXERCISE2LAYOUT: {
        if ("layout/flow_exercise2_layout_0".equals(tag)) {
          return new FlowExercise2LayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for flow_exercise2_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FLOWEXERCISE3LAYOUT: {
        if ("layout/flow_exercise3_layout_0".equals(tag)) {
          return new FlowExercise3LayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for flow_exercise3_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FLOWEXERCISE4LAYOUT: {
        if ("layout/flow_exercise4_layout_0".equals(tag)) {
          return new FlowExercise4LayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for flow_exercise4_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FLOWEXERCISE8LAYOUT: {
        if ("layout/flow_exercise8_layout_0".equals(tag)) {
          return new FlowExercise8LayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for flow_exercise8_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FLOWEXERCISE9LAYOUT: {
        if ("layout/flow_exercise9_layout_0".equals(tag)) {
          return new FlowExercise9LayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for flow_exercise9_layout is invalid. Received: " + tag);
      }
      // Id 57, the worked routing example on its constant. The tag must carry the full layout
      // name, including the _v3 part, with _0 appended.
      case  LAYOUT_FLOWEXERCISELOOKWORDSELECTPICTURELAYOUTV3: {
        if ("layout/flow_exercise_look_word_select_picture_layout_v3_0".equals(tag)) {
          return new FlowExerciseLookWordSelectPictureLayoutV3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for flow_exercise_look_word_select_picture_layout_v3 is invalid. Received: " + tag);
      }
      case  LAYOUT_FLOWEXERCISEWORDSSPELLBASE: {
        if ("layout/flow_exercise_words_spell_base_0".equals(tag)) {
          return new FlowExerciseWordsSpellBaseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for flow_exercise_words_spell_base is invalid. Received: " + tag);
      }
      case  LAYOUT_FLOWFRAGMAINPAGE202411: {
        if ("layout/flow_frag_main_page_202411_0".equals(tag)) {
          return new FlowFragMainPage202411BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for flow_frag_main_page_202411 is invalid. Received: " + tag);
      }
      case  LAYOUT_FLOWFRAGMENTANSWERCOLLECTAWARD: {
        if ("layout/flow_fragment_answer_collect_award_0".equals(tag)) {
          return new FlowFragmentAnswerCollectAwardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for flow_fragment_answer_collect_award is invalid. Received: " + tag);
      }
      case  LAYOUT_FLOWFRAGMENTANSWERRESULT: {
        if ("layout/flow_fragment_answer_result_0".equals(tag)) {
          return new FlowFragmentAnswerResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for flow_fragment_answer_result is invalid. Received: " + tag);
      }
      case  LAYOUT_FLOWFRAGMENTBOOKREAD: {
        if ("layout/flow_fragment_book_read_0".equals(tag)) {
          return new FlowFragmentBookReadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for flow_fragment_book_read is invalid. Received: " + tag);
      }
      case  LAYOUT_FLOWFRAGMENTCHOICEAUDIO: {
        if ("layout/flow_fragment_choice_audio_0".equals(tag)) {
          return new FlowFragmentChoiceAudioBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for flow_fragment_choice_audio is invalid. Received: " + tag);
      }
      case  LAYOUT_FLOWFRAGMENTCOMPLETESENTENCE: {
        if ("layout/flow_fragment_complete_sentence_0".equals(tag)) {
          return new FlowFragmentCompleteSentenceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for flow_fragment_complete_sentence is invalid. Received: " + tag);
      }
      case  LAYOUT_FLOWFRAGMENTCONTINUOUSCORRECT: {
        if ("layout/flow_fragment_continuous_correct_0".equals(tag)) {
          return new FlowFragmentContinuousCorrectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for flow_fragment_continuous_correct is invalid. Received: " + tag);
      }
      case  LAYOUT_FLOWFRAGMENTFOLLOWREAD: {
        if ("layout/flow_fragment_follow_read_0".equals(tag)) {
          return new FlowFragmentFollowReadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for flow_fragment_follow_read is invalid. Received: " + tag);
      }
      case  LAYOUT_FLOWFRAGMENTLISTENANDCHOICEWORD: {
        if ("layout/flow_fragment_listen_and_choice_word_0".equals(tag)) {
          return new FlowFragmentListenAndChoiceWordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for flow_fragment_listen_and_choice_word is invalid. Received: " + tag);
      }
      case  LAYOUT_FLOWFRAGMENTLISTENANDSPELLSENTENCES: {
        if ("layout/flow_fragment_listen_and_spell_sentences_0".equals(tag)) {
          return new FlowFragmentListenAndSpellSentencesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for flow_fragment_listen_and_spell_sentences is invalid. Received: " + tag);
      }
      case  LAYOUT_FLOWFRAGMENTPHASESTEPANIMATION: {
        if ("layout/flow_fragment_phase_step_animation_0".equals(tag)) {
          return new FlowFragmentPhaseStepAnimationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for flow_fragment_phase_step_animation is invalid. Received: " + tag);
      }
      case  LAYOUT_FLOWFRAGMENTPRACTICE: {
        if ("layout/flow_fragment_practice_0".equals(tag)) {
          return new FlowFragmentPracticeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for flow_fragment_practice is invalid. Received: " + tag);
      }
      case  LAYOUT_FLOWFRAGMENTWATCHANDCHOICEAUDIO: {
        if ("layout/flow_fragment_watch_and_choice_audio_0".equals(tag)) {
          return new FlowFragmentWatchAndChoiceAudioBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for flow_fragment_watch_and_choice_audio is invalid. Received: " + tag);
      }
      case  LAYOUT_FLOWFRAGMENTWATCHCHOICE: {
        if ("layout/flow_fragment_watch_choice_0".equals(tag)) {
          return new FlowFragmentWatchChoiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for flow_fragment_watch_choice is invalid. Received: " + tag);
      }
      case  LAYOUT_FLOWFRAGMENTWATCHCHOICEWORD: {
        if ("layout/flow_fragment_watch_choice_word_0".equals(tag)) {
          return new FlowFragmentWatchChoiceWordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for flow_fragment_watch_choice_word is invalid. Received: " + tag);
      }
      case  LAYOUT_FLOWFRAGMENTWORDPREVIEW: {
        if ("layout/flow_fragment_word_preview_0".equals(tag)) {
          return new FlowFragmentWordPreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for flow_fragment_word_preview is invalid. Received: " + tag);
      }
      case  LAYOUT_FLOWFRAGMENTWORDSONLY: {
        if ("layout/flow_fragment_words_only_0".equals(tag)) {
          return new FlowFragmentWordsOnlyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for flow_fragment_words_only is invalid. Received: " + tag);
      }
      case  LAYOUT_FLOWHOMESTUDYBOTTOMENTRY: {
        if ("layout/flow_home_study_bottom_entry_0".equals(tag)) {
          return new FlowHomeStudyBottomEntryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for flow_home_study_bottom_entry is invalid. Received: " + tag);
      }
      case  LAYOUT_FLOWLAYOUTCLOCKTASKITEMCONTAINERLAY: {
        if ("layout/flow_layout_clock_task_item_container_lay_0".equals(tag)) {
          return new FlowLayoutClockTaskItemContainerLayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for flow_layout_clock_task_item_container_lay is invalid. Received: " + tag);
      }
      case  LAYOUT_FLOWLAYOUTCLOCKTASKITEMCONTAINERLAYV2: {
        if ("layout/flow_layout_clock_task_item_container_lay_v2_0".equals(tag)) {
          return new FlowLayoutClockTaskItemContainerLayV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for flow_layout_clock_task_item_container_lay_v2 is invalid. Received: " + tag);
      }
      case  LAYOUT_FLOWLAYOUTHOMENONESTUDYPLAN: {
        if ("layout/flow_layout_home_none_study_plan_0".equals(tag)) {
          return new FlowLayoutHomeNoneStudyPlanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for flow_layout_home_none_study_plan is invalid. Received: " + tag);
      }
      case  LAYOUT_FLOWLAYOUTHOMEPAGECLOCKSTATUSVIEW: {
        if ("layout/flow_layout_home_page_clock_status_view_0".equals(tag)) {
          return new FlowLayoutHomePageClockStatusViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for flow_layout_home_page_clock_status_view is invalid. Received: " + tag);
      }
      case  LAYOUT_FLOWLAYOUTHOMEPAGECLOCKTASKLAY: {
        if ("layout/flow_layout_home_page_clock_task_lay_0".equals(tag)) {
          return new FlowLayoutHomePageClockTaskLayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for flow_layout_home_page_clock_task_lay is invalid. Received: " + tag);
      }
      case  LAYOUT_FLOWLAYOUTHOMEPAGECLOCKTASKLAYV2: {
        if ("layout/flow_layout_home_page_clock_task_lay_v2_0".equals(tag)) {
          return new FlowLayoutHomePageClockTaskLayV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for flow_layout_home_page_clock_task_lay_v2 is invalid. Received: " + tag);
      }
      case  LAYOUT_FLOWLAYOUTHOMEPAGECLOCKTASKLEFTLAY: {
        if ("layout/flow_layout_home_page_clock_task_left_lay_0".equals(tag)) {
          return new FlowLayoutHomePageClockTaskLeftLayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for flow_layout_home_page_clock_task_left_lay is invalid. Received: " + tag);
      }
      case  LAYOUT_FLOWLAYOUTHOMEPAGECLOCKTASKLEFTLAYV2: {
        if ("layout/flow_layout_home_page_clock_task_left_lay_v2_0".equals(tag)) {
          return new FlowLayoutHomePageClockTaskLeftLayV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for flow_layout_home_page_clock_task_left_lay_v2 is invalid. Received: " + tag);
      }
      case  LAYOUT_FLOWLAYOUTHOMEPAGECLOCKTASKRIGHTLAY: {
        if ("layout/flow_layout_home_page_clock_task_right_lay_0".equals(tag)) {
          return new FlowLayoutHomePageClockTaskRightLayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for flow_layout_home_page_clock_task_right_lay is invalid. Received: " + tag);
      }
      case  LAYOUT_FLOWLAYOUTHOMEPAGECLOCKTASKRIGHTLAYV2: {
        if ("layout/flow_layout_home_page_clock_task_right_lay_v2_0".equals(tag)) {
          return new FlowLayoutHomePageClockTaskRightLayV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for flow_layout_home_page_clock_task_right_lay_v2 is invalid. Received: " + tag);
      }
      case  LAYOUT_FLOWLAYOUTHOMEPAGETASKITEMVIEW: {
        if ("layout/flow_layout_home_page_task_item_view_0".equals(tag)) {
          return new FlowLayoutHomePageTaskItemViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for flow_layout_home_page_task_item_view is invalid. Received: " + tag);
      }
      case  LAYOUT_FLOWLAYOUTHOMEPAGETASKITEMVIEWV2: {
        if ("layout/flow_layout_home_page_task_item_view_v2_0".equals(tag)) {
          return new FlowLayoutHomePageTaskItemViewV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for flow_layout_home_page_task_item_view_v2 is invalid. Received: " + tag);
      }
      case  LAYOUT_FLOWLAYOUTHOMEPAGETASKPROGRESS: {
        if ("layout/flow_layout_home_page_task_progress_0".equals(tag)) {
          return new FlowLayoutHomePageTaskProgressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for flow_layout_home_page_task_progress is invalid. Received: " + tag);
      }
      case  LAYOUT_FLOWLAYOUTPHASESTATEVIEWGROUP1: {
        if ("layout/flow_layout_phase_state_view_group1_0".equals(tag)) {
          return new FlowLayoutPhaseStateViewGroup1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for flow_layout_phase_state_view_group1 is invalid. Received: " + tag);
      }
      case  LAYOUT_FLOWLAYOUTPHASESTATEVIEWGROUP2: {
        if ("layout/flow_layout_phase_state_view_group2_0".equals(tag)) {
          return new FlowLayoutPhaseStateViewGroup2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for flow_layout_phase_state_view_group2 is invalid. Received: " + tag);
      }
      case  LAYOUT_FLOWLAYOUTPHASESTATEVIEWGROUP3: {
        if ("layout/flow_layout_phase_state_view_group3_0".equals(tag)) {
          return new FlowLayoutPhaseStateViewGroup3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for flow_layout_phase_state_view_group3 is invalid. Received: " + tag);
      }
      case  LAYOUT_FLOWLAYOUTPHASESTATEVIEWGROUP4: {
        if ("layout/flow_layout_phase_state_view_group4_0".equals(tag)) {
          return new FlowLayoutPhaseStateViewGroup4BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for flow_layout_phase_state_view_group4 is invalid. Received: " + tag);
      }
      case  LAYOUT_FLOWLAYOUTYOUWINSCOREVIEW: {
        if ("layout/flow_layout_youwin_score_view_0".equals(tag)) {
          return new FlowLayoutYouwinScoreViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for flow_layout_youwin_score_view is invalid. Received: " + tag);
      }
      case  LAYOUT_FLOWLISTENANDCHOICESENTENCE: {
        if ("layout/flow_listen_and_choice_sentence_0".equals(tag)) {
          return new FlowListenAndChoiceSentenceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for flow_listen_and_choice_sentence is invalid. Received: " + tag);
      }
      case  LAYOUT_FLOWLISTENWORDSELECTPIC: {
        if ("layout/flow_listen_word_select_pic_0".equals(tag)) {
          return new FlowListenWordSelectPicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for flow_listen_word_select_pic is invalid. Received: " + tag);
      }
      case  LAYOUT_FLOWLOOKPICTUREANDCHOICESENTENCE: {
        if ("layout/flow_look_picture_and_choice_sentence_0".equals(tag)) {
          return new FlowLookPictureAndChoiceSentenceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for flow_look_picture_and_choice_sentence is invalid. Received: " + tag);
      }
      // The tag keeps the spelling setence, matching the layout file name. Changing the spelling
      // in only one place, here or in the layout name, would make this check fail for every view
      // of that layout.
      case  LAYOUT_FLOWLOOKSETENCESELECTPIC: {
        if ("layout/flow_look_setence_select_pic_0".equals(tag)) {
          return new FlowLookSetenceSelectPicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for flow_look_setence_select_pic is invalid. Received: " + tag);
      }
      case  LAYOUT_FLOWLOOKWORDSELECTPIC: {
        if ("layout/flow_look_word_select_pic_0".equals(tag)) {
          return new FlowLookWordSelectPicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for flow_look_word_select_pic is invalid. Received: " + tag);
      }
      case  LAYOUT_FLOWMAKESTUDYPLANDIALOG: {
        if ("layout/flow_make_study_plan_dialog_0".equals(tag)) {
          return new FlowMakeStudyPlanDialogBindingImpl(component, view);
        }
        // Last case in this method, id 100.
        throw new IllegalArgumentException("The tag for flow_make_study_plan_dialog is invalid. Received: " + tag);
      }
    }
    // Reached only for an id with no case here. Ids 51 to 100, the only ones routed to this
    // method, all have one.
    return null;
  }

  /**
   * Serves the final group, ids 101 to 111, with the same tag check as the other two methods. It
   * holds eleven cases rather than fifty because the layout count stops at 111.
   */
  private final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component, View view, int internalId, Object tag) {
    switch(internalId) {
      // Id 101 is the first id for which (id - 1) / 50 equals 2.
      case  LAYOUT_FLOWNONELAYOUT: {
        if ("layout/flow_none_layout_0".equals(tag)) {
          return new FlowNoneLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for flow_none_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FLOWPLANCOMMONDIALOG: {
        if ("layout/flow_plan_common_dialog_0".equals(tag)) {
          return new FlowPlanCommonDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for flow_plan_common_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_FLOWPLANHISTORYLAYOUT: {
        if ("layout/flow_plan_history_layout_0".equals(tag)) {
          return new FlowPlanHistoryLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for flow_plan_history_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FLOWPLANRULESLAYOUT: {
        if ("layout/flow_plan_rules_layout_0".equals(tag)) {
          return new FlowPlanRulesLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for flow_plan_rules_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FLOWPRACTICELAYOUTV3: {
        if ("layout/flow_practice_layout_v3_0".equals(tag)) {
          return new FlowPracticeLayoutV3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for flow_practice_layout_v3 is invalid. Received: " + tag);
      }
      case  LAYOUT_FLOWSEVENPLANNEWLAYOUT: {
        if ("layout/flow_seven_plan_new_layout_0".equals(tag)) {
          return new FlowSevenPlanNewLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for flow_seven_plan_new_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FLOWTAGTXTVIEW: {
        if ("layout/flow_tag_txtview_0".equals(tag)) {
          return new FlowTagTxtviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for flow_tag_txtview is invalid. Received: " + tag);
      }
      case  LAYOUT_FLOWWORDFOLLOWREAD: {
        if ("layout/flow_word_follow_read_0".equals(tag)) {
          return new FlowWordFollowReadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for flow_word_follow_read is invalid. Received: " + tag);
      }
      case  LAYOUT_FLOWWORDFOLLOWREADEX7: {
        if ("layout/flow_word_follow_read_ex7_0".equals(tag)) {
          return new FlowWordFollowReadEx7BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for flow_word_follow_read_ex7 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBOOKGUIDEVIEWV3: {
        if ("layout/item_book_guide_view_v3_0".equals(tag)) {
          return new ItemBookGuideViewV3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_book_guide_view_v3 is invalid. Received: " + tag);
      }
      // Highest id, 111. A layout that sorts after this name would need a new case here, and it
      // could stay in this method only while the count remains under 151.
      case  LAYOUT_LAYOUTSTUDYFLOWGUIDEBG: {
        if ("layout/layout_study_flow_guide_bg_0".equals(tag)) {
          return new LayoutStudyFlowGuideBgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_study_flow_guide_bg is invalid. Received: " + tag);
      }
    }
    // Reached only for an id with no case here. Ids 101 to 111 each have one.
    return null;
  }

  /**
   * Entry point for a layout with one root view. The resource id is mapped to an internal id; a
   * result of 0 means the layout is not registered by this module, and null is returned without
   * touching the view. For a known layout, the root view must carry a tag, and the internal id
   * selects one of three methods. Those methods throw if the tag names another layout. A new
   * binding object is returned on every successful call.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a key that was never put, which is why the internal ids
    // start at 1.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Unknown layouts skip all tag handling and fall through to the null at the end, so a view
    // from another module's layout is never inspected here.
    if(localizedLayoutId > 0) {
      // The tag is read only from the root view passed in; child views are not examined by this
      // method.
      final Object tag = view.getTag();
      // A known layout whose root has no tag throws a plain RuntimeException, not
      // IllegalArgumentException. A caller that catches only IllegalArgumentException will
      // therefore not catch this case.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // layouts are handled in groups of 50 per method
      int methodIndex = (localizedLayoutId - 1) / 50;
      // Worked example: id 50 gives 49 / 50 = 0, id 51 gives 50 / 50 = 1, and id 111 gives 110 /
      // 50 = 2. Integer division makes each group exactly fifty ids wide, matching how the cases
      // are spread over the three methods.
      switch(methodIndex) {
        // Ids 1 to 50.
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        // Ids 51 to 100.
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
        // Ids 101 to 111. Any larger internal id would compute index 3 or more, match no case here
        // and fall through to null.
        case 2: {
          return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Null here means the resource id is not one of this module's 111 layouts.
    return null;
  }

  /**
   * Entry point for layouts bound from several root views. Only the six layouts with ids 17, 18,
   * 20, 21, 22 and 23 are handled; any other id, known to this module or not, returns null. The
   * tag is taken from the first view, and the whole array is passed to the binding constructor.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, android.view.View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read. Without this check, that read
    // would throw NullPointerException or ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same resource-to-internal lookup as the single-view overload; 0 means the layout is not
    // registered here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the other views in the array are not examined by
      // this method.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No grouping step is needed here: the switch lists just six ids, so the full internal id is
      // matched directly.
      switch(localizedLayoutId) {
        // Uses the same tag string as the single-view case for this id, so the two overloads agree
        // on which views belong to the layout.
        case  LAYOUT_FLOWACTIVITYMAINPAGE202411BACKGROUND: {
          if ("layout/flow_activity_main_page_202411_background_0".equals(tag)) {
            return new FlowActivityMainPage202411BackgroundBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for flow_activity_main_page_202411_background is invalid. Received: " + tag);
        }
        case  LAYOUT_FLOWACTIVITYMAINPAGE202411CENTER: {
          if ("layout/flow_activity_main_page_202411_center_0".equals(tag)) {
            return new FlowActivityMainPage202411CenterBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for flow_activity_main_page_202411_center is invalid. Received: " + tag);
        }
        case  LAYOUT_FLOWACTIVITYMAINPAGE202411INVITEWELFARE: {
          if ("layout/flow_activity_main_page_202411_invite_welfare_0".equals(tag)) {
            return new FlowActivityMainPage202411InviteWelfareBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for flow_activity_main_page_202411_invite_welfare is invalid. Received: " + tag);
        }
        case  LAYOUT_FLOWACTIVITYMAINPAGE202411SHOP: {
          if ("layout/flow_activity_main_page_202411_shop_0".equals(tag)) {
            return new FlowActivityMainPage202411ShopBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for flow_activity_main_page_202411_shop is invalid. Received: " + tag);
        }
        case  LAYOUT_FLOWACTIVITYMAINPAGE202411TASKS: {
          if ("layout/flow_activity_main_page_202411_tasks_0".equals(tag)) {
            return new FlowActivityMainPage202411TasksBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for flow_activity_main_page_202411_tasks is invalid. Received: " + tag);
        }
        // Last of the six. Each case in this switch mirrors one in internalGetViewDataBinding0,
        // but it passes the caller's array instead of wrapping a single view.
        case  LAYOUT_FLOWACTIVITYMAINPAGE202411VIPEXPIRING: {
          if ("layout/flow_activity_main_page_202411_vip_expiring_0".equals(tag)) {
            return new FlowActivityMainPage202411VipExpiringBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for flow_activity_main_page_202411_vip_expiring is invalid. Received: " + tag);
        }
      }
    }
    // Returned for an unknown layout. It is also returned for a known layout outside the six
    // array-rooted ones, for example internal id 19, which has no case in this switch.
    return null;
  }

  /**
   * Reverse lookup from a tag string to the layout resource id. A null tag and a tag missing from
   * the map both return 0, so 0 is the single "no match" value for callers.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // This is the first access to InnerLayoutIdLookup.sKeys, so the nested class's static block
    // runs on the first call and fills the map of 111 strings then, not when this class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxes the stored Integer. A null from a missing key becomes 0 instead of causing a
    // NullPointerException during unboxing.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a binding-variable id to its name. Only id 0, named _all, is registered, so every other
   * id returns null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a key that was never put; that null is passed straight back
    // to the caller.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers of the other modules and libraries this one builds on, thirteen in all,
   * starting with the library's base-adapter mapper. A new list holding new mapper instances is
   * built on every call, so a caller that wants to reuse them must keep the result.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 13 matches the thirteen add calls below, so the list does not need
    // to grow while it is filled.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(13);
    // The data-binding library's own base-adapter mapper comes first; one mapper per dependency
    // module follows.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.sylanix.businesslib.DataBinderMapperImpl());
    result.add(new com.sylanix.component.DataBinderMapperImpl());
    result.add(new com.sylanix.lib.imageload.DataBinderMapperImpl());
    result.add(new com.sylanix.lib.uikit.DataBinderMapperImpl());
    result.add(new com.sylanix.lib_common.DataBinderMapperImpl());
    result.add(new com.sylanix.lib_opensource.DataBinderMapperImpl());
    result.add(new com.sylanix.library.DataBinderMapperImpl());
    result.add(new com.sylanix.netdiag.DataBinderMapperImpl());
    result.add(new com.sylanix.quiz.DataBinderMapperImpl());
    result.add(new com.sylanix.screenmatch.DataBinderMapperImpl());
    result.add(new com.sylanix.talusercenter.DataBinderMapperImpl());
    // Last of the thirteen. Adding a dependency module means adding a line here and raising the
    // capacity above to keep it exact.
    result.add(new com.example.unity.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for the binding-variable names. As a nested class, its static block runs only on the
   * first read of sKeys, which happens in convertBrIdToString.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 1 for the single entry this array holds.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 is the only variable id registered in this module, and its name is _all.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holder for the tag-to-resource map used by getLayoutId. Because it is a nested class, its 111
   * strings are built on the first getLayoutId call rather than when DataBinderMapperImpl loads.
   * Calls to getDataBinder alone therefore never fill this map.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are the exact tag strings that the getDataBinder cases compare against. Values are the
     * R.layout ids used as keys in INTERNAL_LAYOUT_ID_LOOKUP, so the two tables are linked through
     * the tag.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(111);

    static {
      // Each key is the layout name written as layout/<name>_0. A typo in a key here makes
      // getLayoutId return 0 for that layout while getDataBinder still works, because the two
      // tables are separate.
      sKeys.put("layout/activity_read_plan_check_in_0", com.garrora.studyflow.R.layout.activity_read_plan_check_in);
      sKeys.put("layout/custom_home_to_study_pop_view_0", com.garrora.studyflow.R.layout.custom_home_to_study_pop_view);
      sKeys.put("layout/custom_widget_main_state_view_0", com.garrora.studyflow.R.layout.custom_widget_main_state_view);
      sKeys.put("layout/flow_ac_answer_result_0", com.garrora.studyflow.R.layout.flow_ac_answer_result);
      sKeys.put("layout/flow_activity_ai_conversation_layout_0", com.garrora.studyflow.R.layout.flow_activity_ai_conversation_layout);
      sKeys.put("layout/flow_activity_ai_model_choice_0", com.garrora.studyflow.R.layout.flow_activity_ai_model_choice);
      sKeys.put("layout/flow_activity_ai_topic_list_0", com.garrora.studyflow.R.layout.flow_activity_ai_topic_list);
      sKeys.put("layout/flow_activity_book_info_0", com.garrora.studyflow.R.layout.flow_activity_book_info);
      sKeys.put("layout/flow_activity_config_plan_0", com.garrora.studyflow.R.layout.flow_activity_config_plan);
      sKeys.put("layout/flow_activity_generate_first_0", com.garrora.studyflow.R.layout.flow_activity_generate_first);
      sKeys.put("layout/flow_activity_generate_plan_0", com.garrora.studyflow.R.layout.flow_activity_generate_plan);
      sKeys.put("layout/flow_activity_generating_0", com.garrora.studyflow.R.layout.flow_activity_generating);
      sKeys.put("layout/flow_activity_hub_0", com.garrora.studyflow.R.layout.flow_activity_hub);
      sKeys.put("layout/flow_activity_hub_map_0", com.garrora.studyflow.R.layout.flow_activity_hub_map);
      sKeys.put("layout/flow_activity_live_room_list_0", com.garrora.studyflow.R.layout.flow_activity_live_room_list);
      sKeys.put("layout/flow_activity_main_page_202411_0", com.garrora.studyflow.R.layout.flow_activity_main_page_202411);
      // The array-rooted layouts need no special entry: a tag maps to a resource id the same way
      // whatever the number of root views.
      sKeys.put("layout/flow_activity_main_page_202411_background_0", com.garrora.studyflow.R.layout.flow_activity_main_page_202411_background);
      sKeys.put("layout/flow_activity_main_page_202411_center_0", com.garrora.studyflow.R.layout.flow_activity_main_page_202411_center);
      sKeys.put("layout/flow_activity_main_page_202411_docker_0", com.garrora.studyflow.R.layout.flow_activity_main_page_202411_docker);
      sKeys.put("layout/flow_activity_main_page_202411_invite_welfare_0", com.garrora.studyflow.R.layout.flow_activity_main_page_202411_invite_welfare);
      sKeys.put("layout/flow_activity_main_page_202411_shop_0", com.garrora.studyflow.R.layout.flow_activity_main_page_202411_shop);
      sKeys.put("layout/flow_activity_main_page_202411_tasks_0", com.garrora.studyflow.R.layout.flow_activity_main_page_202411_tasks);
      sKeys.put("layout/flow_activity_main_page_202411_vip_expiring_0", com.garrora.studyflow.R.layout.flow_activity_main_page_202411_vip_expiring);
      sKeys.put("layout/flow_activity_main_page_toto_state_0", com.garrora.studyflow.R.layout.flow_activity_main_page_toto_state);
      sKeys.put("layout/flow_activity_main_v2_0", com.garrora.studyflow.R.layout.flow_activity_main_v2);
      sKeys.put("layout/flow_activity_pre_load_plan_config_0", com.garrora.studyflow.R.layout.flow_activity_pre_load_plan_config);
      sKeys.put("layout/flow_activity_seven_share_layout_0", com.garrora.studyflow.R.layout.flow_activity_seven_share_layout);
      sKeys.put("layout/flow_activity_studyflow_layout_v3_0", com.garrora.studyflow.R.layout.flow_activity_studyflow_layout_v3);
      sKeys.put("layout/flow_activity_xiao_e_live_0", com.garrora.studyflow.R.layout.flow_activity_xiao_e_live);
      sKeys.put("layout/flow_ai_feed_back_button_view_0", com.garrora.studyflow.R.layout.flow_ai_feed_back_button_view);
      sKeys.put("layout/flow_ai_feed_back_content_view_0", com.garrora.studyflow.R.layout.flow_ai_feed_back_content_view);
      sKeys.put("layout/flow_ai_read_follow_view_0", com.garrora.studyflow.R.layout.flow_ai_read_follow_view);
      sKeys.put("layout/flow_ai_record_view_0", com.garrora.studyflow.R.layout.flow_ai_record_view);
      sKeys.put("layout/flow_ai_tutor_progress_lay_0", com.garrora.studyflow.R.layout.flow_ai_tutor_progress_lay);
      sKeys.put("layout/flow_book_detail_guide_fragment_0", com.garrora.studyflow.R.layout.flow_book_detail_guide_fragment);
      sKeys.put("layout/flow_book_detail_guide_view_0", com.garrora.studyflow.R.layout.flow_book_detail_guide_view);
      sKeys.put("layout/flow_book_detail_guide_view_v3_0", com.garrora.studyflow.R.layout.flow_book_detail_guide_view_v3);
      sKeys.put("layout/flow_book_fun_lay_0", com.garrora.studyflow.R.layout.flow_book_fun_lay);
      sKeys.put("layout/flow_book_guide_fragment_v3_0", com.garrora.studyflow.R.layout.flow_book_guide_fragment_v3);
      sKeys.put("layout/flow_book_info_lay_0", com.garrora.studyflow.R.layout.flow_book_info_lay);
      sKeys.put("layout/flow_clock_activity_finish_dialog_0", com.garrora.studyflow.R.layout.flow_clock_activity_finish_dialog);
      sKeys.put("layout/flow_clock_activity_rule_dialog_0", com.garrora.studyflow.R.layout.flow_clock_activity_rule_dialog);
      sKeys.put("layout/flow_clock_activity_start_dialog_0", com.garrora.studyflow.R.layout.flow_clock_activity_start_dialog);
      sKeys.put("layout/flow_clock_task_award_pop_0", com.garrora.studyflow.R.layout.flow_clock_task_award_pop);
      sKeys.put("layout/flow_dialog_invite_welfare_0", com.garrora.studyflow.R.layout.flow_dialog_invite_welfare);
      sKeys.put("layout/flow_exercise21_layout_0", com.garrora.studyflow.R.layout.flow_exercise21_layout);
      sKeys.put("layout/flow_exercise22_layout_0", com.garrora.studyflow.R.layout.flow_exercise22_layout);
      sKeys.put("layout/flow_exercise23_layout_0", com.garrora.studyflow.R.layout.flow_exercise23_layout);
      sKeys.put("layout/flow_exercise24_layout_0", com.garrora.studyflow.R.layout.flow_exercise24_layout);
      sKeys.put("layout/flow_exercise25_layout_0", com.garrora.studyflow.R.layout.flow_exercise25_layout);
      sKeys.put("layout/flow_exercise26_layout_0", com.garrora.studyflow.R.layout.flow_exercise26_layout);
      sKeys.put("layout/flow_exercise2_layout_0", com.garrora.studyflow.R.layout.flow_exercise2_layout);
      sKeys.put("layout/flow_exercise3_layout_0", com.garrora.studyflow.R.layout.flow_exercise3_layout);
      sKeys.put("layout/flow_exercise4_layout_0", com.garrora.studyflow.R.layout.flow_exercise4_layout);
      sKeys.put("layout/flow_exercise8_layout_0", com.garrora.studyflow.R.layout.flow_exercise8_layout);
      sKeys.put("layout/flow_exercise9_layout_0", com.garrora.studyflow.R.layout.flow_exercise9_layout);
      sKeys.put("layout/flow_exercise_look_word_select_picture_layout_v3_0", com.garrora.studyflow.R.layout.flow_exercise_look_word_select_picture_layout_v3);
      sKeys.put("layout/flow_exercise_words_spell_base_0", com.garrora.studyflow.R.layout.flow_exercise_words_spell_base);
      sKeys.put("layout/flow_frag_main_page_202411_0", com.garrora.studyflow.R.layout.flow_frag_main_page_202411);
      sKeys.put("layout/flow_fragment_answer_collect_award_0", com.garrora.studyflow.R.layout.flow_fragment_answer_collect_award);
      sKeys.put("layout/flow_fragment_answer_result_0", com.garrora.studyflow.R.layout.flow_fragment_answer_result);
      sKeys.put("layout/flow_fragment_book_read_0", com.garrora.studyflow.R.layout.flow_fragment_book_read);
      sKeys.put("layout/flow_fragment_choice_audio_0", com.garrora.studyflow.R.layout.flow_fragment_choice_audio);
      sKeys.put("layout/flow_fragment_complete_sentence_0", com.garrora.studyflow.R.layout.flow_fragment_complete_sentence);
      sKeys.put("layout/flow_fragment_continuous_correct_0", com.garrora.studyflow.R.layout.flow_fragment_continuous_correct);
      sKeys.put("layout/flow_fragment_follow_read_0", com.garrora.studyflow.R.layout.flow_fragment_follow_read);
      sKeys.put("layout/flow_fragment_listen_and_choice_word_0", com.garrora.studyflow.R.layout.flow_fragment_listen_and_choice_word);
      sKeys.put("layout/flow_fragment_listen_and_spell_sentences_0", com.garrora.studyflow.R.layout.flow_fragment_listen_and_spell_sentences);
      sKeys.put("layout/flow_fragment_phase_step_animation_0", com.garrora.studyflow.R.layout.flow_fragment_phase_step_animation);
      sKeys.put("layout/flow_fragment_practice_0", com.garrora.studyflow.R.layout.flow_fragment_practice);
      sKeys.put("layout/flow_fragment_watch_and_choice_audio_0", com.garrora.studyflow.R.layout.flow_fragment_watch_and_choice_audio);
      sKeys.put("layout/flow_fragment_watch_choice_0", com.garrora.studyflow.R.layout.flow_fragment_watch_choice);
      sKeys.put("layout/flow_fragment_watch_choice_word_0", com.garrora.studyflow.R.layout.flow_fragment_watch_choice_word);
      sKeys.put("layout/flow_fragment_word_preview_0", com.garrora.studyflow.R.layout.flow_fragment_word_preview);
      sKeys.put("layout/flow_fragment_words_only_0", com.garrora.studyflow.R.layout.flow_fragment_words_only);
      sKeys.put("layout/flow_home_study_bottom_entry_0", com.garrora.studyflow.R.layout.flow_home_study_bottom_entry);
      sKeys.put("layout/flow_layout_clock_task_item_container_lay_0", com.garrora.studyflow.R.layout.flow_layout_clock_task_item_container_lay);
      sKeys.put("layout/flow_layout_clock_task_item_container_lay_v2_0", com.garrora.studyflow.R.layout.flow_layout_clock_task_item_container_lay_v2);
      sKeys.put("layout/flow_layout_home_none_study_plan_0", com.garrora.studyflow.R.layout.flow_layout_home_none_study_plan);
      sKeys.put("layout/flow_layout_home_page_clock_status_view_0", com.garrora.studyflow.R.layout.flow_layout_home_page_clock_status_view);
      sKeys.put("layout/flow_layout_home_page_clock_task_lay_0", com.garrora.studyflow.R.layout.flow_layout_home_page_clock_task_lay);
      sKeys.put("layout/flow_layout_home_page_clock_task_lay_v2_0", com.garrora.studyflow.R.layout.flow_layout_home_page_clock_task_lay_v2);
      sKeys.put("layout/flow_layout_home_page_clock_task_left_lay_0", com.garrora.studyflow.R.layout.flow_layout_home_page_clock_task_left_lay);
      sKeys.put("layout/flow_layout_home_page_clock_task_left_lay_v2_0", com.garrora.studyflow.R.layout.flow_layout_home_page_clock_task_left_lay_v2);
      sKeys.put("layout/flow_layout_home_page_clock_task_right_lay_0", com.garrora.studyflow.R.layout.flow_layout_home_page_clock_task_right_lay);
      sKeys.put("layout/flow_layout_home_page_clock_task_right_lay_v2_0", com.garrora.studyflow.R.layout.flow_layout_home_page_clock_task_right_lay_v2);
      sKeys.put("layout/flow_layout_home_page_task_item_view_0", com.garrora.studyflow.R.layout.flow_layout_home_page_task_item_view);
      sKeys.put("layout/flow_layout_home_page_task_item_view_v2_0", com.garrora.studyflow.R.layout.flow_layout_home_page_task_item_view_v2);
      sKeys.put("layout/flow_layout_home_page_task_progress_0", com.garrora.studyflow.R.layout.flow_layout_home_page_task_progress);
      sKeys.put("layout/flow_layout_phase_state_view_group1_0", com.garrora.studyflow.R.layout.flow_layout_phase_state_view_group1);
      sKeys.put("layout/flow_layout_phase_state_view_group2_0", com.garrora.studyflow.R.layout.flow_layout_phase_state_view_group2);
      sKeys.put("layout/flow_layout_phase_state_view_group3_0", com.garrora.studyflow.R.layout.flow_layout_phase_state_view_group3);
      sKeys.put("layout/flow_layout_phase_state_view_group4_0", com.garrora.studyflow.R.layout.flow_layout_phase_state_view_group4);
      sKeys.put("layout/flow_layout_youwin_score_view_0", com.garrora.studyflow.R.layout.flow_layout_youwin_score_view);
      sKeys.put("layout/flow_listen_and_choice_sentence_0", com.garrora.studyflow.R.layout.flow_listen_and_choice_sentence);
      sKeys.put("layout/flow_listen_word_select_pic_0", com.garrora.studyflow.R.layout.flow_listen_word_select_pic);
      sKeys.put("layout/flow_look_picture_and_choice_sentence_0", com.garrora.studyflow.R.layout.flow_look_picture_and_choice_sentence);
      // The setence spelling again matches the layout name and the tag checked in
      // internalGetViewDataBinding1; both must change together.
      sKeys.put("layout/flow_look_setence_select_pic_0", com.garrora.studyflow.R.layout.flow_look_setence_select_pic);
      sKeys.put("layout/flow_look_word_select_pic_0", com.garrora.studyflow.R.layout.flow_look_word_select_pic);
      sKeys.put("layout/flow_make_study_plan_dialog_0", com.garrora.studyflow.R.layout.flow_make_study_plan_dialog);
      sKeys.put("layout/flow_none_layout_0", com.garrora.studyflow.R.layout.flow_none_layout);
      sKeys.put("layout/flow_plan_common_dialog_0", com.garrora.studyflow.R.layout.flow_plan_common_dialog);
      sKeys.put("layout/flow_plan_history_layout_0", com.garrora.studyflow.R.layout.flow_plan_history_layout);
      sKeys.put("layout/flow_plan_rules_layout_0", com.garrora.studyflow.R.layout.flow_plan_rules_layout);
      sKeys.put("layout/flow_practice_layout_v3_0", com.garrora.studyflow.R.layout.flow_practice_layout_v3);
      sKeys.put("layout/flow_seven_plan_new_layout_0", com.garrora.studyflow.R.layout.flow_seven_plan_new_layout);
      sKeys.put("layout/flow_tag_txtview_0", com.garrora.studyflow.R.layout.flow_tag_txtview);
      sKeys.put("layout/flow_word_follow_read_0", com.garrora.studyflow.R.layout.flow_word_follow_read);
      sKeys.put("layout/flow_word_follow_read_ex7_0", com.garrora.studyflow.R.layout.flow_word_follow_read_ex7);
      sKeys.put("layout/item_book_guide_view_v3_0", com.garrora.studyflow.R.layout.item_book_guide_view_v3);
      // Last of the 111 entries, one per internal id constant. A layout added above also needs its
      // line here, or getLayoutId returns 0 for its tag.
      sKeys.put("layout/layout_study_flow_guide_bg_0", com.garrora.studyflow.R.layout.layout_study_flow_guide_bg);
    }
  }
}
