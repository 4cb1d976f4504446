/*
 * Builds the clan home screen's action row, a single button labelled from a ClanAction's string
 * resource. The label is resolved once in Data. Binding sets the button text and makes this item
 * the button's click listener. The row itself reports disabled, so taps are taken only through the
 * button.
 */
package com.valdelor.bungiemobile.experiences.clan.listitems;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.databinding.ClanHomeActionListItemBinding;
import com.valdelor.bungiemobile.experiences.clan.ClanAction;
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder;

import java.util.Objects;

/**
 * The action button for the clan home screen
 */
public class ClanHomeActionListItem extends AdapterChildItem<ClanHomeActionListItem.Data, ClanHomeActionListItem.ViewHolder> {

    public static class Data {
        public final ClanAction m_clanAction;
        final String m_titleText;

        /**
         * A zero string resource id on the action leaves the title null, and populate then gives
         * the button no text.
         */
        public Data(Context context,
                    String groupId,
                    ClanAction clanAction) {
            super();

            m_clanAction = clanAction;
            m_titleText = clanAction.m_stringResId == 0 ? null : context.getString(clanAction.m_stringResId);
        }

        /**
         * The hash combines the action and its resolved title; equals is not overridden here.
         */
        @Override
        public int hashCode() {
            return Objects.hash(
                    m_clanAction,
                    m_titleText);
        }
    }

    public static class ViewHolder extends ItemViewHolder {
        public ViewHolder(View rootView) {
            super(rootView);
            ClanHomeActionListItemBinding binding = ClanHomeActionListItemBinding.bind(rootView);
            m_actionButton = binding.CLANHOMEACTIONLISTITEMButton;
        }

        Button m_actionButton;

        public void populate(Data data) {
            // A null Data is tolerated and leaves the button without text.
            final @Nullable String titleText = (data == null) ? null : data.m_titleText;
            m_actionButton.setText(titleText);
        }

        public static int getDefaultLayoutResId() { return R.layout.clan_home_action_list_item; }
    }

    public ClanHomeActionListItem(Data data) {
        super(data);
    }

    @Override
    public int getLayoutId() {
        return ViewHolder.getDefaultLayoutResId();
    }

    @Override
    public ViewHolder createViewHolder(View rootView) {
        return new ViewHolder(rootView);
    }

    @Override
    public void onBindView(ViewHolder holder) {
        holder.populate(getData());
        // Passing this requires the base item to be a View.OnClickListener, so button taps are
        // delivered through the item's own click handling.
        holder.m_actionButton.setOnClickListener(this);
    }

    // Clicks are handled by the button, not by the list item itself
    @Override
    public boolean isEnabled() {
        return false;
    }
}
