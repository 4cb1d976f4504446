/*
 * Renders a list row with a title, an optional detail line, and optional icon and flair slots. A
 * ViewModel supplies the text, the size and the slot coins, and keeps each coin once it has been
 * created. The item uses its layout override if one was given, otherwise it picks a layout by
 * size, and it mixes both size and override into its hash. On bind, each slot stub is inflated at
 * most once per holder and then nulled, so later binds only rebind the cached coins. After the
 * slots, binding sets the title, shows or hides the detail, applies the background, and ends with
 * the view model's customViewBinding hook.
 */
package com.valdelor.bungieui.listitems.items.onelineitem;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.valdelor.bungieui.R;
import com.valdelor.bungieui.databinding.UiOneLineItemLargeBinding;
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungieui.listitems.base.UiAdapterChildItem;
import com.valdelor.bungieui.listitems.base.slots.ICoin;
import com.valdelor.bungieui.listitems.base.slots.ICoinViewHolder;
import com.valdelor.bungieui.listitems.items.ItemSize;
import com.valdelor.bungieui.listitems.slots.flair.FlairCoin;
import com.valdelor.bungieui.listitems.slots.icon.IconCoin;

import org.apache.commons.lang3.builder.HashCodeBuilder;

public class UiOneLineItem extends UiAdapterChildItem {

    public interface IViewModel extends UiViewModel {
        CharSequence getTitle();
    }

    public static abstract class ViewModel implements IViewModel {
        public ViewModel(Object data, Class iconClass, Class flairClass) {
            m_data = data;
            // The array length is the number of non-null classes, with the icon first and then the
            // flair. For example, both null gives length 0, and only a flair class gives [flair]
            // at index 0.
            m_slotTypes = new Class[(iconClass != null ? 1 : 0) + (flairClass != null ? 1 : 0)];

            int i = 0;
            if (iconClass != null) {
                m_slotTypes[i++] = iconClass;
            }

            if (flairClass != null) {
                // i is 1 here only when an icon class was given, so the flair goes right after the
                // icon and leaves no gap.
                m_slotTypes[i] = flairClass;
            }
        }
        public ViewModel(Object data, Class iconClass) {
            this(data, iconClass, null);
        }

        public CharSequence getDetailText() { return null; }

        public abstract ItemSize getSize();

        public IconCoin createIconSlot() { return null; }
        private IconCoin m_iconSlot;
        /**
         * Only a non-null result is cached. If createIconSlot returns null, it is called again on
         * every get.
         */
        public final IconCoin getIconSlot() {
            if (m_iconSlot == null) {
                m_iconSlot = createIconSlot();
            }
            return m_iconSlot;
        }

        public FlairCoin createFlairSlot() { return null; }
        private FlairCoin m_flairSlot;
        /**
         * Follows the same caching rule as the icon: a null from createFlairSlot is not stored, so
         * the factory runs again on the next call.
         */
        public final FlairCoin getFlairSlot() {
            if (m_flairSlot == null) {
                m_flairSlot = createFlairSlot();
            }
            return m_flairSlot;
        }

        public int createBackgroundColorOverride() { return 0; }
        private int m_rootBackgroundColor;
        /**
         * Unlike the slot getters, this calls the override on every call, and the field only holds
         * the last result. Zero means no override.
         */
        public final int getRootBackgroundColor() {
            m_rootBackgroundColor = createBackgroundColorOverride();
            return m_rootBackgroundColor;
        }

        public void customViewBinding(View vg) {
        }

        @Override
        public Class[] getSlotTypes() { return m_slotTypes; }
        private final Class[] m_slotTypes;

        @Override
        public Object getData() { return m_data; }
        protected final Object m_data;

        @Override
        public int hashCode() {
            if (m_data != null) {
                return m_data.hashCode();
            }
            return super.hashCode();
        }

        /**
         * Defaults to 0; the item's colSpan returns this value unchanged.
         */
        public float getColSpan() { return 0.0f; }
    }

    @Override
    protected int calculateHashCode(UiViewModel dataModel) {
        return calculateHashCode((ViewModel)dataModel);
    }

    /**
     * Adds size and layout override to the base hash, so the same data shown at another size or
     * layout hashes differently.
     */
    protected int calculateHashCode(ViewModel dataModel) {
        int hash = super.calculateHashCode(dataModel);
        HashCodeBuilder hcb = new HashCodeBuilder(29, 53);
        hcb.appendSuper(hash);
        hcb.append(dataModel.getSize());
        hcb.append(m_layoutOverride);
        return hcb.hashCode();
    }

    private final int m_layoutOverride;

    /**
     * A layoutOverride of 0 means the layout is chosen from the view model's size.
     */
    public UiOneLineItem(ViewModel viewModel, int layoutOverride) {
        super(viewModel);
        m_layoutOverride = layoutOverride;
    }
    public UiOneLineItem(ViewModel viewModel) {
        this(viewModel, 0);
    }

