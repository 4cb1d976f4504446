package com.valdelor.bungiemobile.platform.codegen.contracts.definitions;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * Definition Types for various Torrino.net entities.
 */
public enum BnetDestinyDefinitionType {
    /**
     * This entity type represents an unknown, invalid, or otherwise unfilled value.
     */
    None(0),

    /**
     * Activities represent individual activities that guardians can play.  This generally refers to specific activity playlists, not individual stages or subcategorizations of an activity that are generally considered part of a coherent "activity" e.g. the "Court of Oryx"
     */
    Activity(1),

    /**
     * Activity Types represent groupings of Activities by categories generally found in the client UI to categorize those activities.  This generally refers to higher-level categories that may group together multiple specific types of activity into a generic category like "The Crucible".
     */
    ActivityType(2),

    /**
     * Character classes are an enum; here is its archetype.
     */
    Class(3),

    /**
     * Character genders are an enum; here is its archetype.
     */
    Gender(4),

    /**
     * InventoryBuckets represent a bucket that would house multiple inventory items. This generally maps to the enum indicating which vault bucket and/or which equipment slot an item might end up in.
     */
    InventoryBucket(5),

    /**
     * InventoryItems are a generic "template" for a single type of item in the inventory. They hold the information that is constant in the definition of any item of any of its subclasses (Using the DestinyInventoryItemDefinition.classType to determine the subclass).
     */
    InventoryItem(6),

    /**
     * Progressions are definitions of Progressions (reputations, quest progressions, etc...) that are important to or relevant to the user. They hold an array of DestinyProgressionLevelDefinition instances that detail terminology for each displayable level.
     */
    Progression(7),

    /**
     * Character races are an enum; here is its archetype.
     */
    Race(8),

    /**
     * DestinyStats are a deeper definition of character and account calculated and persisted values. You would see these on Destiny Truncked View and Detailed View in game.
     */
    Stat(9),

    /**
     * Talents are the definition of the talent nodes and talent items that you can acquire and slot as you progress in a tree of talents. These represent the non-Actvated Perk trees in the game.
     */
    TalentGrid(10),

    /**
     * Stat Groups are groups of stats with various characteristics such as the stats on the Detail and Compressed Views of the Inventory Items, as well as the collection of stats on a weapon or armor piece that are affected by a bonus.
     */
    StatGroup(11),

    /**
     * UnlockFlags are global flags that determine whether a particular Milestone or Entitlement or similar unlockable whatsits have been enabled for the user. In addition, many definitions have Unlock Values or Unlock Expressions which use these flags (via the UnlockValue entity) to populate displayable unlock information on user client apps and websites.
     */
    UnlockFlag(12),

    /**
     * Vendors are vendors of assets that your character can acquire in various locations throughout the world of Destiny.
     */
    Vendor(13),

    /**
     * Destinations represent locations you can go to in the world of Destiny.
     */
    Destination(14),

    /**
     * Places represent high-level "places" you can visit in-game.
     */
    Place(15),

    /**
     * ActivityBooks represent the entity that holds the information about an Activity rendered in the Director. Destiny's menu structure is built around this exclusively. Use this if you're trying to determine which activities you can go do!
     */
    DirectorBook(16),

    /**
     * Material Requirement Sets are groups of material requirements that are referenced from many places in the Destiny world.
     */
    MaterialRequirement(17),

    /**
     * SandboxPerks represent the user-facing mods and special effects applied whenever you interact with anything in the world of Destiny.
     */
    SandboxPerk(18),

    /**
     * Values to be applied to DyeChannels on ArtDyeReferences to specify the art-specific changes to be made on items using those DyeChannels.
     */
    ArtDye(19),

    /**
     * Dye Channels are a reference to a grouping of a set of AttributeArtDyeDefinitions that represent a dynamic dye pattern across a given mask. They appear exclusively on each of the ArtDyeReferences for a given item.
     */
    ArtDyeChannel(20),

    /**
     * Activity Bundles are groupings of Activities that are packaged together to represent a single "activity" within the Destiny UI.
     */
    ActivityBundle(21),

    GearAsset(22),

    GrimoireCard(23),

