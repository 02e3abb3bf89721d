/*
 * Defines the typed holder for the single-note view layout: one public root LinearLayout and four
 * @Bindable variables. These are an observable in-tune flag, the current Note, an observable
 * string for the note being played and a result string. The getters return the stored fields
 * directly. The setters are abstract, so the concrete subclass handles storing values and
 * scheduling rebinds. The static inflate and bind overloads create or wrap
 * R.layout.view_note_single and return it typed as this class.
 */
package com.music.notector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.music.notector.R;
import com.music.notector.tunerutil.Note;

public abstract class ViewNoteSingleBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout viewRoot;

  @Bindable
  protected ObservableBoolean mIsInTune;

  @Bindable
  protected Note mNoteCurrent;

  @Bindable
  protected ObservableField<String> mNotePlayingAudio;

  @Bindable
  protected String mResult;

  /**
   * The root view arrives already located, and _localFieldCount is passed to the base class as the
   * count of observable slots.
   */
  protected ViewNoteSingleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout viewRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewRoot = viewRoot;
  }

  /**
   * Abstract, so the subclass decides how a new value is stored and how a rebind is scheduled.
   */
  public abstract void setIsInTune(@Nullable ObservableBoolean isInTune);

  @Nullable
  public ObservableBoolean getIsInTune() {
    return mIsInTune;
  }

  public abstract void setNoteCurrent(@Nullable Note noteCurrent);

  @Nullable
  public Note getNoteCurrent() {
    return mNoteCurrent;
  }

  public abstract void setNotePlayingAudio(
      @Nullable ObservableField<String> notePlayingAudio);

  @Nullable
  public ObservableField<String> getNotePlayingAudio() {
    return mNotePlayingAudio;
  }

  public abstract void setResult(@Nullable String result);

  @Nullable
  public String getResult() {
    return mResult;
  }

  @NonNull
  public static ViewNoteSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component stands in for an explicit one, and attachToRoot decides whether the
    // view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewNoteSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The deprecated overloads let a caller supply its own binding component instead of the
    // default.
    return ViewDataBinding.<ViewNoteSingleBinding>inflateInternal(inflater, R.layout.view_note_single, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ViewNoteSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewNoteSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With a null parent and attachToRoot false, the view comes back detached.
    return ViewDataBinding.<ViewNoteSingleBinding>inflateInternal(inflater, R.layout.view_note_single, null, false, bindingComponent);
  }

  public static ViewNoteSingleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewNoteSingleBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The layout id tells the base bind which binding to build for the view. The result is then
    // cast to this type.
    return (ViewNoteSingleBinding)bind(bindingComponent, view, R.layout.view_note_single);
  }
}
