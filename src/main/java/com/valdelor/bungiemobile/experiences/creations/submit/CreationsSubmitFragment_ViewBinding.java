/*
 * Binds CreationsSubmitFragment's three text inputs and its submit button, and sends taps on the
 * submit and cancel buttons to onSubmit and onCancel. Each clickable view is saved in its own
 * field: view2131296640 holds submit and view2131296638 holds cancel. Unbind needs those views to
 * remove their listeners once the fragment's fields are nulled.
 */
package com.valdelor.bungiemobile.experiences.creations.submit;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdelor.bungiemobile.R;

public class CreationsSubmitFragment_ViewBinding implements Unbinder {
  private CreationsSubmitFragment target;

  private View view2131296640;
  private View view2131296638;

  public CreationsSubmitFragment_ViewBinding(final CreationsSubmitFragment target, View source) {
    this.target = target;

    target.m_titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'm_titleView'", EditText.class);
    target.m_urlView = Utils.findRequiredViewAsType(source, R.id.url_view, "field 'm_urlView'", EditText.class);
    target.m_descriptionView = Utils.findRequiredViewAsType(source, R.id.description_view, "field 'm_descriptionView'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.submit_button, "field 'm_submitButton' and method 'onSubmit'");
    target.m_submitButton = Utils.castView(view, R.id.submit_button, "field 'm_submitButton'", Button.class);
    view2131296640 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit();
      }
    });
    // The cancel button has no fragment field and is looked up only to attach onCancel.
    // view2131296638 is therefore the only reference this class keeps to it.
    view = Utils.findRequiredView(source, R.id.cancel_button, "method 'onCancel'");
    view2131296638 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
  }

  @Override
  public void unbind() {
    CreationsSubmitFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.m_titleView = null;
    target.m_urlView = null;
    target.m_descriptionView = null;
    target.m_submitButton = null;

    // The listeners come off after the fields are cleared because this step uses the saved views,
    // not the fragment's fields.
    view2131296640.setOnClickListener(null);
    view2131296640 = null;
    view2131296638.setOnClickListener(null);
    view2131296638 = null;
  }
}
