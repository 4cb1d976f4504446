package com.valdelor.bungiemobile.experiences.grimoire.models.data;

import android.content.Context;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.platform.codegen.contracts.grimoire.BnetGrimoirePlayerData;

import java.util.List;

/**
 * The root node for the grimoire.
 */
public class GrimoireRoot extends GrimoireCollection {

    /** All the player specific data. */
    private BnetGrimoirePlayerData m_playerData;

    /**
     * Create a new root node for the grimoire.
     * @param rootCardTitle The title to give the root node.
     * @param playerData The player specific data for the grimoire.
     */
    public GrimoireRoot(String rootCardTitle, BnetGrimoirePlayerData playerData) {
        // No parent, so this is where markRead's walk up the tree stops.
        super(rootCardTitle, null);

        m_playerData = playerData;
    }

    /**
     * Create a new root node for the grimoire.
     * @param context The context to use to resolve string resources.
     * @param playerData The player specific data for the grimoire.
     */
    public GrimoireRoot(Context context, BnetGrimoirePlayerData playerData) {
        this(context.getString(R.string.grimoire_grimoire_title), playerData);
    }

    @Override
    public List<GrimoireItem> getChildItems() {
        return m_children;
    }

    /**
     * Add a theme to the root.
     * @param theme The theme to add.
     */
    public void addTheme(GrimoireTheme theme) {
        m_children.add(theme);
    }

    /**
     * Override so we can use the overall net score.
     */
    @Override
    public int getUnlockedPoints() {
        // With player data, the root shows the player's overall score, which may differ from the
        // sum of the themes' unlocked points. Without player data, the summed total is used.
        return m_playerData != null ? m_playerData.score : super.getUnlockedPoints();
    }
}
