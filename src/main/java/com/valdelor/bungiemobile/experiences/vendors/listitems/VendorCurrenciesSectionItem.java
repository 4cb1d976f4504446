/*
 * Shows a set of currencies as a single list item whose root view is a LinearAdapterLayout fed by
 * a nested sectioned adapter. The constructor builds that adapter once, with one placeholder
 * section whose header is an invisible zero-size view, and adds each currency as a child of it.
 * onBindView then attaches the same adapter to whichever holder is bound and forces a refresh.
 * Each child row shows a currency icon and its quantity.
 */
package com.valdelor.bungiemobile.experiences.vendors.listitems;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.SectionedAdapter;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterSectionItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.IViewHolder;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungiemobile.experiences.common.views.layouts.LinearAdapterLayout;
import com.valdelor.bungiemobile.experiences.vendors.vendorslist.data.Currency;
import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;

import java.util.List;

public class VendorCurrenciesSectionItem extends AdapterSectionItem<List<Currency>, VendorCurrenciesSectionItem.ViewHolder> {
    /**
     * Built once per section item and reused across every bind, so the currency rows are fixed at
     * construction.
     */
    private CurrencyAdapter m_adapter;

    static class CurrencyItem extends IViewHolder<Currency> {

        @BindView(R.id.VENDORS_DETAIL_CUSTOM_ROW_ICON)
        LoaderImageView m_iconView;
        @BindView(R.id.VENDORS_DETAIL_CUSTOM_ROW_QUANTITY)
        TextView m_quantityView;

        private final ImageRequester m_imageRequester;

        public CurrencyItem(final View view, final ImageRequester imageRequester) {
            super(view);
            ButterKnife.bind(this, view);

            m_imageRequester = imageRequester;
        }

        @Override
        public void onBindView(final Currency data) {

            m_iconView.loadImage(m_imageRequester, data.m_definition.icon);
            // String concatenation turns the quantity value into text, so setText receives a
            // CharSequence and not a number.
            m_quantityView.setText(data.m_quantity.value + "");
        }
    }

    /**
     * Header holder for the single placeholder section; it binds nothing.
     */
    private static class EmptyHeader extends IViewHolder {

        public EmptyHeader(View itemView) {
            super(itemView);
        }

        @Override
        public void onBindView(Object data) { }
    }

    public static class ViewHolder extends ItemViewHolder {
        LinearAdapterLayout m_adapterLayout;

        public ViewHolder(View view) {
            super(view);
            // The item layout's root view must be a LinearAdapterLayout, or this cast throws
            // ClassCastException.
            m_adapterLayout = (LinearAdapterLayout) view;
        }
    }

    /**
     * Adapter with one section of Currency children; section header data is a plain Object and is
     * never shown.
     */
    private static class CurrencyAdapter extends SectionedAdapter<Object, Currency> {
        private final ImageRequester m_imageRequester;

        public CurrencyAdapter(final ImageRequester imageRequester) {
            m_imageRequester = imageRequester;
        }

        @Override
        public IViewHolder onCreateSectionedViewHolder(final ViewGroup parent, final int viewType) {
            final Context context = parent.getContext();
            switch (viewType) {

                // section header: an invisible zero-sized view
                case VIEW_TYPE_SECTION:
                    // Zero-by-zero layout params keep the header from taking any space, so only
                    // the currency rows are visible.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, 0);
                    View empty = new View(context);
                    empty.setLayoutParams(params);
                    return new EmptyHeader(empty);

                // child row
                case VIEW_TYPE_CHILD:
                    return new CurrencyItem(LayoutInflater.from(context).inflate(R.layout.vendors_detail_section_custom_child, parent, false), m_imageRequester);

                default:
                    // Any other view type fails fast instead of returning a null holder.
                    throw new IllegalArgumentException("Bad view type: " + viewType);
            }
        }

    }

    public VendorCurrenciesSectionItem(final List<Currency> currencies, final ImageRequester imageRequester) {
        super(currencies);

        m_adapter = new CurrencyAdapter(imageRequester);
        // Children have to be filed under a section, so one placeholder section is added and its
        // returned index is used for every child.
        int section = m_adapter.addSection(new Object());

        // Currencies are added in list order. An empty list leaves only the invisible header.
        for (Currency currency : m_data) {
            m_adapter.addChild(section, currency);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.vendors_detail_currencies_list_item;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindView(ViewHolder viewHolder) {
        viewHolder.m_adapterLayout.setAdapter(m_adapter);
        // The same adapter is set again on every bind, so notifying afterwards makes the layout
        // rebuild its rows from the current children.
        m_adapter.notifyDataSetChanged();

        // postInvalidate queues a redraw on the UI thread, so the refreshed rows are drawn on the
        // next pass.
        viewHolder.m_adapterLayout.postInvalidate();
    }
}
