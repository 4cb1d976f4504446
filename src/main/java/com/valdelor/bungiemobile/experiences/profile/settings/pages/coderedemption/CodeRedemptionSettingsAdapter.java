/*
 * List adapter for the code redemption page, with two sections. Section 0 holds a single edit-text
 * row where the code is typed, under an invisible header. Section 1 has a titled header and lists
 * redeemed offers, which the fragment adds as children. The adapter is itself the TextWatcher for
 * the entry field: each edit stores the text for the fragment to read when saving and marks the
 * settings screen dirty. The view methods tell the sections apart by the literal indexes 0 and 1,
 * not by the stored section fields.
 */
package com.valdelor.bungiemobile.experiences.profile.settings.pages.coderedemption;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.viewholders.DefaultHeaderViewHolder;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.BaseLoadableSectionedListViewAdapter;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.BaseSectionedListViewAdapter;
import com.valdelor.bungiemobile.experiences.profile.settings.pages.AccountSettingsAdapter;
import com.valdelor.bungiemobile.experiences.profile.settings.pages.SettingsScreen;
import com.valdelor.bungiemobile.experiences.profile.viewholders.EditTextViewHolder;
import com.valdelor.bungiemobile.experiences.profile.viewholders.SimpleViewHolder;
import com.valdelor.bungiemobile.platform.codegen.BnetOfferHistoryResponse;

public class CodeRedemptionSettingsAdapter extends BaseLoadableSectionedListViewAdapter<String, Object> implements AccountSettingsAdapter, TextWatcher {
    private static final String TAG = CodeRedemptionSettingsAdapter.class.getSimpleName();

    private final SettingsScreen m_settingsScreen;
    private String m_currentCode;

    private final int m_entrySection;
    /**
     * These indexes come from addSection. The view methods test the literals 0 and 1, so the entry
     * section must be added before the codes section.
     */
    private final int m_codesSection;

    private static final int VIEW_TYPE_ENTER_CODE_HEADER = 3;
    private static final int VIEW_TYPE_REDEEMED_CODES_HEADER = 4;
    private static final int VIEW_TYPE_ENTER_CODE = 5;
    private static final int VIEW_TYPE_REDEEMED_CODE = 6;

    public CodeRedemptionSettingsAdapter(Context context, SettingsScreen settingsScreen, Bundle savedInstanceState) {
        super(context, savedInstanceState);
        m_settingsScreen = settingsScreen;

        m_entrySection = addSection("");
        // This child object is a placeholder that makes the entry row exist. It is never read.
        addChild(m_entrySection, new Object());

        m_codesSection = addSection(context.getString(R.string.ACCOUNTSETTINGS_code_section_title_codes));
        // This text is used for the codes section when it has no offers, for example before the
        // history loads or when no codes have been redeemed.
        setSectionEmptyText(m_codesSection, R.string.ACCOUNTSETTINGS_code_section_codes_empty);
    }

    public int getCodeSection() {
        return m_codesSection;
    }

    /**
     * Null until the user types in the entry field, because only afterTextChanged sets it.
     */
    public String getCurrentCode() {
        return m_currentCode;
    }

    @Override
    public BaseSectionedListViewAdapter.OnItemClickListener getItemClickListener() {
        return null;
    }

    @Override
    public int getSectionViewTypeCount() {
        return 2;
    }

    @Override
    public int getLoadableChildViewType(int section, int item) {
        // Section 0 is the code entry row. Any other section is treated as a redeemed code.
        if (section == 0) {
            return VIEW_TYPE_ENTER_CODE;
        } else {
            return VIEW_TYPE_REDEEMED_CODE;
        }
    }

    @Override
    public int getLoadableChildViewTypeCount() {
        return 2;
    }

    @Override
    public int getSectionViewType(int section) {
        if (section == 0) {
            return VIEW_TYPE_ENTER_CODE_HEADER;
        } else {
            return VIEW_TYPE_REDEEMED_CODES_HEADER;
        }
    }

    @Override
    public View getLoadableSectionView(int section, View convertView, ViewGroup parent) {
        final View view;

        if (convertView == null) {
            // The section 0 header is a bare view with no tag, which is why the title is only
            // applied to section 1 below.
            if (section == 0) {
                // The first section has an invisible, empty header
                view = new View(getContext());
            } else {
                view = m_inflater.inflate(R.layout.default_list_view_header, parent, false);
                final DefaultHeaderViewHolder defaultHeaderViewHolder = new DefaultHeaderViewHolder(view);
                view.setTag(defaultHeaderViewHolder);
            }
        } else {
            view = convertView;
        }

        // The title is read for every section but used only for section 1. Section 0's title is
        // the empty string it was added with.
        final String title = getSectionObject(section);
        if (section == 1) {
            final DefaultHeaderViewHolder defaultHeaderViewHolder = (DefaultHeaderViewHolder) view.getTag();
            defaultHeaderViewHolder.m_headerTitleTextView.setText(title);
        }

        return view;
    }

    @Override
    public View getLoadableChildView(int section, int item, View convertView, ViewGroup parent) {
        final View view;
        if (convertView == null) {
            if (section == 0) {
                view = m_inflater.inflate(R.layout.account_settings_list_item_edit_text, parent, false);
                final EditTextViewHolder editTextViewHolder = new EditTextViewHolder(view);
                view.setTag(editTextViewHolder);
            } else {
                view = m_inflater.inflate(R.layout.account_settings_list_item_simple, parent, false);
                final SimpleViewHolder simpleViewHolder = new SimpleViewHolder(view);
                view.setTag(simpleViewHolder);
            }
        } else {
            view = convertView;
        }

        if (section == 0) {
            final EditTextViewHolder editTextViewHolder = (EditTextViewHolder) view.getTag();
            // The entry row has no title. Its prompt is shown as the hint instead.
            editTextViewHolder.m_titleView.setVisibility(View.GONE);
            editTextViewHolder.m_editTextView.setHint(R.string.ACCOUNTSETTINGS_code_redemption_hint);
            // The adapter itself receives every edit to the code field through afterTextChanged.
            editTextViewHolder.m_editTextView.addTextChangedListener(this);
        } else {
            // Children outside section 0 are cast to offer history responses, so only those
            // objects may be added to the codes section.
            final BnetOfferHistoryResponse offer = (BnetOfferHistoryResponse) this.getChildObject(section, item);
            final SimpleViewHolder simpleViewHolder = (SimpleViewHolder) view.getTag();
            simpleViewHolder.m_titleView.setText(offer.OfferDisplayName);
        }

        return view;
    }
    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
    @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
    @Override
    public void afterTextChanged(Editable s) {
        // Each edit replaces the stored code with the field's full current text, and saveSettings
        // later reads it through getCurrentCode.
        m_currentCode = s.toString();
        m_settingsScreen.settingsDirty(true);
    }
}
