/*
 * Trending-entry card whose image pans as the page scrolls. onBindView writes the entry's display
 * name, tagline and image into the holder's views. It then registers the image view with the
 * parallax provider, so later offsets move the picture. m_data, m_imageRequester and
 * m_parallaxProvider must all be set before binding, because the protected constructor starts with
 * null data and the bind code dereferences all three.
 */
package com.valdelor.bungiemobile.experiences.explore.pagerparallax;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungienet.platform.codegen.contracts.trending.BnetTrendingEntry;
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.core.imageloader.ImageRequester;

public class HeroItem extends AdapterChildItem<BnetTrendingEntry, HeroItem.ViewHolder> {
    private ImageRequester m_imageRequester;
    private ParallaxProvider m_parallaxProvider;

    protected HeroItem() {
        super(null);
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindView(ViewHolder holder) {
        holder.m_titleView.setText(m_data.getDisplayName());
        holder.m_subtitleView.setText(m_data.getTagline());
        // The image view loads the picture through the shared ImageRequester, so that requester
        // must already be set here.
        holder.m_imageView.loadImage(m_imageRequester, m_data.getImage());

        // The image view itself is the listener; each offset it receives changes its image matrix
        // on the next draw.
        m_parallaxProvider.setParallaxListener(holder.m_imageView);
    }

    @Override
    public float colSpan() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.explore_hero_item;
    }

    public static class ViewHolder extends ItemViewHolder {
        @BindView(R.id.EXPLORE_HERO_card_header_slot) ViewStub m_cardHeaderStub;
        @BindView(R.id.EXPLORE_HERO_card_footer_slot) ViewStub m_cardFooterStub;

        @BindView(R.id.EXPLORE_HERO_image) ParallaxingLoaderImageView m_imageView;
        @BindView(R.id.EXPLORE_HERO_title) TextView m_titleView;
        @BindView(R.id.EXPLORE_HERO_subtitle) TextView m_subtitleView;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
