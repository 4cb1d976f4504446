/*
 * Supplies account memberships to a selector widget. The closed view and each drop-down row both
 * go through commonGetView. That routine reuses a recycled row or inflates a new one, keeps an
 * AccountViewHolder in the row's tag, and fills it from the membership at that position.
 */
package com.valdelor.bungiemobile.experiences.navdrawer.adapters;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.valdelor.bungiemobile.experiences.navdrawer.viewholders.AccountViewHolder;
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetUserMembership;

public class AccountSelectionAdapter extends ArrayAdapter<BnetUserMembership> {
    private LayoutInflater m_inflater;

    @SuppressWarnings("unused")
    protected AccountSelectionAdapter() {
        super(null, 0);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        return commonGetView(position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
        return commonGetView(position, convertView, parent);
    }

    /**
     * The inflate-and-tag step runs only when convertView is null, because recycled rows already
     * carry their holder in the tag. The cast of getTag below relies on every row having been
     * created through this path.
     */
    private View commonGetView(int position, View convertView, @NonNull ViewGroup parent) {
        if (null == convertView) {
            // attachToRoot is false so that the widget adds the row to the parent itself.
            convertView = LayoutInflater.from(parent.getContext()).inflate(2131492894, parent, false);
            convertView.setTag(new AccountViewHolder(convertView));
        }

        final BnetUserMembership item = getItem(position);
        final AccountViewHolder viewHolder = (AccountViewHolder)convertView.getTag();
        viewHolder.populate(item);

        return convertView;
    }
}
