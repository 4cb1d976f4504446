/*
 * Renders a card row with an image, a title, a subtitle, and optional header and footer slots. The
 * generic ViewModel carries data of type D and creates header and footer coins typed by S1 and S2,
 * caching each once it is non-null. The item uses its layout override or picks a layout by size,
 * and hashes size and override along with the base hash. On bind, each slot stub is inflated at
 * most once per holder and then nulled; the image is loaded from the URL through the
 * ImageRequester or, if the URL is empty, set from a resource id; then the coins are bound and the
 * texts are set.
 */
package com.valdelor.bungieui.listitems.items.twolinecarditem;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.valdelor.bungieui.R;
import com.valdelor.bungieui.databinding.UiTwoLineCardItemLargeBinding;
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungieui.listitems.base.UiAdapterChildItem;
import com.valdelor.bungieui.listitems.base.slots.ICoin;
import com.valdelor.bungieui.listitems.base.slots.ICoinViewHolder;
import com.valdelor.bungieui.listitems.items.ItemSize;
import com.valdelor.bungieui.listitems.slots.cardfooter.CardFooterCoin;
import com.valdelor.bungieui.listitems.slots.cardheader.CardHeaderCoin;
import com.valdelor.core.imageloader.ImageRequester;
import com.valdelor.core.imageloader.views.LoaderImageView;

import org.apache.commons.lang3.builder.HashCodeBuilder;

public class UiTwoLineCardItem extends UiAdapterChildItem {

    /**
     * Has no members; view models can return one from getComplexImage.
     */
    public interface ComplexImage {
    }

    public interface IViewModel extends UiViewModel {
        String getTitle();
        String getSubtitle();
    }

    public static abstract class ViewModel<D, S1, S2> implements IViewModel {
        public ViewModel(D data, Class headerSlotClass, Class footerSlotClass, ItemSize size, float colSpan) {
            m_data = data;
            m_size = size;
            m_colSpan = colSpan;

            // The classes are packed in order, header first and then footer. For example, only a
            // footer class gives a one-element array holding the footer class.
            m_slotTypes = new Class[(headerSlotClass != null ? 1 : 0) + (footerSlotClass != null ? 1 : 0)];
            int i = 0;
            if (headerSlotClass != null) { m_slotTypes[i++] = headerSlotClass; }
            if (footerSlotClass != null) { m_slotTypes[i] = footerSlotClass; }
        }

        public ComplexImage getComplexImage() { return null; }
        /**
         * This resource id is used only when getImageUrl returns null or an empty string.
         */
        public int getImage() { return 0; }
        public abstract String getImageUrl();

        public abstract CardHeaderCoin<S1> createHeaderSlot();
        private CardHeaderCoin<S1> m_headerSlot;
        /**
         * Only a non-null result is cached, so an abstract factory that returns null is called
         * again on each get.
         */
        public final CardHeaderCoin<S1> getHeaderSlot() {
            if (m_headerSlot == null) {
                m_headerSlot = createHeaderSlot();
            }
            return m_headerSlot;
        }

        public abstract CardFooterCoin<S2> createFooterSlot();
        private CardFooterCoin<S2> m_footerSlot;
        public final CardFooterCoin<S2> getFooterSlot() {
            if (m_footerSlot == null) {
                m_footerSlot = createFooterSlot();
            }
            return m_footerSlot;
        }

        @Override
        public final Class[] getSlotTypes() { return m_slotTypes; }
        private final Class[] m_slotTypes;

        @Override
        public D getData() { return m_data; }
        protected final D m_data;

        public float getColSpan() {
            return m_colSpan;
        }
        private final float m_colSpan;
        public ItemSize getSize() { return m_size; }
        private final ItemSize m_size;

        @Override
        public int hashCode() {
            if (m_data != null) {
                return m_data.hashCode();
            }
            return super.hashCode();
        }
    }

    public static class ViewHolder extends ItemViewHolder {
        View m_rootView;
        ViewStub m_cardHeaderStub;

        ViewStub m_cardFooterStub;

        LoaderImageView m_imageView;

        TextView m_titleView;

        TextView m_subtitleView;

        ICoinViewHolder m_headerSlotViewHolder;
        ICoinViewHolder m_footerSlotViewHolder;

        public ViewHolder(View rootView) {
            super(rootView);
            m_rootView = rootView;

            // Binds with the large layout's binding for every size, so each layout used must
            // provide these view ids.
            UiTwoLineCardItemLargeBinding binding = UiTwoLineCardItemLargeBinding.bind(rootView);
            m_cardHeaderStub = binding.UICARDCardHeaderSlot;
            m_cardFooterStub = binding.UICARDCardFooterSlot;
            m_imageView = binding.UICARDImage;
            m_titleView = binding.UICARDTitle;
            m_subtitleView = binding.UICARDSubtitle;
        }
    }

    private final int m_layoutOverride;
    private final ImageRequester m_imageRequester;

    @Override
    protected int calculateHashCode(UiViewModel dataModel) {
        return calculateHashCode((ViewModel)dataModel);
    }

