/*
 * Shows one global alert as a list row: an icon chosen by alert level, the alert HTML as message
 * text, and the timestamp as a month/day string. The m_summary flag switches between two modes.
 * Summary rows are enabled as clickable list items and clamp the message to one line, while full
 * rows leave the item disabled and instead let links inside the message be tapped.
 * createViewHolder applies the mode-specific link handling once per holder, and onBindView fills
 * the views on each bind.
 */
package com.valdelor.bungiemobile.experiences.help.listitems;

import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.databinding.GlobalAlertListItemBinding;
import com.valdelor.bungiemobile.utilities.Utilities;
import com.valdelor.bungienet.platform.codegen.contracts.core.BnetGlobalAlert;
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.core.utilities.DateTimeFormat;
import com.valdelor.core.utilities.DateTimeUtilities;

import org.joda.time.DateTime;

public class GlobalAlertListItem extends AdapterChildItem<BnetGlobalAlert, GlobalAlertListItem.ViewHolder> {
    /**
     * Fixed per item: true for a compact clickable summary row, false for a full row with tappable
     * links.
     */
    public final boolean m_summary;

    /**
     * The one-argument form always builds a full, non-summary row.
     */
    public GlobalAlertListItem(BnetGlobalAlert data) {
        this(data, false);
    }
    public GlobalAlertListItem(BnetGlobalAlert data, boolean summary) {
        super(data);

        m_summary = summary;
    }

    @Override
    public int getLayoutId() {
        return R.layout.global_alert_list_item;
    }

    @Override public float colSpan() {
        return 1.0f;
    } // one column
    @Override public boolean isEnabled() {
        // Only summary items are clickable
        return m_summary;
    }

    /**
     * Holds the title, timestamp and message views taken from the GlobalAlertListItemBinding of
     * the row layout.
     */
    public static class ViewHolder extends ItemViewHolder {

        TextView m_titleView;
        TextView m_dateView;
        TextView m_messageView;

        public ViewHolder(View v) {
            super(v);
            GlobalAlertListItemBinding binding = GlobalAlertListItemBinding.bind(v);
            m_titleView = binding.ALERTTitle;
            m_dateView = binding.ALERTTimestamp;
            m_messageView = binding.ALERTMessage;
        }
    }

    @Override
    public ViewHolder createViewHolder(View v) {
        ViewHolder holder = new ViewHolder(v);

        // Full rows are not enabled as list items (see isEnabled), so link taps in the message are
        // left to the text view.
        if (!this.m_summary) {
            // links are clickable
            holder.m_messageView.setMovementMethod(LinkMovementMethod.getInstance());
        }

        return holder;
    }

    public void onBindView(ViewHolder h) {

        // Red, Yellow and Blue each get their own icon, and both Unknown and a null level fall
        // back to the black icon. A level not listed in the switch leaves whatever drawable the
        // recycled view already had.
        if (m_data.getAlertLevel() != null) {
            switch (m_data.getAlertLevel()) {
                case Red:
                    h.m_titleView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_alert_red, 0, 0, 0);
                    break;
                case Yellow:
                    h.m_titleView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_alert_yellow, 0, 0, 0);
                    break;
                case Blue:
                    h.m_titleView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_alert_blue, 0, 0, 0);
                    break;
                case Unknown:
                    h.m_titleView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_alert_black, 0, 0, 0);
                    break;
            }
        }
        else {
            h.m_titleView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_alert_black, 0, 0, 0);
        }

        h.m_messageView.setText(Utilities.fromHtml(m_data.getAlertHtml()));

        final String timestamp;
        DateTime dateTime = m_data.getAlertTimestamp();

        // A missing timestamp sets null text, which clears the date so a recycled row does not
        // keep a stale value.
        if (dateTime != null) {
            timestamp = DateTimeUtilities.Companion.toFormattedString(h.m_rootView.getContext(), dateTime, DateTimeFormat.MonthDay);
        } else {
            timestamp = null;
        }
        h.m_dateView.setText(timestamp);

        if (this.m_summary) {
            // summary items should have a single line
            h.m_messageView.setMaxLines(1);
        }

    }
}
