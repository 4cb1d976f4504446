/*
 * Shows one reward as an icon and a label made from the item name and its quantity. newInstance
 * inflates the row layout and wraps it. The Currency and DataQuestReward overloads of populate
 * both hand their definition and quantity to the three-argument populate, so both kinds of reward
 * render the same way. The @BindView fields are the ones RewardViewHolder_ViewBinding assigns.
 */
package com.valdelor.bungiemobile.experiences.advisors.missions.dialogs.arena.views.rewardscontainer.viewholders;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.advisors.quests.data.DataQuestReward;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungiemobile.experiences.vendors.vendorslist.data.Currency;
import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyItemQuantity;

public class RewardViewHolder extends ItemViewHolder {

    public static int getDefaultLayoutResId() {
        return R.layout.view_advisors_dialog_reward;
    }

    @BindView(R.id.RewardViewHolder_reward_image_view) LoaderImageView  m_iconImageView;
    @BindView(R.id.RewardViewHolder_text_view) TextView        m_textView;

    /**
     * Root of the inflated row, returned by getView so a container can add it to its own layout.
     */
    private View m_view;

    public static RewardViewHolder newInstance(LayoutInflater layoutInflater) {
        int            layoutId   = getDefaultLayoutResId();
        // Inflating with a null parent drops the layout's root layout parameters, so whoever adds
        // the view must supply its own, as the containers do.
        View           view       = layoutInflater.inflate(layoutId, null);
        return new RewardViewHolder(view);
    }

    public RewardViewHolder(View view) {
        super(view);
        m_view = view;
    }

    public View getView() {
        return m_view;
    }

    public void populate(Currency currency, ImageRequester imageRequester) {
        populate(currency.m_definition, currency.m_quantity, imageRequester);
    }

    public void populate(DataQuestReward reward, ImageRequester imageRequester) {
        populate(reward.m_definition, reward.m_quantity, imageRequester);
    }

    public void populate(BnetDestinyInventoryItemDefinition item, BnetDestinyItemQuantity quantity, ImageRequester imageRequester) {
        String name = item.itemName;

        // A missing quantity value counts as one.
        int quantityValue = quantity.value == null ? 1 : quantity.value;

        // The suffix is added only for quantities above one: a value of 3 turns name "Coin" into
        // "Coin x 3", while 1, 0 or null leave it unchanged. A null name stays null whatever the
        // quantity.
        if (name != null && quantityValue > 1) {
            name += " x " + quantityValue;
        }

        // Populate name
        m_textView.setText(name);

        // Populate reward icon
        m_iconImageView.loadImage(imageRequester, item.icon);
    }
}
