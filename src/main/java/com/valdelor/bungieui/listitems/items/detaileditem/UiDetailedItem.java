/*
 * Renders a list row with a title, an optional subtitle, up to three pluggable "coin" slots (icon,
 * flair, detail), a border, a background and a loading overlay. A ViewModel subclass supplies the
 * text, the size and the slot objects. UiDetailedItem picks a layout by size unless a layout
 * override is given, and builds a ViewHolder over that layout. In onBindView it inflates each
 * slot's layout into its placeholder on the holder's first bind only, then binds the slots, text,
 * colors, alpha and visibility on every call. Slot objects are created lazily and cached in the
 * ViewModel, while the ViewHolder keeps its inflated slot views across binds.
 */
package com.valdelor.bungieui.listitems.items.detaileditem;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.valdelor.bungieui.R;
import com.valdelor.bungieui.databinding.UiDetailedItemLargeBinding;
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungieui.listitems.base.UiAdapterChildItem;
import com.valdelor.bungieui.listitems.base.slots.ICoin;
import com.valdelor.bungieui.listitems.base.slots.ICoinViewHolder;
import com.valdelor.bungieui.listitems.items.ItemSize;
import com.valdelor.bungieui.listitems.slots.detail.DetailCoin;
import com.valdelor.bungieui.listitems.slots.flair.FlairCoin;
import com.valdelor.bungieui.listitems.slots.icon.IconCoin;

import org.apache.commons.lang3.builder.HashCodeBuilder;

public class UiDetailedItem extends UiAdapterChildItem {
    /**
     * Layout resource id that replaces the size-based choice in getLayoutId; 0, as set by the
     * one-argument constructor, means no override.
     */
    private final int m_layoutOverride;

    /**
     * Contract a view model must meet: text for the two text views, the size that picks the
     * layout, and factories for the icon and detail slots; the flair factory has a default on
     * ViewModel instead.
     */
    public interface IViewModel extends UiViewModel {
        CharSequence getTitle();
        CharSequence getSubtitle();
        ItemSize getSize();

        IconCoin createIconSlot();
        DetailCoin createDetailSlot();
    }

    /**
     * Caches the views of one inflated row. The slot placeholders are set to null after their
     * first use in onBindView, so later binds reuse the slot view holders instead of inflating
     * again.
     */
    public static class ViewHolder extends ItemViewHolder {
        /**
         * While this is 0, onBindView applies the view model's background on each bind.
         */
        int m_rootBackgroundColor;

        /**
         * Built from the inflated slot views; each stays null when the matching slot object is
         * null, which makes onBindView skip binding that slot.
         */
        ICoinViewHolder m_iconSlotViewHolder;
        ICoinViewHolder m_flairSlotViewHolder;
        ICoinViewHolder m_detailSlotViewHolder;

        RelativeLayout progressLayout;

        ViewStub m_iconStub;
        ViewStub m_flairStub;
        /**
         * The detail placeholder is a RelativeLayout container, not a ViewStub, so its slot view
         * is inflated and added as a child rather than replacing the placeholder.
         */
        RelativeLayout m_detailStub;
        ImageView m_borderView;

        TextView m_titleView;
        TextView m_subtitleView;

        public ViewHolder(final View view) {
            super(view);

            // Binds with the large layout's binding class for every size, so this relies on the
            // small and medium layouts containing the views this binding expects.
            final UiDetailedItemLargeBinding binding = UiDetailedItemLargeBinding.bind(view);

            m_borderView = binding.UISLOTBorder;
            m_iconStub = binding.UISLOTIcon;
            m_titleView = binding.UIDETAILEDTitle;
            m_subtitleView = binding.UIDETAILEDSubtitle;
            m_flairStub = binding.UISLOTFlair;
            m_detailStub = binding.UISLOTDetail;
            progressLayout = binding.UISLOTProgress;
        }
    }

    /**
     * Base view model: wraps a data object, records the slot classes it was given, and lazily
     * creates and caches slot objects; subclasses override the hooks below to change colors,
     * border, alpha, span and background.
     */
    public static abstract class ViewModel implements IViewModel {
        protected final Object m_data;
        private IconCoin m_iconSlot;
        private FlairCoin m_flairSlot;
        private DetailCoin m_detailSlot;
        /**
         * Non-null slot classes in icon, flair, detail order, so the length is 0 to 3.
         */
        private final Class[] m_slotTypes;
        private int m_rootBackgroundColor;
        private boolean showLoading = false;

