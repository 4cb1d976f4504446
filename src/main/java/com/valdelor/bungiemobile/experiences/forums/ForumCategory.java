/*
 * Tracks a chosen forum category, an optional subcategory and a list of free-form tags for a post.
 * It can be built from settings objects directly, or by parsing tag strings against the forum
 * category tree in a settings configuration, where matched names fill the category fields and the
 * rest stay as plain tags. toString and getTagInput turn it back into a space-separated tag
 * string. It is passed between screens as a Parcelable, with both settings written as
 * Serializable.
 */
package com.valdelor.bungiemobile.experiences.forums;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.valdelor.bungienet.platform.codegen.contracts.models.BnetCoreSetting;
import com.valdelor.bungienet.platform.codegen.contracts.models.BnetCoreSettingsConfiguration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * This acts as a parseable category string, to keep track of which category and subcategory the user wants to post into
 */
public class ForumCategory implements Parcelable {
    public ForumCategory() { }

    /**
     * Either setting may be null. Each tag goes through TagUtilities.cleanTag, and a null list
     * leaves m_tags empty.
     */
    public ForumCategory(final BnetCoreSetting category, final BnetCoreSetting subCategory, final List<String> tags) {
        m_category = category;
        m_subCategory = subCategory;

        if (tags != null) {
            for (final String tag : tags) {
                m_tags.add(TagUtilities.cleanTag(tag));
            }
        }
    }

    public ForumCategory(final BnetCoreSetting category, final BnetCoreSetting subCategory) {
        this(category, subCategory, null);
    }

    public ForumCategory(final BnetCoreSetting category) {
        this(category, null, null);
    }

    /**
     * Each cleaned tag is checked first against top-level category identifiers, then against their
     * children; unmatched tags are kept in m_tags. A later match overwrites an earlier one, so the
     * last matching tag wins. For example ["help", "foo"] with a top-level "help" gives m_category
     * = help and m_tags = ["foo"]. If tags, config or its category list is null, the object stays
     * empty.
     */
    public ForumCategory(final List<String> tags, final BnetCoreSettingsConfiguration config) {
        if ((tags != null) && (config != null) && (config.getForumCategories() != null)) {
            for (final String tag : tags) {
                final String cleanedTag = TagUtilities.cleanTag(tag);
                final BnetCoreSetting category = isCategory(cleanedTag, config.getForumCategories());
                if (category != null) {
                    m_category = category;
                    continue;
                }
                final BnetCoreSetting subCategory = isSubcategory(cleanedTag, config.getForumCategories());
                if (subCategory != null) {
                    m_subCategory = subCategory;
                    continue;
                }

                m_tags.add(cleanedTag);
            }
        }
    }

    public ForumCategory(final String tags, final BnetCoreSettingsConfiguration config) {
        // Splitting on a single space means consecutive spaces yield empty strings, which are
        // still cleaned and checked like any other tag.
        this(Arrays.asList(tags.split(" ")), config);
    }

    /**
     * The settings objects are shared with the source, but the tag list is a new copy, so later
     * tag edits do not affect the source.
     */
    public ForumCategory(final ForumCategory category) {
        m_category = category.m_category;
        m_subCategory = category.m_subCategory;
        m_tags.addAll(category.m_tags);
    }

    /**
     * Returns null only when the configuration or its category list is missing. The category name
     * is matched only against top-level settings and the subcategory only against children, so an
     * unknown name leaves that field null.
     */
    public static ForumCategory createForumCategory(final String category, final String subcategory, final List<String> tags, final BnetCoreSettingsConfiguration config) {
        if ((config == null) || (config.getForumCategories() == null)) {
            return null;
        }

        BnetCoreSetting bnetCategory = null;
        BnetCoreSetting bnetSubcategory = null;

        if (category != null) {
            bnetCategory = isCategory(TagUtilities.cleanTag(category), config.getForumCategories());
        }

        if (subcategory != null) {
            bnetSubcategory = isSubcategory(TagUtilities.cleanTag(subcategory), config.getForumCategories());
        }

        return new ForumCategory(bnetCategory, bnetSubcategory, tags);
    }

