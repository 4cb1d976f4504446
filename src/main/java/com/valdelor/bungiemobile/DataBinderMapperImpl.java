/*
 * Maps layout resource ids to data binding classes for the two lore layouts. getDataBinder turns
 * the resource id into an internal number, checks the view's tag against the expected layout tag
 * and builds the matching binding. Unknown layouts give null. collectDependencies adds the
 * library's base adapters mapper.
 */
package com.valdelor.bungiemobile;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valdelor.bungiemobile.databinding.LoreBookFragmentBindingImpl;
import com.valdelor.bungiemobile.databinding.LorePageFragmentBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Values 1 and 2 are internal codes for the switch below. SparseIntArray.get returns 0 for an
   * unknown key, which is why callers test for a value above 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lore_book_fragment, 1);

    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lore_page_fragment, 2);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // The tag must match exactly. A lore_book_fragment view tagged with anything else throws
          // instead of being bound.
          if("layout/lore_book_fragment_0".equals(tag)) {
            return new LoreBookFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lore_book_fragment is invalid. Received: " + tag);
        }
        case  2: {
          if("layout/lore_page_fragment_0".equals(tag)) {
            return new LorePageFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lore_page_fragment is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // For multi-root views only the first view's tag is checked, and no binding is built here, so
    // the result is null.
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
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
