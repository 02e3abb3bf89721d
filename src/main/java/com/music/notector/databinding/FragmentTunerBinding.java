/*
 * Abstract data-binding base for the tuner screen: it holds thirteen final view references from
 * the fragment_tuner layout and three bindable variables (a tuner result, a tuner, and an
 * observable string for the note being played). The getters read the protected fields, and the
 * setters are abstract, so storing values and refreshing views is left to a concrete subclass. The
 * static inflate and bind factories create an instance or attach one to an existing view; the
 * overloads without a component parameter pass DataBindingUtil's default component.
 */
package com.music.notector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.music.notector.R;
import com.music.notector.tunerutil.Tuner;
import com.music.notector.tunerutil.TunerResult;
import com.music.notector.tunerview.TunerModeListeningBlock;
import com.music.notector.tunerview.TunerModePlayingBlock;
import com.music.notector.tunerview.TunerNavigationBlock;
import com.music.notector.tunerview.TunerNotesCollectionBlock;
import com.music.notector.tunerview.TunerView;

public abstract class FragmentTunerBinding extends ViewDataBinding {

    @NonNull
    public final ImageView appLogoDrawer;
    @NonNull
    public final TextView navigationBlockPercentageTextView;
    @NonNull
    public final TunerNavigationBlock navigationBlockPick;
    @NonNull
    public final TunerNotesCollectionBlock notesCollectionBlock;
    @NonNull
    public final ConstraintLayout tunerBlockSpecificDetails;
    @NonNull
    public final TunerView tunerLine;
    @NonNull
    public final TunerModeListeningBlock tunerListeningBlock;
    @NonNull
    public final RelativeLayout tunerMainTextWrapper;
    @NonNull
    public final TunerModePlayingBlock tunerPlayingBlock;
    @NonNull
    public final TextView tunerStatus;
    @NonNull
    public final TextView tvNote;
    @NonNull
    public final TextView tvNoteSharp;
    @NonNull
    public final TextView tvOctave;

    /**
     * These fields are protected so that subclass setters can assign them; each getter returns the
     * last value stored, or null before any set.
     */
    @Bindable
    protected TunerResult mResult;
    @Bindable
    protected Tuner mTuner;
    @Bindable
    protected ObservableField<String> mCurrentNotePlaying;

    /**
     * The thirteen view arguments are stored as they come, in this order, into the public final
     * fields; _localFieldCount goes to ViewDataBinding as the number of observed fields the
     * subclass tracks.
     */
    protected FragmentTunerBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   ImageView appLogoDrawer, TextView navigationBlockPercentageTextView, TunerNavigationBlock navigationBlockPick, TunerNotesCollectionBlock notesCollectionBlock, ConstraintLayout tunerBlockSpecificDetails, TunerView tunerLine, TunerModeListeningBlock tunerListeningBlock, RelativeLayout tunerMainTextWrapper, TunerModePlayingBlock tunerPlayingBlock, TextView tunerStatus, TextView tvNote, TextView tvNoteSharp, TextView tvOctave) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appLogoDrawer = appLogoDrawer;
        this.navigationBlockPercentageTextView = navigationBlockPercentageTextView;
        this.navigationBlockPick = navigationBlockPick;
        this.notesCollectionBlock = notesCollectionBlock;
        this.tunerBlockSpecificDetails = tunerBlockSpecificDetails;
        this.tunerLine = tunerLine;
        this.tunerListeningBlock = tunerListeningBlock;
        this.tunerMainTextWrapper = tunerMainTextWrapper;
        this.tunerPlayingBlock = tunerPlayingBlock;
        this.tunerStatus = tunerStatus;
        this.tvNote = tvNote;
        this.tvNoteSharp = tvNoteSharp;
        this.tvOctave = tvOctave;
    }

    /**
     * getResult reads only mResult, so a subclass setter has to write that field for the getter to
     * see the new value.
     */
    public abstract void setResult(@Nullable TunerResult result);

    @Nullable
    public TunerResult getResult() {
        return mResult;
    }

    public abstract void setTuner(@Nullable Tuner tuner);

    @Nullable
    public Tuner getTuner() {
        return mTuner;
    }

    /**
     * The variable is the ObservableField reference itself, and the getter returns that same
     * object, so a caller can change its contained string without calling this setter.
     */
    public abstract void setCurrentNotePlaying(@Nullable ObservableField<String> currentNotePlaying);

    @Nullable
    public ObservableField<String> getCurrentNotePlaying() {
        return mCurrentNotePlaying;
    }

    @NonNull
    public static FragmentTunerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // This delegates to the deprecated four-argument overload, supplying the default component
        // in place of an explicit one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentTunerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The result is of this type only if the fragment_tuner layout maps to this binding type.
        return ViewDataBinding.<FragmentTunerBinding>inflateInternal(inflater, R.layout.fragment_tuner, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentTunerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentTunerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent and false are passed here, so the layout is inflated without a parent to
        // attach to.
        return ViewDataBinding.<FragmentTunerBinding>inflateInternal(inflater, R.layout.fragment_tuner, null, false, bindingComponent);
    }
    @NonNull
    public static FragmentTunerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentTunerBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The base bind result is cast to this type; the view is expected to be the root of a
        // fragment_tuner layout.
        return (FragmentTunerBinding)bind(bindingComponent, view, R.layout.fragment_tuner);
    }
}
