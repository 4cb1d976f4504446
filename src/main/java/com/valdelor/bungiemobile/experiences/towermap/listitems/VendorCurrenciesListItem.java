/*
 * Shows up to three currencies, each as quantity text plus an icon, in fixed slots of the vendor
 * currencies layout. onBindView maps list positions 0, 1 and 2 to the glimmer, crucible and
 * vanguard slots, in that order. For each slot it shows either a bundled drawable or a remote
 * image loaded through the injected ImageRequester. Slots past the list's size are left untouched,
 * and entries after the third are ignored.
 */
package com.valdelor.bungiemobile.experiences.towermap.listitems;

import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungiemobile.experiences.towermap.model.Currency;
import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class VendorCurrenciesListItem extends AdapterChildItem<List<Currency>, VendorCurrenciesListItem.ViewHolder> {
    /**
     * Used only when a currency has no bundled icon and its definition's icon path must be
     * fetched.
     */
    private ImageRequester m_imageRequester;

    public VendorCurrenciesListItem(@NotNull List<Currency> data, @NotNull ImageRequester imageRequester) {
        super(data);

        m_imageRequester = imageRequester;
    }

    @Override
    public int getLayoutId() {
        return R.layout.vendor_currencies_list_item;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindView(ViewHolder viewHolder) {

        int iconResId;
        // With a two-item list, this block and the next run and the vanguard block is skipped. The
        // vanguard views then keep whatever the layout or an earlier bind put in them.
        if (m_data.size() > 0) {
            final Currency currency = m_data.get(0);
            viewHolder.m_glimmerQuantityView.setText(currency.m_quantity.value.toString());
            iconResId = currency.getIconResId();
            // A resource id of zero means there is no bundled icon, so the icon path from the
            // currency definition is loaded remotely instead.
            if (iconResId == 0) {
                viewHolder.m_glimmerIconView.loadImage(m_imageRequester, currency.m_definition.icon);
            } else {
                viewHolder.m_glimmerIconView.setImageResource(iconResId);
            }
        }
        if (m_data.size() > 1) {
            final Currency currency = m_data.get(1);
            viewHolder.m_crucibleQuantityView.setText(currency.m_quantity.value.toString());
            iconResId = currency.getIconResId();
            if (iconResId == 0) {
                viewHolder.m_crucibleIconView.loadImage(m_imageRequester, currency.m_definition.icon);
            } else {
                viewHolder.m_crucibleIconView.setImageResource(iconResId);
            }
        }
        if (m_data.size() > 2) {
            final Currency currency = m_data.get(2);
            viewHolder.m_vanguardQuantityView.setText(currency.m_quantity.value.toString());
            iconResId = currency.getIconResId();
            if (iconResId == 0) {
                viewHolder.m_vanguardIconView.loadImage(m_imageRequester, currency.m_definition.icon);
            } else {
                viewHolder.m_vanguardIconView.setImageResource(iconResId);
            }
        }
    }

    /**
     * The matching ViewInjector fills these fields by their InjectView ids, which is why they are
     * package-private rather than private.
     */
    public static class ViewHolder extends ItemViewHolder {
        @InjectView(R.id.VENDOR_currency_glimmer_icon)
        LoaderImageView m_glimmerIconView;
        @InjectView(R.id.VENDOR_currency_glimmer_quantity)
        TextView        m_glimmerQuantityView;

        @InjectView(R.id.VENDOR_currency_crucible_icon)
        LoaderImageView m_crucibleIconView;
        @InjectView(R.id.VENDOR_currency_crucible_quantity)
        TextView        m_crucibleQuantityView;

        @InjectView(R.id.VENDOR_currency_vanguard_icon)
        LoaderImageView m_vanguardIconView;
        @InjectView(R.id.VENDOR_currency_vanguard_quantity)
        TextView        m_vanguardQuantityView;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
