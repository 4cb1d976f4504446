/*
 * Builds one list row for a linked account. The item's data is only the display name, so the
 * constructor also stores the credential type. getView inflates the row through the nested
 * ViewHolder, and createViewHolder wraps that view. populateView passes the name and the stored
 * type to ViewHolder.populate, which sets the title and picks the icon for that type.
 */
package com.valdelor.bungiemobile.experiences.profile.about.listviewitems;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.InjectView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.items.ListViewChildItem;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.items.ListViewItem;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetTorrinoCredentialType;
import com.valdelor.bungiemobile.utilities.bnetdata.BnetTorrinoCredentialTypeUtilities;

public class ProfileLinkedAccountListViewItem extends ListViewChildItem<String, ProfileLinkedAccountListViewItem.ViewHolder>  {

    /**
     * Held beside the name because the item's data has no room for the type, and populate needs it
     * to choose the icon.
     */
    private BnetTorrinoCredentialType m_membershipType;

    public ProfileLinkedAccountListViewItem(String data, BnetTorrinoCredentialType membershipType) {
        super(data);
        m_membershipType = membershipType;
    }

    /**
     * Its two fields are filled by the matching $$ViewInjector class through the ids in the
     * annotations, so renaming a field or id must be done in both places.
     */
    static public class ViewHolder extends ListViewItem.ViewHolder {
        @InjectView(R.id.PROFILE_about_linked_account_item_title) TextView m_titleTextView;
        @InjectView(R.id.PROFILE_about_linked_account_item_image_view) LoaderImageView m_loaderImageView;

        public ViewHolder(View view) {
            super(view);
        }

        public void populate(String displayName, BnetTorrinoCredentialType membershipType) {
            m_titleTextView.setText(displayName);
            // The icon resource id is chosen for the credential type by
            // BnetTorrinoCredentialTypeUtilities.getIconResId, so the image changes with the type
            // and not with the name.
            m_loaderImageView.setImageResource(BnetTorrinoCredentialTypeUtilities.getIconResId(membershipType));
        }

        public static View inflateDefaultView(LayoutInflater layoutInflater, ViewGroup parent) {
            // attachToRoot is false, so parent only supplies layout params, and the caller decides
            // where the view is added.
            return layoutInflater.inflate(R.layout.profile_about_linked_account_item, parent, false);

        }
    }

    @Override
    public View getView(LayoutInflater layoutInflater, ViewGroup parent) {
        return ViewHolder.inflateDefaultView(layoutInflater, parent);
    }

    @Override
    public void populateView(View convertView, ViewHolder viewHolder) {
        final String displayName = getData();
        viewHolder.populate(displayName, m_membershipType);
    }

    @Override
    public ViewHolder createViewHolder(View view) { return new ViewHolder(view); }
}
