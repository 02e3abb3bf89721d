/*
 * Drives a note display layout from four bound values: a result string, an observable name of the
 * note being played, the current Note and an observable in-tune flag. Each setter stores its
 * value, sets a dirty bit and schedules a rebind, and changes inside the two observables arrive
 * through onFieldChange and set the same bits. executeBindings then takes and clears the bits
 * under the lock and updates only the views whose inputs changed. Five text views get the note's
 * translated name, and one container shows while the played note matches the current note.
 * Otherwise exactly one of four containers shows the combination of tune state and result match.
 */
package com.music.notector.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.music.notector.tunerutil.Note;

@SuppressWarnings("unchecked")
public class ViewNoteSingleBindingImpl extends ViewNoteSingleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Containers 1, 3, 5, 7 and 9 only switch visibility, while text views 2, 4, 6, 8 and 10 all
     * receive the same translated note name.
     */
    @NonNull
    private final RelativeLayout mboundView1;
    @NonNull
    private final TextView mboundView10;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final RelativeLayout mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final RelativeLayout mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final RelativeLayout mboundView7;
    @NonNull
    private final TextView mboundView8;
    @NonNull
    private final RelativeLayout mboundView9;

    public ViewNoteSingleBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot array holds 11 entries: the root at index 0 and the ten bound views at indices
        // 1 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ViewNoteSingleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observables this binding listens to, matching registration slot 0
        // (notePlayingAudio) and slot 1 (isInTune) used by the setters.
        super(bindingComponent, root, 2
            , (LinearLayout) bindings[0]
        );

        mboundView1 = (RelativeLayout) bindings[1];
        // Clears the tag mapBindings used to find this view, now that the binding holds a direct
        // reference to it.
        mboundView1.setTag(null);
        mboundView10 = (TextView) bindings[10];
        mboundView10.setTag(null);
        mboundView2 = (TextView) bindings[2];
        mboundView2.setTag(null);
        mboundView3 = (RelativeLayout) bindings[3];
        mboundView3.setTag(null);
        mboundView4 = (TextView) bindings[4];
        mboundView4.setTag(null);
        mboundView5 = (RelativeLayout) bindings[5];
        mboundView5.setTag(null);
        mboundView6 = (TextView) bindings[6];
        mboundView6.setTag(null);
        mboundView7 = (RelativeLayout) bindings[7];
        mboundView7.setTag(null);
        mboundView8 = (TextView) bindings[8];
        mboundView8.setTag(null);
        mboundView9 = (RelativeLayout) bindings[9];
        mboundView9.setTag(null);
        // the root view is held by the base class
        this.viewRoot.setTag(null);
        setRootTag(root);
        // Starts with only the invalidate bit set, so the first executeBindings pass fills every
        // view from whatever the variables hold.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x10 is the full-rebind bit, and every view update in executeBindings tests a
            // mask containing it (0x19, 0x18 or 0x1f), so overwriting earlier bits loses nothing.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any input bit is set and not yet consumed by executeBindings.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable ids are 6 for result, 5 for notePlayingAudio, 4 for noteCurrent and 3 for
        // isInTune, and any other id returns false because this layout does not use it.
        if (6 == variableId) {
            setResult((String) variable);
        }
        else if (5 == variableId) {
            setNotePlayingAudio((androidx.databinding.ObservableField<java.lang.String>) variable);
        }
        else if (4 == variableId) {
            setNoteCurrent((Note) variable);
        }
        else if (3 == variableId) {
            setIsInTune((androidx.databinding.ObservableBoolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    @Override
    public void setResult(@Nullable String Result) {
        // result is a plain String with no listener, so the display only reacts when this setter
        // runs again; bit 0x4 lies only in mask 0x1f and so only affects the four state
        // containers.
        this.mResult = Result;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setNotePlayingAudio(@Nullable androidx.databinding.ObservableField<java.lang.String> NotePlayingAudio) {
        // Moves the change listener in slot 0 from the previous observable to this one, so later
        // set() calls on it reach onFieldChange.
        updateRegistration(0, NotePlayingAudio);
        this.mNotePlayingAudio = NotePlayingAudio;
        synchronized(this) {
            // Bit 0x1 is in masks 0x19 and 0x1f but not 0x18, so it affects container 1 and the
            // state containers but not the text views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setNoteCurrent(@Nullable Note NoteCurrent) {
        // Note is not observable, so edits made inside the same Note object go unseen until this
        // setter runs again; bit 0x8 is in all three view masks and reaches every view.
        this.mNoteCurrent = NoteCurrent;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setIsInTune(@Nullable androidx.databinding.ObservableBoolean IsInTune) {
        // Slot 1 listener, and bit 0x2 lies only in mask 0x1f, so tune changes touch only the four
        // state containers.
        updateRegistration(1, IsInTune);
        this.mIsInTune = IsInTune;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot given to updateRegistration, and returning true
        // tells the base class that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeNotePlayingAudio((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeIsInTune((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNotePlayingAudio(androidx.databinding.ObservableField<java.lang.String> NotePlayingAudio, int fieldId) {
        // fieldId 0 is what an ObservableField sends when set() replaces its value, and any other
        // property id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsInTune(androidx.databinding.ObservableBoolean IsInTune, int fieldId) {
        // Same rule for the in-tune flag: only a whole-value change marks bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the bits under the lock means a setter running during this pass
            // sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String Result = mResult;
        androidx.databinding.ObservableField<java.lang.String> NotePlayingAudio = mNotePlayingAudio;
        Note NoteCurrent = mNoteCurrent;
        androidx.databinding.ObservableBoolean IsInTune = mIsInTune;
        java.lang.String notePlayingAudioGet = null;
        java.lang.String noteCurrentToString = null;
        java.lang.String noteCurrentTranslatedNote = null;
        int mboundView1Visibility = 0;
        boolean isInTuneGet = false;
        boolean notInTune = false;
        boolean resultEqualsNoteCurrent = false;
        boolean resultDiffersFromNoteCurrent = false;
        boolean inTuneAndResultMatches = false;
        boolean inTuneAndResultDiffers = false;
        boolean notInTuneAndResultMatches = false;
        boolean notInTuneAndResultDiffers = false;
        boolean notPlayingCurrentNote = false;
        int mboundView3Visibility = 0;
        int mboundView5Visibility = 0;
        int mboundView7Visibility = 0;
        int mboundView9Visibility = 0;

        // Mask 0x19 means notePlayingAudio, noteCurrent or a full rebind, which are the inputs of
        // container 1 and of the translated note text.
        if ((dirtyFlags & 0x19L) != 0) {

            if (NotePlayingAudio != null) {
                // read notePlayingAudio.get()
                notePlayingAudioGet = NotePlayingAudio.get();
            }
            if (NoteCurrent != null) {
                // read noteCurrent.toString()
                noteCurrentToString = NoteCurrent.toString();
            }

            // read notePlayingAudio.get().equals(noteCurrent.toString())
            boolean notePlayingAudioEqualsNoteCurrent = (notePlayingAudioGet != null) ? (notePlayingAudioGet.equals(noteCurrentToString)) : false;
            if((dirtyFlags & 0x19L) != 0) {
                if(notePlayingAudioEqualsNoteCurrent) {
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x2000000L;
                }
            }

            // read notePlayingAudio.get().equals(noteCurrent.toString()) ? View.VISIBLE : View.GONE
            mboundView1Visibility = ((notePlayingAudioEqualsNoteCurrent) ? (View.VISIBLE) : (View.GONE));
            // Mask 0x18 leaves out notePlayingAudio, so the translated name is read only when the
            // note changed or on a full rebind; a null Note sets all five texts to null.
            if ((dirtyFlags & 0x18L) != 0 && NoteCurrent != null) {
                // read noteCurrent.getTranslatedNote()
                noteCurrentTranslatedNote = NoteCurrent.getTranslatedNote();
            }
        }
        if ((dirtyFlags & 0x1fL) != 0) {

            // read isInTune.get()
            isInTuneGet = (IsInTune != null) ? IsInTune.get() : false;
            if((dirtyFlags & 0x1fL) != 0) {
                if(isInTuneGet) {
                        // Bits above 0x1f are set only in this local copy and record which branch
                        // a boolean took; later masks such as 0x14140 and 0x4100 test them instead
                        // of re-reading the booleans.
                        dirtyFlags |= 0x4000L | 0x10000L;
                }
                else {
                        dirtyFlags |= 0x2000L | 0x8000L;
                }
            }

            // read !isInTune.get()
            notInTune = !isInTuneGet;
            if((dirtyFlags & 0x1fL) != 0) {
                if(notInTune) {
                        dirtyFlags |= 0x40L | 0x100L;
                }
                else {
                        dirtyFlags |= 0x20L | 0x80L;
                }
            }
        }
        // 0x14140 holds one bit from each branch of the two tune checks, so this comparison runs
        // whenever the tune block ran.
        if ((dirtyFlags & 0x14140L) != 0) {

            if (NoteCurrent != null) {
                // read noteCurrent.toString()
                noteCurrentToString = NoteCurrent.toString();
            }

            // read result.equals(noteCurrent.toString())
            resultEqualsNoteCurrent = (Result != null) ? (Result.equals(noteCurrentToString)) : false;
            // 0x4100 is also set on either tune branch, so the negation is computed whenever the
            // comparison is.
            if ((dirtyFlags & 0x4100L) != 0) {
                resultDiffersFromNoteCurrent = !resultEqualsNoteCurrent;
            }
        }
        if ((dirtyFlags & 0x1fL) != 0) {

            // The four combinations of tune state and result match exclude each other, so exactly
            // one of them is true.
            notInTuneAndResultMatches = (notInTune) ? (resultEqualsNoteCurrent) : false;
            notInTuneAndResultDiffers = (notInTune) ? (resultDiffersFromNoteCurrent) : false;
            inTuneAndResultDiffers = (isInTuneGet) ? (resultDiffersFromNoteCurrent) : false;
            inTuneAndResultMatches = (isInTuneGet) ? (resultEqualsNoteCurrent) : false;
            if((dirtyFlags & 0x1fL) != 0) {
                dirtyFlags |= (notInTuneAndResultMatches) ? 0x1000000L : 0x800000L;
            }
            if((dirtyFlags & 0x1fL) != 0) {
                dirtyFlags |= (notInTuneAndResultDiffers) ? 0x40000000L : 0x20000000L;
            }
            if((dirtyFlags & 0x1fL) != 0) {
                dirtyFlags |= (inTuneAndResultDiffers) ? 0x1000L : 0x800L;
            }
            if((dirtyFlags & 0x1fL) != 0) {
                dirtyFlags |= (inTuneAndResultMatches) ? 0x400000L : 0x200000L;
            }
        }
        // 0x41401000 joins the "true" bits of those four combinations, so the played note is
        // compared with the current note whenever one combination holds.
        if ((dirtyFlags & 0x41401000L) != 0) {

            if (NotePlayingAudio != null) {
                // read notePlayingAudio.get()
                notePlayingAudioGet = NotePlayingAudio.get();
            }
            java.lang.String currentNoteName = (NoteCurrent != null) ? NoteCurrent.toString() : noteCurrentToString;

            // read !(notePlayingAudio.get().equals(noteCurrent.toString()))
            notPlayingCurrentNote = !((notePlayingAudioGet != null) ? (notePlayingAudioGet.equals(currentNoteName)) : false);
        }
        if ((dirtyFlags & 0x1fL) != 0) {

            // while the current note isn't playing, one of views 3, 5, 7 and 9 shows the tune state and the result match
            boolean showView7 = (inTuneAndResultDiffers) ? (notPlayingCurrentNote) : false;
            boolean showView9 = (inTuneAndResultMatches) ? (notPlayingCurrentNote) : false;
            boolean showView5 = (notInTuneAndResultMatches) ? (notPlayingCurrentNote) : false;
            boolean showView3 = (notInTuneAndResultDiffers) ? (notPlayingCurrentNote) : false;
            if((dirtyFlags & 0x1fL) != 0) {
                dirtyFlags |= (showView7) ? 0x40000L : 0x20000L;
            }
            if((dirtyFlags & 0x1fL) != 0) {
                dirtyFlags |= (showView9) ? 0x100000L : 0x80000L;
            }
            if((dirtyFlags & 0x1fL) != 0) {
                dirtyFlags |= (showView5) ? 0x10000000L : 0x8000000L;
            }
            if((dirtyFlags & 0x1fL) != 0) {
                dirtyFlags |= (showView3) ? 0x400L : 0x200L;
            }

            // Example: out of tune, result equal to the note name and a different note playing
            // sets only showView5, so container 5 is VISIBLE and 3, 7 and 9 are GONE; when the
            // played note matches, all four are GONE and container 1 shows.
            mboundView7Visibility = ((showView7) ? (View.VISIBLE) : (View.GONE));
            mboundView5Visibility = ((showView5) ? (View.VISIBLE) : (View.GONE));
            mboundView9Visibility = ((showView9) ? (View.VISIBLE) : (View.GONE));
            mboundView3Visibility = ((showView3) ? (View.VISIBLE) : (View.GONE));
        }

        if ((dirtyFlags & 0x19L) != 0) {
                // Container 1 is left alone when only result or isInTune changed, because neither
                // one feeds it.
                this.mboundView1.setVisibility(mboundView1Visibility);
        }
        if ((dirtyFlags & 0x18L) != 0) {
                TextViewBindingAdapter.setText(this.mboundView10, noteCurrentTranslatedNote);
                TextViewBindingAdapter.setText(this.mboundView2, noteCurrentTranslatedNote);
                TextViewBindingAdapter.setText(this.mboundView4, noteCurrentTranslatedNote);
                TextViewBindingAdapter.setText(this.mboundView6, noteCurrentTranslatedNote);
                TextViewBindingAdapter.setText(this.mboundView8, noteCurrentTranslatedNote);
        }
        if ((dirtyFlags & 0x1fL) != 0) {
                this.mboundView3.setVisibility(mboundView3Visibility);
                this.mboundView5.setVisibility(mboundView5Visibility);
                this.mboundView7.setVisibility(mboundView7Visibility);
                this.mboundView9.setVisibility(mboundView9Visibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
