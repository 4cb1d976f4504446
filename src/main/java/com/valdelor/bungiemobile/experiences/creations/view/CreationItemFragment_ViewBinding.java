/*
 * Binds CreationItemFragment's gallery image, its summary and full info panels, its text fields,
 * like button and status icons from one layout. It also connects three click targets to
 * onInfoSummaryClick, onInfoClick and onLikeClick. Each click target is saved in a view field so
 * that unbind can strip its listener. Unbind nulls all thirteen fragment fields first and then
 * detaches the three listeners. A second unbind throws.
 */
package com.valdelor.bungiemobile.experiences.creations.view;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.creations.view.views.GalleryPhotoView;

public class CreationItemFragment_ViewBinding implements Unbinder {
  private CreationItemFragment target;

  private View view2131296652;
  private View view2131296648;
  private View view2131296649;

  public CreationItemFragment_ViewBinding(final CreationItemFragment target, View source) {
    this.target = target;

    // m_imageView must be a GalleryPhotoView, so a plain ImageView at image_view would fail this
    // typed lookup.
    target.m_imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'm_imageView'", GalleryPhotoView.class);
    View view;
    // Both containers are assigned as plain Views with no cast, so any view type at these ids is
    // accepted. The same view also receives the click listener.
    view = Utils.findRequiredView(source, R.id.info_summary_container, "field 'm_infoSummaryContainer' and method 'onInfoSummaryClick'");
    target.m_infoSummaryContainer = view;
    view2131296652 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInfoSummaryClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.info_container, "field 'm_infoContainer' and method 'onInfoClick'");
    target.m_infoContainer = view;
    view2131296648 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInfoClick();
      }
    });
    target.m_titleSummaryView = Utils.findRequiredViewAsType(source, R.id.title_summary_view, "field 'm_titleSummaryView'", TextView.class);
    target.m_descriptionSummaryView = Utils.findRequiredViewAsType(source, R.id.description_summary_view, "field 'm_descriptionSummaryView'", TextView.class);
    target.m_titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'm_titleView'", TextView.class);
    target.m_descriptionView = Utils.findRequiredViewAsType(source, R.id.description_view, "field 'm_descriptionView'", TextView.class);
    target.m_timeSinceView = Utils.findRequiredViewAsType(source, R.id.time_since_view, "field 'm_timeSinceView'", TextView.class);
    target.m_authorView = Utils.findRequiredViewAsType(source, R.id.author_view, "field 'm_authorView'", TextView.class);
    // Unlike the containers, the like button goes through castView, which throws if like_button is
    // not an ImageButton.
    view = Utils.findRequiredView(source, R.id.like_button, "field 'm_likeButton' and method 'onLikeClick'");
    target.m_likeButton = Utils.castView(view, R.id.like_button, "field 'm_likeButton'", ImageButton.class);
    view2131296649 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLikeClick();
      }
    });
    // These lookups run after the listener setup. If one of these ids is missing, it throws when
    // the earlier listeners are already attached to their views.
    target.m_likeCountView = Utils.findRequiredViewAsType(source, R.id.like_count_view, "field 'm_likeCountView'", TextView.class);
    target.m_videoIconView = Utils.findRequiredViewAsType(source, R.id.video_icon_view, "field 'm_videoIconView'", ImageView.class);
    target.m_brokenImageView = Utils.findRequiredViewAsType(source, R.id.broken_image_view, "field 'm_brokenImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    CreationItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.m_imageView = null;
    target.m_infoSummaryContainer = null;
    target.m_infoContainer = null;
    target.m_titleSummaryView = null;
    target.m_descriptionSummaryView = null;
    target.m_titleView = null;
    target.m_descriptionView = null;
    target.m_timeSinceView = null;
    target.m_authorView = null;
    target.m_likeButton = null;
    target.m_likeCountView = null;
    target.m_videoIconView = null;
    target.m_brokenImageView = null;

    // Each saved view drops its debouncing listener, whose anonymous class holds the fragment.
    // Views that outlive the unbind then no longer call into it.
    view2131296652.setOnClickListener(null);
    view2131296652 = null;
    view2131296648.setOnClickListener(null);
    view2131296648 = null;
    view2131296649.setOnClickListener(null);
    view2131296649 = null;
  }
}
