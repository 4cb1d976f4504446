/*
 * Holds the user's current search criteria in a form that can travel through an Android Parcel.
 * writeToParcel and the Parcel constructor must handle the fields in the same order: text,
 * categories, direction, sort option, source hash, rarity. Nullable values are encoded in-band: a
 * null direction as -1, and a null source hash as 0.
 */
package com.valdelor.bungiemobile.experiences.armory.browse.search;

import android.os.Parcel;
import android.os.Parcelable;

import com.valdelor.bungiemobile.platform.codegen.contracts.explorer.BnetDestinyExplorerOrderBy;
import com.valdelor.bungiemobile.platform.codegen.contracts.explorer.BnetDestinyExplorerOrderDirection;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetTierType;

import java.util.ArrayList;
import java.util.List;

/**
 * All of the arguments used for the search
 */
public class SearchArguments implements Parcelable {

    /**
     * Search text for name
     */
    public String m_searchText;

    /**
     * List of itemCategoryHashes to use in the search.
     */
    public final List<Long> m_categories = new ArrayList<>();

    /**
     * Order direction
     */
    public BnetDestinyExplorerOrderDirection m_direction = BnetDestinyExplorerOrderDirection.Descending;

    /**
     * Sort Option
     */
    public SortOption m_sortOption = new SortOption(BnetDestinyExplorerOrderBy.Name);

    /**
     * The source hash of the item's source reward
     */
    public Long m_sourceHash = null;

    /**
     * Rarity
     */
    public BnetTierType m_rarity = null;

    public SearchArguments() {
    }

    /* Parcelling */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(m_searchText);
        dest.writeList(m_categories);
        // The ordinal depends on the declaration order of BnetDestinyExplorerOrderDirection, so
        // reordering that enum changes what a parcelled value means.
        dest.writeInt(m_direction == null ? -1 : m_direction.ordinal());
        // SortOption is Serializable, so its populated m_orderStatHash and m_title travel with it.
        dest.writeSerializable(m_sortOption);
        // 0 stands for null, so a real source hash of 0 would be read back as null.
        dest.writeLong(m_sourceHash == null ? 0 : m_sourceHash);
        dest.writeSerializable(m_rarity);
    }

    protected SearchArguments(Parcel in) {
        m_searchText = in.readString();
        m_categories.clear();
        // Adding an empty list changes nothing; the list is filled only by readList below.
        m_categories.addAll(new ArrayList<Long>());
        in.readList(m_categories, List.class.getClassLoader());
        int tmpDirection = in.readInt();
        // values()[ordinal] reverses the ordinal written above; -1 restores null.
        this.m_direction = tmpDirection == -1 ? null : BnetDestinyExplorerOrderDirection.values()[tmpDirection];
        this.m_sortOption = (SortOption) in.readSerializable();
        long tmpSourceHash = in.readLong();
        this.m_sourceHash = tmpSourceHash != 0 ? tmpSourceHash : null;
        this.m_rarity = (BnetTierType) in.readSerializable();
    }

    /**
     * Android needs this static CREATOR to rebuild SearchArguments from a Parcel.
     */
    public static final Parcelable.Creator<SearchArguments> CREATOR = new Parcelable.Creator<SearchArguments>() {
        @Override
        public SearchArguments createFromParcel(Parcel source) {
            return new SearchArguments(source);
        }

        @Override
        public SearchArguments[] newArray(int size) {
            return new SearchArguments[size];
        }
    };
}
