/*
 * Resolves data bindings for this module's one layout, activity_interaction_new. getDataBinder
 * turns the framework layout id into a local index through INTERNAL_LAYOUT_ID_LOOKUP, checks the
 * root view's tag and builds ActivityInteractionNewBindingImpl. getLayoutId and
 * convertBrIdToString run the reverse lookups through the nested tables, and collectDependencies
 * lists the mappers of the other modules.
 */
package com.sylanix.game;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sylanix.game.databinding.ActivityInteractionNewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYINTERACTIONNEW = 1;

  /**
   * Holds one entry, so any layout id from another module misses here.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sylanix.game.R.layout.activity_interaction_new, LAYOUT_ACTIVITYINTERACTIONNEW);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get gives 0 for a missing key, so a foreign layout id skips the block and
    // returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYINTERACTIONNEW: {
          // The root must carry exactly this tag; a view tagged "layout/other_0" under this layout
          // id throws instead of being bound.
          if ("layout/activity_interaction_new_0".equals(tag)) {
            return new ActivityInteractionNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_interaction_new is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked before views[0] is read, so a null or empty array returns null instead of failing.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout only the tag is checked, and no case builds a binding, so this overload
    // returns null or throws.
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
    // A tag with no entry gives 0, the same result as a null tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids without an entry give null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity matches the ten mappers added below when the optional one is present.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(10);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.sylanix.businesslib.DataBinderMapperImpl());
    result.add(new com.sylanix.component.DataBinderMapperImpl());
    addIfPresent(result, "com.sylanix.lib.imageload.DataBinderMapperImpl");
    result.add(new com.sylanix.lib.uikit.DataBinderMapperImpl());
    result.add(new com.sylanix.lib_common.DataBinderMapperImpl());
    result.add(new com.sylanix.lib_opensource.DataBinderMapperImpl());
    result.add(new com.sylanix.netdiag.DataBinderMapperImpl());
    result.add(new com.sylanix.screenmatch.DataBinderMapperImpl());
    result.add(new com.sylanix.talusercenter.DataBinderMapperImpl());
    return result;
  }

  /**
   * Adds a module's mapper only when that module is in the build (imageload may not be), as the
   * businesslib mapper does.
   */
  private static void addIfPresent(List<DataBinderMapper> result, String mapperClassName) {
    try {
      // Needs a public no-argument constructor; if the class or constructor is missing, the
      // exception is swallowed and the list just lacks that mapper.
      result.add((DataBinderMapper) Class.forName(mapperClassName).getDeclaredConstructor().newInstance());
    } catch (ReflectiveOperationException ignored) {
    }
  }

  /**
   * Ids 0 and 1 match BR._all and BR.progress.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "progress");
    }
  }

  /**
   * Tag string to layout id, the inverse of the tag check in getDataBinder.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/activity_interaction_new_0", com.sylanix.game.R.layout.activity_interaction_new);
    }
  }
}
