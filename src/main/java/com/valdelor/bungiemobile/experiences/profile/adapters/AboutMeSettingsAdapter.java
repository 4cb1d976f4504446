/*
 * Shows one section of three editable account fields (display name, unique name, about text) and
 * writes each edit straight back into the user object. setUser stores the user and builds the
 * rows, so it must run before any row is drawn. getChildViewType and getChildView map each child
 * string to an edit-text or text-area row. For each field, one shared TextWatcher copies typed
 * text into the user and calls settingsDirty(true) on the SettingsScreen.
 */
package com.valdelor.bungiemobile.experiences.profile.adapters;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.BaseSectionedListViewAdapter;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.SectionedListViewAdapter;
import com.valdelor.bungiemobile.experiences.profile.fragments.SettingsScreen;
import com.valdelor.bungiemobile.experiences.profile.viewholders.EditTextViewHolder;
import com.valdelor.bungiemobile.experiences.profile.viewholders.TextAreaViewHolder;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetUserDetail;

/**
 * Simple adapter for updating basic details about the user.
 */
public class AboutMeSettingsAdapter extends SectionedListViewAdapter<Object, String> implements UserUpdateAccountSettingsAdapter {
    private static final String       TAG                       = AboutMeSettingsAdapter.class.getSimpleName();
    private static final int NUM_VIEW_TYPES = 2;
    private static final int VIEW_TYPE_TEXT_AREA = 3;
    private static final int VIEW_TYPE_EDIT_TEXT = 2;

    private final LayoutInflater      m_inflater;
    private final Context             m_context;
    private final String              SETTING_NAME              = "name";
    private final String              SETTING_ID                = "id";
    private final String              SETTING_MOTTO             = "motto";
    /**
     * Receives settingsDirty(true) from every field listener after each text change.
     */
    private final SettingsScreen      m_settingsScreen;
    /**
     * There is one watcher instance per field, shared by every row bound to that field, which is
     * what lets getChildView remove it by reference before adding it again.
     */
    private final IdUpdateListener m_idUpdateListener;
    private final NameUpdateListener m_nameUpdateListener;
    /**
     * Replaced by setUser and changed in place by the listeners. It is null until setUser runs, so
     * drawing rows or firing a listener before then throws a NullPointerException.
     */
    private BnetUserDetail            m_user;

    private final MottoUpdateListener m_mottoUpdateListener;

    public AboutMeSettingsAdapter(Context context, SettingsScreen settingsScreen) {
        m_context = context;
        m_inflater = LayoutInflater.from(context);
        m_settingsScreen = settingsScreen;
        m_idUpdateListener = new IdUpdateListener();
        m_nameUpdateListener = new NameUpdateListener();
        m_mottoUpdateListener = new MottoUpdateListener();
    }

    @Override
    public int getChildViewTypeCount() {
        return NUM_VIEW_TYPES;
    }

    @Override
    public int getChildViewType(int groupPosition, int childPosition) {
        // setUser adds only the three setting constants, so the default branch throws only if some
        // other string has been added as a child.
        String setting = getChildObject(groupPosition, childPosition);
        int type;
        switch (setting) {
            case SETTING_NAME:
            case SETTING_ID:
                type = VIEW_TYPE_EDIT_TEXT;
                break;
            case SETTING_MOTTO:
                type = VIEW_TYPE_TEXT_AREA;
                break;
            default:
                throw new IllegalStateException("Invalid setting: " + setting);
        }

        return type;
    }

