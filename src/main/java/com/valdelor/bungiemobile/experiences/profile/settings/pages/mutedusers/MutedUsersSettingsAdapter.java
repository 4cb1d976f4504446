/*
 * Feeds the muted-users list: one loadable section whose rows show each muted user's display name,
 * with a loading row and an empty-section message set up through the loadable base adapter. The
 * section's load listener is where more users get requested. A tap on a row only hands that user
 * to the ClickListener, which decides whether to unmute.
 */
package com.valdelor.bungiemobile.experiences.profile.settings.pages.mutedusers;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.BaseLoadableSectionedListViewAdapter;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.BaseSectionedListViewAdapter;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.LoadableSectionedListViewAdapter;
import com.valdelor.bungiemobile.experiences.profile.settings.pages.AccountSettingsAdapter;
import com.valdelor.bungiemobile.experiences.profile.settings.pages.SettingsScreen;
import com.valdelor.bungiemobile.experiences.profile.viewholders.SimpleViewHolder;
import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetIgnoreDetailResponseUser;

public class MutedUsersSettingsAdapter
    extends LoadableSectionedListViewAdapter<Object, BnetIgnoreDetailResponseUser>
    implements AccountSettingsAdapter
{
    @SuppressWarnings("unused")
    private static final String                             TAG                  = MutedUsersSettingsAdapter.class.getSimpleName();
    private final SettingsScreen m_settingsScreen;
    private final MutedUsersSettingsAdapter.ItemClickListener m_listener;

    private ClickListener m_clickListener;

    /**
     * Index of the single section added in the constructor; it is the section given the load
     * listener and the empty text.
     */
    private final int                                       m_section;
    public MutedUsersSettingsAdapter(final Context context,
            final SettingsScreen settingsScreen,
            final BaseLoadableSectionedListViewAdapter.SectionLoadListener sectionLoadListener,
            final MutedUsersSettingsAdapter.ClickListener clickListener,
            Bundle savedInstanceState) {
        super(context, savedInstanceState);

        m_settingsScreen = settingsScreen;
        m_listener = new MutedUsersSettingsAdapter.ItemClickListener();

        // The section is created here once per adapter, and then its listener, loading layout and
        // empty text are set on it.
        m_section = addSection(new Object());
        setSectionListener(m_section, sectionLoadListener);
        setLoadingItemLayoutId(R.layout.common_loading_list_item_light);
        setSectionEmptyText(m_section, R.string.ACCOUNTSETTINGS_muted_users_section_empty);

        m_clickListener = clickListener;
    }

    @Override
    public View getLoadableSectionView(final int sectionPosition, final View convertView, final ViewGroup parent) {
        // The section header is a blank View, so the list shows no visible header.
        return new View(getContext());
    }

    @Override
    public View getLoadableChildView(final int sectionPosition, final int childPosition, final View convertView, final ViewGroup parent) {
        View view = null;
        // All rows share one layout, so any recycled convertView already carries a
        // SimpleViewHolder in its tag.
        if (convertView == null) {
            view = m_inflater.inflate(R.layout.account_settings_list_item_simple, parent, false);
            final SimpleViewHolder holder = new SimpleViewHolder(view);
            view.setTag(holder);
        } else {
            view = convertView;
        }

        final BnetIgnoreDetailResponseUser item = getChildObject(sectionPosition, childPosition);

        final SimpleViewHolder holder = (SimpleViewHolder)view.getTag();
        holder.m_titleView.setText(item.displayName);
        return view;
    }

    @Override
    public OnItemClickListener getItemClickListener() {
        return m_listener;
    }




    /**
     * Forwards child taps to m_clickListener and ignores section taps.
     */
    private class ItemClickListener extends BaseSectionedListViewAdapter.OnItemClickListener<Object, String> {
        @Override
        public void onSectionItemClick(final BaseSectionedListViewAdapter<Object, String> a, final View v, final int section, final long id) { }

        @Override
        public void onChildItemClick(final BaseSectionedListViewAdapter<Object, String> a, final View v, final int sectionPosition, final int childPosition, final long id) {
            // Without a ClickListener, taps do nothing.
            if (m_clickListener != null) {
                BnetIgnoreDetailResponseUser user = getChildObject(sectionPosition, childPosition);
                m_clickListener.onClickUnignoreUser(user);
            }
        }
    }

    /** Callback for when the user clicks settings items */
    public interface ClickListener {
        /**
         * Receives the tapped muted user; the adapter itself sends no request.
         */
        void onClickUnignoreUser(BnetIgnoreDetailResponseUser user);
    }
}
