/*
 * Maps data-binding layouts and variable ids for this module and lists the mappers of the other
 * modules it depends on. Its own layout and tag tables are empty, so lookups here fall through to
 * defaults. The nested lookup classes are loaded only on first use.
 */
package com.sylanix.socialize;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an unknown id, so the tag check only applies to ids stored
    // with a positive value.
    if(INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 && view.getTag() == null) {
			throw new RuntimeException("view must have a tag");
	}
	return null;
  }
  
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] viewArray, int layoutId) {
    // Null or empty arrays and unmapped layout ids return null before any view is touched, so
    // viewArray[0] is never read from an empty array.
    if(viewArray == null || viewArray.length == 0 || INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0) {
		return null;
	}
	if(viewArray[0].getTag() == null) {
		throw new RuntimeException("view must have a tag");
	}
	
	return null;
    
  }

  @Override
  public int getLayoutId(String tag) {
	if (tag == null) {
		return 0;
	}
	// An unknown tag gives null from the map, which becomes 0 instead of being unboxed.
	Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
	return tmpVal == null ? 0 : tmpVal;
  }
  
  @Override
  public String convertBrIdToString(int id) {
  	// Any id other than 0 and 1 returns null.
  	return InnerBrLookup.sKeys.get(id);
  }
  
  @Override
  public List<DataBinderMapper> collectDependencies() {
  	 // Capacity 10 matches the ten module mappers added below.
  	 ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(10);
     result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
     result.add(new com.sylanix.businesslib.DataBinderMapperImpl());
     result.add(new com.sylanix.component.DataBinderMapperImpl());
     result.add(new com.sylanix.lib.imageload.DataBinderMapperImpl());
     result.add(new com.sylanix.lib.uikit.DataBinderMapperImpl());
     result.add(new com.sylanix.lib_common.DataBinderMapperImpl());
     result.add(new com.sylanix.lib_opensource.DataBinderMapperImpl());
     result.add(new com.sylanix.netdiag.DataBinderMapperImpl());
     result.add(new com.sylanix.screenmatch.DataBinderMapperImpl());
     result.add(new com.sylanix.talusercenter.DataBinderMapperImpl());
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
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
}
