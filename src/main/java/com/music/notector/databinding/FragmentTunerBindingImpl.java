/*
 * Binds the tuner screen's views to three inputs (a tuner, a tuner result and an observable string
 * for the note now playing) and also watches the tuner's observable hasCorrectResult flag. Each
 * setter stores its input, sets a bit in mDirtyFlags and asks for a rebind. Changes inside the two
 * observables arrive through onFieldChange and set bits the same way. executeBindings later takes
 * and clears those bits under the object lock, derives text, alpha and visibility values only for
 * the groups whose masks are dirty, then writes them to the views. invalidateAll sets a bit that
 * every mask includes, so the first pass after construction writes every view.
 */
package com.music.notector.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.music.notector.R;

public class FragmentTunerBindingImpl extends FragmentTunerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have no binding expression are found by id and placed in slots 17 and 18 of
        // the 19-slot bindings array that mapBindings fills.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appLogoDrawer, 17);
        sViewsWithIds.put(R.id.tunerMainTextWrapper, 18);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.ImageView mboundView6;
    @NonNull
    private final android.widget.ImageView mboundView7;
    @NonNull
    private final android.widget.ImageView mboundView8;

    /**
     * mapBindings walks the inflated hierarchy once and returns an array indexed by slot. The
     * private constructor then casts each slot into a typed field, so slot numbers here and in the
     * constructor must agree.
     */
    public FragmentTunerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentTunerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots this binding watches: slot 0 for
        // currentNotePlaying and slot 1 for tuner.hasCorrectResult, matching the two cases in
        // onFieldChange. The casts follow the parent constructor's parameter order, not slot
        // order.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[17]
            , (android.widget.TextView) bindings[9]
            , (com.music.notector.tunerview.TunerNavigationBlock) bindings[12]
            , (com.music.notector.tunerview.TunerNotesCollectionBlock) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.music.notector.tunerview.TunerView) bindings[16]
            , (com.music.notector.tunerview.TunerModeListeningBlock) bindings[2]
            , (android.widget.RelativeLayout) bindings[18]
            , (com.music.notector.tunerview.TunerModePlayingBlock) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            );
        // The root and the five views that have expressions but no public field are kept
        // privately. Their tags, like those of the public views below, are cleared once each view
        // has been captured.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.ImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.navigationBlockPercentageTextView.setTag(null);
        this.navigationBlockPick.setTag(null);
        this.notesCollectionBlock.setTag(null);
        this.tunerBlockSpecificDetails.setTag(null);
        this.tunerLine.setTag(null);
        this.tunerListeningBlock.setTag(null);
        this.tunerPlayingBlock.setTag(null);
        this.tunerStatus.setTag(null);
        this.tvNote.setTag(null);
        this.tvNoteSharp.setTag(null);
        this.tvOctave.setTag(null);
        // setRootTag links the root to this binding, and invalidateAll then queues the first full
        // pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flag is assigned rather than ORed, because 0x10 alone is enough: every mask
                // tested in executeBindings includes it.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, whether it came from a setter, an observable change
            // or invalidation.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each id matches the one its setter passes to notifyPropertyChanged. An unknown id
        // returns false, so the caller learns this layout has no such variable.
        if (8 == variableId) {
            setTuner((com.music.notector.tunerutil.Tuner) variable);
        }
        else if (6 == variableId) {
            setResult((com.music.notector.tunerutil.TunerResult) variable);
        }
        else if (2 == variableId) {
            setCurrentNotePlaying((androidx.databinding.ObservableField<java.lang.String>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTuner(@Nullable com.music.notector.tunerutil.Tuner Tuner) {
        // The field is written before its bit is set. The pass reads fields only after clearing
        // the flags, so it always sees this value.
        this.mTuner = Tuner;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    public void setResult(@Nullable com.music.notector.tunerutil.TunerResult Result) {
        this.mResult = Result;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public void setCurrentNotePlaying(@Nullable androidx.databinding.ObservableField<java.lang.String> currentNotePlaying) {
        // Registers the new observable in slot 0 in place of any earlier one. A later set() on it
        // then reaches onFieldChange and marks bit 0x1 without this setter running again.
        updateRegistration(0, currentNotePlaying);
        this.mCurrentNotePlaying = currentNotePlaying;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes by the slot number given to updateRegistration. Returning true tells the base
        // class a rebind is needed; false means nothing here depends on the change.
        switch (localFieldId) {
            case 0 :
                return onChangeCurrentNotePlaying((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeTunerHasCorrectResult((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Only a notification with field id 0 marks bit 0x1 and returns true. Any other field id is
     * ignored and causes no rebind.
     */
    private boolean onChangeCurrentNotePlaying(androidx.databinding.ObservableField<java.lang.String> CurrentNotePlaying, int fieldId) {
        // 0 is BR._all
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as above for slot 1: field id 0 marks bit 0x2, which is part of the 0x1e mask for
     * percentage visibility.
     */
    private boolean onChangeTunerHasCorrectResult(androidx.databinding.ObservableBoolean TunerHasCorrectResult, int fieldId) {
        // 0 is BR._all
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
        // Snapshots the flags and clears them in one locked step. A setter or observable change
        // that arrives during this pass then sets fresh bits and schedules another pass instead of
        // being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The inputs are copied into locals once, so the whole pass works on one set of values
        // even if a setter replaces a field meanwhile.
        com.music.notector.tunerutil.Tuner tuner = mTuner;
        com.music.notector.tunerutil.TunerResult result = mResult;
        androidx.databinding.ObservableField<java.lang.String> currentNotePlaying = mCurrentNotePlaying;
        com.music.notector.tunerutil.TunerMode tunerMode = null;
        boolean isTunerModeChromatic = false;
        boolean notTunerModeChromatic = false;
        java.lang.String groupLabel = null;
        java.lang.String nameLabel = null;
        com.music.notector.tunerutil.Note[] notesObjectsForGroup = null;
        int tunerBlockSpecificDetailsVisibility = 0;
        int notesCollectionBlockVisibility = 0;
        java.lang.String frequencyLabel = null;
        java.lang.Double percentage = null;
        float percentageLabel = 0;
        java.lang.String statusText = null;
        java.lang.String noteLabelWithAug = null;
        java.lang.String octaveLabel = null;
        java.lang.String noteAug = null;
        java.lang.String noteLabelWithAugAndOctave = null;
        com.music.notector.tunerview.Indicator.INDICATOR_TYPE resultType = null;
        boolean resultIsCorrect = false;
        java.lang.String noteLabel = null;
        java.lang.String frequencyText = null;
        double percentageValue = 0;
        boolean positivePercentage = false;
        boolean negativePercentage = false;
        java.lang.String percentageText = null;
        java.lang.String noteText = null;
        int resultIsCorrectVisibility = 0;
        float upAlpha = 0;
        float downAlpha = 0;
        boolean resultIsValid = false;
        int frequencyVisibility = 0;
        boolean resultEmpty = false;
        boolean resultNotEmpty = false;
        java.lang.String currentNotePlayingGet = null;
        androidx.databinding.ObservableBoolean tunerHasCorrectResult = null;
        boolean noCorrectResult = false;
        boolean currentNotePlayingEmpty = false;
        boolean currentNotePlayingNotEmpty = false;
        boolean percentageShown = false;
        int percentageVisibility = 0;
        boolean listeningBlockVisible = false;
        boolean playingBlockVisible = false;
        boolean noteVisible = false;

        // Mask 0x14 covers a new tuner or full invalidation. A null tuner or mode leaves
        // isTunerModeChromatic false, which gives the notes collection block VISIBLE and the
        // specific-details block GONE.
        if ((dirtyFlags & 0x14L) != 0) {
            if (tuner != null) {
                // read tuner.tunerMode
                tunerMode = tuner.tunerMode;
            }
            if (tunerMode != null) {
                isTunerModeChromatic = tunerMode.isChromatic();
                groupLabel = tunerMode.getGroup();
                nameLabel = tunerMode.getNameLabel();
                notesObjectsForGroup = tunerMode.getNotesObjectsForGroup();
            }
            if (isTunerModeChromatic) {
                    // Bits above 0x10 are added only to this local copy, to record which branch
                    // was taken. Of these, later checks read 0x1000 (result valid) and 0x10000,
                    // 0x1000000 and 0x4000000 (result empty state).
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
            // read tuner.tunerMode.isChromatic() ? View.VISIBLE : View.GONE
            tunerBlockSpecificDetailsVisibility = ((isTunerModeChromatic) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            notTunerModeChromatic = !isTunerModeChromatic;
            if (notTunerModeChromatic) {
                    dirtyFlags |= 0x400L;
            }
            else {
                    dirtyFlags |= 0x200L;
            }
            // read !tuner.tunerMode.isChromatic() ? View.VISIBLE : View.GONE
            notesCollectionBlockVisibility = ((notTunerModeChromatic) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // 0x1f covers every input bit, so this block runs on any change. The three inner masks
        // pick which result-derived values to recompute.
        if ((dirtyFlags & 0x1fL) != 0) {

                // Mask 0x18 covers a new result or full invalidation. With a null result every
                // value keeps its default and resultIsCorrect stays false.
                if ((dirtyFlags & 0x18L) != 0) {
                        if (result != null) {
                            frequencyLabel = result.getFrequencyLabel();
                            percentage = result.getPercentage();
                            percentageLabel = result.getPercentageLabel();
                            statusText = result.statusText;
                            noteLabelWithAug = result.getNoteLabelWithAug();
                            octaveLabel = result.getOctaveLabel();
                            noteAug = result.getNoteAug();
                            noteLabelWithAugAndOctave = result.getNoteLabelWithAugAndOctave();
                            resultType = result.getType();
                            resultIsCorrect = result.isCorrect();
                            noteLabel = result.getNoteLabel();
                        }
                    if (resultIsCorrect) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                        frequencyText = java.lang.String.valueOf(frequencyLabel);
                        // safeUnbox turns a null percentage into 0, so the indicator is placed at
                        // zero instead of throwing on unboxing.
                        percentageValue = androidx.databinding.ViewDataBinding.safeUnbox(percentage);
                        // The sign of percentageLabel drives the two arrows. For -2.5,
                        // negativePercentage is true, upAlpha is 0.3, downAlpha is 1.0 and
                        // percentageText is "2.5". For 0 both flags are false and both arrows dim
                        // to 0.3.
                        positivePercentage = percentageLabel > 0;
                        negativePercentage = percentageLabel < 0;
                        // read result.isCorrect ? View.VISIBLE : View.INVISIBLE
                        resultIsCorrectVisibility = ((resultIsCorrect) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                    if (positivePercentage) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                    if (negativePercentage) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                    // read result.percentageLabel > 0 ? 1.0f : 0.3f
                    upAlpha = ((positivePercentage) ? (1.0f) : (0.3f));
                    // read String.valueOf(Math.abs(result.percentageLabel))
                    percentageText = java.lang.String.valueOf(Math.abs(percentageLabel));
                    // read result.percentageLabel < 0 ? 1.0f : 0.3f
                    downAlpha = ((negativePercentage) ? (1.0f) : (0.3f));
                    // read result.noteLabelWithAug + String.valueOf(result.octaveLabel)
                    noteText = noteLabelWithAug + java.lang.String.valueOf(octaveLabel);
                }

                // Validity is also recomputed on tuner or hasCorrectResult changes, because
                // percentage visibility below combines it with the tuner's flag. A null result
                // counts as invalid.
                if ((dirtyFlags & 0x1eL) != 0) {
                        // read result != null ? result.isValid() : false
                        resultIsValid = ((result != null) ? (result.isValid()) : (false));
                    if (resultIsValid) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                    // frequencyVisibility is recomputed, and written, only when the result itself
                    // or everything changed.
                    if ((dirtyFlags & 0x18L) != 0) {
                        if (resultIsValid) {
                                dirtyFlags |= 0x40000L;
                        }
                        else {
                                dirtyFlags |= 0x20000L;
                        }
                        // read result.isValid() ? View.VISIBLE : View.INVISIBLE
                        frequencyVisibility = ((resultIsValid) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                    }
                }

                // Mask 0x19 means emptiness is needed whenever the result or currentNotePlaying
                // changes, since the block visibilities below combine both. A null result counts
                // as not empty.
                if ((dirtyFlags & 0x19L) != 0) {
                        // read result != null ? result.isEmpty() : false
                        resultEmpty = ((result != null) ? (result.isEmpty()) : (false));
                    if (resultEmpty) {
                            dirtyFlags |= 0x1000000L;
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                            dirtyFlags |= 0x2000000L;
                    }
                        resultNotEmpty = !resultEmpty;
                    if (resultNotEmpty) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
        }
        // Reads the observable's current string only when it or everything changed. A null
        // observable leaves the string null.
        if ((dirtyFlags & 0x11L) != 0) {
            if (currentNotePlaying != null) {
                // read currentNotePlaying.get()
                currentNotePlayingGet = currentNotePlaying.get();
            }
        }
        // Bit 0x1000 is set above only for a valid result, so the tuner's flag is read and
        // registered only then. A missing tuner or flag reads as false, which makes
        // noCorrectResult true.
        if ((dirtyFlags & 0x1000L) != 0) {
            if (tuner != null) {
                // read tuner.hasCorrectResult
                tunerHasCorrectResult = tuner.hasCorrectResult;
            }
            // Registering slot 1 makes later set() calls on the tuner's flag reach onFieldChange
            // as bit 0x2.
            updateRegistration(1, tunerHasCorrectResult);
            // read !tuner.hasCorrectResult.get()
            noCorrectResult = !((tunerHasCorrectResult != null) ? (tunerHasCorrectResult.get()) : (false));
        }
        // One of these bits is set whenever the empty-state block ran: 0x10000 for a non-empty
        // result, 0x1000000 and 0x4000000 for an empty one. The string is re-read because the
        // earlier read runs only for 0x11. A null string leaves currentNotePlayingEmpty false.
        if ((dirtyFlags & 0x5010000L) != 0) {
            if (currentNotePlaying != null) {
                currentNotePlayingGet = currentNotePlaying.get();
            }
            if (currentNotePlayingGet != null) {
                // read currentNotePlaying.get().equals("")
                currentNotePlayingEmpty = currentNotePlayingGet.equals("");
            }
            // The negation is needed only when the result is empty, where it decides whether the
            // playing block shows.
            if ((dirtyFlags & 0x1000000L) != 0) {
                currentNotePlayingNotEmpty = !currentNotePlayingEmpty;
            }
        }
        if ((dirtyFlags & 0x1eL) != 0) {
            // read result.isValid() ? !tuner.hasCorrectResult.get() : false
            percentageShown = ((resultIsValid) ? (noCorrectResult) : (false));
            if (percentageShown) {
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x80L;
            }
            percentageVisibility = ((percentageShown) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // These give three exclusive states. An empty result with an empty note string shows
            // the listening block. An empty result with a non-empty string shows the playing
            // block. A non-empty result with an empty string shows the note, sharp and octave
            // texts. A non-empty result with a non-empty string hides all three.
            noteVisible = ((resultNotEmpty) ? (currentNotePlayingEmpty) : (false));
            playingBlockVisible = ((resultEmpty) ? (currentNotePlayingNotEmpty) : (false));
            listeningBlockVisible = ((resultEmpty) ? (currentNotePlayingEmpty) : (false));
        }
        // Views are written only after every value is derived, and each group writes only the
        // views whose inputs lie in its mask.
        if ((dirtyFlags & 0x18L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, frequencyText);
            this.mboundView10.setVisibility(frequencyVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, noteText);
            this.mboundView6.setVisibility(resultIsCorrectVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.navigationBlockPercentageTextView, percentageText);
            com.music.notector.tunerview.TunerNotesCollectionBlock.setCurrentNote(this.notesCollectionBlock, noteLabelWithAugAndOctave);
            com.music.notector.tunerview.TunerView.setIndicatorType(this.tunerLine, resultType);
            com.music.notector.tunerview.TunerView.setIndicatorY(this.tunerLine, percentageValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tunerStatus, statusText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNote, noteLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNoteSharp, noteAug);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOctave, octaveLabel);
            // api target 11
            if (getBuildSdkInt() >= 11) {
                this.mboundView7.setAlpha(upAlpha);
                this.mboundView8.setAlpha(downAlpha);
            }
        }
        // The two arrow icons and the percentage text always share one visibility.
        if ((dirtyFlags & 0x1eL) != 0) {
            this.mboundView7.setVisibility(percentageVisibility);
            this.mboundView8.setVisibility(percentageVisibility);
            this.navigationBlockPercentageTextView.setVisibility(percentageVisibility);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            com.music.notector.tunerview.TunerNavigationBlock.setNavigationBlockGroupText(this.navigationBlockPick, groupLabel);
            com.music.notector.tunerview.TunerNavigationBlock.setNavigationBlockText(this.navigationBlockPick, nameLabel);
            this.notesCollectionBlock.setVisibility(notesCollectionBlockVisibility);
            com.music.notector.tunerview.TunerNotesCollectionBlock.setEntries(this.notesCollectionBlock, notesObjectsForGroup);
            this.tunerBlockSpecificDetails.setVisibility(tunerBlockSpecificDetailsVisibility);
        }
        // The pick icon depends on no input, so it is loaded only on full invalidation, which is
        // set by the constructor and by any later invalidateAll call.
        if ((dirtyFlags & 0x10L) != 0) {
            com.music.notector.tunerview.TunerNavigationBlock.setNavigationBlockImage(this.navigationBlockPick, androidx.appcompat.content.res.AppCompatResources.getDrawable(navigationBlockPick.getContext(), R.drawable.ic_mode_pick_active));
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // Both custom views get the observable object itself, not the string read from it
            // above.
            com.music.notector.tunerview.TunerNotesCollectionBlock.setCurrentNotePlaying(this.notesCollectionBlock, currentNotePlaying);
            com.music.notector.tunerview.TunerModePlayingBlock.setNavigationBlockText(this.tunerPlayingBlock, currentNotePlaying);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // Each of the five views gets the boolean chosen above through the same static setter
            // in TunerFragment.
            com.music.notector.tunerview.TunerFragment.setIsTunerResultVisible(this.tunerListeningBlock, listeningBlockVisible);
            com.music.notector.tunerview.TunerFragment.setIsTunerResultVisible(this.tunerPlayingBlock, playingBlockVisible);
            com.music.notector.tunerview.TunerFragment.setIsTunerResultVisible(this.tvNote, noteVisible);
            com.music.notector.tunerview.TunerFragment.setIsTunerResultVisible(this.tvNoteSharp, noteVisible);
            com.music.notector.tunerview.TunerFragment.setIsTunerResultVisible(this.tvOctave, noteVisible);
        }
    }
    // dirty flag
    // 0x1L: currentNotePlaying, 0x2L: tuner.hasCorrectResult, 0x4L: tuner, 0x8L: result, 0x10L: invalidateAll
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
