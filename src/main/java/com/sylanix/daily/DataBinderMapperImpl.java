/*
 * Maps this module's two data binding layouts to their generated binding classes. A layout
 * resource id is first translated through INTERNAL_LAYOUT_ID_LOOKUP into a local constant, then
 * the root view's tag must name the same layout before a binding is built. getLayoutId runs the
 * reverse path from tag to resource id, and collectDependencies returns one mapper instance for
 * each other module it names.
 */
package com.sylanix.daily;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sylanix.daily.databinding.DailyActivityGoldDetailsListBindingImpl;
import com.sylanix.daily.databinding.DailyActivityGoldRankingBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for an absent key, which the
   * binders treat as a layout not handled here.
   */
  private static final int LAYOUT_DAILYACTIVITYGOLDDETAILSLIST = 1;

  private static final int LAYOUT_DAILYACTIVITYGOLDRANKING = 2;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.daily_activity_gold_details_list, LAYOUT_DAILYACTIVITYGOLDDETAILSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.daily_activity_gold_ranking, LAYOUT_DAILYACTIVITYGOLDRANKING);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For a layout id not registered here the lookup yields 0, the branch is skipped and null is
    // returned.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case LAYOUT_DAILYACTIVITYGOLDDETAILSLIST: {
          // Only the tag ending in _0 is accepted; any other tag on a known layout throws rather
          // than returning null.
          if("layout/daily_activity_gold_details_list_0".equals(tag)) {
            return new DailyActivityGoldDetailsListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for daily_activity_gold_details_list is invalid. Received: " + tag);
        }
        case LAYOUT_DAILYACTIVITYGOLDRANKING: {
          if("layout/daily_activity_gold_ranking_0".equals(tag)) {
            return new DailyActivityGoldRankingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for daily_activity_gold_ranking is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Multiple-root overload: for a known layout it checks only the first view's tag, and since
    // the switch has no cases it returns null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // For example "layout/daily_activity_gold_ranking_0" returns
    // R.layout.daily_activity_gold_ranking; an unregistered tag returns 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only ids 0 and 1 (progress) are registered, so every other id returns null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 12 matches the number of mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(12);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.sylanix.businesslib.DataBinderMapperImpl());
    result.add(new com.sylanix.component.DataBinderMapperImpl());
    result.add(new com.sylanix.lib.imageload.DataBinderMapperImpl());
    result.add(new com.sylanix.lib.uikit.DataBinderMapperImpl());
    result.add(new com.sylanix.lib_common.DataBinderMapperImpl());
    result.add(new com.sylanix.lib_opensource.DataBinderMapperImpl());
    result.add(new com.sylanix.library.DataBinderMapperImpl());
    result.add(new com.sylanix.netdiag.DataBinderMapperImpl());
    result.add(new com.sylanix.screenmatch.DataBinderMapperImpl());
    result.add(new com.sylanix.talusercenter.DataBinderMapperImpl());
    result.add(new com.example.unity.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder classes keep these tables uninitialized until first accessed, as Java
   * initializes a class on first use.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "progress");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/daily_activity_gold_details_list_0", R.layout.daily_activity_gold_details_list);
      sKeys.put("layout/daily_activity_gold_ranking_0", R.layout.daily_activity_gold_ranking);
    }
  }
}
