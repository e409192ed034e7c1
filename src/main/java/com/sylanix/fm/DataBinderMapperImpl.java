/*
 * Resolves this module's six data-binding layouts. Given a layout resource id and an inflated root
 * view, it checks the root's tag string and constructs the matching binding class. It also turns
 * tags back into layout ids and variable ids back into names. Layout resource ids are first
 * translated through a static table into small local ids 1 to 6, so a switch can branch on them.
 * collectDependencies hands back the mappers of other modules, some loaded by reflection, so their
 * layouts can be resolved too.
 */
package com.sylanix.fm;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sylanix.fm.databinding.FmContentLayoutBindingImpl;
import com.sylanix.fm.databinding.FmDialogTimeCloseChoiceBindingImpl;
import com.sylanix.fm.databinding.FmMainActivityV6BindingImpl;
import com.sylanix.fm.databinding.FmRecentLayoutBindingImpl;
import com.sylanix.fm.databinding.FmSelectionLayoutBindingImpl;
import com.sylanix.fm.databinding.FmWordsAndImagesLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  private static final int LAYOUT_FMCONTENTLAYOUT = 1;

  private static final int LAYOUT_FMDIALOGTIMECLOSECHOICE = 2;

  private static final int LAYOUT_FMMAINACTIVITYV6 = 3;

  private static final int LAYOUT_FMRECENTLAYOUT = 4;

  private static final int LAYOUT_FMSELECTIONLAYOUT = 5;

  private static final int LAYOUT_FMWORDSANDIMAGESLAYOUT = 6;

  /**
   * Keyed by R.layout id. SparseIntArray.get returns 0 for a missing key, which is why the local
   * ids start at 1 and callers test for a value above 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fm_content_layout, LAYOUT_FMCONTENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fm_dialog_time_close_choice, LAYOUT_FMDIALOGTIMECLOSECHOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fm_main_activity_v6, LAYOUT_FMMAINACTIVITYV6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fm_recent_layout, LAYOUT_FMRECENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fm_selection_layout, LAYOUT_FMSELECTIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fm_words_and_images_layout, LAYOUT_FMWORDSANDIMAGESLAYOUT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.fm_recent_layout maps to 4 and reaches the fm_recent_layout case. A
    // layout id from another module maps to 0, skips the whole block and falls through to return
    // null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for layouts this mapper owns, and an untagged root for one of them is
      // an error rather than a null result.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FMCONTENTLAYOUT: {
          // The tag must equal this exact string. Any other value throws instead of building a
          // binding of the wrong class.
          if ("layout/fm_content_layout_0".equals(tag)) {
            return new FmContentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fm_content_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FMDIALOGTIMECLOSECHOICE: {
          if ("layout/fm_dialog_time_close_choice_0".equals(tag)) {
            return new FmDialogTimeCloseChoiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fm_dialog_time_close_choice is invalid. Received: " + tag);
        }
        case  LAYOUT_FMMAINACTIVITYV6: {
          if ("layout/fm_main_activity_v6_0".equals(tag)) {
            return new FmMainActivityV6BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fm_main_activity_v6 is invalid. Received: " + tag);
        }
        case  LAYOUT_FMRECENTLAYOUT: {
          if ("layout/fm_recent_layout_0".equals(tag)) {
            return new FmRecentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fm_recent_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FMSELECTIONLAYOUT: {
          if ("layout/fm_selection_layout_0".equals(tag)) {
            return new FmSelectionLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fm_selection_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FMWORDSANDIMAGESLAYOUT: {
          if ("layout/fm_words_and_images_layout_0".equals(tag)) {
            return new FmWordsAndImagesLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fm_words_and_images_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached for ids not in the table, so unknown layouts give null rather than an exception.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup. For known layouts only the first
    // view's tag is checked. For every one of the six layouts this overload still returns null,
    // because it has no switch that constructs a binding.
    if(views == null || views.length == 0) {
      return null;
    }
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
    // Unknown tags give 0, the same value a null tag gives. For example,
    // "layout/fm_recent_layout_0" yields R.layout.fm_recent_layout.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Any id other than 0 and 1 gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 12 equals the number of candidate mappers below. When any of the three reflective
    // lookups fails, the list simply holds fewer.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(12);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.sylanix.businesslib.DataBinderMapperImpl());
    result.add(new com.sylanix.component.DataBinderMapperImpl());
    // Loaded by name, so this module runs without that class on the classpath; the entry is
    // skipped when the class is absent.
    addIfPresent(result, "com.sylanix.lib.imageload.DataBinderMapperImpl");
    result.add(new com.sylanix.lib.uikit.DataBinderMapperImpl());
    result.add(new com.sylanix.lib_common.DataBinderMapperImpl());
    result.add(new com.sylanix.lib_opensource.DataBinderMapperImpl());
    addIfPresent(result, "com.sylanix.library.DataBinderMapperImpl");
    result.add(new com.sylanix.netdiag.DataBinderMapperImpl());
    result.add(new com.sylanix.screenmatch.DataBinderMapperImpl());
    result.add(new com.sylanix.talusercenter.DataBinderMapperImpl());
    addIfPresent(result, "com.example.unity.DataBinderMapperImpl");
    return result;
  }

  /**
   * Adds a module's mapper only when that module is in the build (imageload may not be), as the
   * businesslib mapper does.
   */
  private static void addIfPresent(List<DataBinderMapper> result, String mapperClassName) {
    try {
      // Needs a no-argument constructor. A missing class, a missing or inaccessible constructor,
      // or a constructor that throws all land in the ReflectiveOperationException catch and add
      // nothing. A class that is not a DataBinderMapper fails the cast with ClassCastException,
      // which is not caught.
      result.add((DataBinderMapper) Class.forName(mapperClassName).getDeclaredConstructor().newInstance());
    } catch (ReflectiveOperationException ignored) {
    }
  }

  /**
   * Held in a nested class, so the table is built only when convertBrIdToString first touches it.
   * Its entries mirror the constants in BR.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "progress");
    }
  }

  /**
   * Built on the first getLayoutId call. Its keys are the same tag strings getDataBinder compares
   * against, so the two must change together.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/fm_content_layout_0", R.layout.fm_content_layout);
      sKeys.put("layout/fm_dialog_time_close_choice_0", R.layout.fm_dialog_time_close_choice);
      sKeys.put("layout/fm_main_activity_v6_0", R.layout.fm_main_activity_v6);
      sKeys.put("layout/fm_recent_layout_0", R.layout.fm_recent_layout);
      sKeys.put("layout/fm_selection_layout_0", R.layout.fm_selection_layout);
      sKeys.put("layout/fm_words_and_images_layout_0", R.layout.fm_words_and_images_layout);
    }
  }
}
