/*
 * Fills one grimoire tile view from a grimoire item, which is a theme, a page or a single card.
 * populate picks a border drawable and a background sprite, then sets the bonus corner, unread
 * flag, lock badge, name and points progress, and finally stores the item as the view's tag; a
 * null item hides the tile instead. Each supported item draws its background from a sprite sheet
 * region. The platform rectangles are converted and handed to the CardLayout together with the
 * shared image requester. The binding class fills the widget fields, while m_cardView is the root
 * view itself, cast in the constructor.
 */
package com.valdelor.bungiemobile.experiences.grimoire.viewholder;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungiemobile.experiences.common.views.progress.ProgressBarLayout;
import com.valdelor.bungiemobile.experiences.grimoire.models.data.GrimoireCard;
import com.valdelor.bungiemobile.experiences.grimoire.models.data.GrimoireCollection;
import com.valdelor.bungiemobile.experiences.grimoire.models.data.GrimoireItem;
import com.valdelor.bungiemobile.experiences.grimoire.models.data.GrimoirePage;
import com.valdelor.bungiemobile.experiences.grimoire.models.data.GrimoireTheme;
import com.valdelor.bungiemobile.experiences.grimoire.views.CardLayout;
import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyGrimoireBonusAdvisorData;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyGrimoireCardBrief;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyGrimoireImageDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.grimoire.BnetGrimoireUnlockedCard;
import com.valdelor.bungiemobile.utilities.bnetdata.BnetRectangleUtilities;

public class CardLayoutViewHolder extends ItemViewHolder {

    public static int getDefaultLayoutResId() { return R.layout.grimoire_collection_card_view_holder; }

    @BindView(R.id.card_bonus_corner)
    public ImageView m_bonusCornerView;
    @BindView(R.id.card_unread_flag)
    public ImageView m_unreadFlagView;
    @BindView(R.id.card_progress)
    public ProgressBarLayout m_progressBar;
    @BindView(R.id.card_name)
    public TextView m_cardNameView;
    @Nullable @BindView(R.id.card_include_flag)
    public View m_includedCardView;
    @Nullable @BindView(R.id.card_interaction_layer)
    public View m_cardInteractionView;

    /**
     * Root view of the holder, cast to CardLayout. The constructor throws ClassCastException if
     * the layout root is of another type.
     */
    public CardLayout m_cardView;

    private final ImageRequester m_imageRequester;

    public CardLayoutViewHolder(View view, ImageRequester imageRequester) {
        super(view);

        m_cardView = (CardLayout)view;
        m_imageRequester = imageRequester;
    }

    /**
     * Shorthand for normal-resolution images with the bonus corner allowed.
     */
    public void populate(GrimoireItem grimoireItem) {
        populate(grimoireItem, false, true);
    }

