/*
 * Shows one checkbox row for the showActivity flag of a BnetUserDetail and toggles that flag in
 * place when the row is tapped. setUser must run before the list is drawn or clicked: it stores
 * the user and rebuilds the list as one section holding one child key. getChildView and the click
 * handler both read that stored user directly. A tap flips showActivity on the very object passed
 * to setUser, marks the SettingsScreen dirty and redraws, so the checkbox follows the live value.
 */
package com.valdelor.bungiemobile.experiences.profile.settings.pages.privacy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.BaseSectionedListViewAdapter;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.SectionedListViewAdapter;
import com.valdelor.bungiemobile.experiences.profile.settings.pages.SettingsScreen;
import com.valdelor.bungiemobile.experiences.profile.settings.pages.UserUpdateAccountSettingsAdapter;
import com.valdelor.bungiemobile.experiences.profile.viewholders.CheckBoxViewHolder;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetUserDetail;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.BnetServiceRequestUser;

/**
 * Adapter for the privacy settings page.
 */
public class PrivacySettingsAdapter extends SectionedListViewAdapter<Object, String> implements UserUpdateAccountSettingsAdapter {
    // ---------------------------------------------------------------------------------------------
    // Constants
    // ---------------------------------------------------------------------------------------------
    private static final String TAG = PrivacySettingsAdapter.class.getSimpleName();

    /**
     * Child key of the only row; the click handler compares against it, so a tap on a child with
     * any other key does nothing.
     */
    private static final String SETTING_ACTIVITIES = "activities";

    // ---------------------------------------------------------------------------------------------
    // Variables
    // ---------------------------------------------------------------------------------------------
    private final Context m_context;
    private final LayoutInflater m_inflater;
    private final ItemClickListener m_listener;

    private final SettingsScreen m_settingsScreen;

    private BnetServiceRequestUser.UpdateUser m_updateUserRequest;

    /**
     * Null until setUser runs; drawing or clicking a child before that throws
     * NullPointerException.
     */
    private BnetUserDetail m_user;

    // ---------------------------------------------------------------------------------------------
    // Constructor
    // ---------------------------------------------------------------------------------------------
    public PrivacySettingsAdapter(final Context context, final SettingsScreen settingsScreen) {
        m_context = context;
        m_inflater = LayoutInflater.from(context);

        m_settingsScreen = settingsScreen;

        m_listener = new ItemClickListener();
    }

    // ---------------------------------------------------------------------------------------------
    // Adapter Methods
    // ---------------------------------------------------------------------------------------------
    @Override
    public View getSectionView(int sectionPosition, View convertView, ViewGroup parent) {
        // An empty View is returned so the section has no visible header.
        return new View(m_context);
    }

    @Override
    public View getChildView(int sectionPosition, int childPosition, View convertView, ViewGroup parent) {
        // Only new rows are inflated and given a holder; recycled rows already carry their
        // CheckBoxViewHolder in the tag.
        if (convertView == null) {
            convertView = m_inflater.inflate(R.layout.account_settings_list_item_check_box, parent, false);
            final CheckBoxViewHolder holder = new CheckBoxViewHolder(convertView);
            convertView.setTag(holder);
        }

        final CheckBoxViewHolder holder = (CheckBoxViewHolder)convertView.getTag();

        // Title and summary come from fixed string resources, not from the child key, because
        // there is only the one row.
        holder.m_titleView.setText(R.string.ACCOUNTSETTINGS_privacy_activities_title);
        holder.m_summaryView.setText(R.string.ACCOUNTSETTINGS_privacy_activities_summary);

        // The checked state is read from the live user object on every bind, so
        // notifyDataSetChanged after a toggle is enough to update the box.
        holder.setChecked(m_user.user.showActivity);

        return convertView;
    }

    @Override
    public OnItemClickListener getItemClickListener() {
        return m_listener;
    }

    // ---------------------------------------------------------------------------------------------
    // UserUpdateAccountSettingsAdapter methods
    // ---------------------------------------------------------------------------------------------
    @Override
    public void setUser(BnetUserDetail user) {
        m_user = user;

        // Each call rebuilds the content: clear, then one section holding the SETTING_ACTIVITIES
        // key, then a redraw.
        this.clear();
        final int section = addSection(new Object());
        addChild(section, SETTING_ACTIVITIES);
        notifyDataSetChanged();
    }

    // ---------------------------------------------------------------------------------------------
    // Implementation
    // ---------------------------------------------------------------------------------------------
    private class ItemClickListener extends BaseSectionedListViewAdapter.OnItemClickListener<Object, String> {

        /**
         * Section clicks are ignored, since the section header is an empty View.
         */
        @Override
        public void onSectionItemClick(BaseSectionedListViewAdapter<Object, String> adapter, View view, int section, long id) {

        }

        @Override
        public void onChildItemClick(BaseSectionedListViewAdapter<Object, String> adapter, View view, int section, int position, long id) {
            // The key is fetched from this adapter, and only the SETTING_ACTIVITIES row is acted
            // on.
            final String item = PrivacySettingsAdapter.this.getChildObject(section, position);

            if (SETTING_ACTIVITIES.equals(item)) {
                // Toggle
                m_user.user.showActivity = !m_user.user.showActivity;

                // Dirty is always set to true, even when a second tap restores the original value.
                m_settingsScreen.settingsDirty(true);
                PrivacySettingsAdapter.this.notifyDataSetChanged();
            }
        }
    }
}
