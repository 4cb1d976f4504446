/*
 * Defines a flair coin whose data is a menu-click listener rather than an item.
 * createSlotViewHolder makes the nested holder: findViews takes the menu button from the
 * flair_slot_menu layout, and bindViews shows and wires it for a listener or hides it when the
 * listener is null.
 */
package com.valdelor.bungiemobile.experiences.gear;

import android.view.View;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.databinding.FlairSlotMenuBinding;
import com.valdelor.bungieui.listitems.base.slots.CoinViewHolder;
import com.valdelor.bungieui.listitems.base.slots.ICoinViewHolder;
import com.valdelor.bungieui.listitems.slots.flair.FlairCoin;

public class FlairMenuCoin extends FlairCoin {

    /**
     * May be null, and then the menu button is hidden.
     */
    private final FlairMenuListener m_listener;

    public FlairMenuCoin(FlairMenuListener listener) {
        m_listener = listener;
    }

    public interface FlairMenuListener {
        void onFlairMenuClick(View view);
    }

    @Override
    public FlairMenuListener getData() {
        return m_listener;
    }

    @Override
    public ICoinViewHolder createSlotViewHolder(View dataView) {
        return new ViewHolder(dataView);
    }

    @Override
    public int getLayout() {
        return R.layout.flair_slot_menu;
    }

    private static class ViewHolder extends CoinViewHolder {
        private View m_menuButton;

        public void bindViews(FlairMenuListener listener) {
            if (listener != null) {
                m_menuButton.setVisibility(View.VISIBLE);
                // The click reports m_menuButton, the same view the listener is set on.
                m_menuButton.setOnClickListener(view -> listener.onFlairMenuClick(m_menuButton));
            } else {
                m_menuButton.setVisibility(View.GONE);
            }
        }

        @Override
        public void bindViews(Object data) {
            // A null passes through the cast and hides the button; data of any other type throws
            // ClassCastException.
            bindViews((FlairMenuListener)data);
        }

        public ViewHolder(View v) {
            super(v);
        }

        @Override
        public void findViews(View v) {
            FlairSlotMenuBinding binding = FlairSlotMenuBinding.bind(v);
            // Cached so that each bindViews call can show or hide the button without looking it up
            // again.
            m_menuButton = binding.UISLOTFlair;
        }
    }
}
