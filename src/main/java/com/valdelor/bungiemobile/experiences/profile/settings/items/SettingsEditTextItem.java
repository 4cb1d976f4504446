/*
 * Shows a titled text field whose edits go to a TextWatcher supplied by the item's creator.
 * Holders are reused across items, so each holder remembers the watcher it last attached.
 * onBindView removes that old watcher, sets the initial text and then attaches this item's
 * watcher.
 */
package com.valdelor.bungiemobile.experiences.profile.settings.items;

import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;

public class SettingsEditTextItem extends AdapterChildItem<SettingsEditTextItem.Data, SettingsEditTextItem.ViewHolder> {

    private final TextWatcher m_listener;

    public static class Data {
        public final String m_initialValue;
        public final int m_title;

        public Data(String initialValue, int title) {
            m_initialValue = initialValue;
            m_title = title;
        }
    }

    public static class ViewHolder extends ItemViewHolder {

        @Bind(R.id.SETTINGS_EDITTEXT_TITLE_TEXT_VIEW) TextView m_titleView;
        @Bind(R.id.SETTINGS_EDITTEXT_TEXT) TextView m_editTextView;

        /**
         * Watcher attached to m_editTextView by the last bind; null on a new holder.
         */
        TextWatcher m_listener;

        public ViewHolder(View view) {
            super(view);
        }
    }

    public SettingsEditTextItem(Data data, TextWatcher listener) {
        super(data);
        m_listener = listener;
    }

    @Override public int getLayoutId() {
        return R.layout.listitem_settings_edittext;
    }

    @Override public ViewHolder createViewHolder(View root) {
        return new ViewHolder(root);
    }

    @Override public void onBindView(ViewHolder holder) {
        holder.m_titleView.setText(m_data.m_title);

        // Removing the old watcher first keeps a reused holder from reporting edits to an earlier
        // item's listener.
        if(holder.m_listener != null) {
            holder.m_editTextView.removeTextChangedListener(holder.m_listener);
        }

        holder.m_listener = m_listener;

        // The text is set before the watcher is added, so loading m_initialValue is not itself
        // reported to the listener as an edit.
        holder.m_editTextView.setText(m_data.m_initialValue);
        holder.m_editTextView.addTextChangedListener(holder.m_listener);
    }

}
