/*
 * Binds a lore page view model to a title and a content text view, redrawing only the parts that
 * changed. Setters and LiveData callbacks set bits in mDirtyFlags under the object's lock and ask
 * for a rebind. executeBindings then snapshots those bits, reads the title, content and no-content
 * LiveData plus the unlocked state, and writes text and italic style to the views. Each LiveData
 * read uses a registration slot (0 title, 1 content, 2 no-content message), and onFieldChange maps
 * that slot back to a dirty bit, so a later value change reruns only the affected section.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.di.BindingAdaptersKt;

public class LorePageFragmentBindingImpl extends LorePageFragmentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the divider is registered here, at index 3 of the bindings array; indices 0 to 2
        // hold the root layout, the title and the content, which the private constructor casts.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.LORE_PAGE_divider, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // dirty flags: 0x1 titleLD, 0x2 contentLD, 0x4 noContentMessage, 0x8 vm, 0x10 invalidate all
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LorePageFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four view slots are mapped from the root: the layout itself, the title, the content and
        // the divider.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LorePageFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 passed up matches the three LiveData registration slots, 0 to 2, that
        // executeBindings and onFieldChange use.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // Tags on the bound views are cleared once mapBindings has used them to locate the views.
        this.LOREPAGEContent.setTag(null);
        this.LOREPAGETitle.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starting fully invalidated means the first pass fills every view, even before a vm is
        // set, with the fallback strings and italic style.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is enough, because 0x10 is inside every mask tested
                // in executeBindings; it forces every section to run, so narrower bits add
                // nothing.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones start value; executeBindings
            // resets the field to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the id of the "vm" variable
        if (1 == variableId) {
            setVm((com.valdelor.bungiemobile.experiences.records.lore.LorePageViewModel) variable);
        }
        else {
            // Any other variable id is left unhandled and reported as false.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable com.valdelor.bungiemobile.experiences.records.lore.LorePageViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x8 is part of masks 0x19, 0x1e and 0x1a, so a new vm recomputes the title, the
            // content and both italic flags.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 title, 1 content, 2
        // no-content message; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeVmTitleLD((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmContentLD((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVmNoContentMessage((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmTitleLD(androidx.lifecycle.MutableLiveData<java.lang.String> VmTitleLD, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 marks the title dirty; bit 0x1 reruns the title section and skips
            // content, whose masks 0x1e and 0x1a exclude it.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeVmContentLD(androidx.lifecycle.MutableLiveData<java.lang.String> VmContentLD, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeVmNoContentMessage(androidx.lifecycle.MutableLiveData<java.lang.String> VmNoContentMessage, int fieldId) {
        switch (fieldId) {
            // Bit 0x4 reruns the content text (mask 0x1e) but not the content italic flag (mask
            // 0x1a), since the message only replaces the text shown for null content.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshotting and clearing under the lock lets changes that arrive during this pass mark
        // a fresh pass rather than be lost; bits from 0x20 upward go only into this local copy and
        // record which branch each null check took.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.valdelor.bungiemobile.experiences.records.lore.LorePageViewModel vm = mVm;
        java.lang.String vmTitleLDGetValue = null;
        boolean vmTitleLDGetValueIsNull = false;
        boolean vmTitleLDGetValueNotNull = false;
        java.lang.String vmContentLDGetValue = null;
        boolean vmContentLDGetValueIsNull = false;
        boolean vmContentLDGetValueNotNull = false;
        java.lang.String vmIsUnlockedString = null;
        java.lang.String vmNoContentMessageGetValue = null;
        boolean vmNoContentMessageGetValueNotNull = false;

        // Example: after setVm alone the snapshot is 0x8; 0x8 & 0x19 and 0x8 & 0x1e are both
        // nonzero, so the title and the content are both reread.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                androidx.lifecycle.LiveData vmTitleLD = null;
                if (vm != null) {
                    // read vm.titleLD
                    vmTitleLD = vm.getTitleLD();
                }
                // Slot 0 is refreshed on every title pass, with null when there is no vm, so
                // onFieldChange case 0 tracks the current title LiveData.
                updateLiveDataRegistration(0, vmTitleLD);
                if (vmTitleLD != null) {
                    // read vm.titleLD.value
                    vmTitleLDGetValue = (java.lang.String) vmTitleLD.getValue();
                }
                vmTitleLDGetValueIsNull = vmTitleLDGetValue == null;
                vmTitleLDGetValueNotNull = vmTitleLDGetValue != null;
                // 0x40 and 0x20 record whether a title value exists; 0x20 later triggers the
                // locked/unlocked label lookup.
                if (vmTitleLDGetValueNotNull) {
                    dirtyFlags |= 0x40L;
                }
                else {
                    dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 0x1eL) != 0) {
                androidx.lifecycle.LiveData vmContentLD = null;
                if (vm != null) {
                    // read vm.contentLD
                    vmContentLD = vm.getContentLD();
                }
                updateLiveDataRegistration(1, vmContentLD);
                if (vmContentLD != null) {
                    // read vm.contentLD.value
                    vmContentLDGetValue = (java.lang.String) vmContentLD.getValue();
                }
                vmContentLDGetValueNotNull = vmContentLDGetValue != null;
                if (vmContentLDGetValueNotNull) {
                    dirtyFlags |= 0x100L;
                }
                else {
                    dirtyFlags |= 0x80L;
                }
                // This flag is computed only when content, vm or a full invalidation is dirty; a
                // change to the no-content message alone leaves it false, and it is then not
                // applied.
                vmContentLDGetValueIsNull = (dirtyFlags & 0x1aL) != 0 && vmContentLDGetValue == null;
            }
        }
        // 0xa0 joins the two null-value markers, title null (0x20) and content null (0x80); when
        // both values are present, no fallback is read.
        if ((dirtyFlags & 0xa0L) != 0) {
            if ((dirtyFlags & 0x20L) != 0) {
                boolean vmIsUnlocked = false;
                if (vm != null) {
                    // read vm.isUnlocked
                    vmIsUnlocked = vm.isUnlocked();
                }
                if (vmIsUnlocked) {
                    dirtyFlags |= 0x400L;
                }
                else {
                    dirtyFlags |= 0x200L;
                }
                // With no vm, vmIsUnlocked stays false, so a null title shows the locked label.
                vmIsUnlockedString = this.LOREPAGETitle.getResources().getString(vmIsUnlocked ? R.string.LORE_page_unlocked : R.string.LORE_page_locked);
            }
            if ((dirtyFlags & 0x80L) != 0) {
                androidx.lifecycle.LiveData vmNoContentMessage = null;
                if (vm != null) {
                    // read vm.noContentMessage
                    vmNoContentMessage = vm.getNoContentMessage();
                }
                // The no-content message is read, and its slot 2 registration refreshed, only when
                // the content value is null.
                updateLiveDataRegistration(2, vmNoContentMessage);
                if (vmNoContentMessage != null) {
                    // read vm.noContentMessage.value
                    vmNoContentMessageGetValue = (java.lang.String) vmNoContentMessage.getValue();
                }
                vmNoContentMessageGetValueNotNull = vmNoContentMessageGetValue != null;
                if (vmNoContentMessageGetValueNotNull) {
                    dirtyFlags |= 0x1000L;
                }
                else {
                    dirtyFlags |= 0x800L;
                }
            }
        }

        java.lang.String vmTitleText = null;
        if ((dirtyFlags & 0x19L) != 0) {
            // Example: a null title with isUnlocked true shows the LORE_page_unlocked string; a
            // non-null title is shown as is.
            vmTitleText = vmTitleLDGetValueNotNull ? vmTitleLDGetValue : vmIsUnlockedString;
        }
        java.lang.String vmNoContentText = null;
        if ((dirtyFlags & 0x80L) != 0) {
            // Fallback chain for missing content: the view model's message first, then the
            // LORE_entry_not_yet_unlocked string.
            vmNoContentText = vmNoContentMessageGetValueNotNull ? vmNoContentMessageGetValue : this.LOREPAGEContent.getResources().getString(R.string.LORE_entry_not_yet_unlocked);
        }
        java.lang.String vmContentText = null;
        if ((dirtyFlags & 0x1eL) != 0) {
            // When content is non-null, vmNoContentText stays null and goes unused.
            vmContentText = vmContentLDGetValueNotNull ? vmContentLDGetValue : vmNoContentText;
        }
        // batch finished
        if ((dirtyFlags & 0x1eL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.LOREPAGEContent, vmContentText);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // Content is italic exactly when its LiveData value is null, which is when fallback
            // text is shown.
            BindingAdaptersKt.bindIsItalicized(this.LOREPAGEContent, vmContentLDGetValueIsNull);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.LOREPAGETitle, vmTitleText);
            // The title is italic when its value is null and the locked/unlocked label is showing.
            BindingAdaptersKt.bindIsItalicized(this.LOREPAGETitle, vmTitleLDGetValueIsNull);
        }
    }
}
