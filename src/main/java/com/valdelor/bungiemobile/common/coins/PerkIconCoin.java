/*
 * Builds an icon coin for a perk and binds its immutable Data to views from a generated binding.
 * Intrinsic perks use a square icon view with square border and darken drawables. Other perks use
 * the circular icon view and a filled or outlined circular border. The darken, locked and enhanced
 * overlays are each shown or hidden from their own flag.
 */
package com.valdelor.bungiemobile.common.coins;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.databinding.PerkIconCoinBinding;
import com.valdelor.bungieui.listitems.base.slots.CoinViewHolder;
import com.valdelor.bungieui.listitems.base.slots.ICoinViewHolder;
import com.valdelor.bungieui.listitems.slots.icon.IconCoin;
import com.valdelor.core.imageloader.views.LoaderImageView;

public class PerkIconCoin extends IconCoin {

    /**
     * Holds the views found once in findViews; bindViews may run many times on the same holder.
     */
    static class ViewHolder extends CoinViewHolder {
        LoaderImageView m_iconImageView;
        LoaderImageView m_intrinsicIconImageView;
        ImageView m_borderImageView;
        ImageView m_darkenView;
        ImageView m_lockedView;
        ImageView m_enhanceView;

        ViewHolder(View view) {
            super(view);
        }

        @Override
        public void findViews(View view) {
            // The binding is used only to look up the views; just the individual views are kept.
            PerkIconCoinBinding binding = PerkIconCoinBinding.bind(view);
            m_borderImageView = binding.PERKICONCOINBorderImageView;
            m_iconImageView = binding.PERKICONCOINIconImageView;
            m_intrinsicIconImageView = binding.PERKICONCOINInstrinsicIconImageView;
            m_darkenView = binding.PERKICONCOINDarkenView;
            m_lockedView = binding.PERKICONCOINLockedView;
            m_enhanceView = binding.PERKICONCOINEnhancedView;
        }

        @Override
        public void bindViews(Object obj) {
            // The framework passes an untyped object, so anything but this Data fails the cast.
            bindViews((Data) obj);
        }

        public void bindViews(Data data) {
            // The context is needed to load the border and darken drawables; without one, nothing
            // is changed.
            final Context context = m_borderImageView.getContext();
            if (context == null) {
                return;
            }
            // Exactly one of the two icon views is visible, and the image path is loaded only into
            // that one.
            if (data.m_intrinsic) {
                m_iconImageView.setVisibility(View.GONE);
                m_intrinsicIconImageView.setVisibility(View.VISIBLE);
                m_intrinsicIconImageView.loadImage(data.m_iconPath);
                m_borderImageView.setImageDrawable(context.getDrawable(R.drawable.perk_icon_square_border));
                m_darkenView.setImageDrawable(context.getDrawable(R.drawable.perk_icon_square_darken));
            } else {
                m_iconImageView.setVisibility(View.VISIBLE);
                m_intrinsicIconImageView.setVisibility(View.GONE);
                m_iconImageView.loadImage(data.m_iconPath);
                // The filled border applies only to circular icons; for intrinsic perks the filled
                // flag is ignored.
                if (data.m_filled) {
                    m_borderImageView.setImageDrawable(context.getDrawable(R.drawable.perk_icon_circle_border_filled));
                } else {
                    m_borderImageView.setImageDrawable(context.getDrawable(R.drawable.perk_icon_circle_border));
                }
                m_darkenView.setImageDrawable(context.getDrawable(R.drawable.perk_icon_circle_darken));
            }

            // Darken, locked and enhanced are independent, so any mix of overlays can show
            // together; each is set to VISIBLE or GONE on every bind, so nothing carries over from
            // an earlier bind.
            m_darkenView.setVisibility(data.m_darken ? View.VISIBLE : View.GONE);
            m_lockedView.setVisibility(data.m_locked ? View.VISIBLE : View.GONE);
            m_enhanceView.setVisibility(data.m_enhanced ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Flags are fixed at construction. Changing a perk's display means creating a new coin.
     */
    public static class Data {
        final String m_iconPath;
        final boolean m_intrinsic;
        final boolean m_filled;
        final boolean m_darken;
        final boolean m_locked;
        final boolean m_enhanced;

        public Data(String iconPath, boolean intrinsic, boolean filled, boolean darken, boolean locked, boolean enhanced) {
            this.m_iconPath = iconPath;
            this.m_intrinsic = intrinsic;
            this.m_filled = filled;
            this.m_darken = darken;
            this.m_locked = locked;
            this.m_enhanced = enhanced;
        }
    }

    private final Data m_data;

    public PerkIconCoin(String iconPath, boolean intrinsic, boolean filled, boolean darken, boolean locked, boolean enhanced) {
        m_data = new Data(iconPath, intrinsic, filled, darken, locked, enhanced);
    }

    @Override
    public Data getData() {
        return m_data;
    }

    @Override
    public ICoinViewHolder createSlotViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getLayout() {
        return R.layout.perk_icon_coin;
    }
}
