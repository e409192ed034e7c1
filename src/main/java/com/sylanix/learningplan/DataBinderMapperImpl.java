/*
 * Turns a layout resource id and an inflated root view into the matching binding object for the 39
 * layouts of this module, and answers the reverse lookups that the data-binding runtime asks of a
 * mapper. getDataBinder maps the resource id to a small local number through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag against the expected
 * layout/<name>_0 string and constructs the corresponding BindingImpl. getLayoutId goes the other
 * way, from that tag string back to the resource id, through InnerLayoutIdLookup, and
 * convertBrIdToString maps binding-variable ids to names through InnerBrLookup.
 * collectDependencies returns the mappers of other modules, one of them loaded by reflection only
 * if its class can be found.
 */
package com.sylanix.learningplan;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sylanix.learningplan.databinding.AcSelectLearningLevelNewBindingImpl;
import com.sylanix.learningplan.databinding.ActivityGenerateLearningPlanNewBindingImpl;
import com.sylanix.learningplan.databinding.ActivityLearningPlanConfig2BindingImpl;
import com.sylanix.learningplan.databinding.ActivityReviewMyPlanBindingImpl;
import com.sylanix.learningplan.databinding.FragmentGenerateLearningPlanABindingImpl;
import com.sylanix.learningplan.databinding.LevelConfigActivityLayoutBindingImpl;
import com.sylanix.learningplan.databinding.LevelConfigBirthdayLayoutBindingImpl;
import com.sylanix.learningplan.databinding.LevelConfigEnglishLayoutBindingImpl;
import com.sylanix.learningplan.databinding.LevelConfigModificationLayoutBindingImpl;
import com.sylanix.learningplan.databinding.LevelConfigStartLayoutBindingImpl;
import com.sylanix.learningplan.databinding.LpConfigParamPopItemViewBindingImpl;
import com.sylanix.learningplan.databinding.LpConfigParamPopViewBindingImpl;
import com.sylanix.learningplan.databinding.LpEggGuideActivityBindingImpl;
import com.sylanix.learningplan.databinding.LpLevelConfigFragmentBindingImpl;
import com.sylanix.learningplan.databinding.LpLevelStepInfoViewBindingImpl;
import com.sylanix.learningplan.databinding.LpPlanWeekDayChooseV3ViewBindingImpl;
import com.sylanix.learningplan.databinding.LpPlanWeekDayChooseViewBindingImpl;
import com.sylanix.learningplan.databinding.LpPlanWeekDayRecV3ItemBindingImpl;
import com.sylanix.learningplan.databinding.LpRecentOrderItemViewBindingImpl;
import com.sylanix.learningplan.databinding.LpRecentOrderViewBindingImpl;
import com.sylanix.learningplan.databinding.LpReselectTimeLayoutBindingImpl;
import com.sylanix.learningplan.databinding.LpSelectTimeLayoutBindingImpl;
import com.sylanix.learningplan.databinding.LpStudyPlanActivityV2BindingImpl;
import com.sylanix.learningplan.databinding.LpStudyPlanCurrentLevelInfoItemBindingImpl;
import com.sylanix.learningplan.databinding.LpStudyPlanCurrentLevelInfoItemV3BindingImpl;
import com.sylanix.learningplan.databinding.LpStudyPlanCurrentLevelInfoLayBindingImpl;
import com.sylanix.learningplan.databinding.LpStudyPlanCurrentLevelInfoLayV3BindingImpl;
import com.sylanix.learningplan.databinding.LpStudyPlanFragmentStep1V3BindingImpl;
import com.sylanix.learningplan.databinding.LpStudyPlanFragmentStep2V3BindingImpl;
import com.sylanix.learningplan.databinding.LpStudyPlanFragmentStep3V3BindingImpl;
import com.sylanix.learningplan.databinding.LpStudyPlanFragmentStep3V4BindingImpl;
import com.sylanix.learningplan.databinding.LpStudyPlanFragmentStep4V4BindingImpl;
import com.sylanix.learningplan.databinding.LpStudyPlanLevelChooseViewBindingImpl;
import com.sylanix.learningplan.databinding.LpStudyPlanLevelItemBindingImpl;
import com.sylanix.learningplan.databinding.LpStudyPlanParamChooseItemBindingImpl;
import com.sylanix.learningplan.databinding.LpStudyPlanParamChooseV3ViewBindingImpl;
import com.sylanix.learningplan.databinding.LpStudyPlanParamChooseViewBindingImpl;
import com.sylanix.learningplan.databinding.LpTimeNotifyViewBindingImpl;
import com.sylanix.learningplan.databinding.PlanConfigStudyTimeFragmentNewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each layout appears in four places that must agree: a LAYOUT_ constant, an
 * INTERNAL_LAYOUT_ID_LOOKUP entry, a switch case in getDataBinder and an InnerLayoutIdLookup
 * entry. If the lookup entry or the case is left out, getDataBinder returns null for that layout;
 * if the InnerLayoutIdLookup entry is left out, getLayoutId returns 0 for its tag. The static
 * tables are filled once during class initialisation and are only read after that.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 39 without gaps. 0 is kept free because SparseIntArray.get returns 0
   * for an absent key, so no layout may be given 0 or it would be indistinguishable from "not
   * found".
   */
  private static final int LAYOUT_ACSELECTLEARNINGLEVELNEW = 1;

  private static final int LAYOUT_ACTIVITYGENERATELEARNINGPLANNEW = 2;

  private static final int LAYOUT_ACTIVITYLEARNINGPLANCONFIG2 = 3;

  private static final int LAYOUT_ACTIVITYREVIEWMYPLAN = 4;

  private static final int LAYOUT_FRAGMENTGENERATELEARNINGPLANA = 5;

  private static final int LAYOUT_LEVELCONFIGACTIVITYLAYOUT = 6;

  private static final int LAYOUT_LEVELCONFIGBIRTHDAYLAYOUT = 7;

  private static final int LAYOUT_LEVELCONFIGENGLISHLAYOUT = 8;

  private static final int LAYOUT_LEVELCONFIGMODIFICATIONLAYOUT = 9;

  private static final int LAYOUT_LEVELCONFIGSTARTLAYOUT = 10;

  private static final int LAYOUT_LPCONFIGPARAMPOPITEMVIEW = 11;

  private static final int LAYOUT_LPCONFIGPARAMPOPVIEW = 12;

  private static final int LAYOUT_LPEGGGUIDEACTIVITY = 13;

  private static final int LAYOUT_LPLEVELCONFIGFRAGMENT = 14;

  private static final int LAYOUT_LPLEVELSTEPINFOVIEW = 15;

  private static final int LAYOUT_LPPLANWEEKDAYCHOOSEV3VIEW = 16;

  private static final int LAYOUT_LPPLANWEEKDAYCHOOSEVIEW = 17;

  private static final int LAYOUT_LPPLANWEEKDAYRECV3ITEM = 18;

  private static final int LAYOUT_LPRECENTORDERITEMVIEW = 19;

  private static final int LAYOUT_LPRECENTORDERVIEW = 20;

  private static final int LAYOUT_LPRESELECTTIMELAYOUT = 21;

  private static final int LAYOUT_LPSELECTTIMELAYOUT = 22;

  private static final int LAYOUT_LPSTUDYPLANACTIVITYV2 = 23;

  private static final int LAYOUT_LPSTUDYPLANCURRENTLEVELINFOITEM = 24;

  private static final int LAYOUT_LPSTUDYPLANCURRENTLEVELINFOITEMV3 = 25;

  private static final int LAYOUT_LPSTUDYPLANCURRENTLEVELINFOLAY = 26;

  private static final int LAYOUT_LPSTUDYPLANCURRENTLEVELINFOLAYV3 = 27;

  private static final int LAYOUT_LPSTUDYPLANFRAGMENTSTEP1V3 = 28;

  private static final int LAYOUT_LPSTUDYPLANFRAGMENTSTEP2V3 = 29;

  private static final int LAYOUT_LPSTUDYPLANFRAGMENTSTEP3V3 = 30;

  private static final int LAYOUT_LPSTUDYPLANFRAGMENTSTEP3V4 = 31;

  private static final int LAYOUT_LPSTUDYPLANFRAGMENTSTEP4V4 = 32;

  private static final int LAYOUT_LPSTUDYPLANLEVELCHOOSEVIEW = 33;

  private static final int LAYOUT_LPSTUDYPLANLEVELITEM = 34;

  private static final int LAYOUT_LPSTUDYPLANPARAMCHOOSEITEM = 35;

  private static final int LAYOUT_LPSTUDYPLANPARAMCHOOSEV3VIEW = 36;

  private static final int LAYOUT_LPSTUDYPLANPARAMCHOOSEVIEW = 37;

  private static final int LAYOUT_LPTIMENOTIFYVIEW = 38;

  /**
   * This is the highest local id. A new layout would take 40, and the capacities of the two lookup
   * tables would then be exceeded, which only makes them grow.
   */
  private static final int LAYOUT_PLANCONFIGSTUDYTIMEFRAGMENTNEW = 39;

  /**
   * Maps each R.layout resource id to one of the local ids above, so the switch in getDataBinder
   * can use the compile-time constants as case labels. The 39 is an initial capacity, not a limit.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(39);

  static {
    // The static initialiser fills the table when the class loads, so it is complete before any
    // getDataBinder call. A repeated resource id would overwrite the earlier local id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ac_select_learning_level_new, LAYOUT_ACSELECTLEARNINGLEVELNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_generate_learning_plan_new, LAYOUT_ACTIVITYGENERATELEARNINGPLANNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_learning_plan_config2, LAYOUT_ACTIVITYLEARNINGPLANCONFIG2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_review_my_plan, LAYOUT_ACTIVITYREVIEWMYPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_generate_learning_plan_a, LAYOUT_FRAGMENTGENERATELEARNINGPLANA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.level_config_activity_layout, LAYOUT_LEVELCONFIGACTIVITYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.level_config_birthday_layout, LAYOUT_LEVELCONFIGBIRTHDAYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.level_config_english_layout, LAYOUT_LEVELCONFIGENGLISHLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.level_config_modification_layout, LAYOUT_LEVELCONFIGMODIFICATIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.level_config_start_layout, LAYOUT_LEVELCONFIGSTARTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lp_config_param_pop_item_view, LAYOUT_LPCONFIGPARAMPOPITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lp_config_param_pop_view, LAYOUT_LPCONFIGPARAMPOPVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lp_egg_guide_activity, LAYOUT_LPEGGGUIDEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lp_level_config_fragment, LAYOUT_LPLEVELCONFIGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lp_level_step_info_view, LAYOUT_LPLEVELSTEPINFOVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lp_plan_week_day_choose_v3_view, LAYOUT_LPPLANWEEKDAYCHOOSEV3VIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lp_plan_week_day_choose_view, LAYOUT_LPPLANWEEKDAYCHOOSEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lp_plan_week_day_rec_v3_item, LAYOUT_LPPLANWEEKDAYRECV3ITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lp_recent_order_item_view, LAYOUT_LPRECENTORDERITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lp_recent_order_view, LAYOUT_LPRECENTORDERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lp_reselect_time_layout, LAYOUT_LPRESELECTTIMELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lp_select_time_layout, LAYOUT_LPSELECTTIMELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lp_study_plan_activity_v2, LAYOUT_LPSTUDYPLANACTIVITYV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lp_study_plan_current_level_info_item, LAYOUT_LPSTUDYPLANCURRENTLEVELINFOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lp_study_plan_current_level_info_item_v3, LAYOUT_LPSTUDYPLANCURRENTLEVELINFOITEMV3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lp_study_plan_current_level_info_lay, LAYOUT_LPSTUDYPLANCURRENTLEVELINFOLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lp_study_plan_current_level_info_lay_v3, LAYOUT_LPSTUDYPLANCURRENTLEVELINFOLAYV3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lp_study_plan_fragment_step1_v3, LAYOUT_LPSTUDYPLANFRAGMENTSTEP1V3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lp_study_plan_fragment_step2_v3, LAYOUT_LPSTUDYPLANFRAGMENTSTEP2V3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lp_study_plan_fragment_step3_v3, LAYOUT_LPSTUDYPLANFRAGMENTSTEP3V3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lp_study_plan_fragment_step3_v4, LAYOUT_LPSTUDYPLANFRAGMENTSTEP3V4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lp_study_plan_fragment_step4_v4, LAYOUT_LPSTUDYPLANFRAGMENTSTEP4V4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lp_study_plan_level_choose_view, LAYOUT_LPSTUDYPLANLEVELCHOOSEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lp_study_plan_level_item, LAYOUT_LPSTUDYPLANLEVELITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lp_study_plan_param_choose_item, LAYOUT_LPSTUDYPLANPARAMCHOOSEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lp_study_plan_param_choose_v3_view, LAYOUT_LPSTUDYPLANPARAMCHOOSEV3VIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lp_study_plan_param_choose_view, LAYOUT_LPSTUDYPLANPARAMCHOOSEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lp_time_notify_view, LAYOUT_LPTIMENOTIFYVIEW);
    // This is the last of the 39 puts. The order of puts does not affect lookups.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.plan_config_study_time_fragment_new, LAYOUT_PLANCONFIGSTUDYTIMEFRAGMENTNEW);
  }

  /**
   * Binds a single root view. It returns null when layoutId is not one of this module's layouts,
   * throws when the view's tag is absent or names a different layout, and otherwise constructs the
   * binding from the given component and view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id that is not in the table yields 0, the SparseIntArray default; a layout from another
    // module, for example, falls past the check below to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only a positive local id is handled here; every other value reaches the final return null.
    if(localizedLayoutId > 0) {
      // The tag is expected to be the layout/<name>_0 string that identifies which layout the root
      // view was inflated from. It is read once and then compared in whichever case is selected.
      final Object tag = view.getTag();
      // A missing tag is reported before the switch with a RuntimeException, not the per-layout
      // IllegalArgumentException, because there is nothing to compare.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case follows one pattern. equals is called on the expected literal, so a tag of any
      // type can be passed; a non-String or mismatched tag simply fails the match and reaches the
      // throw.
      switch(localizedLayoutId) {
        // Worked case: R.layout.ac_select_learning_level_new was mapped to 1 above. A view
        // inflated from it with the tag layout/ac_select_learning_level_new_0 therefore lands here
        // and gets an AcSelectLearningLevelNewBindingImpl.
        case  LAYOUT_ACSELECTLEARNINGLEVELNEW: {
          if ("layout/ac_select_learning_level_new_0".equals(tag)) {
            return new AcSelectLearningLevelNewBindingImpl(component, view);
          }
          // A tag naming another layout ends here, for example layout/lp_time_notify_view_0 passed
          // together with this layout's id. The message includes the received tag so the mismatch
          // between the id and the view can be traced.
          throw new IllegalArgumentException("The tag for ac_select_learning_level_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGENERATELEARNINGPLANNEW: {
          if ("layout/activity_generate_learning_plan_new_0".equals(tag)) {
            return new ActivityGenerateLearningPlanNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_generate_learning_plan_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLEARNINGPLANCONFIG2: {
          if ("layout/activity_learning_plan_config2_0".equals(tag)) {
            return new ActivityLearningPlanConfig2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_learning_plan_config2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREVIEWMYPLAN: {
          if ("layout/activity_review_my_plan_0".equals(tag)) {
            return new ActivityReviewMyPlanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_review_my_plan is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGENERATELEARNINGPLANA: {
          if ("layout/fragment_generate_learning_plan_a_0".equals(tag)) {
            return new FragmentGenerateLearningPlanABindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_generate_learning_plan_a is invalid. Received: " + tag);
        }
        case  LAYOUT_LEVELCONFIGACTIVITYLAYOUT: {
          if ("layout/level_config_activity_layout_0".equals(tag)) {
            return new LevelConfigActivityLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for level_config_activity_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_LEVELCONFIGBIRTHDAYLAYOUT: {
          if ("layout/level_config_birthday_layout_0".equals(tag)) {
            return new LevelConfigBirthdayLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for level_config_birthday_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_LEVELCONFIGENGLISHLAYOUT: {
          if ("layout/level_config_english_layout_0".equals(tag)) {
            return new LevelConfigEnglishLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for level_config_english_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_LEVELCONFIGMODIFICATIONLAYOUT: {
          if ("layout/level_config_modification_layout_0".equals(tag)) {
            return new LevelConfigModificationLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for level_config_modification_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_LEVELCONFIGSTARTLAYOUT: {
          if ("layout/level_config_start_layout_0".equals(tag)) {
            return new LevelConfigStartLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for level_config_start_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_LPCONFIGPARAMPOPITEMVIEW: {
          if ("layout/lp_config_param_pop_item_view_0".equals(tag)) {
            return new LpConfigParamPopItemViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lp_config_param_pop_item_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LPCONFIGPARAMPOPVIEW: {
          if ("layout/lp_config_param_pop_view_0".equals(tag)) {
            return new LpConfigParamPopViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lp_config_param_pop_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LPEGGGUIDEACTIVITY: {
          if ("layout/lp_egg_guide_activity_0".equals(tag)) {
            return new LpEggGuideActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lp_egg_guide_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_LPLEVELCONFIGFRAGMENT: {
          if ("layout/lp_level_config_fragment_0".equals(tag)) {
            return new LpLevelConfigFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lp_level_config_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_LPLEVELSTEPINFOVIEW: {
          if ("layout/lp_level_step_info_view_0".equals(tag)) {
            return new LpLevelStepInfoViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lp_level_step_info_view is invalid. Received: " + tag);
        }
        // The v3 week-day chooser and the plain one below are separate layouts with local ids 16
        // and 17. A view of one cannot be bound as the other, because each case accepts only its
        // own tag.
        case  LAYOUT_LPPLANWEEKDAYCHOOSEV3VIEW: {
          if ("layout/lp_plan_week_day_choose_v3_view_0".equals(tag)) {
            return new LpPlanWeekDayChooseV3ViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lp_plan_week_day_choose_v3_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LPPLANWEEKDAYCHOOSEVIEW: {
          if ("layout/lp_plan_week_day_choose_view_0".equals(tag)) {
            return new LpPlanWeekDayChooseViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lp_plan_week_day_choose_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LPPLANWEEKDAYRECV3ITEM: {
          if ("layout/lp_plan_week_day_rec_v3_item_0".equals(tag)) {
            return new LpPlanWeekDayRecV3ItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lp_plan_week_day_rec_v3_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LPRECENTORDERITEMVIEW: {
          if ("layout/lp_recent_order_item_view_0".equals(tag)) {
            return new LpRecentOrderItemViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lp_recent_order_item_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LPRECENTORDERVIEW: {
          if ("layout/lp_recent_order_view_0".equals(tag)) {
            return new LpRecentOrderViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lp_recent_order_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LPRESELECTTIMELAYOUT: {
          if ("layout/lp_reselect_time_layout_0".equals(tag)) {
            return new LpReselectTimeLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lp_reselect_time_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_LPSELECTTIMELAYOUT: {
          if ("layout/lp_select_time_layout_0".equals(tag)) {
            return new LpSelectTimeLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lp_select_time_layout is invalid. Received: " + tag);
        }
        // Local id 23. As in every case, the constructed binding receives the same component that
        // the caller passed in.
        case  LAYOUT_LPSTUDYPLANACTIVITYV2: {
          if ("layout/lp_study_plan_activity_v2_0".equals(tag)) {
            return new LpStudyPlanActivityV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lp_study_plan_activity_v2 is invalid. Received: " + tag);
        }
        case  LAYOUT_LPSTUDYPLANCURRENTLEVELINFOITEM: {
          if ("layout/lp_study_plan_current_level_info_item_0".equals(tag)) {
            return new LpStudyPlanCurrentLevelInfoItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lp_study_plan_current_level_info_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LPSTUDYPLANCURRENTLEVELINFOITEMV3: {
          if ("layout/lp_study_plan_current_level_info_item_v3_0".equals(tag)) {
            return new LpStudyPlanCurrentLevelInfoItemV3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lp_study_plan_current_level_info_item_v3 is invalid. Received: " + tag);
        }
        case  LAYOUT_LPSTUDYPLANCURRENTLEVELINFOLAY: {
          if ("layout/lp_study_plan_current_level_info_lay_0".equals(tag)) {
            return new LpStudyPlanCurrentLevelInfoLayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lp_study_plan_current_level_info_lay is invalid. Received: " + tag);
        }
        case  LAYOUT_LPSTUDYPLANCURRENTLEVELINFOLAYV3: {
          if ("layout/lp_study_plan_current_level_info_lay_v3_0".equals(tag)) {
            return new LpStudyPlanCurrentLevelInfoLayV3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lp_study_plan_current_level_info_lay_v3 is invalid. Received: " + tag);
        }
        case  LAYOUT_LPSTUDYPLANFRAGMENTSTEP1V3: {
          if ("layout/lp_study_plan_fragment_step1_v3_0".equals(tag)) {
            return new LpStudyPlanFragmentStep1V3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lp_study_plan_fragment_step1_v3 is invalid. Received: " + tag);
        }
        case  LAYOUT_LPSTUDYPLANFRAGMENTSTEP2V3: {
          if ("layout/lp_study_plan_fragment_step2_v3_0".equals(tag)) {
            return new LpStudyPlanFragmentStep2V3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lp_study_plan_fragment_step2_v3 is invalid. Received: " + tag);
        }
        case  LAYOUT_LPSTUDYPLANFRAGMENTSTEP3V3: {
          if ("layout/lp_study_plan_fragment_step3_v3_0".equals(tag)) {
            return new LpStudyPlanFragmentStep3V3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lp_study_plan_fragment_step3_v3 is invalid. Received: " + tag);
        }
        // step3_v3 above and step3_v4 here are distinct layouts, with local ids 30 and 31.
        // Swapping their tags would throw in both cases.
        case  LAYOUT_LPSTUDYPLANFRAGMENTSTEP3V4: {
          if ("layout/lp_study_plan_fragment_step3_v4_0".equals(tag)) {
            return new LpStudyPlanFragmentStep3V4BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lp_study_plan_fragment_step3_v4 is invalid. Received: " + tag);
        }
        case  LAYOUT_LPSTUDYPLANFRAGMENTSTEP4V4: {
          if ("layout/lp_study_plan_fragment_step4_v4_0".equals(tag)) {
            return new LpStudyPlanFragmentStep4V4BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lp_study_plan_fragment_step4_v4 is invalid. Received: " + tag);
        }
        case  LAYOUT_LPSTUDYPLANLEVELCHOOSEVIEW: {
          if ("layout/lp_study_plan_level_choose_view_0".equals(tag)) {
            return new LpStudyPlanLevelChooseViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lp_study_plan_level_choose_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LPSTUDYPLANLEVELITEM: {
          if ("layout/lp_study_plan_level_item_0".equals(tag)) {
            return new LpStudyPlanLevelItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lp_study_plan_level_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LPSTUDYPLANPARAMCHOOSEITEM: {
          if ("layout/lp_study_plan_param_choose_item_0".equals(tag)) {
            return new LpStudyPlanParamChooseItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lp_study_plan_param_choose_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LPSTUDYPLANPARAMCHOOSEV3VIEW: {
          if ("layout/lp_study_plan_param_choose_v3_view_0".equals(tag)) {
            return new LpStudyPlanParamChooseV3ViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lp_study_plan_param_choose_v3_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LPSTUDYPLANPARAMCHOOSEVIEW: {
          if ("layout/lp_study_plan_param_choose_view_0".equals(tag)) {
            return new LpStudyPlanParamChooseViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lp_study_plan_param_choose_view is invalid. Received: " + tag);
        }
        // Trace: R.layout.lp_time_notify_view maps to 38, so only the tag
        // layout/lp_time_notify_view_0 produces an LpTimeNotifyViewBindingImpl; any other tag
        // throws.
        case  LAYOUT_LPTIMENOTIFYVIEW: {
          if ("layout/lp_time_notify_view_0".equals(tag)) {
            return new LpTimeNotifyViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lp_time_notify_view is invalid. Received: " + tag);
        }
        // This is the last case, local id 39. A positive local id without a case would drop out of
        // the switch to the null return.
        case  LAYOUT_PLANCONFIGSTUDYTIMEFRAGMENTNEW: {
          if ("layout/plan_config_study_time_fragment_new_0".equals(tag)) {
            return new PlanConfigStudyTimeFragmentNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for plan_config_study_time_fragment_new is invalid. Received: " + tag);
        }
      }
    }
    // This is reached for ids that belong to other modules, or for a local id that has no case. A
    // null result means this mapper does not handle the layout.
    return null;
  }

  /**
   * Array form, for a layout whose content is several root views. When the layout belongs to this
   * module it checks that the first view carries a tag, as the single-view form does. It returns
   * null in every case and constructs no binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, which guarantees that views[0] exists
    // below.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view form: an unknown id gives 0 and goes straight to the null
    // return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is examined; the tags of the other views are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Both the unknown-layout path and the tagged known-layout path end here with null.
    return null;
  }

  /**
   * Reverse of the tag check. It turns a tag such as layout/lp_select_time_layout_0 into
   * R.layout.lp_select_time_layout, or returns 0 when the tag is null or unknown.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag is answered without touching InnerLayoutIdLookup, so that holder class is not
    // initialised just to reject null.
    if (tag == null) {
      return 0;
    }
    // The first access here initialises InnerLayoutIdLookup, so the tag map is built on the first
    // call rather than when this class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A found Integer is unboxed. An absent tag maps to 0, matching the rule that 0 means no
    // layout.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a binding-variable id to its name. Only id 0, named _all, is registered, so
   * SparseArray.get returns null for every other id and that null is passed back unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers of other modules so they can be consulted alongside this one. The list keeps
   * the order of the adds below, and each call creates new instances.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 10 covers the nine fixed entries plus the optional one, so the list never needs to
    // grow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(10);
    // Mapper of the androidx data-binding base adapters library, added first.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.sylanix.businesslib.DataBinderMapperImpl());
    result.add(new com.sylanix.component.DataBinderMapperImpl());
    // The mapper is loaded by class name rather than referenced directly, so this code builds
    // whether or not that class exists. If it is found, it sits fourth in the list; if not, the
    // list holds nine entries and each later mapper moves up one place.
    addIfPresent(result, "com.sylanix.lib.imageload.DataBinderMapperImpl");
    result.add(new com.sylanix.lib.uikit.DataBinderMapperImpl());
    result.add(new com.sylanix.lib_common.DataBinderMapperImpl());
    result.add(new com.sylanix.lib_opensource.DataBinderMapperImpl());
    result.add(new com.sylanix.netdiag.DataBinderMapperImpl());
    result.add(new com.sylanix.screenmatch.DataBinderMapperImpl());
    result.add(new com.sylanix.talusercenter.DataBinderMapperImpl());
    return result;
  }

  /** The image-load module has no mapper in this tree; it is added when it is there. */
  private static void addIfPresent(List<DataBinderMapper> result, String mapperClassName) {
    // Class.forName, the lookup of the no-argument constructor and newInstance all report failure
    // with subtypes of ReflectiveOperationException, such as a class not found, no such
    // constructor, an inaccessible constructor or a constructor that throws. Each of these is
    // swallowed and leaves the list unchanged. A loaded class that is not a DataBinderMapper fails
    // the cast with a ClassCastException, which is not caught.
    try {
      result.add((DataBinderMapper) Class.forName(mapperClassName).getDeclaredConstructor().newInstance());
    } catch (ReflectiveOperationException ignored) {
    }
  }

  /**
   * Holds binding-variable names keyed by id. As a nested holder class, it is initialised only
   * when convertBrIdToString first reads it.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 1 matches the single entry put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 maps to the catch-all name _all; no other variable ids are registered in this module.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Tag-to-layout table used only by getLayoutId. Its keys must be exactly the literals compared
   * in getDataBinder; otherwise a tag accepted there is unknown here, or the reverse.
   */
  private static class InnerLayoutIdLookup {
    /**
     * 39 is the initial capacity. HashMap rounds it up to a 64-slot table whose 0.75 load
     * threshold of 48 holds all 39 entries without rehashing.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(39);

    static {
      // Each key is the root-view tag, formed as layout/ plus the layout name plus _0, and each
      // value is the R.layout id of that same layout. This pairing is the inverse of the one
      // checked in getDataBinder.
      sKeys.put("layout/ac_select_learning_level_new_0", R.layout.ac_select_learning_level_new);
      sKeys.put("layout/activity_generate_learning_plan_new_0", R.layout.activity_generate_learning_plan_new);
      sKeys.put("layout/activity_learning_plan_config2_0", R.layout.activity_learning_plan_config2);
      sKeys.put("layout/activity_review_my_plan_0", R.layout.activity_review_my_plan);
      sKeys.put("layout/fragment_generate_learning_plan_a_0", R.layout.fragment_generate_learning_plan_a);
      sKeys.put("layout/level_config_activity_layout_0", R.layout.level_config_activity_layout);
      sKeys.put("layout/level_config_birthday_layout_0", R.layout.level_config_birthday_layout);
      sKeys.put("layout/level_config_english_layout_0", R.layout.level_config_english_layout);
      sKeys.put("layout/level_config_modification_layout_0", R.layout.level_config_modification_layout);
      sKeys.put("layout/level_config_start_layout_0", R.layout.level_config_start_layout);
      sKeys.put("layout/lp_config_param_pop_item_view_0", R.layout.lp_config_param_pop_item_view);
      sKeys.put("layout/lp_config_param_pop_view_0", R.layout.lp_config_param_pop_view);
      sKeys.put("layout/lp_egg_guide_activity_0", R.layout.lp_egg_guide_activity);
      sKeys.put("layout/lp_level_config_fragment_0", R.layout.lp_level_config_fragment);
      sKeys.put("layout/lp_level_step_info_view_0", R.layout.lp_level_step_info_view);
      sKeys.put("layout/lp_plan_week_day_choose_v3_view_0", R.layout.lp_plan_week_day_choose_v3_view);
      sKeys.put("layout/lp_plan_week_day_choose_view_0", R.layout.lp_plan_week_day_choose_view);
      sKeys.put("layout/lp_plan_week_day_rec_v3_item_0", R.layout.lp_plan_week_day_rec_v3_item);
      sKeys.put("layout/lp_recent_order_item_view_0", R.layout.lp_recent_order_item_view);
      sKeys.put("layout/lp_recent_order_view_0", R.layout.lp_recent_order_view);
      sKeys.put("layout/lp_reselect_time_layout_0", R.layout.lp_reselect_time_layout);
      sKeys.put("layout/lp_select_time_layout_0", R.layout.lp_select_time_layout);
      sKeys.put("layout/lp_study_plan_activity_v2_0", R.layout.lp_study_plan_activity_v2);
      sKeys.put("layout/lp_study_plan_current_level_info_item_0", R.layout.lp_study_plan_current_level_info_item);
      sKeys.put("layout/lp_study_plan_current_level_info_item_v3_0", R.layout.lp_study_plan_current_level_info_item_v3);
      sKeys.put("layout/lp_study_plan_current_level_info_lay_0", R.layout.lp_study_plan_current_level_info_lay);
      sKeys.put("layout/lp_study_plan_current_level_info_lay_v3_0", R.layout.lp_study_plan_current_level_info_lay_v3);
      sKeys.put("layout/lp_study_plan_fragment_step1_v3_0", R.layout.lp_study_plan_fragment_step1_v3);
      sKeys.put("layout/lp_study_plan_fragment_step2_v3_0", R.layout.lp_study_plan_fragment_step2_v3);
      sKeys.put("layout/lp_study_plan_fragment_step3_v3_0", R.layout.lp_study_plan_fragment_step3_v3);
      sKeys.put("layout/lp_study_plan_fragment_step3_v4_0", R.layout.lp_study_plan_fragment_step3_v4);
      sKeys.put("layout/lp_study_plan_fragment_step4_v4_0", R.layout.lp_study_plan_fragment_step4_v4);
      sKeys.put("layout/lp_study_plan_level_choose_view_0", R.layout.lp_study_plan_level_choose_view);
      sKeys.put("layout/lp_study_plan_level_item_0", R.layout.lp_study_plan_level_item);
      sKeys.put("layout/lp_study_plan_param_choose_item_0", R.layout.lp_study_plan_param_choose_item);
      sKeys.put("layout/lp_study_plan_param_choose_v3_view_0", R.layout.lp_study_plan_param_choose_v3_view);
      sKeys.put("layout/lp_study_plan_param_choose_view_0", R.layout.lp_study_plan_param_choose_view);
      sKeys.put("layout/lp_time_notify_view_0", R.layout.lp_time_notify_view);
      // This is the last of the 39 entries and matches local id 39 in INTERNAL_LAYOUT_ID_LOOKUP;
      // the two tables must keep the same set of layouts.
      sKeys.put("layout/plan_config_study_time_fragment_new_0", R.layout.plan_config_study_time_fragment_new);
    }
  }
}