    public boolean isHelp() {
        if ((m_category == null) || (m_category.getIdentifier() == null)) {
            return false;
        }

        // Matching ignores case, so "HELP" and "Help" both count.
        return m_category.getIdentifier().equalsIgnoreCase("help");
    }

    /**
     * Both sides are lowercased before comparing, and the first match in list order is returned.
     * Settings with a null identifier are skipped.
     */
    private static BnetCoreSetting isCategory(final String tag, final List<BnetCoreSetting> categories) {
        final String lowerCasedTag = tag.toLowerCase();

        for (final BnetCoreSetting category : categories) {
            if (category.getIdentifier() != null && category.getIdentifier().toLowerCase().equals(lowerCasedTag)) {
                return category;
            }
        }

        return null;
    }

    /**
     * Children are searched parent by parent in list order. The inner break stops at the first
     * matching child, and the outer break then ends the parent loop so that match is kept.
     */
    private static BnetCoreSetting isSubcategory(final String tag, final List<BnetCoreSetting> categories) {
        BnetCoreSetting subCategory = null;
        final String lowerCasedTag = tag.toLowerCase();

        for (final BnetCoreSetting category : categories) {
            if (category.getChildSettings() != null) {
                for (final BnetCoreSetting cat : category.getChildSettings()) {
                    if (cat.getIdentifier() != null && cat.getIdentifier().toLowerCase().equals(lowerCasedTag)) {
                        subCategory = cat;
                        break;
                    }
                }
            }

            if (subCategory != null) {
                break;
            }
        }

        return subCategory;
    }

    /**
     * For example, subcategory "sub" with tags ["a", "b"] gives "sub a b".
     */
    public String getTagInput() {
        // the category itself is left out here
        String tagInput = appendCategory(m_subCategory, "");

        for (final String tag : m_tags) {
            tagInput = appendTag(tag, tagInput);
        }

        return tagInput;
    }

    @Override
    public String toString() {
        // Unlike getTagInput, this puts the category first, e.g. "cat sub a b".
        String tagInput = appendCategory(m_category, "");
        tagInput = appendCategory(m_subCategory, tagInput);
        for (final String tag : m_tags) {
            tagInput = appendTag(tag, tagInput);
        }

        return tagInput;
    }

    /**
     * An empty tag leaves the input unchanged, and a space is added only between two non-empty
     * parts, so there are no leading or doubled spaces.
     */
    private String appendTag(final String tag, final String tagInput) {
        String updatedInput = tagInput;
        if (!TextUtils.isEmpty(tag)) {
            // separate from existing input with a space
            if (!TextUtils.isEmpty(updatedInput)) {
                updatedInput = updatedInput + " ";
            }

            updatedInput = updatedInput + tag;
        }

        return updatedInput;
    }

    private String appendCategory(final BnetCoreSetting category, final String tagInput) {
        return appendTag(getTag(category), tagInput);
    }

    private String getTag(final BnetCoreSetting category) {
        // A null setting or empty identifier maps to "", which appendTag then skips.
        if ((category == null) || TextUtils.isEmpty(category.getIdentifier())) {
            return "";
        }
        return category.getIdentifier();
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // The write order here must match the read order in the Parcel constructor below.
        dest.writeSerializable(m_category);
        dest.writeSerializable(m_subCategory);
        dest.writeStringList(m_tags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ForumCategory> CREATOR = new Parcelable.Creator<ForumCategory>() {
        public ForumCategory createFromParcel(final Parcel in) {
            return new ForumCategory(in);
        }

        public ForumCategory[] newArray(final int size) {
            return new ForumCategory[size];
        }
    };

    protected ForumCategory(final Parcel in) {
        m_category = (BnetCoreSetting)in.readSerializable();
        m_subCategory = (BnetCoreSetting)in.readSerializable();
        // This replaces the default empty list with the one read from the parcel.
        m_tags = in.createStringArrayList();
    }

    public BnetCoreSetting m_category;
    public BnetCoreSetting m_subCategory;
    public List<String> m_tags = new ArrayList<>();
}
