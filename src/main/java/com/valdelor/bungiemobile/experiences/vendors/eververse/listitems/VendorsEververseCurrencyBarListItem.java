/*
 * List item that shows the user's silver currency in a single CurrencyView. The item holds a Model
 * wrapping one Currency, plus an image requester. onBindView hands both to the ViewHolder, whose
 * populate unwraps the currency and passes it, or null, to the view. The layout id comes from the
 * holder, so the item and the holder agree on one resource.
 */
package com.valdelor.bungiemobile.experiences.vendors.eververse.listitems;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungiemobile.experiences.common.views.CurrencyView;
import com.valdelor.bungiemobile.experiences.vendors.vendorslist.data.Currency;
import com.valdelor.bungiemobile.imageloader.ImageRequester;

public class VendorsEververseCurrencyBarListItem extends AdapterChildItem<VendorsEververseCurrencyBarListItem.Model, VendorsEververseCurrencyBarListItem.ViewHolder> {
    private final ImageRequester m_imageRequester;

    public VendorsEververseCurrencyBarListItem(@Nullable Model data, @NonNull ImageRequester imageRequester) {
        super(data);
        m_imageRequester = imageRequester;
    }

    @LayoutRes
    @Override
    public int getLayoutId() { return ViewHolder.getDefaultLayoutResId(); }

    @Override
    public VendorsEververseCurrencyBarListItem.ViewHolder createViewHolder(View itemView) { return new VendorsEververseCurrencyBarListItem.ViewHolder(itemView); }

    @Override
    public void onBindView(VendorsEververseCurrencyBarListItem.ViewHolder holder) {
        // Holds the Model given to the constructor, which is marked nullable, so this value may be
        // null.
        final VendorsEververseCurrencyBarListItem.Model enhancementCost = getData();
        holder.populate(enhancementCost, m_imageRequester);
    }

    @Override
    public float colSpan() {
        return 1.f;
    }

    /**
     * Wrapper around the one Currency that the bar shows; the constructor does not check it, so
     * the wrapped currency may itself be null.
     */
    public static class Model {
        private final Currency m_silverCurrency;

        public Model(Currency userSilverCurrency) {
            m_silverCurrency = userSilverCurrency;
        }

        public Currency getSilverCurrency() { return m_silverCurrency; }
    }

    public static class ViewHolder extends ItemViewHolder {
        @BindView(R.id.EV_currency_view) CurrencyView m_currencyView;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public void populate(@Nullable Model model, ImageRequester imageRequest) {
            // Starts as null, so a missing model and a model without a currency both reach the
            // CurrencyView the same way, as a null currency.
            @Nullable Currency silverCurrency = null;
            if (model != null) {
                silverCurrency = model.getSilverCurrency();
            }
            m_currencyView.populate(silverCurrency, imageRequest);
        }

        @LayoutRes
        public static int getDefaultLayoutResId() { return R.layout.view_currency_three; }
    }
}
