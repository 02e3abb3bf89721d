/*
 * Declares the typed binding for the view_tuner_mode_playing layout, exposing its image view and
 * note text view and holding the bindable observable note name that the concrete subclass sets.
 * The static inflate and bind methods create or attach the binding through ViewDataBinding,
 * passing the default binding component unless a caller supplies one.
 */
package com.music.notector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.music.notector.R;

public abstract class ViewTunerModePlayingBinding extends ViewDataBinding {
    /**
     * Written by the subclass setter, which also registers a listener on the observable and
     * notifies property id 2.
     */
    @Bindable
    protected ObservableField<String> mCurrentNotePlaying;

    @NonNull
    public final ImageView imageViewMain;
    @NonNull
    public final TextView tvNote;
    
    public abstract void setCurrentNotePlaying(@Nullable ObservableField<String> CurrentNotePlaying);
    @Nullable
    public ObservableField<String> getCurrentNotePlaying() {
        return mCurrentNotePlaying;
    }

    /**
     * _localFieldcount is the number of observables the subclass listens to, and the two views
     * arrive already located from the subclass's binding array.
     */
    protected ViewTunerModePlayingBinding(Object _bindingComponent, View _root, int _localFieldcount
        , ImageView imageViewMain, TextView tvNote) {
        super(_bindingComponent, _root, _localFieldcount);
        this.imageViewMain = imageViewMain;
        this.tvNote = tvNote;
    }

    
    @NonNull
    public static ViewTunerModePlayingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    
        // Uses the component registered through DataBindingUtil, which may be null when none was
        // set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    
    }
    /**
    * This version is deprecated. Use inflate(inflater, root, attachToRoot)
    */
    @Deprecated
    public static ViewTunerModePlayingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    
        return ViewDataBinding.<ViewTunerModePlayingBinding>inflateInternal(inflater, R.layout.view_tuner_mode_playing, root, attachToRoot, bindingComponent);
    
    }

    @NonNull
    public static ViewTunerModePlayingBinding inflate(@NonNull LayoutInflater inflater) {
    
        // With no parent the layout is inflated detached, so the caller must add the root view
        // itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    
    }
    /**
    * This version is deprecated. Use inflate(inflater)
    */
    @Deprecated
    public static ViewTunerModePlayingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    
        return ViewDataBinding.<ViewTunerModePlayingBinding>inflateInternal(inflater, R.layout.view_tuner_mode_playing,
            null, false, bindingComponent);
    
    }

    @NonNull
    public static ViewTunerModePlayingBinding bind(@NonNull View view) {
    
        // Expects a view already inflated from view_tuner_mode_playing, because the result is cast
        // to this binding type.
        return bind(view, DataBindingUtil.getDefaultComponent());
    
    }
    /**
    * This version is deprecated. Use bind(view)
    */
    @Deprecated
    public static ViewTunerModePlayingBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    
        return (ViewTunerModePlayingBinding)bind(bindingComponent, view, R.layout.view_tuner_mode_playing);
    
    }
}
