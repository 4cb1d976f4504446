/*
 * Builds an explanatory row for clan chat with an icon and a message whose title part is bold.
 * Data holds only resource ids. Binding resolves both strings, joins them into a small HTML
 * snippet and parses it into styled text. It picks the Html.fromHtml overload by whether the
 * device runs Android 7.0 or later.
 */
package com.valdelor.bungiemobile.experiences.clan.listitems;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.databinding.ClanChatNuxListItemBinding;
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.core.utilities.OsUtils;

public class ClanChatNuxListItem extends AdapterChildItem<ClanChatNuxListItem.Data, ClanChatNuxListItem.ViewHolder> {

    public static class ViewHolder extends ItemViewHolder {
        public ViewHolder(View rootView) {
            super(rootView);

            ClanChatNuxListItemBinding binding = ClanChatNuxListItemBinding.bind(rootView);
            m_iconView = binding.CLANCHATNUXIcon;
            m_messageView = binding.CLANCHATNUXMessage;
        }

        ImageView       m_iconView;
        TextView        m_messageView;
    }

    public static class Data {
        /**
         * Holds raw resource ids only; they are resolved against the view's Context each time the
         * row is bound.
         */
        public Data(@StringRes int titleStringId, @StringRes int messageStringId, @DrawableRes int iconResId) {
            m_title = titleStringId;
            m_message = messageStringId;
            m_icon = iconResId;
        }

        public final int m_title;
        public final int m_message;
        public final int m_icon;
    }

    public ClanChatNuxListItem(Data data) {
        super(data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.clan_chat_nux_list_item;
    }

    @Override
    public ViewHolder createViewHolder(View rootView) {
        return new ViewHolder(rootView);
    }

    @Override
    public void onBindView(ViewHolder holder) {
        holder.m_iconView.setImageResource(m_data.m_icon);

        final Context context = holder.m_messageView.getContext();
        // For example, title "Tip" and message "Chat here" give "<b>Tip</b> Chat here". The
        // strings are inserted as they are, so any markup characters inside them are parsed as
        // HTML too.
        final String html = String.format("<b>%1$s</b> %2$s", context.getString(m_data.m_title), context.getString(m_data.m_message));
        // The overload that takes a mode flag exists from API 24; older devices use the
        // single-argument form.
        if (OsUtils.has24Nougat()) {
            final Spanned message = Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT);
            holder.m_messageView.setText(message);
        } else {
            final Spanned message = Html.fromHtml(html);
            holder.m_messageView.setText(message);
        }
    }
}
