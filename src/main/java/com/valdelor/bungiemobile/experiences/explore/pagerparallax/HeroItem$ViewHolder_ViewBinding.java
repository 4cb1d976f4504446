/*
 * Links a HeroItem.ViewHolder to the views of the hero layout (two card slot stubs, the parallax
 * image, and the title and subtitle text views) and clears all five on unbind.
 */
package com.valdelor.bungiemobile.experiences.explore.pagerparallax;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdelor.bungiemobile.R;

public class HeroItem$ViewHolder_ViewBinding implements Unbinder {
  private HeroItem.ViewHolder target;

  public HeroItem$ViewHolder_ViewBinding(HeroItem.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has a different type, so the layout must
    // declare all five ids with these view classes.
    target.m_cardHeaderStub = Utils.findRequiredViewAsType(source, R.id.EXPLORE_HERO_card_header_slot, "field 'm_cardHeaderStub'", ViewStub.class);
    target.m_cardFooterStub = Utils.findRequiredViewAsType(source, R.id.EXPLORE_HERO_card_footer_slot, "field 'm_cardFooterStub'", ViewStub.class);
    // The layout must use ParallaxingLoaderImageView for this id; a plain ImageView here makes
    // binding fail.
    target.m_imageView = Utils.findRequiredViewAsType(source, R.id.EXPLORE_HERO_image, "field 'm_imageView'", ParallaxingLoaderImageView.class);
    target.m_titleView = Utils.findRequiredViewAsType(source, R.id.EXPLORE_HERO_title, "field 'm_titleView'", TextView.class);
    target.m_subtitleView = Utils.findRequiredViewAsType(source, R.id.EXPLORE_HERO_subtitle, "field 'm_subtitleView'", TextView.class);
  }

  @Override
  public void unbind() {
    HeroItem.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind call throws instead of nulling the fields again.
    this.target = null;

    target.m_cardHeaderStub = null;
    target.m_cardFooterStub = null;
    target.m_imageView = null;
    target.m_titleView = null;
    target.m_subtitleView = null;
  }
}
