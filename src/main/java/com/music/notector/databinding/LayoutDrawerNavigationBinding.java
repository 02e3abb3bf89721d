/*
 * Declares the typed holder for the drawer navigation layout: five public view fields (the about,
 * rate, reward-ad, settings and version entries) that the constructor fills once, plus static
 * factories. The inflate overloads inflate R.layout.layout_drawer_navigation, while bind wraps a
 * view that is already inflated. The overloads without a component pass DataBindingUtil's default
 * component to the deprecated ones.
 */
package com.music.notector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.music.notector.R;

public abstract class LayoutDrawerNavigationBinding extends ViewDataBinding {
  @NonNull
  public final TextView drawerAbout;

  @NonNull
  public final TextView drawerRate;

  @NonNull
  public final ImageView drawerRewardAd;

  @NonNull
  public final TextView drawerSettings;

  @NonNull
  public final TextView drawerVersion;

  /**
   * _localFieldCount goes to the base class as the number of observable slots the concrete
   * subclass watches. The views arrive already located and cast.
   */
  protected LayoutDrawerNavigationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView drawerAbout, TextView drawerRate, ImageView drawerRewardAd,
      TextView drawerSettings, TextView drawerVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.drawerAbout = drawerAbout;
    this.drawerRate = drawerRate;
    this.drawerRewardAd = drawerRewardAd;
    this.drawerSettings = drawerSettings;
    this.drawerVersion = drawerVersion;
  }

  @NonNull
  public static LayoutDrawerNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the new hierarchy is added to root. The default component
    // stands in for an explicit one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDrawerNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    // inflateInternal inflates the layout and returns its binding typed as this class.
    return ViewDataBinding.<LayoutDrawerNavigationBinding>inflateInternal(inflater, R.layout.layout_drawer_navigation, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static LayoutDrawerNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDrawerNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With a null parent and attachToRoot false, the view comes back detached, and no parent
    // layout params apply.
    return ViewDataBinding.<LayoutDrawerNavigationBinding>inflateInternal(inflater, R.layout.layout_drawer_navigation, null, false, bindingComponent);
  }

  public static LayoutDrawerNavigationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDrawerNavigationBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The layout id tells the base bind which binding to build for the view. The result is then
    // cast to this type.
    return (LayoutDrawerNavigationBinding)bind(bindingComponent, view, R.layout.layout_drawer_navigation);
  }
}
