/*
 * Binds one observable string, the name of the note being played, to the layout's note text view.
 * Its setter moves the change listener to the new observable, marks bit 0x1 dirty and schedules a
 * rebind. Later set() calls on that observable reach onFieldChange and mark the same bit.
 * executeBindings takes and clears the bits under the lock and writes the string, or null, into
 * the text view, and the image view is only located, not updated here.
 */
package com.music.notector.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.music.notector.R;

@SuppressWarnings("unchecked")
public class ViewTunerModePlayingBindingImpl extends ViewTunerModePlayingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // imageViewMain has an id but no bound expression, so mapBindings finds it by id and
        // stores it in slot 2, beside the root in slot 0 and the note text in slot 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageViewMain, 2);
    }

    @NonNull
    private final RelativeLayout mboundView0;

    public ViewTunerModePlayingBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots cover the root, the note text and the image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewTunerModePlayingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, slot 0, is used by setCurrentNotePlaying.
        super(bindingComponent, root, 1
            , (ImageView) bindings[2], (TextView) bindings[1]
        );

        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvNote.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 stands for a full rebind, and executeBindings tests mask 0x3, so it
            // reapplies the text just as a variable change does.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 2 is the only one this layout accepts, and any other id returns false.
        if (2 == variableId) {
            setCurrentNotePlaying((androidx.databinding.ObservableField<java.lang.String>) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    @Override
    public void setCurrentNotePlaying(@Nullable androidx.databinding.ObservableField<java.lang.String> CurrentNotePlaying) {
        // Moves the slot 0 listener from the previous observable to this one.
        updateRegistration(0, CurrentNotePlaying);
        this.mCurrentNotePlaying = CurrentNotePlaying;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCurrentNotePlaying((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCurrentNotePlaying(androidx.databinding.ObservableField<java.lang.String> CurrentNotePlaying, int fieldId) {
        // fieldId 0 is what ObservableField sends when set() replaces its value.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under the lock means a change during this pass sets new
            // bits and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> currentNotePlaying = mCurrentNotePlaying;
        java.lang.String currentNotePlayingGet = null;

        if ((dirtyFlags & 0x3L) != 0) {


            // read currentNotePlaying.get()
            currentNotePlayingGet = (currentNotePlaying != null) ? currentNotePlaying.get() : null;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.tvNote, currentNotePlayingGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): currentNotePlaying
        flag 1 (0x2L): null
    flag mapping end*/
}
