/*
 * Drives the email settings list. setUser fills one section with two rows, an editable email
 * address and a contact checkbox, and each row's view is built or reused according to the setting
 * string it holds. Edits are written straight into the BnetUserDetail passed to setUser: the text
 * watcher copies every change to the address, and the click listener toggles emailUsage. Each edit
 * tells the SettingsScreen that settings are dirty. setUser must run before any row is drawn or
 * clicked, because both paths read m_user.
 */
package com.valdelor.bungiemobile.experiences.profile.settings.pages.email;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.BaseSectionedListViewAdapter;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.SectionedListViewAdapter;
import com.valdelor.bungiemobile.experiences.profile.settings.pages.SettingsScreen;
import com.valdelor.bungiemobile.experiences.profile.settings.pages.UserUpdateAccountSettingsAdapter;
import com.valdelor.bungiemobile.experiences.profile.viewholders.CheckBoxViewHolder;
import com.valdelor.bungiemobile.experiences.profile.viewholders.EditTextViewHolder;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetUserDetail;

public class EmailSettingsAdapter extends SectionedListViewAdapter<Object, String> implements TextWatcher, UserUpdateAccountSettingsAdapter {

    @SuppressWarnings("unused")
    private static final String                             TAG                  = EmailSettingsAdapter.class.getSimpleName();

    /**
     * Reported by getChildViewTypeCount. getChildViewType returns only VIEW_TYPE_EDIT_TEXT or
     * VIEW_TYPE_CHECKBOX, or it throws.
     */
    private static final int                                NUM_VIEW_TYPES       = 4;
    private static final int                                VIEW_TYPE_EDIT_TEXT  = 2;
    private static final int                                VIEW_TYPE_CHECKBOX   = 3;

    /**
     * Values that the contact checkbox writes to emailUsage. "0" shows as unchecked and any other
     * value shows as checked; turning contact on writes EMAIL_CONTACT_ME.
     */
    private static final String EMAIL_DO_NOT_CONTACT_ME = "0";
    private static final String EMAIL_CONTACT_ME = "31";

    /**
     * Child objects of the single section. getChildViewType, getChildView and the click listener
     * all switch on these strings.
     */
    private static final String SETTING_EMAIL_ADDRESS = "email_address";
    private static final String SETTING_CONTACT = "contact";

    private final Context m_context;
    private LayoutInflater m_inflater;
    private BnetUserDetail m_user;
    private final ItemClickListener m_listener;
    private final SettingsScreen                         m_settingsScreen;

    public EmailSettingsAdapter(final Context context, final SettingsScreen settingsScreen) {
        m_context = context;
        m_inflater = LayoutInflater.from(context);
        m_settingsScreen = settingsScreen;
        m_listener = new ItemClickListener();
    }

    @Override
    public int getSectionViewType(final int sectionPosition) {
        return 0;
    }

    @Override
    public int getChildViewTypeCount() {
        return NUM_VIEW_TYPES;
    }

    @Override
    public int getChildViewType(final int sectionPosition, final int childPosition) {
        final String setting = getChildObject(sectionPosition, childPosition);
        int ret = 0;
        switch (setting) {
            case SETTING_EMAIL_ADDRESS: {
                ret = VIEW_TYPE_EDIT_TEXT;
                break;
            }
            case SETTING_CONTACT: {
                ret = VIEW_TYPE_CHECKBOX;
                break;
            }
            default: {
                // Reached only for a child string other than the two settings that setUser adds.
                throw new IllegalStateException("NotReady setting: " + setting);
            }
        }

        return ret;
    }

    @Override
    public View getSectionView(final int sectionPosition, final View convertView, final ViewGroup parent) {
        return new View(m_context);
    }