        public ViewModel(final Object data, final Class iconSlotType, final Class flairSlotType, final Class detailSlotType) {
            this.m_data = data;
            int slotCount = 0;

            slotCount += (iconSlotType != null) ? 1 : 0;
            slotCount += (flairSlotType != null) ? 1 : 0;
            slotCount += (detailSlotType != null) ? 1 : 0;

            // count how many slot types we have to allocate the array correctly
            this.m_slotTypes = new Class[slotCount];
            // The index advances only for non-null types, so gaps collapse: given icon and detail
            // with flair null, slotCount is 2 and detail lands at index 1.
            int slotTypeIndex = 0;

            if (iconSlotType != null) {
                this.m_slotTypes[slotTypeIndex++] = iconSlotType;
            }

            if (flairSlotType != null) {
                this.m_slotTypes[slotTypeIndex++] = flairSlotType;
            }

            if (detailSlotType != null) {
                this.m_slotTypes[slotTypeIndex++] = detailSlotType;
            }
        }

        /**
         * @param showLoading - a boolean value specifying whether to show the progress layout overlay
         *                      or not.
         */
        public ViewModel(final Object data, final Class iconSlotType, final Class flairSlotType,
                         final Class detailSlotType, final boolean showLoading) {
            // Delegates so slot setup is identical; the other constructor leaves showLoading
            // false.
            this(data, iconSlotType, flairSlotType, detailSlotType);
            this.showLoading = showLoading;
        }

        /**
         * Creates the slot on first call and caches it; a null result is not cached, so
         * createIconSlot runs again on each later call.
         */
        public final IconCoin getIconSlot() {
            if (this.m_iconSlot == null) {
                this.m_iconSlot = this.createIconSlot();
            }

            return this.m_iconSlot;
        }

        public final FlairCoin getFlairSlot() {
            if (this.m_flairSlot == null) {
                this.m_flairSlot = this.createFlairSlot();
            }

            return this.m_flairSlot;
        }

        /**
         * Unlike the slot getters this does not cache: it calls createBackgroundColorOverride
         * every time and stores the result, with 0 meaning no override.
         */
        public final int getRootBackgroundColor() {
            this.m_rootBackgroundColor = this.createBackgroundColorOverride();
            return this.m_rootBackgroundColor;
        }

        public final DetailCoin getDetailSlot() {
            if (this.m_detailSlot == null) {
                this.m_detailSlot = this.createDetailSlot();
            }

            return this.m_detailSlot;
        }

        public Class[] getSlotTypes() {
            return this.m_slotTypes;
        }

        public Object getData() {
            return m_data;
        }

        /**
         * Returns a color resource id, not a color int; onBindView resolves it with
         * ContextCompat.getColor.
         */
        public int getTitleColor() {
            return R.color.secondary_text_dark;
        }

        public int getSubtitleColor() {
            return R.color.tertiary_text_dark;
        }

        /**
         * The color resource used for the border of the card
         */
        public int getBorderColorRes() {
            return getTitleColor(); // by default just use the title color
        }

        /**
         * This method returns a boolean denoting whether a detailed item should show a loading overlay
         * or not.
         */
        public boolean getLoading() {
            return this.showLoading;
        }

        /**
         * should the border around this card be displayed
         * @return true to display, false to hide
         */
        public boolean showBorder() {
            return false;
        }

        /**
         * A color int, not a resource; when non-null, onBindView keeps only its red, green and
         * blue and uses them for the title, subtitle and border.
         */
        public Integer getColorIntOverride() {
            // return null by default, that way we don't mess with
            // any colors if this is null
            return null;
        }

        /**
         * Returned as-is by the item's colSpan().
         */
        public float getColSpan() {
            return 0;
        }

        /**
         * Called near the end of each bind, after text, colors, background and alpha are set, so
         * changes made here can override them; loading and border visibility are applied after it.
         */
        public void customViewBinding(final View rootView) { }

        public float getAlpha() {
            return 1;
        }

        /**
         * onBindView passes this to setBackgroundResource, so it must be a drawable or color
         * resource id; 0 selects transparent.
         */
        public int createBackgroundColorOverride() {
            return 0;
        }

        public FlairCoin createFlairSlot() {
            return null;
        }