    /**
     * Seeds the builder with 83 and 61, then adds the base hash, size and layout override. The
     * same data at a different size or layout therefore hashes differently.
     */
    protected int calculateHashCode(ViewModel dataModel) {
        int hash = super.calculateHashCode(dataModel);
        HashCodeBuilder hcb = new HashCodeBuilder(83, 61);
        hcb.appendSuper(hash);
        hcb.append(dataModel.getSize());
        hcb.append(m_layoutOverride);
        return hcb.hashCode();
    }

    /**
     * The requester is kept only to load URL images in onBindView. A layoutOverride of 0 means the
     * layout is chosen by size.
     */
    public UiTwoLineCardItem(ViewModel viewModel, ImageRequester imageRequester, int layoutOverride) {
        super(viewModel);
        m_imageRequester = imageRequester;
        m_layoutOverride = layoutOverride;
    }
    public UiTwoLineCardItem(ViewModel viewModel, ImageRequester imageRequester) {
        this(viewModel, imageRequester, 0);
    }

    @Override
    public int getLayoutId() {
        // A non-zero override wins. If the view model returns a null size, the enum switch throws
        // NullPointerException.
        int id = m_layoutOverride;
        if (id == 0) {
            switch (((ViewModel) m_data).getSize()) {
                case Small:
                    id = R.layout.ui_two_line_card_item_small;
                    break;
                case Medium:
                    id = R.layout.ui_two_line_card_item_medium;
                    break;
                case Large:
                    id = R.layout.ui_two_line_card_item_large;
                    break;
                default:
                    throw new IllegalArgumentException("Unhandled size");
            }
        }
        return id;
    }

    @Override
    public ViewHolder createViewHolder(View v) {
        return new ViewHolder(v);
    }

    @Override
    public float colSpan() {
        // Reads the view model through getData(); the other methods read m_data directly.
        return ((ViewModel)getData()).getColSpan();
    }

    @Override
    public void onBindView(ItemViewHolder itemViewHolder) {
        onBindView((ViewHolder)itemViewHolder);
    }

    public void onBindView(ViewHolder viewHolder) {
        // Runs only on the first bind of a holder, and the stub is nulled even when there is no
        // header coin. Here findViews receives the inflated slot view, so lookups stay within that
        // slot.
        if (viewHolder.m_cardHeaderStub != null) {
            ICoin cardHeaderCoin = ((ViewModel)m_data).getHeaderSlot();
            if (cardHeaderCoin != null) {
                viewHolder.m_cardHeaderStub.setLayoutResource(cardHeaderCoin.getLayout());
                View inflatedView = viewHolder.m_cardHeaderStub.inflate();
                viewHolder.m_headerSlotViewHolder = cardHeaderCoin.createSlotViewHolder(inflatedView);
                viewHolder.m_headerSlotViewHolder.findViews(inflatedView);
            }
            viewHolder.m_cardHeaderStub = null;
        }

        // The footer follows the same once-per-holder rule as the header. A holder first bound
        // with no footer coin never inflates this stub.
        if (viewHolder.m_cardFooterStub != null) {
            ICoin cardFooterCoin = ((ViewModel)m_data).getFooterSlot();
            if (cardFooterCoin != null) {
                viewHolder.m_cardFooterStub.setLayoutResource(cardFooterCoin.getLayout());
                View inflatedView = viewHolder.m_cardFooterStub.inflate();
                viewHolder.m_footerSlotViewHolder = cardFooterCoin.createSlotViewHolder(inflatedView);
                viewHolder.m_footerSlotViewHolder.findViews(inflatedView);
            }
            viewHolder.m_cardFooterStub = null;
        }

        ((ViewModel)m_data).getComplexImage();
        String imageUrl = ((ViewModel)m_data).getImageUrl();
        // TextUtils.isEmpty treats null and "" alike. For example, an empty URL falls through to
        // getImage, which returns 0 unless it is overridden.
        if (!TextUtils.isEmpty(imageUrl)) {
            viewHolder.m_imageView.loadImage(m_imageRequester, imageUrl);
        } else {
            int image = ((ViewModel)m_data).getImage();
            viewHolder.m_imageView.setImageResource(image);
        }

        // Runs on every bind with the cached header coin, passing the slot holder stored on the
        // first bind.
        ICoin cardHeaderCoin = ((ViewModel)m_data).getHeaderSlot();
        if (cardHeaderCoin != null) {
            cardHeaderCoin.bindSlot(viewHolder.m_headerSlotViewHolder);
        }
        viewHolder.m_titleView.setText(((ViewModel)m_data).getTitle());
        // The subtitle is always set and never hidden, unlike the one-line item's detail view.
        viewHolder.m_subtitleView.setText(((ViewModel)m_data).getSubtitle());
        ICoin cardFooterCoin = ((ViewModel)m_data).getFooterSlot();
        if (cardFooterCoin != null) {
            cardFooterCoin.bindSlot(viewHolder.m_footerSlotViewHolder);
        }
    }
}