    @Override
    public View getChildView(final int sectionPosition, final int childPosition, final View convertView, final ViewGroup parent) {
        View view = null;
        final String setting = getChildObject(sectionPosition, childPosition);
        // A recycled convertView is used as is, so its tag must already be the holder for this
        // row's setting. That relies on the list reusing views only for rows of the same child
        // view type.
        if (convertView == null) {
            switch (setting) {
                case SETTING_EMAIL_ADDRESS: {
                    view = m_inflater.inflate(R.layout.account_settings_list_item_edit_text, parent, false);
                    final EditTextViewHolder holder = new EditTextViewHolder(view);
                    view.setTag(holder);
                    break;
                }
                case SETTING_CONTACT: {
                    view = m_inflater.inflate(R.layout.account_settings_list_item_check_box, parent, false);
                    final CheckBoxViewHolder holder = new CheckBoxViewHolder(view);
                    view.setTag(holder);
                    break;
                }
                default: {
                    throw new IllegalStateException("Invalid setting: " + setting);
                }
            }
        } else {
            view = convertView;
        }

        if (SETTING_EMAIL_ADDRESS.equals(setting)) {
            final EditTextViewHolder holder = (EditTextViewHolder)view.getTag();
            holder.m_titleView.setText(R.string.ACCOUNTSETTINGS_email_address_title);
            // The watcher is detached before setText so that filling the field from m_user does
            // not fire afterTextChanged, which would mark settings dirty with no user edit.
            // Re-adding it afterwards also keeps a recycled field from collecting duplicate
            // watchers.
            holder.m_editTextView.removeTextChangedListener(this);
            holder.m_editTextView.setText(m_user.email);
            holder.m_editTextView.addTextChangedListener(this);

        } else if (SETTING_CONTACT.equals(setting)) {
            final CheckBoxViewHolder holder = (CheckBoxViewHolder)view.getTag();
            holder.m_titleView.setText(R.string.ACCOUNTSETTINGS_email_contact_title);
            holder.m_summaryView.setText(R.string.ACCOUNTSETTINGS_email_contact_summary);
            // The box is checked whenever emailUsage is anything other than "0", so emailUsage
            // must not be null here.
            holder.setChecked(!m_user.emailUsage.equals(EMAIL_DO_NOT_CONTACT_ME));
        }

        return view;
    }

    @Override
    public void setUser(final BnetUserDetail user) {
        // Keeps a reference to the caller's object, so later edits land in it. clear() drops any
        // earlier section, so a repeated setUser does not add the two rows twice.
        m_user = user;
        clear();
        final int section = this.addSection(new Object());

        this.addChild(section, SETTING_EMAIL_ADDRESS);
        this.addChild(section, SETTING_CONTACT);

        this.notifyDataSetChanged();
    }

    @Override
    public OnItemClickListener getItemClickListener() {
        return m_listener;
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) { }
    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) { }

    @Override
    public void afterTextChanged(final Editable s) {
        // Runs after every change to the address field, so m_user.email tracks the field's text
        // and settings are marked dirty on each keystroke.
        m_user.email = s.toString();
        m_settingsScreen.settingsDirty(true);
    }

    /**
     * Handles row taps: the email row ignores them because its text field takes the input, and the
     * contact row toggles emailUsage.
     */
    private class ItemClickListener extends BaseSectionedListViewAdapter.OnItemClickListener<Object, String> {
        @Override
        public void onSectionItemClick(final BaseSectionedListViewAdapter<Object, String> lv, final View v, final int section, final long id) { }

        @Override
        public void onChildItemClick(final BaseSectionedListViewAdapter<Object, String> lv, final View v, final int sectionPosition, final int childPosition, final long id) {
            final String setting = getChildObject(sectionPosition, childPosition);

            if (SETTING_EMAIL_ADDRESS.equals(setting)) {
                // nothing

            } else if (SETTING_CONTACT.equals(setting)) {
                // "0" becomes EMAIL_CONTACT_ME and any other value becomes "0". For example, a
                // stored "5" goes to "0" on the first tap and to "31" on the second.
                if (m_user.emailUsage.equals(EMAIL_DO_NOT_CONTACT_ME)) {
                    m_user.emailUsage = EMAIL_CONTACT_ME;

                } else {
                    m_user.emailUsage = EMAIL_DO_NOT_CONTACT_ME;
                }

                // Redraws the rows so that getChildView sets the checkbox from the new emailUsage.
                notifyDataSetChanged();
                m_settingsScreen.settingsDirty(true);
            }
        }
    }
}