    /**
     * useHires only affects unlocked cards; themes, pages and locked cards always use normal
     * resolution. showBonusCorner only affects cards, because collections always hide the corner.
     */
    public void populate(GrimoireItem grimoireItem, boolean useHires, boolean showBonusCorner) {
        if (grimoireItem != null) {
            final Context context = m_cardView.getContext();
            final Resources resources = context.getResources();

            String name = grimoireItem.getName();
            // progress and total stay 0 unless a branch sets them, and a total of 0 hides the
            // progress bar further down.
            boolean cardLocked = false;
            BnetDestinyGrimoireImageDefinition backgroundImage;
            int progress = 0;
            int total = 0;
            if (grimoireItem instanceof GrimoireCollection) {
                final GrimoireCollection grimoireCollection = (GrimoireCollection)grimoireItem;

                m_cardInteractionView.setEnabled(true);

                // GrimoireTheme is checked first. Any collection that is not a theme must be a
                // GrimoirePage, or the cast below throws.
                if (grimoireItem instanceof GrimoireTheme) {
                    final GrimoireTheme grimoireTheme = (GrimoireTheme)grimoireCollection;
                    m_cardView.setCardBackground(R.drawable.grimoire_boarder_theme);
                    backgroundImage = grimoireTheme.getTheme().normalResolution;
                } else {
                    final GrimoirePage grimoirePage = (GrimoirePage)grimoireCollection;
                    m_cardView.setCardBackground(R.drawable.grimoire_boarder_page);
                    backgroundImage = grimoirePage.getPage().normalResolution;
                }

                m_cardView.loadCardBackground(
                        m_imageRequester,
                        backgroundImage.image.sheetPath,
                        BnetRectangleUtilities.convertToRect(backgroundImage.image.rect),
                        BnetRectangleUtilities.convertToRect(backgroundImage.image.sheetSize));

                // Collections never show a bonus corner. It is hidden explicitly because this
                // holder may have shown a card in an earlier populate call, and each call must
                // reset every widget it touches.
                m_bonusCornerView.setVisibility(View.GONE);

                progress = grimoireCollection.getUnlockedPoints();
                total = grimoireCollection.getTotalPoints();
                cardLocked = false;

                // The unread flag shows when the unread child count is above zero; a zero or
                // negative count hides it.
                final long unreadCount = grimoireCollection.getUnreadChildrenTotal();
                m_unreadFlagView.setVisibility(unreadCount <= 0 ? View.GONE : View.VISIBLE);
            } else if (grimoireItem instanceof GrimoireCard) {
                final GrimoireCard grimoireCard = (GrimoireCard)grimoireItem;
                m_cardView.setCardBackground(R.drawable.grimoire_boarder_card);
                m_cardInteractionView.setEnabled(grimoireCard.isUnlocked());

                // Locked cards show their parent page's image
                if (grimoireCard.isUnlocked()) {
                    if (useHires) {
                        backgroundImage = grimoireCard.getCard().highResolution;
                    } else {
                        backgroundImage = grimoireCard.getCard().normalResolution;
                    }
                } else {
                    // A locked card reuses its parent page's normal-resolution art, and setting
                    // cardLocked adds the lock badge further down.
                    backgroundImage = grimoireCard.getParent().getPage().normalResolution;
                    cardLocked = true;
                }

                if (grimoireCard.hasBonus() && showBonusCorner) {
                    final BnetDestinyGrimoireBonusAdvisorData bnetDestinyGrimoireBonusAdvisorData = grimoireCard.getBonus();
                    // Max art appears once the bonus value reaches its threshold. For example,
                    // value 3 with threshold 3 picks the max drawable, while value 2 picks the
                    // normal one.
                    if (bnetDestinyGrimoireBonusAdvisorData.value >= bnetDestinyGrimoireBonusAdvisorData.threshold) {
                        m_bonusCornerView.setImageResource(R.drawable.grimoire_collection_card_bonus_max);
                    } else {
                        m_bonusCornerView.setImageResource(R.drawable.grimoire_collection_card_bonus_normal);
                    }
                    m_bonusCornerView.setVisibility(View.VISIBLE);
                } else {
                    m_bonusCornerView.setVisibility(View.GONE);
                }

                m_cardView.loadCardBackground(
                        m_imageRequester,
                        backgroundImage.image.sheetPath,
                        BnetRectangleUtilities.convertToRect(backgroundImage.image.rect),
                        BnetRectangleUtilities.convertToRect(backgroundImage.image.sheetSize));

                final BnetGrimoireUnlockedCard unlockedCard = grimoireCard.getUnlockedCard();

                // A card with no unlocked-card record scores 0. The total is 0 when the brief or
                // its totalPoints is missing, and that hides the bar.
                progress = unlockedCard != null ? unlockedCard.score : 0;

                final BnetDestinyGrimoireCardBrief cardBrief = grimoireCard.getCardBrief();
                total = cardBrief != null && cardBrief.totalPoints != null ? cardBrief.totalPoints : 0;

                m_unreadFlagView.setVisibility(grimoireCard.needsReadAck() ? View.VISIBLE : View.GONE);
            } else {
                // Any other GrimoireItem subtype is rejected rather than left half populated.
                throw new IllegalStateException("Unsupported type: " + grimoireItem.getClass());
            }

            // The lock badge goes in the left compound slot of the name. Passing 0 for unlocked
            // items clears a badge left over from an earlier item.
            m_cardNameView.setCompoundDrawablesWithIntrinsicBounds(cardLocked ? R.drawable.grimoire_card_view_collection_lock_badge : 0, 0, 0, 0);
            m_cardNameView.setText(name);
            m_cardNameView.setTextColor(resources.getColor(R.color.gray_0));

            // The bar hides when total is 0, but setProgress still runs with the values.
            m_progressBar.setVisibility(total > 0 ? View.VISIBLE : View.GONE);
            m_progressBar.setProgress(progress, total);

            // The fill turns green only when progress is complete and non-empty. So 40 of 40 is
            // green, while 0 of 0 and 39 of 40 stay gray; the progress > 0 check keeps 0 of 0 from
            // counting as complete.
            if (progress > 0 && progress >= total) {
                m_progressBar.setFillColorResId(R.color.green_0);
            } else {
                m_progressBar.setFillColorResId(R.color.gray_0);
            }

            // Records the shown item on the view. The null branch clears the tag so no earlier
            // item stays attached.
            m_cardView.setTag(grimoireItem);
            m_cardView.setVisibility(View.VISIBLE);
        } else {
            m_cardView.setTag(null);
            // INVISIBLE rather than GONE keeps the tile's space in the layout while showing
            // nothing.
            m_cardView.setVisibility(View.INVISIBLE);
        }
    }

}