    @Override
    public View getSectionView(int groupPosition, View convertView, ViewGroup parent) {
        // No group headings in this screen
        return new View(m_context);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, View convertView, ViewGroup parent) {
        View setting;
        String value = getChildObject(groupPosition, childPosition);
        // Create the view if necessary
        if (convertView == null) {
            // A recycled convertView is reused as it is. The holder in its tag must match this
            // setting's layout, which depends on the list handing back a view of the same view
            // type.
            switch (value) {
                case SETTING_NAME:
                case SETTING_ID:
                    setting = m_inflater.inflate(R.layout.account_settings_list_item_edit_text, parent, false);
                    EditTextViewHolder nameHolder = new EditTextViewHolder(setting);
                    setting.setTag(nameHolder);
                    break;
                case SETTING_MOTTO:
                    setting = m_inflater.inflate(R.layout.account_settings_list_item_text_area, parent, false);
                    TextAreaViewHolder mottoHolder = new TextAreaViewHolder(setting);
                    setting.setTag(mottoHolder);
                    break;
                default:
                    throw new IllegalStateException("Invalid setting: " + value);
            }
        } else {
            setting = convertView;
        }
        // Remove the text listeners before setting the text so setting it doesn't fire an update,
        // then add the listener for this setting back
        switch (value) {
            case SETTING_NAME: {
                EditTextViewHolder holder = (EditTextViewHolder) setting.getTag();
                holder.m_titleView.setText(R.string.ACCOUNTSETTINGS_aboutme_name_title);
                // Both edit-text watchers are removed because a recycled edit-text row may last
                // have shown the other field. For example, if a name row is reused for the ID and
                // the name watcher stayed attached, setText and later typing would overwrite
                // displayName with the unique name.
                holder.m_editTextView.removeTextChangedListener(m_nameUpdateListener);
                holder.m_editTextView.removeTextChangedListener(m_idUpdateListener);
                holder.m_editTextView.setText(m_user.user.displayName);
                // The watcher is attached only after setText, so loading the stored value neither
                // changes the user nor marks the screen dirty.
                holder.m_editTextView.addTextChangedListener(m_nameUpdateListener);
                break;
            }
            case SETTING_ID: {
                EditTextViewHolder holder = (EditTextViewHolder) setting.getTag();
                holder.m_titleView.setText(R.string.ACCOUNTSETTINGS_aboutme_id_title);
                holder.m_editTextView.removeTextChangedListener(m_nameUpdateListener);
                holder.m_editTextView.removeTextChangedListener(m_idUpdateListener);
                holder.m_editTextView.setText(m_user.user.uniqueName);
                holder.m_editTextView.addTextChangedListener(m_idUpdateListener);
                break;
            }
            case SETTING_MOTTO: {
                TextAreaViewHolder holder = (TextAreaViewHolder) setting.getTag();
                holder.m_textAreaView.setHint(R.string.ACCOUNTSETTINGS_aboutme_motto_title);
                // Only the motto watcher is removed, since text-area rows are only ever bound to
                // the motto field.
                holder.m_textAreaView.removeTextChangedListener(m_mottoUpdateListener);
                holder.m_textAreaView.setText(m_user.user.about);
                holder.m_textAreaView.addTextChangedListener(m_mottoUpdateListener);
                break;
            }
        }
        return setting;
    }

    @Override
    public void setUser(BnetUserDetail user) {
        // Rebuilds the list from scratch. clear drops earlier sections so repeated calls don't
        // duplicate rows. The name, ID and motto children are then added in display order, and the
        // list is told to redraw.
        m_user = user;
        // All settings go into a single section
        clear();
        final int category = addSection(new Object());
        addChild(category, SETTING_NAME);
        addChild(category, SETTING_ID);
        addChild(category, SETTING_MOTTO);
        this.notifyDataSetChanged();
    }

    @Override
    public OnItemClickListener getItemClickListener() {
        // No clicks on these items
        return null;
    }

    /**
     * Inherited listener that only implements the method we care about, so we don't have to implement the other two in all of our specific listeners
     */
    private abstract class UpdateListener implements TextWatcher {
        /**
         * Left empty, because edits are handled only once the text has settled, in
         * afterTextChanged.
         */
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }

    /**
     * Listener that updates the display name with whatever the user types
     */
    private class NameUpdateListener extends UpdateListener {
        @Override
        public void afterTextChanged(Editable s) {
            // Copies the whole current text on every change, so the user object matches the
            // screen; clearing the field stores an empty string, not null.
            m_user.user.displayName = s.toString();
            m_settingsScreen.settingsDirty(true);
        }
    }

    /**
     * Listener that updates the id with whatever the user types
     */
    private class IdUpdateListener extends UpdateListener {
        @Override
        public void afterTextChanged(Editable s) {
            // Like the name listener, this overwrites uniqueName with the full text on every
            // change.
            m_user.user.uniqueName = s.toString();
            m_settingsScreen.settingsDirty(true);
        }
    }

    /**
     * Listener that updates the motto with whatever the user types
     */
    private class MottoUpdateListener extends UpdateListener {
        @Override
        public void afterTextChanged(Editable s) {
            // The about text is stored whole on each change, including line breaks typed into the
            // text area.
            m_user.user.about = s.toString();
            m_settingsScreen.settingsDirty(true);
        }
    }


}
