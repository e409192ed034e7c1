/*
 * Resolves data-binding objects for three layouts of this module. A layout resource id is turned
 * into a local code, the root view's tag is checked against the expected "layout/<name>_0" string,
 * and the matching binding class is built. Reverse lookups map tags back to layout ids and binding
 * property ids back to names. Both lookup tables sit in nested holder classes that load on first
 * use. Layouts it does not know yield null or 0.
 */
package com.sylanix.host;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sylanix.host.databinding.ActivityAianimationListV5BindingImpl;
import com.sylanix.host.databinding.ActivityProtocolLayoutBindingImpl;
import com.sylanix.host.databinding.ExtendLayoutNewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYAIANIMATIONLISTV5 = 1;

  private static final int LAYOUT_ACTIVITYPROTOCOLLAYOUT = 2;

  private static final int LAYOUT_EXTENDLAYOUTNEW = 3;

  /**
   * Maps R.layout ids to the local codes 1 to 3; get returns 0 for an unknown id, which the
   * callers treat as not handled.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sylanix.game.R.layout.activity_aianimation_list_v5, LAYOUT_ACTIVITYAIANIMATIONLISTV5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sylanix.game.R.layout.activity_protocol_layout, LAYOUT_ACTIVITYPROTOCOLLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sylanix.game.R.layout.extend_layout_new, LAYOUT_EXTENDLAYOUTNEW);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root view has no tag is an error, not a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYAIANIMATIONLISTV5: {
          // Only this exact tag is accepted; any other tag throws instead of falling through to
          // null.
          if ("layout/activity_aianimation_list_v5_0".equals(tag)) {
            return new ActivityAianimationListV5BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_aianimation_list_v5 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROTOCOLLAYOUT: {
          if ("layout/activity_protocol_layout_0".equals(tag)) {
            return new ActivityProtocolLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_protocol_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_EXTENDLAYOUTNEW: {
          if ("layout/extend_layout_new_0".equals(tag)) {
            return new ExtendLayoutNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for extend_layout_new is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // For a known layout this array variant only checks the first view's tag; when it does not
    // throw, it returns null.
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
    if (tag == null) {
      return 0;
    }
    // A null tag or one not in the table gives 0; for example "layout/extend_layout_new_0" gives
    // the extend_layout_new resource id.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Yields null for any id other than 0 and 1.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Only the library mapper is a compile-time dependency. The other modules' mappers are named
    // in androidx.databinding.DataBinderMapperImpl, which loads those that are in the build.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "progress");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/activity_aianimation_list_v5_0", com.sylanix.game.R.layout.activity_aianimation_list_v5);
      sKeys.put("layout/activity_protocol_layout_0", com.sylanix.game.R.layout.activity_protocol_layout);
      sKeys.put("layout/extend_layout_new_0", com.sylanix.game.R.layout.extend_layout_new);
    }
  }
}