        /**
         * The hash follows the wrapped data, so two models over equal data hash alike; without
         * data it falls back to the identity hash.
         */
        public int hashCode() {
            return this.m_data != null ? this.m_data.hashCode() : super.hashCode();
        }
    }

    @Override
    protected int calculateHashCode(final UiAdapterChildItem.UiViewModel viewModel) {
        // Mixes the size and layout override into the base hash, so changing either gives a
        // different hash for the same data.
        final int inherited = super.calculateHashCode(viewModel);
        return new HashCodeBuilder(41, 17)
                .appendSuper(inherited)
                .append(((ViewModel) viewModel).getSize())
                .append(m_layoutOverride)
                .hashCode();
    }

    public UiDetailedItem(final ViewModel data) {
        // 0 means no layout override.
        this(data, 0);
    }

    public UiDetailedItem(final ViewModel data, final int layoutOverride) {
        super(data);

        this.m_layoutOverride = layoutOverride;
    }

    @Override
    public int getLayoutId() {
        int layoutId = this.m_layoutOverride;

        // A non-zero override wins regardless of size, e.g. an item built with a custom layout id
        // returns that id even for a Small model.
        if (layoutId == 0) {
            switch (((ViewModel)this.m_data).getSize()) {
                case Small:
                    layoutId = R.layout.ui_detailed_item_small;
                    break;
                case Medium:
                    layoutId = R.layout.ui_detailed_item_medium;
                    break;
                case Large:
                    layoutId = R.layout.ui_detailed_item_large;
                    break;
                // Any other size value throws; a null size fails earlier, since switching on a
                // null enum throws NullPointerException.
                default:
                    throw new IllegalArgumentException("Unhandled size");
            }
        }

        return layoutId;
    }

