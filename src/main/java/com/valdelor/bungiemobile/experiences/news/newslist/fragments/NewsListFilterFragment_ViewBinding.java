/*
 * Links a NewsListFilterFragment to its AdapterSpinnerFragmentPicker, which the constructor looks
 * up under the source view, and unlinks it in unbind.
 */
package com.valdelor.bungiemobile.experiences.news.newslist.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.common.views.spinnerfragment.AdapterSpinnerFragmentPicker;

public class NewsListFilterFragment_ViewBinding implements Unbinder {
  private NewsListFilterFragment target;

  public NewsListFilterFragment_ViewBinding(NewsListFilterFragment target, View source) {
    this.target = target;

    // This lookup is required and typed, so it throws if the picker id is absent or holds a
    // different view class.
    target.m_fragmentPickerView = Utils.findRequiredViewAsType(source, R.id.news_fragment_list_filter_spinner_picker, "field 'm_fragmentPickerView'", AdapterSpinnerFragmentPicker.class);
  }

  @Override
  public void unbind() {
    NewsListFilterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.m_fragmentPickerView = null;
  }
}