    /**
     * Unknown is the fallback that fromInt and fromString return for any input they don't map.
     * Neither switch has a case for 24 or "Unknown"; both reach it through their default branch.
     */
    Unknown(24)
    ;

    /**
     * Set only in the constructor. It is the wire number that getValue and toString expose and
     * that fromInt maps back.
     */
    private int value;

    private BnetDestinyDefinitionType(int valueInt) {
        this.value = valueInt;
    }

    public static class Deserializer implements ClassDeserializer<BnetDestinyDefinitionType> {
        /**
         * Returns null, not Unknown, when the current token can't be read as an int. The stack
         * trace is printed and the exception goes no further. A readable but unmapped number
         * becomes Unknown through fromInt.
         */
        public BnetDestinyDefinitionType deserializer(JsonParser jp) {
            BnetDestinyDefinitionType result = null;
            try {
                result = BnetDestinyDefinitionType.fromInt(jp.getIntValue());
            } catch (IOException e) {
                e.printStackTrace();
            }
            return result;
        }
    }
    public static final Deserializer DESERIALIZER = new Deserializer();

    /**
     * Gives the numeric value, not the constant name: InventoryItem gives "6".
     * fromString(x.toString()) therefore yields Unknown for every constant, because fromString
     * matches names. Use name() when a string must map back through fromString.
     */
    @Override
    public String toString() {
        return String.valueOf(value);
    }

    /**
     * Each case must match the number passed to that constant's constructor. A constant added
     * without its case here decodes as Unknown. Numbers outside 0..23, including negatives and 24,
     * give Unknown. The result is never null.
     */
    public static BnetDestinyDefinitionType fromInt(int enumInt) {
        switch (enumInt) {
            case 0:
                return None;
            case 1:
                return Activity;
            case 2:
                return ActivityType;
            case 3:
                return Class;
            case 4:
                return Gender;
            case 5:
                return InventoryBucket;
            case 6:
                return InventoryItem;
            case 7:
                return Progression;
            case 8:
                return Race;
            case 9:
                return Stat;
            case 10:
                return TalentGrid;
            case 11:
                return StatGroup;
            case 12:
                return UnlockFlag;
            case 13:
                return Vendor;
            case 14:
                return Destination;
            case 15:
                return Place;
            case 16:
                return DirectorBook;
            case 17:
                return MaterialRequirement;
            case 18:
                return SandboxPerk;
            case 19:
                return ArtDye;
            case 20:
                return ArtDyeChannel;
            case 21:
                return ActivityBundle;
            case 22:
                return GearAsset;
            case 23:
                return GrimoireCard;
            default:
                return Unknown;
        }
    }

    /**
     * Matches constant names exactly and is case-sensitive: "activity" gives Unknown, not
     * Activity. A null argument throws NullPointerException from the String switch rather than
     * returning Unknown.
     */
    public static BnetDestinyDefinitionType fromString(String enumStr) {
        switch (enumStr) {
            case "None":
                return None;
            case "Activity":
                return Activity;
            case "ActivityType":
                return ActivityType;
            case "Class":
                return Class;
            case "Gender":
                return Gender;
            case "InventoryBucket":
                return InventoryBucket;
            case "InventoryItem":
                return InventoryItem;
            case "Progression":
                return Progression;
            case "Race":
                return Race;
            case "Stat":
                return Stat;
            case "TalentGrid":
                return TalentGrid;
            case "StatGroup":
                return StatGroup;
            case "UnlockFlag":
                return UnlockFlag;
            case "Vendor":
                return Vendor;
            case "Destination":
                return Destination;
            case "Place":
                return Place;
            case "DirectorBook":
                return DirectorBook;
            case "MaterialRequirement":
                return MaterialRequirement;
            case "SandboxPerk":
                return SandboxPerk;
            case "ArtDye":
                return ArtDye;
            case "ArtDyeChannel":
                return ArtDyeChannel;
            case "ActivityBundle":
                return ActivityBundle;
            case "GearAsset":
                return GearAsset;
            case "GrimoireCard":
                return GrimoireCard;
            default:
                return Unknown;
        }
    }

    /**
     * Same number that toString renders as text.
     */
    public int getValue() {
        return value;
    }
}
