/*
 * Maps this library's layout resources to their generated binding classes for the data-binding
 * runtime. A layout resource id is first translated through INTERNAL_LAYOUT_ID_LOOKUP into a small
 * local number. The switch in getDataBinder then picks the binding class for that number, but only
 * after the view's tag matches the expected tag string. getLayoutId goes the other way, from tag
 * string to resource id, and convertBrIdToString turns property ids back into names.
 * collectDependencies lists the mappers of the modules this one builds on.
 */
package com.sylanix.lib.uikit;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sylanix.lib.uikit.databinding.CommonDialogV5BindingImpl;
import com.sylanix.lib.uikit.databinding.DialogLoadingBindingImpl;
import com.sylanix.lib.uikit.databinding.ItemTabScoreLayoutBindingImpl;
import com.sylanix.lib.uikit.databinding.StudyNextStageViewBindingImpl;
import com.sylanix.lib.uikit.databinding.TabScoreViewLayoutBindingImpl;
import com.sylanix.lib.uikit.databinding.TotoDialogLoadingBindingImpl;
import com.sylanix.lib.uikit.databinding.UikitDialogFeedPlanBindingImpl;
import com.sylanix.lib.uikit.databinding.ViewNoDataWtBindingImpl;
import com.sylanix.lib.uikit.databinding.ViewPictureBookNoDataWtBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for an unmapped layout, and
   * getDataBinder treats only values above 0 as found.
   */
  private static final int LAYOUT_COMMONDIALOGV5 = 1;

  private static final int LAYOUT_DIALOGLOADING = 2;

  private static final int LAYOUT_ITEMTABSCORELAYOUT = 3;

  private static final int LAYOUT_STUDYNEXTSTAGEVIEW = 4;

  private static final int LAYOUT_TABSCOREVIEWLAYOUT = 5;

  private static final int LAYOUT_TOTODIALOGLOADING = 6;

  private static final int LAYOUT_UIKITDIALOGFEEDPLAN = 7;

  private static final int LAYOUT_VIEWNODATAWT = 8;

  private static final int LAYOUT_VIEWPICTUREBOOKNODATAWT = 9;

  /**
   * Keyed by layout resource id; filled once when the class loads and only read afterwards.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_dialog_v5, LAYOUT_COMMONDIALOGV5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_loading, LAYOUT_DIALOGLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tab_score_layout, LAYOUT_ITEMTABSCORELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.study_next_stage_view, LAYOUT_STUDYNEXTSTAGEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tab_score_view_layout, LAYOUT_TABSCOREVIEWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toto_dialog_loading, LAYOUT_TOTODIALOGLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.uikit_dialog_feed_plan, LAYOUT_UIKITDIALOGFEEDPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_no_data_wt, LAYOUT_VIEWNODATAWT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_picture_book_no_data_wt, LAYOUT_VIEWPICTUREBOOKNODATAWT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.dialog_loading gives 2 here, while a layout from another module gives 0,
    // skips the block and ends in null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A bound root view must carry a tag naming its layout variant, and without one the binding
      // class cannot be checked, so this throws rather than returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_COMMONDIALOGV5: {
          // The tag must equal this layout's string exactly, and a mismatch throws, so a binding
          // is never built over a view tagged for another layout.
          if ("layout/common_dialog_v5_0".equals(tag)) {
            return new CommonDialogV5BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for common_dialog_v5 is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLOADING: {
          if ("layout/dialog_loading_0".equals(tag)) {
            return new DialogLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTABSCORELAYOUT: {
          if ("layout/item_tab_score_layout_0".equals(tag)) {
            return new ItemTabScoreLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_tab_score_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_STUDYNEXTSTAGEVIEW: {
          if ("layout/study_next_stage_view_0".equals(tag)) {
            return new StudyNextStageViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for study_next_stage_view is invalid. Received: " + tag);
        }
        case  LAYOUT_TABSCOREVIEWLAYOUT: {
          if ("layout/tab_score_view_layout_0".equals(tag)) {
            return new TabScoreViewLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tab_score_view_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_TOTODIALOGLOADING: {
          if ("layout/toto_dialog_loading_0".equals(tag)) {
            return new TotoDialogLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for toto_dialog_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_UIKITDIALOGFEEDPLAN: {
          if ("layout/uikit_dialog_feed_plan_0".equals(tag)) {
            return new UikitDialogFeedPlanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for uikit_dialog_feed_plan is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWNODATAWT: {
          if ("layout/view_no_data_wt_0".equals(tag)) {
            return new ViewNoDataWtBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_no_data_wt is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPICTUREBOOKNODATAWT: {
          if ("layout/view_picture_book_no_data_wt_0".equals(tag)) {
            return new ViewPictureBookNoDataWtBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_picture_book_no_data_wt is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids missing from the lookup, since each of the nine local numbers
    // has a case above that either returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array has no root view to inspect, so nothing is bound.
    if(views == null || views.length == 0) {
      return null;
    }
    // Only the first view's tag is checked, and no layout has a case here, so a known layout with
    // a tagged first view still returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value returned for an unknown tag.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/view_no_data_wt_0" gives R.layout.view_no_data_wt; the null check guards
    // the unboxing, because HashMap.get returns null for absent keys.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only ids 0 and 1 are mapped, so any other id gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Three mappers are added: the base adapters from the data-binding library and the mappers of
    // the two sibling modules; the initial capacity of 3 matches that count.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.sylanix.lib_common.DataBinderMapperImpl());
    result.add(new com.sylanix.lib_opensource.DataBinderMapperImpl());
    return result;
  }

  /**
   * Kept in a nested class so the array is built only when convertBrIdToString first touches it;
   * its keys match the BR constants 0 and 1.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "progress");
    }
  }

  /**
   * Each key is the exact tag string that getDataBinder accepts for that layout, so this table and
   * the tag checks there must be edited together.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(9);

    static {
      sKeys.put("layout/common_dialog_v5_0", com.sylanix.lib.uikit.R.layout.common_dialog_v5);
      sKeys.put("layout/dialog_loading_0", com.sylanix.lib.uikit.R.layout.dialog_loading);
      sKeys.put("layout/item_tab_score_layout_0", com.sylanix.lib.uikit.R.layout.item_tab_score_layout);
      sKeys.put("layout/study_next_stage_view_0", com.sylanix.lib.uikit.R.layout.study_next_stage_view);
      sKeys.put("layout/tab_score_view_layout_0", com.sylanix.lib.uikit.R.layout.tab_score_view_layout);
      sKeys.put("layout/toto_dialog_loading_0", com.sylanix.lib.uikit.R.layout.toto_dialog_loading);
      sKeys.put("layout/uikit_dialog_feed_plan_0", com.sylanix.lib.uikit.R.layout.uikit_dialog_feed_plan);
      sKeys.put("layout/view_no_data_wt_0", com.sylanix.lib.uikit.R.layout.view_no_data_wt);
      sKeys.put("layout/view_picture_book_no_data_wt_0", com.sylanix.lib.uikit.R.layout.view_picture_book_no_data_wt);
    }
  }
}
