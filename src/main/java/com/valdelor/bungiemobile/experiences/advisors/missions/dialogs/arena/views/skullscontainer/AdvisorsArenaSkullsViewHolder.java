/*
 * Wraps one inflated skull row item and copies a skull's icon and name into it. One populate
 * overload takes scripted skull definitions and the other takes plain skull definitions. The
 * container creates it with newInstance, adds getView() to its row, and then calls populate.
 */
package com.valdelor.bungiemobile.experiences.advisors.missions.dialogs.arena.views.skullscontainer;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyScriptedSkullDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinySkullDefinition;

class AdvisorsArenaSkullsViewHolder extends ItemViewHolder {

    private View m_view;

    /**
     * The matching view binding assigns both views by id from the inflated layout. Both populate
     * overloads depend on them being set.
     */
    @BindView(R.id.ADVISORS_ARENA_dialog_view_skulls_icon) LoaderImageView m_iconImageView;
    @BindView(R.id.ADVISORS_ARENA_dialog_view_skulls_text) TextView m_skullTextView;

    public static AdvisorsArenaSkullsViewHolder newInstance(LayoutInflater inflater) {
        final int layout = AdvisorsArenaSkullsViewHolder.getDefaultLayoutResId();
        // Inflated with no parent, so the caller must add the view to a container itself, as the
        // skulls container does.
        final View view = inflater.inflate(layout, null);
        return new AdvisorsArenaSkullsViewHolder(view);
    }

    private AdvisorsArenaSkullsViewHolder(View itemView) {
        super(itemView);
        // Kept so getView can hand the same root view to the container.
        m_view = itemView;

    }

    public View getView() {
        return m_view;
    }

    public void populate(BnetDestinyScriptedSkullDefinition skull, ImageRequester imageRequester) {
        // A scripted skull supplies iconPath and skullName.
        m_iconImageView.loadImage(imageRequester, skull.iconPath);
        m_skullTextView.setText(skull.skullName);

    }
    public void populate(BnetDestinySkullDefinition skullDef, ImageRequester imageRequester){
        // A plain skull definition supplies icon and displayName instead.
        m_iconImageView.loadImage(imageRequester, skullDef.icon);
        m_skullTextView.setText(skullDef.displayName);
    }

    public static int getDefaultLayoutResId() {
        return R.layout.advisors_arena_skulls_view;
    }
}
