/*
 * Maps this module's four quiz layouts to their binding classes for Android data binding. A layout
 * resource id is first turned into a small local id through INTERNAL_LAYOUT_ID_LOOKUP. The root
 * view's tag must then match the expected layout tag before the matching binding is built.
 * getLayoutId runs the reverse lookup from tag to resource id, and layouts outside the four yield
 * null or 0. collectDependencies lists the mappers of the other modules this one depends on.
 */
package com.sylanix.quiz;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sylanix.quiz.databinding.QuizActivityLayoutNewBindingImpl;
import com.sylanix.quiz.databinding.QuizItemLayoutBindingImpl;
import com.sylanix.quiz.databinding.QuizMainFragmentLayoutBindingImpl;
import com.sylanix.quiz.databinding.QuizResultLayoutNewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means the
   * layout is not one of these four.
   */
  private static final int LAYOUT_QUIZACTIVITYLAYOUTNEW = 1;

  private static final int LAYOUT_QUIZITEMLAYOUT = 2;

  private static final int LAYOUT_QUIZMAINFRAGMENTLAYOUT = 3;

  private static final int LAYOUT_QUIZRESULTLAYOUTNEW = 4;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.quiz_activity_layout_new, LAYOUT_QUIZACTIVITYLAYOUTNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.quiz_item_layout, LAYOUT_QUIZITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.quiz_main_fragment_layout, LAYOUT_QUIZMAINFRAGMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.quiz_result_layout_new, LAYOUT_QUIZRESULTLAYOUTNEW);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.quiz_item_layout gives 2, and the view must then carry the tag
    // "layout/quiz_item_layout_0" to get a QuizItemLayoutBindingImpl. Any other layout id gives 0
    // and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag identifies the layout file, so an untagged root cannot be matched and fails with
      // an exception instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_QUIZACTIVITYLAYOUTNEW: {
          if("layout/quiz_activity_layout_new_0".equals(tag)) {
            return new QuizActivityLayoutNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for quiz_activity_layout_new is invalid. Received: " + tag);
        }
        case  LAYOUT_QUIZITEMLAYOUT: {
          if("layout/quiz_item_layout_0".equals(tag)) {
            return new QuizItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for quiz_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_QUIZMAINFRAGMENTLAYOUT: {
          if("layout/quiz_main_fragment_layout_0".equals(tag)) {
            return new QuizMainFragmentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for quiz_main_fragment_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_QUIZRESULTLAYOUTNEW: {
          if("layout/quiz_result_layout_new_0".equals(tag)) {
            return new QuizResultLayoutNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for quiz_result_layout_new is invalid. Received: " + tag);
        }
      }
    }
    // Null tells the caller this mapper does not handle the layout.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Multi-root form: a null or empty array has no root to check.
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
    // After checking the first root's tag, null is returned for every layout, including the four
    // single-root layouts handled above.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Reverse lookup, where 0 stands for a null or unknown tag, the same not-found value used
    // above.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only ids 0 ("_all") and 1 ("progress") have a name, so every other id returns null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 10 matches the ten candidates; if the imageload mapper is absent, nine
    // remain.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(10);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.sylanix.businesslib.DataBinderMapperImpl());
    result.add(new com.sylanix.component.DataBinderMapperImpl());
    // Loaded by name rather than constructed directly, so the list still builds when that class is
    // not present.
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
      // Needs a public no-argument constructor. Any reflective failure leaves the list unchanged,
      // but a class that is not a DataBinderMapper would throw ClassCastException.
      result.add((DataBinderMapper) Class.forName(mapperClassName).getDeclaredConstructor().newInstance());
    } catch (ReflectiveOperationException ignored) {
    }
  }

  /**
   * Holder class, so the names load only on first use of convertBrIdToString.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "progress");
    }
  }

  /**
   * Keys are the root tags checked in getDataBinder and values the R.layout ids, so each entry
   * mirrors one in INTERNAL_LAYOUT_ID_LOOKUP.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/quiz_activity_layout_new_0", R.layout.quiz_activity_layout_new);
      sKeys.put("layout/quiz_item_layout_0", R.layout.quiz_item_layout);
      sKeys.put("layout/quiz_main_fragment_layout_0", R.layout.quiz_main_fragment_layout);
      sKeys.put("layout/quiz_result_layout_new_0", R.layout.quiz_result_layout_new);
    }
  }
}
