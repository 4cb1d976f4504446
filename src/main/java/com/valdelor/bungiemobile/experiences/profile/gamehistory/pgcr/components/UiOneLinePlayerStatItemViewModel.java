/*
 * Supplies the title, avatar, stat flair and background for one player's row in a post-game stat
 * list. Data carries the entry, the stat to show and the focused character id, and it decides
 * once, when built, whether the row is highlighted. Each slot method then casts m_data back to
 * Data and reads from it. When fields are missing it falls back to an empty title, no icon, or a
 * flair of 0.
 */
package com.valdelor.bungiemobile.experiences.profile.gamehistory.pgcr.components;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.utilities.bnetdata.BnetDestinyPostGameCarnageReportEntryUtilities;
import com.valdelor.bungiemobile.utilities.bnetdata.DestinyHistoricalStat;
import com.valdelor.bungiemobile.utilities.bnetdata.extensions.user.BnetUserInfoCard_DestinyMembershipIdKt;
import com.valdelor.bungienet.platform.codegen.contracts.historicalstats.BnetDestinyHistoricalStatsValue;
import com.valdelor.bungienet.platform.codegen.contracts.historicalstats.BnetDestinyPostGameCarnageReportEntry;
import com.valdelor.bungieui.listitems.items.ItemSize;
import com.valdelor.bungieui.listitems.items.onelineitem.UiOneLineItem;
import com.valdelor.bungieui.listitems.slots.flair.FlairCoin;
import com.valdelor.bungieui.listitems.slots.flair.FlairTextCoin;
import com.valdelor.bungieui.listitems.slots.flair.FlairTextCoinLarge;
import com.valdelor.bungieui.listitems.slots.icon.IconCoin;
import com.valdelor.bungieui.listitems.slots.icon.IconImageCoin;
import com.valdelor.core.imageloader.ImageRequester;

/**
 * Renders a one-line player stat item with an icon and a text flair
 */
public class UiOneLinePlayerStatItemViewModel extends UiOneLineItem.ViewModel {

    /**
     * Fixed inputs for one row. The highlight color is worked out in the constructor and never
     * changes afterward.
     */
    public static class Data {
        @NonNull
        public final BnetDestinyPostGameCarnageReportEntry m_entry;

        @NonNull
        public final ImageRequester m_imageRequester;

        @NonNull
        public final DestinyHistoricalStat m_stat;

        @NonNull
        public final String m_focusedCharacterIdString;

        @ColorRes
        public final int m_backgroundColor;

        public Data(@NonNull final BnetDestinyPostGameCarnageReportEntry entry, @NonNull final DestinyHistoricalStat stat, @NonNull final String focusedCharacterIdString, @NonNull ImageRequester imageRequester, @NonNull final Context context) {
            m_entry = entry;
            m_imageRequester = imageRequester;
            m_stat = stat;
            m_focusedCharacterIdString = focusedCharacterIdString;

            // A row is highlighted only when the player's membership type and id are both present
            // and the entry's character id equals the focused one.
            final boolean shouldHighlight = entry.getPlayer() != null && entry.getPlayer().getDestinyUserInfo() != null
                    && entry.getPlayer().getDestinyUserInfo().getMembershipType() != null && entry.getPlayer().getDestinyUserInfo().getMembershipId() != null
                    && focusedCharacterIdString != null && focusedCharacterIdString.equals(entry.getCharacterId());
            
            // 0 means no highlight, and createBackgroundColorOverride then keeps the parent's
            // color.
            m_backgroundColor = shouldHighlight ? R.color.listitem_dark_lighter  : 0;
        }
    }

    public UiOneLinePlayerStatItemViewModel(final Data data) {
        super(data, IconImageCoin.class, FlairTextCoin.class);
    }

    @NonNull
    @Override
    public String getTitle() {
        // Returns an empty string when the player, its user info or the resolved name is missing.
        if (((Data) m_data).m_entry.getPlayer() != null
            && ((Data) m_data).m_entry.getPlayer().getDestinyUserInfo() != null) {
            String torrinoNameOrDisplayName = BnetUserInfoCard_DestinyMembershipIdKt.getTorrinoNameOrDisplayName(((Data) m_data).m_entry.getPlayer().getDestinyUserInfo());
            if (torrinoNameOrDisplayName != null) {
                return torrinoNameOrDisplayName;
            }
        }

        return "";
    }

    @Nullable
    @Override
    public IconCoin createIconSlot() {
        // Load the avatar
        if (((Data) m_data).m_entry.getPlayer() != null
                && ((Data) m_data).m_entry.getPlayer().getDestinyUserInfo() != null
                && ((Data) m_data).m_entry.getPlayer().getDestinyUserInfo().getIconPath() != null) {
            return new IconImageCoin(
                    ((Data) m_data).m_entry.getPlayer().getDestinyUserInfo().getIconPath(),
                    ImageView.ScaleType.CENTER_CROP);
        }

        // Null leaves the row without an avatar.
        return null;
    }

    @Nullable
    @Override
    public FlairCoin createFlairSlot() {
        // Check the normal values first, and the Extended second
        BnetDestinyHistoricalStatsValue mobileStat = BnetDestinyPostGameCarnageReportEntryUtilities.getStat(((Data) m_data).m_entry, ((Data) m_data).m_stat);
        // When neither lookup finds the stat, mobileStat stays null and the flair shows 0.
        if (mobileStat == null) {
            mobileStat = BnetDestinyPostGameCarnageReportEntryUtilities.getExtendedStat(((Data) m_data).m_entry, ((Data) m_data).m_stat);
        }

        // This empty start value is always replaced: the display value when one exists, or else 0.
        String value = "";
        if (mobileStat != null
                && mobileStat.getBasic() != null
                && mobileStat.getBasic().getDisplayValue() != null) {
            value = mobileStat.getBasic().getDisplayValue();
        } else {
            value = "0";
        }

        return new FlairTextCoinLarge(value);
    }

    @NonNull
    @Override
    public ItemSize getSize() {
        return ItemSize.Small;
    }

    @Override
    @ColorInt
    public int createBackgroundColorOverride() {
        // Starts from the parent's color and replaces it only when Data stored a nonzero highlight
        // value.
        @ColorInt int backgroundColor = super.createBackgroundColorOverride();

        if(((Data) m_data).m_backgroundColor != 0) {
            backgroundColor = ((Data) m_data).m_backgroundColor;
        }
        return backgroundColor;
    }
}
