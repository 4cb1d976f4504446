/*
 * List item in a sectioned adapter that shows a character's currencies in one wallet view.
 * getLayoutId takes the layout from the holder, and createViewHolder wraps the inflated view.
 * onBindView then passes the stored currency list and the image requester to the holder, which
 * hands both to the wallet view. The item keeps the list, through AdapterChildItem, and the
 * requester, so every bind reuses them.
 */
package com.valdelor.bungiemobile.experiences.vendors.eververse.listitems;

import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungiemobile.experiences.vendors.eververse.view.VendorsEververseWalletView;
import com.valdelor.bungiemobile.experiences.vendors.vendorslist.data.Currency;
import com.valdelor.bungiemobile.imageloader.ImageRequester;

import java.util.List;

public class VendorCharacterCurrenciesListItem extends AdapterChildItem<List<Currency>, VendorCharacterCurrenciesListItem.ViewHolder> {
    private final ImageRequester m_imageRequester;

    @Override
    public int getLayoutId() {
        return ViewHolder.getDefaultLayoutResId();
    }

    @Override
    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindView(ViewHolder holder) {
        // The list is not checked here; the holder's populate takes it as nullable and forwards it
        // unchanged to the wallet view.
        final List<Currency> data = getData();
        holder.populate(data, m_imageRequester);
    }

    /**
     * The requester loads the currencies' icons.
     */
    protected VendorCharacterCurrenciesListItem(List<Currency> data, ImageRequester imageRequester) {
        super(data);
        m_imageRequester = imageRequester;
    }

    public static class ViewHolder extends ItemViewHolder {
        /**
         * Set by the view binding from R.id.EV_character_currencies_wallet and cleared to null on
         * unbind, so populate only works while the holder is bound.
         */
        @BindView(R.id.EV_character_currencies_wallet) VendorsEververseWalletView m_walletView;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public void populate(@Nullable List<Currency> currencies, ImageRequester imageRequester) {
            m_walletView.populate(currencies, imageRequester);
        }

        /**
         * The item's getLayoutId returns this value, so the item and the holder always share one
         * layout resource.
         */
        public static int getDefaultLayoutResId() {
            return R.layout.view_vendors_eververse_wallet;
        }
    }
}
