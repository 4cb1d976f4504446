package com.valdelor.bungiemobile.experiences.grimoire.models.data;

import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyGrimoireCardBrief;
import com.valdelor.bungiemobile.platform.codegen.contracts.grimoire.BnetGrimoireUnlockedCard;

import java.util.ArrayList;
import java.util.List;

/**
 * Base class for GrimoirePage, GrimoireTheme, GrimoireRoot.
 */
public abstract class GrimoireCollection extends GrimoireItem {

    private final static String TAG = GrimoireCollection.class.getSimpleName();

    /** The parent for this collection. */
    protected final GrimoireCollection          m_parent;
    /** List of immediate children for this collection. */
    protected final List<GrimoireItem>          m_children = new ArrayList<>();
    /** Net effect total points. */
    private int                                 m_childPointTotal;
    /** Net effect total unlocked points. */
    private int                                 m_unlockedPointTotal;
    /** Net effect total unread cards. */
    private int                                 m_unreadChildrenTotal;

    /**
     * Create a new collection.
     * @param name The name to call this collection.
     * @param parent The parent to assign to this collection.
     */
    public GrimoireCollection(String name, GrimoireCollection parent) {
        super(name);

        m_parent = parent;
    }

    /**
     * @return Total number of points for this collection.
     */
    public int getTotalPoints() {
        return m_childPointTotal;
    }
    /**
     * @return Total number of unlocked points for this collection.
     */
    public int getUnlockedPoints() {
        return m_unlockedPointTotal;
    }
    /**
     * @return Total number of unread cards under this collection.
     */
    public int getUnreadChildrenTotal() {
        return m_unreadChildrenTotal;
    }

    /**
     * Recalculates the point and unread totals from all the children, recursing into child collections.
     */
    public void calculateAggregateProperties() {
        // Reset first so repeated calls, such as from markRead, replace the totals instead of
        // adding to them.
        m_childPointTotal = 0;
        m_unlockedPointTotal = 0;
        m_unreadChildrenTotal = 0;

        // Goes through getChildItems so subclass overrides are honoured.
        final List<GrimoireItem> children = getChildItems();

        for (final GrimoireItem obj : children) {
            if (obj instanceof GrimoireCollection) {
                final GrimoireCollection collection = (GrimoireCollection)obj;
                // Each child collection is computed before being summed, so one call on the root
                // refreshes the whole tree bottom-up.
                collection.calculateAggregateProperties();

                m_childPointTotal += collection.getTotalPoints();
                m_unlockedPointTotal += collection.getUnlockedPoints();
                m_unreadChildrenTotal += collection.getUnreadChildrenTotal();
            } else if (obj instanceof GrimoireCard) {
                final GrimoireCard card = (GrimoireCard)obj;

                final BnetGrimoireUnlockedCard unlockedCard = card.getUnlockedCard();
                final BnetDestinyGrimoireCardBrief cardBrief = card.getCardBrief();

                // Every card counts toward the total from its brief. Only unlocked cards add
                // score, and add an unread count when awaiting an ack. Items that are neither
                // cards nor collections add nothing.
                m_childPointTotal += cardBrief.totalPoints;

                if (unlockedCard != null) {
                    m_unlockedPointTotal += unlockedCard.score;

                    if ((unlockedCard.ackState != null) && unlockedCard.ackState.needsAck) {
                        ++m_unreadChildrenTotal;
                    }
                }
            }
        }
    }

    /**
     * @return The parent or null if we are the top level.
     */
    public GrimoireCollection getParent() {
        return m_parent;
    }

    /**
     * Add a child to this collections children.
     * @param child A child to add.
     */
    public void addChid(final GrimoireItem child) {
        // Does not set the child's parent; that is fixed when the child is constructed.
        m_children.add(child);
    }

    /**
     * @return The list of children for this collection.
     */
    public List<GrimoireItem> getChildItems() {
        return m_children;
    }
}