    @Override
    public ViewHolder createViewHolder(final View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindView(final ItemViewHolder holder) {
        // Assumes the holder came from createViewHolder and the item's data is a ViewModel; both
        // casts throw otherwise.
        final ViewHolder viewHolder = (ViewHolder)holder;

        // On the holder's first bind, inflate the icon slot's layout into the stub. The stub is
        // nulled whether or not a slot existed, since a ViewStub can be inflated only once.
        if (viewHolder.m_iconStub != null) {
            final ICoin iconSlot = ((ViewModel)this.m_data).getIconSlot();
            if (iconSlot != null) {
                viewHolder.m_iconStub.setLayoutResource(iconSlot.getLayout());
                final View iconView = viewHolder.m_iconStub.inflate();

                viewHolder.m_iconSlotViewHolder = iconSlot.createSlotViewHolder(iconView);
                viewHolder.m_iconSlotViewHolder.findViews(iconView);
            }

            viewHolder.m_iconStub = null;
        }

        if (viewHolder.m_flairStub != null) {
            final ICoin flairSlot = ((ViewModel)this.m_data).getFlairSlot();
            if (flairSlot != null) {
                viewHolder.m_flairStub.setLayoutResource(flairSlot.getLayout());
                final View flairView = viewHolder.m_flairStub.inflate();

                viewHolder.m_flairSlotViewHolder = flairSlot.createSlotViewHolder(flairView);
                viewHolder.m_flairSlotViewHolder.findViews(flairView);
            }

            viewHolder.m_flairStub = null;
        }

        if (viewHolder.m_detailStub != null) {
            final ICoin detailSlot = ((ViewModel)this.m_data).getDetailSlot();
            if (detailSlot != null) {
                // The container is cleared, then the slot view is inflated with attachToRoot false
                // and added explicitly, so it is added exactly once.
                viewHolder.m_detailStub.removeAllViews();
                final LayoutInflater inflater = LayoutInflater.from(viewHolder.m_detailStub.getContext());
                final View detailView = inflater.inflate(detailSlot.getLayout(), viewHolder.m_detailStub, false);

                viewHolder.m_detailStub.addView(detailView);

                viewHolder.m_detailSlotViewHolder = detailSlot.createSlotViewHolder(detailView);
                viewHolder.m_detailSlotViewHolder.findViews(detailView);
            }

            // From here on the holder keeps the slot views made on its first bind for all later
            // binds.
            viewHolder.m_detailStub = null;
        }

        // Binding runs on every call, but only for slots that have both a slot object and a view
        // holder from the first bind.
        final ICoin iconSlot = ((ViewModel)this.m_data).getIconSlot();
        if (iconSlot != null && viewHolder.m_iconSlotViewHolder != null) {
            iconSlot.bindSlot(viewHolder.m_iconSlotViewHolder);
        }

        final ICoin flairSlot = ((ViewModel)this.m_data).getFlairSlot();
        if (flairSlot != null && viewHolder.m_flairSlotViewHolder != null) {
            flairSlot.bindSlot(viewHolder.m_flairSlotViewHolder);
        }

        final ICoin detailSlot = ((ViewModel)this.m_data).getDetailSlot();
        if (detailSlot != null && viewHolder.m_detailSlotViewHolder != null) {
            detailSlot.bindSlot(viewHolder.m_detailSlotViewHolder);
        }

        viewHolder.m_titleView.setText(((ViewModel)this.m_data).getTitle());
        viewHolder.m_subtitleView.setText(((ViewModel)this.m_data).getSubtitle());
        // Hidden when null or empty and shown otherwise, so rows with and without subtitles can
        // share a recycled holder.
        viewHolder.m_subtitleView.setVisibility((((ViewModel)this.m_data).getSubtitle() == null
                || ((ViewModel)this.m_data).getSubtitle().length() == 0) ? View.GONE : View.VISIBLE);

        final Context context = viewHolder.m_titleView.getContext();

        if (context != null) {
            // get the relevant text colors for this item
            int textTitleColor = ContextCompat.getColor(context, ((ViewModel) this.m_data).getTitleColor());
            int textSubtitleColor = ContextCompat.getColor(context, ((ViewModel) this.m_data).getSubtitleColor());
            int borderColor = ContextCompat.getColor(context, ((ViewModel) this.m_data).getBorderColorRes());
            // if there is a Color override, set up our colors with the appropriate alpha
            final Integer colorOverride = ((ViewModel) this.m_data).getColorIntOverride();

            // Example: override 0x80336699 gives title and border 0xFF336699 and subtitle
            // 0xD9336699 (217 = 0xD9); the override's own alpha 0x80 is dropped.
            if (colorOverride != null) {
                final int titleAlpha = 0xFF;
                final int subtitleAlpha = 217;
                final int red = Color.red(colorOverride);
                final int green = Color.green(colorOverride);
                final int blue = Color.blue(colorOverride);

                // alpha then rgb
                textTitleColor = Color.argb(titleAlpha, red, green, blue);
                textSubtitleColor = Color.argb(subtitleAlpha, red, green, blue);
                borderColor = Color.argb(titleAlpha, red, green, blue); // bordercolor uses title alpha
            }
            // take the respective text colors and apply the tints!
            viewHolder.m_titleView.setTextColor(textTitleColor);
            viewHolder.m_subtitleView.setTextColor(textSubtitleColor);
            // MULTIPLY tints the border image by the color rather than painting over it.
            viewHolder.m_borderView.setColorFilter(borderColor, PorterDuff.Mode.MULTIPLY);
        }

        if (viewHolder.m_rootBackgroundColor == 0) {
            int rootBackgroundColor = ((ViewModel) this.m_data).getRootBackgroundColor();
            if (rootBackgroundColor == 0) {
                // 0 means no override; it is replaced by the transparent resource, so a recycled
                // row does not keep an earlier background.
                rootBackgroundColor = R.color.transparent;
            }

            viewHolder.m_rootView.setBackgroundResource(rootBackgroundColor);
        }

        // Alpha applies to the two text views only, not to slots, border or background.
        viewHolder.m_titleView.setAlpha(((ViewModel)this.m_data).getAlpha());
        viewHolder.m_subtitleView.setAlpha(((ViewModel)this.m_data).getAlpha());

        ((ViewModel)this.m_data).customViewBinding(viewHolder.m_rootView);

        // check to see whether we should display a loading indicator
        if (((ViewModel)this.m_data).getLoading()) {
            viewHolder.progressLayout.setVisibility(View.VISIBLE);
        } else {
            viewHolder.progressLayout.setVisibility(View.GONE);
        }

        if (((ViewModel)this.m_data).showBorder()) {
            viewHolder.m_borderView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.m_borderView.setVisibility(View.GONE);
        }

        // Visibility and content changes above can change the row's size, so a layout pass is
        // requested.
        viewHolder.m_rootView.requestLayout();
    }

    @Override
    public float colSpan() {
        // Comes from the view model, 0 by default.
        return ((ViewModel)this.m_data).getColSpan();
    }
}
