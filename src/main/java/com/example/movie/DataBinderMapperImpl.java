/*
 * Maps this module's two data-binding layouts to their generated binding classes, and answers the
 * library's lookups by layout id, tag and variable id. Each layout resource id first maps to a
 * small local id. The view's tag must then match that layout's tag string before a binding is
 * built. The top-level table fills in a static initializer, and each nested holder fills on its
 * first use. collectDependencies hands the library the mappers of the other modules.
 */
package com.example.movie;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.example.movie.databinding.CommonVideoLayoutBindingImpl;
import com.example.movie.databinding.MovieActivityListBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for an absent key, and both
   * getDataBinder methods treat 0 as a layout they do not know.
   */
  private static final int LAYOUT_COMMONVIDEOLAYOUT = 1;

  private static final int LAYOUT_MOVIEACTIVITYLIST = 2;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_video_layout, LAYOUT_COMMONVIDEOLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.movie_activity_list, LAYOUT_MOVIEACTIVITYLIST);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.movie_activity_list gives 2, so the tag must equal
    // layout/movie_activity_list_0 and a MovieActivityListBindingImpl comes back; a layout id from
    // another module gives 0 and falls through to null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root has no tag cannot be checked, so it throws rather than returning
      // null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // Every case either returns or throws, so a wrong tag never reaches the final null.
        case  LAYOUT_COMMONVIDEOLAYOUT: {
          if ("layout/common_video_layout_0".equals(tag)) {
            return new CommonVideoLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for common_video_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_MOVIEACTIVITYLIST: {
          if ("layout/movie_activity_list_0".equals(tag)) {
            return new MovieActivityListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for movie_activity_list is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array gives null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only the first view's tag is checked; every path ends in null, so no binding is built from a
    // view array here.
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
    // Null and unknown tags both give 0; layout/common_video_layout_0 gives
    // R.layout.common_video_layout.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only ids 0 and 1 (BR.progress) are stored, so any other id gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 10 matches the count of mappers when the imageload one is present; nine are
    // constructed directly, so those classes must be on the classpath.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(10);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.sylanix.businesslib.DataBinderMapperImpl());
    result.add(new com.sylanix.component.DataBinderMapperImpl());
    // The imageload mapper is reached by name, so a build without that module still works with
    // nine mappers.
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
      // Needs a no-argument constructor that can be called; a missing class, missing constructor
      // or access failure is swallowed, while a class that is not a DataBinderMapper still throws
      // ClassCastException.
      result.add((DataBinderMapper) Class.forName(mapperClassName).getDeclaredConstructor().newInstance());
    } catch (ReflectiveOperationException ignored) {
    }
  }

  /**
   * Index 0 is _all and 1 is progress, matching the constants in BR.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "progress");
    }
  }

  /**
   * Keys are the tag strings on layout roots, and values are the public layout resource ids, the
   * reverse of the tag check in getDataBinder.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/common_video_layout_0", com.example.movie.R.layout.common_video_layout);
      sKeys.put("layout/movie_activity_list_0", com.example.movie.R.layout.movie_activity_list);
    }
  }
}