    @Override
    public float colSpan() { return ((ViewModel)m_data).getColSpan(); }

    @Override
    public int getLayoutId() {
        // A non-zero override is used as is. If the view model returns a null size, the enum
        // switch throws NullPointerException.
        int id = m_layoutOverride;
        if (id == 0) {
            switch (((ViewModel) m_data).getSize()) {
                case Small:
                    id = R.layout.ui_one_line_item_small;
                    break;
                case Medium:
                    id = R.layout.ui_one_line_item_medium;
                    break;
                case Large:
                    id = R.layout.ui_one_line_item_large;
                    break;
                default:
                    throw new IllegalArgumentException("Unhandled size");
            }
        }
        return id;
    }

    public static class ViewHolder extends ItemViewHolder {
        ViewStub m_iconStub;
        TextView m_titleView;
        TextView m_detailView;
        ViewStub m_flairStub;

        ICoinViewHolder m_iconSlotViewHolder;
        ICoinViewHolder m_flairSlotViewHolder;
        int m_rootBackgroundColor;

        /**
         * Binds with the large layout's binding for every size, so each layout used must provide
         * these view ids.
         */
        public ViewHolder(View rootView) {
            super(rootView);

            UiOneLineItemLargeBinding binding = UiOneLineItemLargeBinding.bind(rootView);
            m_iconStub = binding.UISLOTIcon;
            m_titleView = binding.UISINGLELINETitle;
            m_detailView = binding.UISINGLELINEDetail;
            m_flairStub = binding.UISLOTFlair;
        }
    }

    @Override
    public ViewHolder createViewHolder(View v) {
        return new ViewHolder(v);
    }

    @Override
    public void onBindView(ItemViewHolder itemViewHolder) {
        onBindView((ViewHolder)itemViewHolder);
    }

    public void onBindView(ViewHolder viewHolder) {
        // The stub is nulled whether or not a coin exists. Slot inflation therefore happens at
        // most once per holder, decided by the first item bound to it.
        if (viewHolder.m_iconStub != null) {
            ICoin iconCoin = ((ViewModel) m_data).getIconSlot();
            if (iconCoin != null) {
                viewHolder.m_iconStub.setLayoutResource(iconCoin.getLayout());
                viewHolder.m_iconSlotViewHolder = iconCoin.createSlotViewHolder(viewHolder.m_iconStub.inflate());
                // The slot holder looks up its views from the row's root view, not from the
                // inflated slot view.
                viewHolder.m_iconSlotViewHolder.findViews(viewHolder.m_rootView);
            }
            viewHolder.m_iconStub = null;
        }

        if (viewHolder.m_flairStub != null) {
            ICoin flairCoin = ((ViewModel)m_data).getFlairSlot();
            if (flairCoin != null) {
                viewHolder.m_flairStub.setLayoutResource(flairCoin.getLayout());
                viewHolder.m_flairSlotViewHolder = flairCoin.createSlotViewHolder(viewHolder.m_flairStub.inflate());
                viewHolder.m_flairSlotViewHolder.findViews(viewHolder.m_rootView);
            }
            viewHolder.m_flairStub = null;
        }

        // Runs on every bind. getIconSlot returns the cached coin, so the same coin instance is
        // bound again.
        ICoin iconCoin = ((ViewModel)m_data).getIconSlot();
        if (iconCoin != null) {
            iconCoin.bindSlot(viewHolder.m_iconSlotViewHolder);
        }

        ICoin flairCoin = ((ViewModel)m_data).getFlairSlot();
        if (flairCoin != null) {
            flairCoin.bindSlot(viewHolder.m_flairSlotViewHolder);
        }

        viewHolder.m_titleView.setText(((ViewModel)m_data).getTitle());

        // Only null hides the detail with GONE. Any non-null text, even empty, makes it visible.
        if (((ViewModel)m_data).getDetailText() == null) {
            viewHolder.m_detailView.setVisibility(View.GONE);
        } else {
            viewHolder.m_detailView.setVisibility(View.VISIBLE);
            viewHolder.m_detailView.setText(((ViewModel)m_data).getDetailText());
        }

        // The background is set only while the holder's stored color is 0. The override is passed
        // to setBackgroundResource, so it is treated as a resource id, and 0 falls back to the
        // transparent color resource.
        if (viewHolder.m_rootBackgroundColor == 0) {
            int rootBackgroundColor = ((ViewModel)m_data).getRootBackgroundColor();
            if (rootBackgroundColor == 0) {
                rootBackgroundColor = R.color.transparent;
            }
            viewHolder.m_rootView.setBackgroundResource(rootBackgroundColor);
        }

        ((ViewModel)m_data).customViewBinding(viewHolder.m_rootView);
    }
}
