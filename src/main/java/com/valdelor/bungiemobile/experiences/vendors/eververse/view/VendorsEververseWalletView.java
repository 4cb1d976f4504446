/*
 * Shows a list of currencies as a flow layout of currency views, one per Currency, rebuilt on each
 * populate call. Unlike the costs view, every entry gets the same margin on both sides. Neighbours
 * therefore end up separated by twice m_halfMargin.
 */
package com.valdelor.bungiemobile.experiences.vendors.eververse.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.views.CurrencyView;
import com.valdelor.bungiemobile.experiences.vendors.vendorslist.data.Currency;
import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.wefika.flowlayout.FlowLayout;

import java.util.List;

public class VendorsEververseWalletView extends FlowLayout {

    private final int m_halfMargin = getResources().getDimensionPixelSize(R.dimen.default_space_eigth);

    public VendorsEververseWalletView(Context context) {
        this(context, null);
    }

    public VendorsEververseWalletView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VendorsEververseWalletView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Edit-mode previews get three unpopulated currency views.
        if (isInEditMode()) {
            addCurrencyView(context);
            addCurrencyView(context);
            addCurrencyView(context);
        }
    }

    public void populate(List<Currency> data, ImageRequester imageRequester) {
        // Clearing first means null or empty data leaves no stale entries behind.
        this.removeAllViews();

        Context context = getContext();
        if (context == null || data == null || data.size() == 0) {
            return;
        }

        for (Currency currency : data) {
            CurrencyView currencyView = addCurrencyView(context);

            currencyView.populate(currency, imageRequester);
        }
    }

    private CurrencyView addCurrencyView(Context context) {
        final LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The left and right margins are equal. If m_halfMargin is 4 px, two neighbours sit 8 px
        // apart and each outer edge gets 4 px.
        params.setMargins(m_halfMargin, 0, m_halfMargin, 0);

        CurrencyView currencyView = new CurrencyView(context, 0);
        addView(currencyView, params);
        return currencyView;
    }
}
