/*
 * Finds the forum index header image, title and type picker in source, stores them on
 * ForumIndexFragment, and nulls them again on unbind. A second unbind throws
 * IllegalStateException.
 */
package com.valdelor.bungiemobile.experiences.forums.index;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.common.views.spinnerfragment.AdapterSpinnerFragmentPicker;
import com.valdelor.core.imageloader.views.LoaderImageView;

public class ForumIndexFragment_ViewBinding implements Unbinder {
  private ForumIndexFragment target;

  @UiThread
  public ForumIndexFragment_ViewBinding(ForumIndexFragment target, View source) {
    this.target = target;

    // The lookup throws an exception naming the field if the id is missing or the view is not a
    // LoaderImageView, so the layout and the field type must agree.
    target.m_headerImageView = Utils.findRequiredViewAsType(source, R.id.forum_datasheet_header_image, "field 'm_headerImageView'", LoaderImageView.class);
    target.m_titleTextView = Utils.findRequiredViewAsType(source, R.id.forum_datasheet_title, "field 'm_titleTextView'", TextView.class);
    target.m_spinnerFragmentPicker = Utils.findRequiredViewAsType(source, R.id.forum_datasheet_type_spinner, "field 'm_spinnerFragmentPicker'", AdapterSpinnerFragmentPicker.class);
  }

  @Override
  public void unbind() {
    ForumIndexFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields marks this binding as used up.
    this.target = null;

    target.m_headerImageView = null;
    target.m_titleTextView = null;
    target.m_spinnerFragmentPicker = null;
  }
}
