/*
 * Shows three editable About Me fields (name, ID and motto) in one section with a blank header,
 * and writes each edit straight back into the user detail it was given. setUser must run first: it
 * stores the user and adds the three rows, and each row reads that user when it is bound. Each
 * field has its own TextWatcher instance, shared by every row that shows that field. Every edit
 * marks the settings screen dirty so it knows there is something to save.
 */
package com.valdelor.bungiemobile.experiences.profile.settings.pages.aboutme;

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
import com.valdelor.bungiemobile.experiences.profile.viewholders.EditTextViewHolder;
import com.valdelor.bungiemobile.experiences.profile.viewholders.TextAreaViewHolder;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetUserDetail;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class AboutMeSettingsAdapter extends SectionedListViewAdapter<Object, String> implements UserUpdateAccountSettingsAdapter {
    private static final String TAG = AboutMeSettingsAdapter.class.getSimpleName();

    /**
     * The three listeners are created once and reused for every row. removeTextChangedListener
     * matches by instance, so keeping these single instances is what lets getChildView detach
     * exactly the watcher it attached earlier.
     */
    private final @NotNull
    NameUpdateListener m_nameUpdateListener;
    private final @NotNull IdUpdateListener m_idUpdateListener;
    private final @NotNull MottoUpdateListener m_mottoUpdateListener;

    private final @NotNull SettingsScreen m_settingsScreen;
    private final @NotNull Context m_context;
    private final @NotNull LayoutInflater m_inflater;
    /**
     * Null until setUser runs. Rows exist only after setUser adds them, so getChildView and the
     * listeners dereference this without a check.
     */
    private @Nullable BnetUserDetail m_user;

    /**
     * These keys are the child objects of the section and also the case labels in the switches.
     * They are final and set from constant strings, which is what lets Java use them as case
     * labels.
     */
    private final String SETTING_NAME = "name";
    private final String SETTING_ID = "id";
    private final String SETTING_MOTTO = "motto";

    private static final int VIEW_TYPE_EDIT_TEXT = 2;
    private static final int VIEW_TYPE_TEXT_AREA = 3;
    private static final int NUM_VIEW_TYPES = 2;

    public AboutMeSettingsAdapter(@NotNull Context context, @NotNull SettingsScreen settingsScreen) {
        m_context = context;
        m_inflater = LayoutInflater.from(m_context);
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
    public int getChildViewType(int sectionPos, int childPos) {
        // Name and ID share the single-line edit layout, and the motto gets the text area. Any
        // other child object is a programming error and throws.
        switch (getChildObject(sectionPos, childPos)) {
            case SETTING_NAME:
            case SETTING_ID:
                return VIEW_TYPE_EDIT_TEXT;
            case SETTING_MOTTO:
                return VIEW_TYPE_TEXT_AREA;
            default:
                throw new IllegalStateException("Invalid setting: " + getChildObject(sectionPos, childPos));
        }
    }
    /**
     * The only section has no visible header. A new empty view is made on every call, and
     * convertView is ignored.
     */
    @Override public View getSectionView(int sectionPos, View convertView, ViewGroup parent) {
        // Just return a blank view
        return new View(m_context);
    }
    @Override
    public View getChildView(int sectionPosition, int childPosition, View convertView, ViewGroup parent) {
        final String option = getChildObject(sectionPosition, childPosition);
        final View view;

        // A new row is inflated only when the list has none to recycle, and its view holder is
        // stored as the tag. A recycled row is reused as is, and the cast below depends on it
        // coming from the same layout, which is what the view type returned above is for.
        if (convertView == null) {
            switch (option) {
                case SETTING_NAME:
                case SETTING_ID:
                    view = m_inflater.inflate(R.layout.account_settings_list_item_edit_text, parent, false);
                    final EditTextViewHolder editTextViewHolder = new EditTextViewHolder(view);
                    view.setTag(editTextViewHolder);
                    break;
                case SETTING_MOTTO:
                    view = m_inflater.inflate(R.layout.account_settings_list_item_text_area, parent, false);
                    final TextAreaViewHolder textAreaViewHolder = new TextAreaViewHolder(view);
                    view.setTag(textAreaViewHolder);
                    break;
                default:
                    throw new IllegalStateException("Invalid setting: " + getChildObject(sectionPosition, childPosition));
            }
        } else {
            view = convertView;
        }

        switch(option) {
            case SETTING_NAME: {
                final EditTextViewHolder editTextViewHolder = (EditTextViewHolder) view.getTag();

                editTextViewHolder.m_titleView.setText(R.string.ACCOUNTSETTINGS_aboutme_name_title);

                // Both edit-text watchers are removed because a recycled row may last have shown
                // the other field. For example, if a row that showed the ID is reused for the name
                // and kept m_idUpdateListener, setText and later typing would overwrite
                // uniqueName. The right watcher is added only after setText, so filling in the
                // stored value does not mark the settings dirty.
                editTextViewHolder.m_editTextView.removeTextChangedListener(m_nameUpdateListener);
                editTextViewHolder.m_editTextView.removeTextChangedListener(m_idUpdateListener);
                editTextViewHolder.m_editTextView.setText(m_user.user.displayName);
                editTextViewHolder.m_editTextView.addTextChangedListener(m_nameUpdateListener);
                break;
            }
            case SETTING_ID: {
                final EditTextViewHolder editTextViewHolder = (EditTextViewHolder) view.getTag();

                editTextViewHolder.m_titleView.setText(R.string.ACCOUNTSETTINGS_aboutme_id_title);

                editTextViewHolder.m_editTextView.removeTextChangedListener(m_nameUpdateListener);
                editTextViewHolder.m_editTextView.removeTextChangedListener(m_idUpdateListener);
                editTextViewHolder.m_editTextView.setText(m_user.user.uniqueName);
                editTextViewHolder.m_editTextView.addTextChangedListener(m_idUpdateListener);
                break;
            }
            case SETTING_MOTTO: {
                final TextAreaViewHolder textAreaViewHolder = (TextAreaViewHolder) view.getTag();
                // The motto row has no title view, so the title string is shown as the hint.
                textAreaViewHolder.m_textAreaView.setHint(R.string.ACCOUNTSETTINGS_aboutme_motto_title);
                textAreaViewHolder.m_textAreaView.removeTextChangedListener(m_mottoUpdateListener);
                textAreaViewHolder.m_textAreaView.setText(m_user.user.about);
                textAreaViewHolder.m_textAreaView.addTextChangedListener(m_mottoUpdateListener);
                break;
            }
        }

        return view;
    }
    @Override
    public void setUser(BnetUserDetail user) {
        // Each call replaces the rows with one section holding name, ID and motto in that fixed
        // order, then refreshes the list.
        m_user = user;
        clear();

        // The section object is a placeholder. getSectionView never reads it.
        final int section = addSection(new Object());

        addChild(section, SETTING_NAME);
        addChild(section, SETTING_ID);
        addChild(section, SETTING_MOTTO);

        notifyDataSetChanged();
    }

    @Override
    public BaseSectionedListViewAdapter.OnItemClickListener getItemClickListener() {
        // Rows respond only to typing, so no item click listener is returned.
        return null;
    }

    /**
     * This base class stubs out the two TextWatcher callbacks that are not needed, so each field
     * listener only implements afterTextChanged.
     */
    private abstract class UpdateListener implements TextWatcher {
        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
        @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
    }

    private class NameUpdateListener extends UpdateListener {
        @Override
        public void afterTextChanged(Editable s) {
            // The edited text is written into the same user detail object that was passed to
            // setUser, so that object holds the unsaved edits.
            m_user.user.displayName = s.toString();
            m_settingsScreen.settingsDirty(true);
        }
    }
    private class IdUpdateListener extends UpdateListener {
        @Override
        public void afterTextChanged(Editable s) {
            m_user.user.uniqueName = s.toString();
            m_settingsScreen.settingsDirty(true);
        }
    }
    private class MottoUpdateListener extends UpdateListener {
        @Override
        public void afterTextChanged(Editable s) {
            m_user.user.about = s.toString();
            m_settingsScreen.settingsDirty(true);
        }
    }
}
