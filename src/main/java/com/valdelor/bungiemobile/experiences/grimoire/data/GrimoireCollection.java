/*
 * Base for tree nodes whose children are listed by getChildItems, caching three totals over them:
 * point cost, unlocked points and unread cards. calculateAggregateProperties recurses depth first
 * into child collections and reads cards directly, so the cached values stay stale until it is
 * called on the node or on an ancestor. getPercentComplete divides the two point totals.
 */
package com.valdelor.bungiemobile.experiences.grimoire.data;

import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyGrimoireCardBrief;
import com.valdelor.bungiemobile.platform.codegen.contracts.grimoire.BnetGrimoireUnlockedCard;

import java.util.List;

/**
 * An abstract collection item with helper functions that compute aggregate properties
 * based on its children.
 */
public abstract class GrimoireCollection extends GrimoireItem {
    private static final String TAG = GrimoireCollection.class.getSimpleName();

    // Dynamic aggregate properties
    // These are calculated by the recursive calculateAggregateProperties method
    private int m_childPointTotal;
    private int m_unlockedPointTotal;
    private int m_unreadChildrenTotal;

    public GrimoireCollection(final String title) {
        super(title);
    }

    public int getTotalPoints() {
        return m_childPointTotal;
    }

    public int getUnlockedPoints() {
        return m_unlockedPointTotal;
    }

    public int getUnreadChildrenTotal() {
        return m_unreadChildrenTotal;
    }

    public void calculateAggregateProperties() {
        m_childPointTotal        = 0;
        m_unlockedPointTotal     = 0;
        m_unreadChildrenTotal    = 0;

        // Children that are neither collections nor cards are skipped. A card adds the full point
        // cost from its brief, which must be non-null, whether it is locked or not. Its score is
        // added only when it is unlocked, and it counts as unread only when its ack state says it
        // needs acknowledgement.
        for (final Object child : getChildItems()) {
            if (child instanceof GrimoireCollection) {
                final GrimoireCollection childCollection = (GrimoireCollection) child;
                childCollection.calculateAggregateProperties();

                // The child is recomputed before its totals are read, so each call refreshes the
                // whole subtree below this node.
                m_childPointTotal   += childCollection.getTotalPoints();
                m_unlockedPointTotal+= childCollection.getUnlockedPoints();
                m_unreadChildrenTotal += childCollection.getUnreadChildrenTotal();

            } else if (child instanceof GrimoireCard) {
                final GrimoireCard card = (GrimoireCard) child;

                final BnetGrimoireUnlockedCard unlockedCard = card.getUnlockedCard();
                final BnetDestinyGrimoireCardBrief cardBrief = card.getCardBrief(); // This is the object that has the total point cost of the card

                m_childPointTotal += cardBrief.points.intValue();
                if (unlockedCard != null) {
                    m_unlockedPointTotal += unlockedCard.score.intValue();
                    if (unlockedCard.ackState != null && unlockedCard.ackState.needsAck) {
                        ++m_unreadChildrenTotal;
                    }
                }
            }
        }
    }

    public double getPercentComplete() {
        final double result;

        // With 30 of 120 points unlocked this gives 0.25; a node with no points returns 0 instead
        // of dividing by zero.
        if (getTotalPoints() > 0) {
            result = (double) getUnlockedPoints() / (double) getTotalPoints();
        } else {
            result = 0.0;
        }

        return result;
    }

    public abstract List<?> getChildItems();
}
