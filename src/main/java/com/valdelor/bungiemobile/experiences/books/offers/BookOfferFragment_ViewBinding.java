/*
 * Looks up the offer screen's views in a source by ID, stores each one in a field of the target
 * fragment, and routes the action button's taps to the fragment's onActionButtonClicked. All
 * lookups happen in the constructor, so the fragment's view fields are usable as soon as it
 * returns. unbind reverses this: it nulls each field, detaches the click listener and drops the
 * target, and a second unbind then throws.
 */
package com.valdelor.bungiemobile.experiences.books.offers;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;

public class BookOfferFragment_ViewBinding<T extends BookOfferFragment> implements Unbinder {
  protected T target;

  /**
   * Separate reference to the action button, so unbind can still remove the click listener after
   * the target's m_actionButton field has been nulled.
   */
  private View m_actionButtonView;

  /**
   * Each required lookup throws, with a message naming the field, when its ID is missing from the
   * source or the view has the wrong type. A layout lacking any of these IDs therefore cannot be
   * bound.
   */
  public BookOfferFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.m_offerImageView = finder.findRequiredViewAsType(source, R.id.book_offers_fragment_offer_image_view, "field 'm_offerImageView'", LoaderImageView.class);
    target.m_offerTypeTextView = finder.findRequiredViewAsType(source, R.id.book_offers_fragment_offer_type_text_view, "field 'm_offerTypeTextView'", TextView.class);
    target.m_offerNameTextView = finder.findRequiredViewAsType(source, R.id.book_offers_fragment_offer_name_text_view, "field 'm_offerNameTextView'", TextView.class);
    target.m_offerDescriptionTextView = finder.findRequiredViewAsType(source, R.id.book_offers_fragment_offer_description_text_view, "field 'm_offerDescriptionTextView'", TextView.class);

    // Found once as a plain View and then cast, so the same instance serves both the Button field
    // and the click listener.
    View view = finder.findRequiredView(source, R.id.book_offers_fragment_action_button, "field 'm_actionButton' and method 'onActionButtonClicked'");
    target.m_actionButton = finder.castView(view, R.id.book_offers_fragment_action_button, "field 'm_actionButton'", Button.class);
    m_actionButtonView = view;
    // The debouncing listener drops taps that arrive while a click is still being handled, so a
    // quick double tap does not run onActionButtonClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onActionButtonClicked();
      }
    });

    target.m_redeemCodeLabel = finder.findRequiredViewAsType(source, R.id.book_offers_fragment_redeem_code_label, "field 'm_redeemCodeLabel'", TextView.class);
    target.m_stepOneLabel = finder.findRequiredViewAsType(source, R.id.book_offers_fragment_step_one_label, "field 'm_stepOneLabel'", TextView.class);
    target.m_stepTwoLabel = finder.findRequiredViewAsType(source, R.id.book_offers_fragment_step_two_label, "field 'm_stepTwoLabel'", TextView.class);
    target.m_stepThreeLabel = finder.findRequiredViewAsType(source, R.id.book_offers_fragment_step_three_label, "field 'm_stepThreeLabel'", TextView.class);
    target.m_stepFourLabel = finder.findRequiredViewAsType(source, R.id.book_offers_fragment_step_four_label, "field 'm_stepFourLabel'", TextView.class);
    target.m_stepFiveLabel = finder.findRequiredViewAsType(source, R.id.book_offers_fragment_step_five_label, "field 'm_stepFiveLabel'", TextView.class);
    target.m_warningLabel = finder.findRequiredViewAsType(source, R.id.book_offers_fragment_warning_label, "field 'm_warningLabel'", TextView.class);
    target.m_expirationMessageLabel = finder.findRequiredViewAsType(source, R.id.book_offers_fragment_expiration_label, "field 'm_expirationMessageLabel'", TextView.class);
    // The post-copy and pre-copy groups are bound as plain Views, so no type check is made on
    // them.
    target.m_postCopyViews = finder.findRequiredView(source, R.id.book_offers_fragment_post_copy_group, "field 'm_postCopyViews'");
    target.m_preCopyViews = finder.findRequiredView(source, R.id.book_offers_fragment_pre_copy_group, "field 'm_preCopyViews'");
    target.m_containerView = finder.findRequiredViewAsType(source, R.id.book_offers_fragment_container_scroll_view, "field 'm_containerView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so each binding can be cleared only once.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    target.m_offerImageView = null;
    target.m_offerTypeTextView = null;
    target.m_offerNameTextView = null;
    target.m_offerDescriptionTextView = null;
    target.m_actionButton = null;
    target.m_redeemCodeLabel = null;
    target.m_stepOneLabel = null;
    target.m_stepTwoLabel = null;
    target.m_stepThreeLabel = null;
    target.m_stepFourLabel = null;
    target.m_stepFiveLabel = null;
    target.m_warningLabel = null;
    target.m_expirationMessageLabel = null;
    target.m_postCopyViews = null;
    target.m_preCopyViews = null;
    target.m_containerView = null;

    // Clearing the listener means the button no longer holds the anonymous listener and, through
    // it, the fragment.
    m_actionButtonView.setOnClickListener(null);
    m_actionButtonView = null;

    this.target = null;
  }
}
