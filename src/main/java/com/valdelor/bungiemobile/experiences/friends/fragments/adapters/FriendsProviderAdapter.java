/*
 * An ArrayAdapter of credential types that labels each row with the provider's name. Names come
 * from the string id map the fragment shares with it. Once setUserDetail has given it a user, any
 * provider missing from that user's public credential types shows a formatted warning instead of
 * the bare name. Row views are recycled, with their ProviderViewHolder kept in the view's tag.
 */
package com.valdelor.bungiemobile.experiences.friends.fragments.adapters;

import android.content.Context;
import android.support.v4.util.SimpleArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.friends.fragments.viewholders.ProviderViewHolder;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetTorrinoCredentialType;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetUserDetail;

public class FriendsProviderAdapter extends ArrayAdapter<BnetTorrinoCredentialType> {

    private final LayoutInflater m_inflater;
    private final SimpleArrayMap<BnetTorrinoCredentialType, Integer> m_credentialsToStringId;
    private BnetUserDetail m_userDetail;

    public FriendsProviderAdapter(Context context, SimpleArrayMap<BnetTorrinoCredentialType, Integer> credentialsToStringId) {
        // The resource id is 0 because getView inflates its own layout and never uses the base
        // class's one.
        super(context, 0);

        m_inflater = LayoutInflater.from(context);
        m_credentialsToStringId = credentialsToStringId;
    }

    /**
     * Refreshes the rows so existing labels switch between plain name and warning for the new
     * user.
     */
    public void setUserDetail(BnetUserDetail userDetail) {
        m_userDetail = userDetail;
        notifyDataSetChanged();
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        // A recycled view already carries its holder in the tag, so only a new view needs a holder
        // made.
        if (convertView == null) {
            view = m_inflater.inflate(R.layout.friends_provider_list_item, parent, false);
            ProviderViewHolder holder = new ProviderViewHolder(view);
            view.setTag(holder);
        } else {
            view = convertView;
        }

        final BnetTorrinoCredentialType item = getItem(position);
        final ProviderViewHolder holder = (ProviderViewHolder) view.getTag();

        // The Integer from the map is unboxed, so every item in the adapter must have an entry in
        // the map.
        int providerNameStringId = m_credentialsToStringId.get(item);

        // If the user has not set their $PLATFORM to "visible" then we warn them
        if (m_userDetail != null && m_userDetail.publicCredentialTypes != null && m_userDetail.publicCredentialTypes.indexOf(item) == -1) {
            // For example, if publicCredentialTypes holds only Psnid, the Wlid row gets
            // FRIENDS_no_platform_brief formatted with the Microsoft name, while the Psnid row
            // shows its plain name.
            final String providerNameString = getContext().getString(providerNameStringId);
            final String linkAccountText = getContext().getString(R.string.FRIENDS_no_platform_brief, providerNameString);
            holder.m_providerName.setText(linkAccountText);
        } else {
            // Taken when there is no user detail or no list of public types, so no warning can be
            // worked out.
            holder.m_providerName.setText(providerNameStringId);
        }

        return view;
    }
}
