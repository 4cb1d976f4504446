/*
 * Parallax header row that shows a title and an optional subtitle over a background, which is
 * loaded from a URL or set from a drawable. Data is built either from plain strings or from a
 * consolidated item response. onBindView reads Data's fields to pick between a plain icon and an
 * inventory item icon. The ViewHolder implements the parallax scroll callback, shifting and fading
 * the background as the row's container moves above the top.
 */
package com.valdelor.bungiemobile.common.listitems;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.common.views.inventoryitem.InventoryItemIconViewHolder;
import com.valdelor.bungiemobile.utilities.D2StringVariablesUtilities;
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition;
import com.valdelor.bungieui.layouts.sectionedadapter.items.ParallaxAdapterChildItem;
import com.valdelor.bungieui.layouts.sectionedadapter.items.ParallaxViewHolder;
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.core.data.defined.BnetDestinyConsolidatedItemResponseDefined;
import com.valdelor.core.imageloader.views.LoaderImageView;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * Header text over a background, which can be an image.
 */
public class HeaderInfoBackgroundListItem extends ParallaxAdapterChildItem<HeaderInfoBackgroundListItem.Data, HeaderInfoBackgroundListItem.ViewHolder> {
    public static class Data {
        private final String                                        m_backgroundImageUrl;
        private final String                                        m_iconImageUrl;
        /**
         * Drawable fallbacks are used only when the matching URL is empty; neither constructor
         * assigns them anything but null.
         */
        private final Drawable                                      m_backgroundImageDrawable;
        private final Drawable                                      m_iconImageDrawable;
        /**
         * Non-null only for item-based data; when it is set, onBindView shows the inventory item
         * icon instead of the plain icon.
         */
        private final BnetDestinyConsolidatedItemResponseDefined    m_itemDefined;
        protected String                                            m_title;
        private final String                                        m_subtitle;

        public Data(String title, String subtitle, String backgroundImageUrl, String iconImageUrl) {
            m_title = title;
            m_subtitle = subtitle;
            m_backgroundImageUrl = backgroundImageUrl;
            m_iconImageUrl = iconImageUrl;
            m_backgroundImageDrawable = null;
            m_iconImageDrawable = null;
            m_itemDefined = null;
        }

        /**
         * Builds the header from an item: the display name becomes the title, the item type name
         * the subtitle, and the screenshot path the background. Both item and its m_itemDefinition
         * are dereferenced directly, so neither may be null.
         */
        public Data(BnetDestinyConsolidatedItemResponseDefined item, Map characterD2Variables) {
            BnetDestinyInventoryItemDefinition itemDefinition = item.m_itemDefinition;

            String itemName       = itemDefinition.getDisplayProperties() != null ? itemDefinition.getDisplayProperties().getName() : null;
            String itemTypeName   = itemDefinition.getItemTypeDisplayName();

            // When the item belongs to a set with a non-empty quest line name, everything shifts
            // down one level. The quest line becomes the title and the item's own name replaces
            // the type name as subtitle, so name "Step 2" with quest line "The Hunt" gives title
            // "The Hunt" and subtitle "Step 2".
            if (itemDefinition.getSetData() != null) {
                String questLineName = itemDefinition.getSetData().getQuestLineName();
                if (!TextUtils.isEmpty(questLineName)) {
                    itemTypeName = itemName;
                    itemName     = questLineName;
                }
            }

            // Only the title, which may already be the quest line name, goes through variable
            // substitution with the character's values. The subtitle is used as it is.
            if (itemName != null) {
                itemName = D2StringVariablesUtilities.Companion.getStringWithReplacedValues(itemName, characterD2Variables);
            }

            String itemScreenshotImageUrl = item.getScreenshotImagePath();

            m_title = itemName;
            m_subtitle = itemTypeName;
            m_backgroundImageUrl = itemScreenshotImageUrl;
            // Item-based data sets no icon URL, because binding shows the item icon view for it
            // instead.
            m_iconImageUrl = null;
            m_backgroundImageDrawable = null;
            m_iconImageDrawable = null;
            m_itemDefined = item;
        }
    }

    public HeaderInfoBackgroundListItem(Data data) {
        super(data);
    }

