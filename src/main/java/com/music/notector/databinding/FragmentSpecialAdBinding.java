/*
 * Declares the binding type of fragment_special_ad: eight views taken from the layout once, plus
 * two bindable variables, the ad to show and the fragment that receives its actions. The setters
 * are abstract, and FragmentSpecialAdBindingImpl, which DataBinderMapperImpl creates, supplies
 * them. inflate and bind both reach that class through the mapper, using the layout id and the
 * root's tag.
 */
package com.music.notector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.music.notector.R;
import com.music.notector.special.SpecialAd;
import com.music.notector.special.SpecialAdFragment;

/**
 * Binding base for fragment_special_ad: the views with ids, the ad shown and the fragment that
 * handles its clicks.
 */
public abstract class FragmentSpecialAdBinding extends ViewDataBinding {
    /**
     * Every view field is final and set once by the constructor, so each one stays the view found
     * at inflation.
     */
    @NonNull
    public final ImageView specialAdCancel;
    @NonNull
    public final TextView specialAdDescription;
    @NonNull
    public final ImageView specialAdIcon;
    @NonNull
    public final LinearLayout specialAdInnerRootView;
    @NonNull
    public final RelativeLayout specialAdRootView;
    @NonNull
    public final TextView specialAdTitle;
    @NonNull
    public final View specialClickableView;
    @NonNull
    public final ImageView specialFullImage;

    /**
     * Protected so the concrete binding's setters can write it; the getter below returns whatever
     * was last set, which is null until then.
     */
    @Bindable
    protected SpecialAdFragment mAction;
    @Bindable
    protected SpecialAd mSpecialAd;

    protected FragmentSpecialAdBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       ImageView specialAdCancel, TextView specialAdDescription, ImageView specialAdIcon, LinearLayout specialAdInnerRootView, RelativeLayout specialAdRootView, TextView specialAdTitle, View specialClickableView, ImageView specialFullImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.specialAdCancel = specialAdCancel;
        this.specialAdDescription = specialAdDescription;
        this.specialAdIcon = specialAdIcon;
        this.specialAdInnerRootView = specialAdInnerRootView;
        this.specialAdRootView = specialAdRootView;
        this.specialAdTitle = specialAdTitle;
        this.specialClickableView = specialClickableView;
        this.specialFullImage = specialFullImage;
    }

    public abstract void setAction(@Nullable SpecialAdFragment action);

    @Nullable
    public SpecialAdFragment getAction() {
        return mAction;
    }

    public abstract void setSpecialAd(@Nullable SpecialAd specialAd);

    @Nullable
    public SpecialAd getSpecialAd() {
        return mSpecialAd;
    }

    @NonNull
    public static FragmentSpecialAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentSpecialAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates fragment_special_ad and asks the mapper for the binding.
        // getDataBinder returns a FragmentSpecialAdBindingImpl when the root carries the tag
        // "layout/fragment_special_ad_0".
        return ViewDataBinding.<FragmentSpecialAdBinding>inflateInternal(inflater, R.layout.fragment_special_ad, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentSpecialAdBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentSpecialAdBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must be this layout's tagged root. An untagged view makes the mapper throw, and
        // the root of another layout yields null, which the cast passes on as null.
        return (FragmentSpecialAdBinding)bind(bindingComponent, view, R.layout.fragment_special_ad);
    }
}
