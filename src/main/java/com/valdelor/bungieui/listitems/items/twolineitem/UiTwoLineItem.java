/*
 * A recycler list item with a title, a subtitle and optional icon and flair slots, driven by a
 * ViewModel that supplies the data and lazily creates the slot objects. getLayoutId picks the
 * layout from a constructor override or the model's size, createViewHolder finds the views, and
 * onBindView fills them. Slot stubs are inflated on a holder's first bind only and then dropped,
 * so later binds of that holder only rebind slot content. Subclasses pass a fixed layout and call
 * this onBindView before changing their own extra views.
 */
package com.valdelor.bungieui.listitems.items.twolineitem;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.valdelor.bungieui.R;
import com.valdelor.bungieui.databinding.UiTwoLineItemLargeBinding;
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungieui.listitems.base.UiAdapterChildItem;
import com.valdelor.bungieui.listitems.base.slots.ICoin;
import com.valdelor.bungieui.listitems.base.slots.ICoinViewHolder;
import com.valdelor.bungieui.listitems.items.ItemSize;
import com.valdelor.bungieui.listitems.slots.flair.FlairCoin;
import com.valdelor.bungieui.listitems.slots.icon.IconCoin;

import org.apache.commons.lang3.builder.HashCodeBuilder;

public class UiTwoLineItem extends UiAdapterChildItem<UiTwoLineItem.ViewModel, UiTwoLineItem.ViewHolder> {
    /**
     * Layout resource id that replaces the size-based choice; 0 means no override.
     */
    private final int m_layoutOverride;

    public UiTwoLineItem(ViewModel viewModel) {
        this(viewModel, 0);
    }

    public UiTwoLineItem(ViewModel viewModel, int layoutOverride) {
        super(viewModel);
        m_layoutOverride = layoutOverride;
    }

    @Override
    protected int calculateHashCode(ViewModel data) {

        // Mixes the base hash with the size and the layout override, so two items over the same
        // data but shown at different sizes or layouts hash differently; HashCodeBuilder needs
        // both seeds odd, which 97 and 11 are.
        final int hashA = super.calculateHashCode(data);
        HashCodeBuilder hashBuilder = new HashCodeBuilder(97, 11);
        hashBuilder.appendSuper(hashA);
        hashBuilder.append(data.getSize());
        hashBuilder.append(m_layoutOverride);

        return hashBuilder.hashCode();
    }

    @Override
    public int getLayoutId() {
        if (m_layoutOverride != 0) {
            return m_layoutOverride;
        }

        // With no override the model's size decides; ViewModel defaults to Medium, giving
        // ui_two_line_item_medium.
        switch (m_data.getSize()) {
            case Small:
                return R.layout.ui_two_line_item_small;
            case Medium:
                return R.layout.ui_two_line_item_medium;
            case Large:
                return R.layout.ui_two_line_item_large;
        }

        // Reached only for a size value outside the three handled cases.
        throw new IllegalArgumentException("Unhandled size");
    }

