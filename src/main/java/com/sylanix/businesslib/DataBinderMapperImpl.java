/*
 * Resolves this module's 15 data-binding layouts to their binding classes. getDataBinder turns a
 * layout resource id into a case number 1–15 through INTERNAL_LAYOUT_ID_LOOKUP. It then requires
 * the view's tag to equal that layout's "layout/<name>_0" string before building the matching
 * binding. getLayoutId works the other way, from tag to resource id through InnerLayoutIdLookup,
 * so both tables must list the same layouts with the same strings. collectDependencies supplies
 * the mappers of other modules so that their layouts can be resolved as well.
 */
package com.sylanix.businesslib;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sylanix.businesslib.databinding.ActivityBaseBindingImpl;
import com.sylanix.businesslib.databinding.BusinessActiveDialogV2LayBindingImpl;
import com.sylanix.businesslib.databinding.BusinessClockRewardDialogBindingImpl;
import com.sylanix.businesslib.databinding.BusinessDialogScoreEvaluateBindingImpl;
import com.sylanix.businesslib.databinding.BusinessHomeDialogLayoutNewWelfareBindingImpl;
import com.sylanix.businesslib.databinding.DialogDpevalFeedbackBindingImpl;
import com.sylanix.businesslib.databinding.DialogImagePreviewBindingImpl;
import com.sylanix.businesslib.databinding.DialogLoginOfflineTipBindingImpl;
import com.sylanix.businesslib.databinding.DialogRepeatReadBookTipsBindingImpl;
import com.sylanix.businesslib.databinding.LayoutAppbarLayoutBindingImpl;
import com.sylanix.businesslib.databinding.LayoutHomeBannerNewWelfareBindingImpl;
import com.sylanix.businesslib.databinding.LayoutHomeBannerNewWelfareStudyFlowBindingImpl;
import com.sylanix.businesslib.databinding.MemberRenewPopupViewBindingImpl;
import com.sylanix.businesslib.databinding.UcSettingsCommonBgLayoutBindingImpl;
import com.sylanix.businesslib.databinding.ViewTaskFinishAnimationBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Case numbers start at 1, not 0, because SparseIntArray.get returns 0 for an absent key. The ">
   * 0" tests in getDataBinder rely on 0 meaning that the layout is not handled here.
   */
  private static final int LAYOUT_ACTIVITYBASE = 1;

  private static final int LAYOUT_BUSINESSACTIVEDIALOGV2LAY = 2;

  private static final int LAYOUT_BUSINESSCLOCKREWARDDIALOG = 3;

  private static final int LAYOUT_BUSINESSDIALOGSCOREEVALUATE = 4;

  private static final int LAYOUT_BUSINESSHOMEDIALOGLAYOUTNEWWELFARE = 5;

  private static final int LAYOUT_DIALOGDPEVALFEEDBACK = 6;

  private static final int LAYOUT_DIALOGIMAGEPREVIEW = 7;

  private static final int LAYOUT_DIALOGLOGINOFFLINETIP = 8;

  private static final int LAYOUT_DIALOGREPEATREADBOOKTIPS = 9;

  private static final int LAYOUT_LAYOUTAPPBARLAYOUT = 10;

  private static final int LAYOUT_LAYOUTHOMEBANNERNEWWELFARE = 11;

  private static final int LAYOUT_LAYOUTHOMEBANNERNEWWELFARESTUDYFLOW = 12;

  private static final int LAYOUT_MEMBERRENEWPOPUPVIEW = 13;

  private static final int LAYOUT_UCSETTINGSCOMMONBGLAYOUT = 14;

  private static final int LAYOUT_VIEWTASKFINISHANIMATION = 15;

  /**
   * Capacity 15 matches the number of layouts put in the static block below. Adding a layout means
   * adding a constant, a put here, a switch case and an InnerLayoutIdLookup entry.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(15);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_base, LAYOUT_ACTIVITYBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.business_active_dialog_v2_lay, LAYOUT_BUSINESSACTIVEDIALOGV2LAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.business_clock_reward_dialog, LAYOUT_BUSINESSCLOCKREWARDDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.business_dialog_score_evaluate, LAYOUT_BUSINESSDIALOGSCOREEVALUATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.business_home_dialog_layout_new_welfare, LAYOUT_BUSINESSHOMEDIALOGLAYOUTNEWWELFARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_dpeval_feedback, LAYOUT_DIALOGDPEVALFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_image_preview, LAYOUT_DIALOGIMAGEPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_login_offline_tip, LAYOUT_DIALOGLOGINOFFLINETIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_repeat_read_book_tips, LAYOUT_DIALOGREPEATREADBOOKTIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_appbar_layout, LAYOUT_LAYOUTAPPBARLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_home_banner_new_welfare, LAYOUT_LAYOUTHOMEBANNERNEWWELFARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_home_banner_new_welfare_study_flow, LAYOUT_LAYOUTHOMEBANNERNEWWELFARESTUDYFLOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.member_renew_popup_view, LAYOUT_MEMBERRENEWPOPUPVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.uc_settings_common_bg_layout, LAYOUT_UCSETTINGSCOMMONBGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_task_finish_animation, LAYOUT_VIEWTASKFINISHANIMATION);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A resource id that was never put in the table yields 0, for example a layout from another
    // module. That skips the switch and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is the only thing that confirms which layout the view was inflated from. A null
      // tag cannot be checked, so it fails with a RuntimeException instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBASE: {
          // The tag must match exactly. For example, a view whose id maps to case 1 but whose tag
          // is "layout/dialog_image_preview_0" throws IllegalArgumentException. It does not return
          // null, so a mismatch between id and tag is never silently ignored.
          if ("layout/activity_base_0".equals(tag)) {
            return new ActivityBaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_base is invalid. Received: " + tag);
        }
        case  LAYOUT_BUSINESSACTIVEDIALOGV2LAY: {
          if ("layout/business_active_dialog_v2_lay_0".equals(tag)) {
            return new BusinessActiveDialogV2LayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for business_active_dialog_v2_lay is invalid. Received: " + tag);
        }
        case  LAYOUT_BUSINESSCLOCKREWARDDIALOG: {
          if ("layout/business_clock_reward_dialog_0".equals(tag)) {
            return new BusinessClockRewardDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for business_clock_reward_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_BUSINESSDIALOGSCOREEVALUATE: {
          if ("layout/business_dialog_score_evaluate_0".equals(tag)) {
            return new BusinessDialogScoreEvaluateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for business_dialog_score_evaluate is invalid. Received: " + tag);
        }
        case  LAYOUT_BUSINESSHOMEDIALOGLAYOUTNEWWELFARE: {
          if ("layout/business_home_dialog_layout_new_welfare_0".equals(tag)) {
            return new BusinessHomeDialogLayoutNewWelfareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for business_home_dialog_layout_new_welfare is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDPEVALFEEDBACK: {
          if ("layout/dialog_dpeval_feedback_0".equals(tag)) {
            return new DialogDpevalFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_dpeval_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGIMAGEPREVIEW: {
          if ("layout/dialog_image_preview_0".equals(tag)) {
            return new DialogImagePreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_image_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLOGINOFFLINETIP: {
          if ("layout/dialog_login_offline_tip_0".equals(tag)) {
            return new DialogLoginOfflineTipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_login_offline_tip is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGREPEATREADBOOKTIPS: {
          if ("layout/dialog_repeat_read_book_tips_0".equals(tag)) {
            return new DialogRepeatReadBookTipsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_repeat_read_book_tips is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTAPPBARLAYOUT: {
          if ("layout/layout_appbar_layout_0".equals(tag)) {
            return new LayoutAppbarLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_appbar_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHOMEBANNERNEWWELFARE: {
          if ("layout/layout_home_banner_new_welfare_0".equals(tag)) {
            return new LayoutHomeBannerNewWelfareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_home_banner_new_welfare is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHOMEBANNERNEWWELFARESTUDYFLOW: {
          if ("layout/layout_home_banner_new_welfare_study_flow_0".equals(tag)) {
            return new LayoutHomeBannerNewWelfareStudyFlowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_home_banner_new_welfare_study_flow is invalid. Received: " + tag);
        }
        case  LAYOUT_MEMBERRENEWPOPUPVIEW: {
          if ("layout/member_renew_popup_view_0".equals(tag)) {
            return new MemberRenewPopupViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for member_renew_popup_view is invalid. Received: " + tag);
        }
        case  LAYOUT_UCSETTINGSCOMMONBGLAYOUT: {
          if ("layout/uc_settings_common_bg_layout_0".equals(tag)) {
            return new UcSettingsCommonBgLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for uc_settings_common_bg_layout is invalid. Received: " + tag);
        }
        // The last of the 15 cases follows the same pattern as the others. A new layout needs its
        // own case here, or a known id with a valid tag would fall out of the switch and return
        // null.
        case  LAYOUT_VIEWTASKFINISHANIMATION: {
          if ("layout/view_task_finish_animation_0".equals(tag)) {
            return new ViewTaskFinishAnimationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_task_finish_animation is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not one of the 15 entries. Null tells the caller that this
    // mapper does not handle the id.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is never read from
    // an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the remaining views in the array are not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here. Even a known layout with a non-null tag gets null
    // from this overload.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // HashMap.get yields a null Integer for an unknown tag. Unboxing it directly would throw, so
    // the ternary maps it to 0. For example, "layout/activity_base_0" gives
    // R.layout.activity_base, while "layout/other_0" gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an absent key. Since only id 0 is registered, 0 gives
    // "_all" and every other id gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 9 equals the largest number of mappers added below. The two optional ones can leave
    // the list with 7 or 8 entries.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(9);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.sylanix.component.DataBinderMapperImpl());
    // Loaded by name rather than with new, so this class does not need that module at compile
    // time. If the class cannot be found, the entry is skipped and the next line still runs.
    addIfPresent(result, "com.sylanix.lib.imageload.DataBinderMapperImpl");
    result.add(new com.sylanix.lib.uikit.DataBinderMapperImpl());
    result.add(new com.sylanix.lib_common.DataBinderMapperImpl());
    result.add(new com.sylanix.lib_opensource.DataBinderMapperImpl());
    addIfPresent(result, "com.sylanix.netdiag.DataBinderMapperImpl");
    result.add(new com.sylanix.screenmatch.DataBinderMapperImpl());
    result.add(new com.sylanix.talusercenter.DataBinderMapperImpl());
    return result;
  }

  /**
   * Adds a module's mapper only when that module is in the build (imageload and netdiag may not
   * be), as the app-level mapper does for feature modules.
   */
  private static void addIfPresent(List<DataBinderMapper> result, String mapperClassName) {
    try {
      // A class that is missing, abstract, or lacks an accessible no-argument constructor throws a
      // ReflectiveOperationException. That exception is swallowed, so the mapper is simply left
      // out of the list.
      result.add((DataBinderMapper) Class.forName(mapperClassName).getDeclaredConstructor().newInstance());
    } catch (ReflectiveOperationException ignored) {
    }
  }

  /**
   * As a nested holder, its table is built only when the class is first touched, on the first
   * convertBrIdToString call, not when the outer mapper loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 with the name "_all" is the only entry.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Its static block runs on the first getLayoutId call with a non-null tag, since a null tag
   * returns before sKeys is touched. Each key here must be identical to the tag string tested in
   * the matching getDataBinder case.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Capacity 15 matches the 15 puts below, one per layout in INTERNAL_LAYOUT_ID_LOOKUP.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(15);

    static {
      sKeys.put("layout/activity_base_0", R.layout.activity_base);
      sKeys.put("layout/business_active_dialog_v2_lay_0", R.layout.business_active_dialog_v2_lay);
      sKeys.put("layout/business_clock_reward_dialog_0", R.layout.business_clock_reward_dialog);
      sKeys.put("layout/business_dialog_score_evaluate_0", R.layout.business_dialog_score_evaluate);
      sKeys.put("layout/business_home_dialog_layout_new_welfare_0", R.layout.business_home_dialog_layout_new_welfare);
      sKeys.put("layout/dialog_dpeval_feedback_0", R.layout.dialog_dpeval_feedback);
      sKeys.put("layout/dialog_image_preview_0", R.layout.dialog_image_preview);
      sKeys.put("layout/dialog_login_offline_tip_0", R.layout.dialog_login_offline_tip);
      sKeys.put("layout/dialog_repeat_read_book_tips_0", R.layout.dialog_repeat_read_book_tips);
      sKeys.put("layout/layout_appbar_layout_0", R.layout.layout_appbar_layout);
      sKeys.put("layout/layout_home_banner_new_welfare_0", R.layout.layout_home_banner_new_welfare);
      sKeys.put("layout/layout_home_banner_new_welfare_study_flow_0", R.layout.layout_home_banner_new_welfare_study_flow);
      sKeys.put("layout/member_renew_popup_view_0", R.layout.member_renew_popup_view);
      sKeys.put("layout/uc_settings_common_bg_layout_0", R.layout.uc_settings_common_bg_layout);
      sKeys.put("layout/view_task_finish_animation_0", R.layout.view_task_finish_animation);
    }
  }
}
