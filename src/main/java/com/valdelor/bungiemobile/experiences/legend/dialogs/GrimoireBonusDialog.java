/*
 * Shows a grimoire bonus in a dialog: the card name as title, the bonus name as subtitle, its
 * description, a value-out-of-threshold progress bar with count text, and an icon taken from a
 * sprite sheet. newInstance stores the advisor data as a Serializable under
 * ARG_BONUS_ADVISOR_DATA. GrimoireBonusDialog$$ExtraInjector reads it back into
 * m_bonusAdvisorData, and GrimoireBonusDialog_ViewBinding assigns the six view fields.
 * onViewCreated then fills those views from the data.
 */
package com.valdelor.bungiemobile.experiences.legend.dialogs;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.dialogs.TorrinoInjectedDialogFragment;
import com.valdelor.bungiemobile.experiences.common.views.progress.ProgressBarLayout;
import com.valdelor.bungiemobile.imageloader.displayers.Displayer;
import com.valdelor.bungiemobile.imageloader.displayers.spritesheet.SharingSpriteDisplayer;
import com.valdelor.bungiemobile.imageloader.transformers.Transform;
import com.valdelor.bungiemobile.imageloader.transformers.bitmap.BitmapTransform;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;
import com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyGrimoireBonusAdvisorData;
import com.valdelor.bungiemobile.platform.codegen.contracts.images.BnetSpriteDefinition;
import com.valdelor.bungiemobile.utilities.bnetdata.BnetRectangleUtilities;

/**
 * Dialog to show info about a {@link BnetDestinyGrimoireBonusAdvisorData}.
 */
public class GrimoireBonusDialog extends TorrinoInjectedDialogFragment {

    /**
     * Must match the literal key in GrimoireBonusDialog$$ExtraInjector, which throws when that
     * extra is missing.
     */
    private static final String ARG_BONUS_ADVISOR_DATA = "GrimoireBonusDialog_ARG_BONUS_ADVISOR_DATA";

    /**
     * Package-private so the injector can assign it; onViewCreated reads its fields without a null
     * check.
     */
    BnetDestinyGrimoireBonusAdvisorData m_bonusAdvisorData;

    @BindView(R.id.grimoire_bonus_dialog_icon_image_view) LoaderImageView m_iconImageView;
    @BindView(R.id.grimoire_bonus_dialog_title) TextView m_titleTextView;
    @BindView(R.id.grimoire_bonus_dialog_subtitle) TextView m_subtitleTextView;
    @BindView(R.id.grimoire_bonus_dialog_description) TextView m_descriptionTextView;
    @BindView(R.id.grimoire_bonus_dialog_progress_bar) ProgressBarLayout m_progressBar;
    @BindView(R.id.grimoire_bonus_dialog_progress_text_view) TextView m_progressTextView;

    /**
     * Creates a new {@link GrimoireBonusDialog}.
     * @param bonusAdvisorData A {@link BnetDestinyGrimoireBonusAdvisorData} with info to show.
     * @return A {@link GrimoireBonusDialog}
     */
    public static GrimoireBonusDialog newInstance(BnetDestinyGrimoireBonusAdvisorData bonusAdvisorData) {
        Bundle args = new Bundle();
        // bonusAdvisorData should not be null, since onViewCreated reads its fields directly once
        // it is injected.
        args.putSerializable(ARG_BONUS_ADVISOR_DATA, bonusAdvisorData);
        GrimoireBonusDialog dialog = new GrimoireBonusDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.grimoire_bonus_dialog;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String cardName = m_bonusAdvisorData.cardName;
        m_titleTextView.setText(cardName);
        String bonusName = m_bonusAdvisorData.bonusName;
        m_subtitleTextView.setText(bonusName);

        String progressText = null;
        // The bar needs both numbers. If either is null, the bar is set to an empty fraction and
        // progressText stays null, so the count view shows no text.
        if (m_bonusAdvisorData.value != null && m_bonusAdvisorData.threshold != null) {
            // Each double is rounded to the nearest whole number before the int cast; for example,
            // value 12.5 and threshold 30.0 become 13 and 30, shown as "13/30".
            int value = (int) Math.round(m_bonusAdvisorData.value);
            int max = (int) Math.round(m_bonusAdvisorData.threshold);
            m_progressBar.setProgress(value, max);
            progressText = String.format("%d/%d", value, max);
        } else {
            m_progressBar.setFraction(0f);
        }
        m_progressTextView.setText(progressText);

        m_descriptionTextView.setText(m_bonusAdvisorData.bonusDescription);

        // getActivity returns null while the fragment is not attached; the sprite displayer needs
        // a context, so without one the icon is cleared.
        final Context context = getActivity();
        final BnetSpriteDefinition spriteDefinition = m_bonusAdvisorData.smallImage;
        if (spriteDefinition != null && context != null) {

            String imageUrl = spriteDefinition.sheetPath;

            Transform transform = new BitmapTransform();

            // rect holds the sprite's area and sheetSize the size of its whole sheet; both are
            // turned into Rect values for the displayer, and sheetPath is the URL that gets
            // loaded.
            Rect spriteRect = BnetRectangleUtilities.convertToRect(spriteDefinition.rect);
            Rect imageRect = BnetRectangleUtilities.convertToRect(spriteDefinition.sheetSize);
            Displayer sharingSpriteDisplayer = new SharingSpriteDisplayer(spriteRect, imageRect, context);

            m_iconImageView.loadImage(m_imageRequester, imageUrl, transform, sharingSpriteDisplayer);
        } else {
            // With no sprite definition or no context, the icon view is left without a drawable.
            m_iconImageView.setImageDrawable(null);
        }
    }

}
