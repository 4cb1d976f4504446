/*
 * Shows a faction's name, description and icon in a dialog. newInstance puts each non-null string
 * from a faction definition into the argument bundle under the NAME, DESCRIPTION and ICON keys.
 * FactionReputationDialog$$ExtraInjector reads the same keys back into the m_faction fields, and
 * FactionReputationDialog_ViewBinding assigns the three view fields. onViewCreated needs both done
 * first, because it copies the strings into those views.
 */
package com.valdelor.bungiemobile.experiences.legend.dialogs;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.dialogs.TorrinoInjectedDialogFragment;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyFactionDefinition;

/**
 * Dialog to show an image, title and description about a faction.
 */
public class FactionReputationDialog extends TorrinoInjectedDialogFragment {
    /**
     * These strings must match the literals in FactionReputationDialog$$ExtraInjector, which does
     * not use these constants.
     */
    private static final String ARG_NAME = "NAME";
    private static final String ARG_DESCRIPTION = "DESCRIPTION";
    private static final String ARG_ICON = "ICON";

    /**
     * Package-private so the injector in this package can assign them; each one stays null when
     * its key was left out of the arguments.
     */
    String m_factionName;
    String m_factionDescription;
    String m_factionIcon;

    @BindView(R.id.faction_reputation_dialog_title) TextView m_titleTextView;
    @BindView(R.id.faction_reputation_dialog_description) TextView m_descriptionTextView;
    @BindView(R.id.faction_reputation_dialog_image) LoaderImageView m_iconImageView;

    /**
     * Creates a new {@link FactionReputationDialog}.
     * @param factionDefinition A {@link BnetDestinyFactionDefinition} to show.
     * @return A {@link FactionReputationDialog}.
     */
    public static FactionReputationDialog newInstance(BnetDestinyFactionDefinition factionDefinition) {
        Bundle args = new Bundle();

        // A null field is skipped, so its key is absent and the injector leaves the matching
        // dialog field null.
        if (factionDefinition.factionName != null) {
            args.putString(ARG_NAME, factionDefinition.factionName);
        }

        if (factionDefinition.factionDescription != null) {
            args.putString(ARG_DESCRIPTION, factionDefinition.factionDescription);
        }

        if (factionDefinition.factionIcon != null) {
            args.putString(ARG_ICON, factionDefinition.factionIcon);
        }

        FactionReputationDialog dialog = new FactionReputationDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.faction_reputation_dialog;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A null name or description reaches setText as null, and the view shows no text.
        m_titleTextView.setText(m_factionName);
        m_descriptionTextView.setText(m_factionDescription);

        // m_imageRequester is inherited from the base dialog; the icon string is passed on as is,
        // even when null.
        m_iconImageView.loadImage(m_imageRequester, m_factionIcon);
    }
}
