/*
 * A compact card list item that shows an image and a title, driven by a view model that also
 * supplies size, span and an optional header slot. The layout is chosen from the model's size
 * unless a layout override is non-zero, and the item's hash mixes in both values. Binding inflates
 * each slot stub at most once per view holder, then loads the image either from a URL through the
 * image requester or from a drawable resource, and finally sets the title.
 */
package com.valdelor.bungieui.listitems.items.onelinecarditem;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.BindView;

import com.valdelor.bungieui.R;
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungieui.listitems.base.UiAdapterChildItem;
import com.valdelor.bungieui.listitems.base.slots.ICoinViewHolder;
import com.valdelor.bungieui.listitems.items.ItemSize;
import com.valdelor.bungieui.listitems.slots.cardheader.CardHeaderCoin;
import com.valdelor.core.imageloader.ImageRequester;
import com.valdelor.core.imageloader.views.LoaderImageView;

import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * This is a one line compact card with an image and a title
 * Header and footer slots are viewStubbed so a given slot will only be inflated if it is contained in the associated model
 */
public class UiOneLineCardItem<X> extends UiAdapterChildItem<UiOneLineCardItem.IViewModel<X, ?, ?>, UiOneLineCardItem.ViewHolder<?, ?>> {
    // View Model

    public interface IViewModel<D, S1, S2> extends UiViewModel {
        String getTitle();

        int getImage();

        String getImageUrl();

        CardHeaderCoin<S1> getHeaderSlot();

        ItemSize getSize();

        float getColSpan();
    }

    // View Holder

    public static class ViewHolder<T1, T2> extends ItemViewHolder {
        @BindView(R.id.UI_CARD_card_header_slot)
        ViewStub m_cardHeaderStub;
        @BindView(R.id.UI_CARD_card_footer_slot)
        ViewStub m_cardFooterStub;
        @BindView(R.id.UI_CARD_image)
        LoaderImageView m_imageView;
        @BindView(R.id.UI_CARD_title)
        TextView m_titleView;

        /**
         * Filled only when the matching stub is inflated during binding; stays null otherwise.
         */
        ICoinViewHolder<T1> m_headerSlotViewHolder;
        ICoinViewHolder<T2> m_footerSlotViewHolder;
        /**
         * Kept because slot holders search the whole card root for their views after a stub is
         * inflated.
         */
        View m_rootView;

        // Constructor

        public ViewHolder(View itemView) {
            super(itemView);
            m_rootView = itemView;
        }
    }

    // Member Variables

    private int m_layoutOverride = 0;
    private final ImageRequester m_imageRequester;

    // Constructors

    protected UiOneLineCardItem(IViewModel<X, ?, ?> viewModel, ImageRequester imageRequester) {
        super(viewModel);
        m_imageRequester = imageRequester;
    }

    // Overrides

    @Override
    protected int calculateHashCode(IViewModel<X, ?, ?> data) {
        int hashCode = super.calculateHashCode(data);
        // Folds the size and layout override into the base hash, so two items with equal base data
        // but different sizes hash differently.
        HashCodeBuilder hashCodeBuilder = new HashCodeBuilder(29, 53);
        hashCodeBuilder.appendSuper(hashCode);
        hashCodeBuilder.append(data.getSize());
        hashCodeBuilder.append(m_layoutOverride);
        return hashCodeBuilder.hashCode();
    }

    @Override
    public int getLayoutId() {
        // A non-zero override wins; only 0 falls through to the size-based choice.
        int layout = m_layoutOverride;

        if (m_layoutOverride == 0) {
            switch (m_data.getSize()) {
                case Small:
                    layout = R.layout.ui_one_line_card_item_small;
                    break;
                case Medium:
                    layout = R.layout.ui_one_line_card_item_medium;
                    break;
                case Large:
                    layout = R.layout.ui_one_line_card_item_large;
                    break;
                default:
                    // Reached for any size other than the three handled, including a value added
                    // to the size enum later.
                    throw new IllegalArgumentException("Unhandled size");
            }
        }

        return layout;
    }

    @Override
    public float colSpan() {
        return m_data.getColSpan();
    }

    @SuppressWarnings("unchecked")
    @Override
    public ViewHolder<?, ?> createViewHolder(View view) {
        // Built with a raw type because the slot type parameters cannot be known here; the
        // annotation silences the resulting unchecked warning.
        return new ViewHolder(view);
    }

    @Override
    public void onBindView(ViewHolder holder) {
        if (holder.m_cardHeaderStub != null) {
            CardHeaderCoin<?> coin = m_data.getHeaderSlot();
            if (coin != null) {
                holder.m_cardHeaderStub.setLayoutResource(coin.getLayout());
                // Inflating replaces the stub in the hierarchy, so it can only happen once for
                // this view holder.
                holder.m_cardHeaderStub.inflate();
                holder.m_headerSlotViewHolder = coin.createSlotViewHolder(holder.m_rootView);
                holder.m_headerSlotViewHolder.findViews(holder.m_rootView);
            }
            // Set to null even when there is no coin, so a recycled holder never inflates a header
            // slot later, even if a later model supplies one.
            holder.m_cardHeaderStub = null;
        }

        if (holder.m_cardFooterStub != null) {
            CardHeaderCoin<?> coin = m_data.getHeaderSlot();
            if (coin != null) {
                holder.m_cardFooterStub.setLayoutResource(coin.getLayout());
                holder.m_cardFooterStub.inflate();
                holder.m_footerSlotViewHolder = coin.createSlotViewHolder(holder.m_rootView);
                holder.m_footerSlotViewHolder.findViews(holder.m_rootView);
            }
            // As with the header, nulling the stub marks this slot as settled for the life of the
            // holder.
            holder.m_cardFooterStub = null;
        }

        String photoUrl = m_data.getImageUrl();
        // A null or empty URL falls back to the model's drawable resource id; a non-empty URL is
        // loaded asynchronously through the requester.
        if (!TextUtils.isEmpty(photoUrl)) {
            holder.m_imageView.loadImage(m_imageRequester, photoUrl);
        }
        else {
            holder.m_imageView.setImageResource(m_data.getImage());
        }

        holder.m_titleView.setText(m_data.getTitle());
    }
}