    @Override
    public float colSpan() {
        return m_data.getColSpan();
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindView(ViewHolder holder) {
        // A ViewStub can be inflated only once, so the stub is nulled after the first bind;
        // whether a holder gets an icon view is therefore fixed by the slot present at that first
        // bind, and a later model with a slot binds nothing into a holder that got none.
        if (holder.m_iconStub != null) {
            ICoin iconSlot = m_data.getIconSlot();
            if (iconSlot != null) {
                holder.m_iconStub.setLayoutResource(iconSlot.getLayout());
                View iconView = holder.m_iconStub.inflate();
                holder.m_iconSlotViewHolder = iconSlot.createSlotViewHolder(iconView);
                holder.m_iconSlotViewHolder.findViews(iconView);
            }
            holder.m_iconStub = null;
        }

        if (holder.m_flairStub != null) {
            ICoin flairSlot = m_data.getFlairSlot();
            if (flairSlot != null) {
                holder.m_flairStub.setLayoutResource(flairSlot.getLayout());
                View flairView = holder.m_flairStub.inflate();
                holder.m_flairSlotViewHolder = flairSlot.createSlotViewHolder(flairView);
                holder.m_flairSlotViewHolder.findViews(flairView);
            }
            holder.m_flairStub = null;
        }

        // Slot content is rebound on every bind, but only when the model has a slot and this
        // holder inflated one.
        ICoin iconSlot = m_data.getIconSlot();
        if (iconSlot != null && holder.m_iconSlotViewHolder != null) {
            iconSlot.bindSlot(holder.m_iconSlotViewHolder);
        }

        ICoin flairSlot = m_data.getFlairSlot();
        if (flairSlot != null && holder.m_flairSlotViewHolder != null) {
            flairSlot.bindSlot(holder.m_flairSlotViewHolder);
        }

        holder.m_titleView.setText(m_data.getTitle());

        holder.m_subtitleView.setText(m_data.getSubtitle());

        // The background is applied only while the holder's m_rootBackgroundColor is 0. A drawable
        // override wins; otherwise the colour override is used, and 0 falls back to
        // R.color.transparent, so a reused holder does not keep an earlier item's background.
        if (holder.m_rootBackgroundColor == 0) {
            int backgroundDrawable = m_data.getRootBackgroundDrawableRes();
            if (backgroundDrawable == 0) {
                int backgroundColor = m_data.getRootBackgroundColorRes();
                if (backgroundColor == 0) {
                    backgroundColor = R.color.transparent;
                }
                holder.m_rootView.setBackgroundResource(backgroundColor);
                return;
            }
            holder.m_rootView.setBackgroundResource(backgroundDrawable);
        }
    }

    /* ************************************************** */
    /* ViewHolder */
    /* ************************************************** */
    public static class ViewHolder extends ItemViewHolder {
        ViewStub m_iconStub;
        TextView m_titleView;
        TextView m_subtitleView;
        ViewStub m_flairStub;

        int m_rootBackgroundColor;

        ICoinViewHolder m_iconSlotViewHolder;
        ICoinViewHolder m_flairSlotViewHolder;
        public ViewHolder(View view) {
            super(view);
            // The large binding class is used for every layout, so each size and override layout
            // needs the same icon stub, title, subtitle and flair stub ids.
            UiTwoLineItemLargeBinding viewBinding = UiTwoLineItemLargeBinding.bind(view);
            m_iconStub = viewBinding.UISLOTIcon;
            m_titleView = viewBinding.UITWOLINETitle;
            m_subtitleView = viewBinding.UITWOLINESubtitle;
            m_flairStub = viewBinding.UISLOTFlair;
        }
    }

    /* ************************************************** */
    /* IViewModel */
    /* ************************************************** */
    public interface IViewModel extends UiAdapterChildItem.UiViewModel {
        IconCoin createIconSlot();

        CharSequence getTitle();

        CharSequence getSubtitle();
    }

    /* ************************************************** */
    /* ViewModel */
    /* ************************************************** */
    public abstract static class ViewModel implements IViewModel {
        protected final Object m_data;

        private IconCoin m_iconSlot;
        private FlairCoin m_flairSlot;

        private int m_rootBackgroundColor;
        private int m_rootBackgroundDrawableRes;

        /**
         * Holds the non-null component classes passed to the constructor, in their given order.
         */
        private final Class[] m_slotTypes;

        public ViewModel(Object data, Class componentsClass) {
            this(data, componentsClass, null);
        }

        public ViewModel(Object data, Class componentsClass1, Class componentsClass2) {
            m_data = data;
            // The length counts only non-null classes: (A, null) gives [A], (null, B) gives [B]
            // and (A, B) gives [A, B].
            m_slotTypes = new Class[(componentsClass1 != null ? 1 : 0) + (componentsClass2 != null ? 1 : 0) ];
            int i = 0;
            if (componentsClass1 != null) {
                m_slotTypes[i] = componentsClass1;
                i++;
            }
            if (componentsClass2 != null) {
                m_slotTypes[i] = componentsClass2;
            }
        }

        public FlairCoin createFlairSlot() {
            return null;
        }

        public float getColSpan() {
            return 0.0f;
        }

        /**
         * Created on first call and cached; a null result is not cached, so createIconSlot runs
         * again on each call until it returns a slot.
         */
        public final IconCoin getIconSlot() {
            if (m_iconSlot == null) {
                m_iconSlot = createIconSlot();
            }
            return m_iconSlot;
        }

        public final FlairCoin getFlairSlot() {
            if (m_flairSlot == null) {
                m_flairSlot = createFlairSlot();
            }
            return m_flairSlot;
        }

        public int createBackgroundColorOverride() {
            return 0;
        }

        /**
         * Unlike the slots, not cached: the override method is called on every read.
         */
        public final int getRootBackgroundColorRes() {
            return m_rootBackgroundColor = createBackgroundColorOverride();
        }

        public int createBackgroundDrawableOverride() {
            return 0;
        }

        public final int getRootBackgroundDrawableRes() {
            return m_rootBackgroundDrawableRes = createBackgroundDrawableOverride();
        }

        @Override
        public Class[] getSlotTypes() {
            return m_slotTypes;
        }

        @Override
        public Object getData() {
            return m_data;
        }

        public ItemSize getSize() {
            return ItemSize.Medium;
        }

        /**
         * The hash follows the wrapped data when present, so models over equal data hash alike;
         * without data it falls back to the identity hash.
         */
        @Override
        public int hashCode() {
            if (m_data != null) {
                return m_data.hashCode();
            }
            return super.hashCode();
        }
    }
}
