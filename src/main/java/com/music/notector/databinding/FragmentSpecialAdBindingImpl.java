/*
 * Binds a special-ad layout to two variables: the fragment that handles actions and the ad model
 * that supplies text and image URLs. Each setter stores its value, sets a dirty bit under the
 * object lock and requests a rebind. executeBindings takes and clears those bits, then pushes the
 * ad's text and image URLs to the views and attaches the two click listeners on a full rebind.
 * Clicks come back through the generated OnClickListener objects to _internalCallbackOnClick,
 * which calls the fragment's hide or click action according to the source id.
 */
package com.music.notector.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.music.notector.R;

public class FragmentSpecialAdBindingImpl extends FragmentSpecialAdBinding implements com.music.notector.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the inner root container is registered by id; mapBindings puts it in slot 7 of the
        // eight-slot array that the private constructor hands to the superclass.
        sViewsWithIds.put(R.id.specialAdInnerRootView, 7);
    }
    // listeners
    @NonNull
    private final android.view.View.OnClickListener mCallback1;
    @NonNull
    private final android.view.View.OnClickListener mCallback2;

    public FragmentSpecialAdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 is the size of the bindings array, covering slots 0 to 7, which are cast one by
        // one below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentSpecialAdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[6]
            , (android.widget.ImageView) bindings[2]
            );
        this.specialAdCancel.setTag(null);
        this.specialAdDescription.setTag(null);
        this.specialAdIcon.setTag(null);
        this.specialAdRootView.setTag(null);
        this.specialAdTitle.setTag(null);
        this.specialClickableView.setTag(null);
        this.specialFullImage.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.music.notector.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.music.notector.generated.callback.OnClickListener(this, 2);
        // This sets mDirtyFlags to 0x4, so the first executeBindings passes both the 0x6 and 0x4
        // tests; it binds the ad views and wires the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value is assigned rather than ORed, because 0x4 stands for everything: the
                // 0x6 mask includes it, so a full invalidate also refreshes the ad text and
                // images.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than 1 or 7 returns false, which tells the caller that this layout has no
        // such variable.
        if (1 == variableId) {
            setAction((com.music.notector.special.SpecialAdFragment) variable);
        }
        else if (7 == variableId) {
            setSpecialAd((com.music.notector.special.SpecialAd) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * executeBindings never tests bit 0x1, so a new action changes no view; the click handlers
     * read mAction at the moment of the click instead.
     */
    public void setAction(@Nullable com.music.notector.special.SpecialAdFragment Action) {
        this.mAction = Action;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setSpecialAd(@Nullable com.music.notector.special.SpecialAd SpecialAd) {
        this.mSpecialAd = SpecialAd;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and reset under the lock, so a setter that runs while views are
        // updating sets fresh bits for the next pass instead of having them wiped afterwards.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.music.notector.special.SpecialAdFragment action = mAction;
        com.music.notector.special.SpecialAd specialAd = mSpecialAd;
        java.lang.String specialAdDesc = null;
        java.lang.String specialAdIcon = null;
        java.lang.String specialAdTitle = null;
        java.lang.String specialAdFullItem = null;

        // 0x6 is the specialAd bit (0x2) plus the full-rebind bit (0x4); if specialAd is null, all
        // four strings stay null and are still written to the views.
        if ((dirtyFlags & 0x6L) != 0) {
            if (specialAd != null) {
                specialAdDesc = specialAd.getDescription();
                specialAdIcon = specialAd.getIconImageUrl();
                specialAdTitle = specialAd.getTitle();
                specialAdFullItem = specialAd.getFullImageUrl();
            }
        }

        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.specialAdDescription, specialAdDesc);
            com.music.notector.special.SpecialAd.loadImage(this.specialAdIcon, specialAdIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.specialAdTitle, specialAdTitle);
            com.music.notector.special.SpecialAd.loadImage(this.specialFullImage, specialAdFullItem);
        }
        // Only invalidateAll sets 0x4, so the listeners are attached on a full rebind, not on
        // every setter call.
        if ((dirtyFlags & 0x4L) != 0) {
            this.specialAdCancel.setOnClickListener(mCallback1);
            this.specialClickableView.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // A null mAction means a click before setAction, or after it was cleared, does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // action
                com.music.notector.special.SpecialAdFragment action = mAction;
                if (action != null) {
                    action.hideAction();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // action
                com.music.notector.special.SpecialAdFragment action = mAction;
                if (action != null) {
                    action.clickAction();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): action
        flag 1 (0x2L): specialAd
        flag 2 (0x4L): null
    flag mapping end*/
}