    /* Methods: AdapterChildItem */
    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindView(ViewHolder viewHolder) {
        viewHolder.m_titleView.setText(m_data.m_title);

        // An empty or null subtitle hides its view rather than showing blank text.
        if (!StringUtils.isEmpty(m_data.m_subtitle)) {
            viewHolder.m_subtitleView.setText(m_data.m_subtitle);
        } else {
            viewHolder.m_subtitleView.setVisibility(View.GONE);
        }

        // The URL takes priority over the drawable. With neither, the background view is not
        // touched.
        if (!StringUtils.isEmpty(m_data.m_backgroundImageUrl)) {
            viewHolder.m_backgroundView.loadImage(m_data.m_backgroundImageUrl);
        } else if (m_data.m_backgroundImageDrawable != null) {
            viewHolder.m_backgroundView.setBackground(m_data.m_backgroundImageDrawable);
        }

        // Item data swaps in the inventory item icon and hides that icon's value container.
        // Otherwise the plain icon is shown and filled from its URL or drawable, in that order.
        if (m_data.m_itemDefined != null) {
            viewHolder.m_iconView.setVisibility(View.GONE);
            viewHolder.m_itemIconView.setVisibility(View.VISIBLE);

            viewHolder.m_itemIconViewHolder.populate(m_data.m_itemDefined);
            viewHolder.m_itemIconViewHolder.m_valueContainerView.setVisibility(View.GONE);
        } else {
            viewHolder.m_iconView.setVisibility(View.VISIBLE);
            viewHolder.m_itemIconView.setVisibility(View.GONE);

            if (!StringUtils.isEmpty(m_data.m_iconImageUrl)) {
                viewHolder.m_iconView.loadImage(m_data.m_iconImageUrl);
            } else if (m_data.m_iconImageDrawable != null) {
                viewHolder.m_iconView.setBackground(m_data.m_iconImageDrawable);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.header_info_background_list_item;
    }

    @Override
    public float colSpan() {
        return 1;
    }

    /* ViewHolder */
    public static class ViewHolder extends ItemViewHolder implements ParallaxViewHolder {
        LoaderImageView m_iconView;
        View            m_itemIconView;
        TextView        m_titleView;
        TextView        m_subtitleView;
        public RelativeLayout m_container; // Used by the parallax scroller
        public LoaderImageView m_backgroundView;
        /**
         * Wraps m_itemIconView; it is created once per view holder and repopulated on each bind.
         */
        InventoryItemIconViewHolder m_itemIconViewHolder;

        public ViewHolder(final View view) {
            super(view);

            m_container = (RelativeLayout) view.findViewById(R.id.container);
            m_iconView = (LoaderImageView) view.findViewById(R.id.icon);
            m_itemIconView = view.findViewById(R.id.ITEMIDENTITY_icon_container);
            m_backgroundView = (LoaderImageView) view.findViewById(R.id.background);

            m_titleView = (TextView) view.findViewById(R.id.title);
            m_subtitleView = (TextView) view.findViewById(R.id.subtitle);

            m_itemIconViewHolder = new InventoryItemIconViewHolder(m_itemIconView);
        }

        @Override
        public void onScroll(View view) {
            // Based on how far the container is scrolled upwards:
            // - Calculate the percent of the background height that has been scrolled past
            // - Move the background up by 1/3 of the distance scrolled
            // - Fade the background
            int distanceScrolledUp = m_container.getTop() * -1;

            // fract is the share of the background height not yet scrolled past. For example, a
            // container top of -150 with a 300-pixel background gives distanceScrolledUp 150 and
            // fract 0.5.
            double fract = 1.0 - ((double) distanceScrolledUp / (double) m_backgroundView.getHeight());

            // Set this value to .5 to scroll the background image at half the rate of the foreground
            final double scrollRateModifier = .3333333333333333;

            // Clamping keeps alpha within 0..1. A container still below the top gives fract above
            // 1, so alpha is 1, and scrolling past the whole height gives a negative fract, so
            // alpha is 0. With the numbers above, alpha is 0.5 and the background's top becomes
            // round(150 × 0.333…) = 50.
            double alphaVal = Math.max(0.0, Math.min(1.0, fract));
            m_backgroundView.setTop((int)Math.round(distanceScrolledUp * scrollRateModifier));
            m_backgroundView.setAlpha((float)alphaVal);
        }
    }
}
