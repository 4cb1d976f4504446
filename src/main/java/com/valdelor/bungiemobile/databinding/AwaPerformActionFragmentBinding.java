/*
 * Gives typed access to the views of the awa_perform_action_fragment layout so callers can use its
 * nine id-tagged views as final fields instead of repeated lookups. inflate builds the view tree
 * from the layout resource, optionally adds it to a parent, then hands it to bind. bind finds
 * every field before the private constructor runs, so an instance exists only when all nine views
 * were found. The fields never change after construction.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;

/**
 * ViewBinding for {@code awa_perform_action_fragment.xml}. Contains references to the views
 * marked with an {@code android:id} attribute.
 */
public final class AwaPerformActionFragmentBinding {
  /**
   * The view that bind received, cast to FrameLayout; it is the top of the tree, and every public
   * field below is a view found beneath it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView AWAPERFORMActionPromptTextView;

  @NonNull
  public final TextView AWAPERFORMActionTitle;

  @NonNull
  public final Button AWAPERFORMButton;

  @NonNull
  public final Button AWAPERFORMCancelButton;

  @NonNull
  public final Button AWAPERFORMPostActionButton;

  @NonNull
  public final LinearLayout AWAPERFORMPostActionGroup;

  @NonNull
  public final LinearLayout AWAPERFORMPreActionGroup;

  @NonNull
  public final ProgressBar AWAPERFORMProgressBar;

  @NonNull
  public final TextView AWAPERFORMResultTextView;

  /**
   * Private so that instances come only from bind, which passes a non-null view, found under
   * rootView, for every argument.
   */
  private AwaPerformActionFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull TextView AWAPERFORMActionPromptTextView, @NonNull TextView AWAPERFORMActionTitle,
      @NonNull Button AWAPERFORMButton, @NonNull Button AWAPERFORMCancelButton,
      @NonNull Button AWAPERFORMPostActionButton, @NonNull LinearLayout AWAPERFORMPostActionGroup,
      @NonNull LinearLayout AWAPERFORMPreActionGroup, @NonNull ProgressBar AWAPERFORMProgressBar,
      @NonNull TextView AWAPERFORMResultTextView) {
    this.rootView = rootView;
    this.AWAPERFORMActionPromptTextView = AWAPERFORMActionPromptTextView;
    this.AWAPERFORMActionTitle = AWAPERFORMActionTitle;
    this.AWAPERFORMButton = AWAPERFORMButton;
    this.AWAPERFORMCancelButton = AWAPERFORMCancelButton;
    this.AWAPERFORMPostActionButton = AWAPERFORMPostActionButton;
    this.AWAPERFORMPostActionGroup = AWAPERFORMPostActionGroup;
    this.AWAPERFORMPreActionGroup = AWAPERFORMPreActionGroup;
    this.AWAPERFORMProgressBar = AWAPERFORMProgressBar;
    this.AWAPERFORMResultTextView = AWAPERFORMResultTextView;
  }

  /**
   * Returns the same top view that bind received, for use when the whole layout is needed rather
   * than one of its parts.
   */
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AwaPerformActionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so parent only supplies layout parameters. Attaching
    // happens separately below, so the value returned here is the inflated layout rather than
    // parent.
    View root = inflater.inflate(R.layout.awa_perform_action_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, or addView fails with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view still throws even though the tree has already
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static AwaPerformActionFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Each step sets id before its lookup, so when a break leaves the block, id still holds the
    // view that was not found. The return inside the block is reached only when all nine lookups
    // succeed.
    missingId: {
      id = R.id.AWA_PERFORM_action_prompt_text_view;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // when no descendant has the id.
      TextView AWAPERFORMActionPromptTextView = ViewBindings.findChildViewById(rootView, id);
      if (AWAPERFORMActionPromptTextView == null) {
        break missingId;
      }

      id = R.id.AWA_PERFORM_action_title;
      TextView AWAPERFORMActionTitle = ViewBindings.findChildViewById(rootView, id);
      if (AWAPERFORMActionTitle == null) {
        break missingId;
      }

      id = R.id.AWA_PERFORM_button;
      Button AWAPERFORMButton = ViewBindings.findChildViewById(rootView, id);
      if (AWAPERFORMButton == null) {
        break missingId;
      }

      id = R.id.AWA_PERFORM_cancel_button;
      Button AWAPERFORMCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (AWAPERFORMCancelButton == null) {
        break missingId;
      }

      id = R.id.AWA_PERFORM_post_action_button;
      Button AWAPERFORMPostActionButton = ViewBindings.findChildViewById(rootView, id);
      if (AWAPERFORMPostActionButton == null) {
        break missingId;
      }

      id = R.id.AWA_PERFORM_post_action_group;
      LinearLayout AWAPERFORMPostActionGroup = ViewBindings.findChildViewById(rootView, id);
      if (AWAPERFORMPostActionGroup == null) {
        break missingId;
      }

      id = R.id.AWA_PERFORM_pre_action_group;
      LinearLayout AWAPERFORMPreActionGroup = ViewBindings.findChildViewById(rootView, id);
      if (AWAPERFORMPreActionGroup == null) {
        break missingId;
      }

      id = R.id.AWA_PERFORM_progress_bar;
      ProgressBar AWAPERFORMProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (AWAPERFORMProgressBar == null) {
        break missingId;
      }

      id = R.id.AWA_PERFORM_result_text_view;
      TextView AWAPERFORMResultTextView = ViewBindings.findChildViewById(rootView, id);
      if (AWAPERFORMResultTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top view is not a FrameLayout. It runs
      // only after every lookup has succeeded.
      return new AwaPerformActionFragmentBinding((FrameLayout) rootView,
          AWAPERFORMActionPromptTextView, AWAPERFORMActionTitle, AWAPERFORMButton,
          AWAPERFORMCancelButton, AWAPERFORMPostActionButton, AWAPERFORMPostActionGroup,
          AWAPERFORMPreActionGroup, AWAPERFORMProgressBar, AWAPERFORMResultTextView);
    }
    // getResourceName turns the numeric id into its full resource name, so the message reads like
    // package:id/AWA_PERFORM_button rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
