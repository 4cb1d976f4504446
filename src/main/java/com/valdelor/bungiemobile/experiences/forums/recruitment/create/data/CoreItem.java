/*
 * Wraps a core setting as a spinner entry whose text is the setting's display name, or makes a
 * text-only entry with no setting from a string resource or a plain string. toString supplies the
 * row text to adapters, and the Parcelable members let entries travel in bundles; writeToParcel
 * and the Parcel constructor must read and write the fields in the same order.
 */
package com.valdelor.bungiemobile.experiences.forums.recruitment.create.data;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.valdelor.bungienet.platform.codegen.contracts.models.BnetCoreSetting;

public class CoreItem implements Parcelable {
    /**
     * Null for text-only entries, which the filter dialog drops when it builds its filter list.
     */
    final public BnetCoreSetting m_setting;
    final private String         m_description;

    public CoreItem(BnetCoreSetting setting) {
        m_setting = setting;
        m_description = setting.getDisplayName();
    }

    public CoreItem(Context context, int descriptionResource) {
        m_setting = null;
        m_description = context.getString(descriptionResource);
    }

    public CoreItem(String descriptionString) {
        m_setting = null;
        m_description = descriptionString;
    }

    @Override
    public String toString() {
        return m_description;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this.m_setting);
        dest.writeString(this.m_description);
    }

    protected CoreItem(Parcel in) {
        this.m_setting = (BnetCoreSetting) in.readSerializable();
        this.m_description = in.readString();
    }

    public static final Parcelable.Creator<CoreItem> CREATOR = new Parcelable.Creator<CoreItem>() {
        @Override
        public CoreItem createFromParcel(Parcel source) {
            return new CoreItem(source);
        }

        @Override
        public CoreItem[] newArray(int size) {
            return new CoreItem[size];
        }
    };
}
