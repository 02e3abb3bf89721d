/*
 * Turns a layout id plus the root view's tag into the binding class for one of five data-binding
 * layouts, and turns a tag back into its layout id. DataBindingUtil asks it when a layout is
 * inflated or bound. The id and the tag must agree, so any other pairing gets null.
 */
package androidx.databinding;

import android.view.View;

import com.music.notector.R;
import com.music.notector.databinding.FragmentSpecialAdBindingImpl;
import com.music.notector.databinding.FragmentTunerBindingImpl;
import com.music.notector.databinding.LayoutDrawerNavigationBindingImpl;
import com.music.notector.databinding.ViewNoteSingleBindingImpl;
import com.music.notector.databinding.ViewTunerModePlayingBindingImpl;

/**
 * The mapper that DataBindingUtil loads: it makes the binding of each data-binding layout, found
 * by the layout id and the root's "layout/NAME_0" tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Each name's position is its BR id, with "_all" at 0, so convertBrIdToString(8) gives
     * "tuner".
     */
    private static final String[] BR_NAMES = {"_all", "action", "currentNotePlaying", "isInTune",
            "noteCurrent", "notePlayingAudio", "result", "specialAd", "tuner"};

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        Object tag = view.getTag();
        // An untagged root throws here, while a tag that matches no case returns null below.
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // A fragment_tuner id with the tag "layout/fragment_special_ad_0" passes no test here and
        // ends at null.
        if (layoutId == R.layout.fragment_special_ad && "layout/fragment_special_ad_0".equals(tag)) {
            return new FragmentSpecialAdBindingImpl(component, view);
        }
        if (layoutId == R.layout.fragment_tuner && "layout/fragment_tuner_0".equals(tag)) {
            return new FragmentTunerBindingImpl(component, view);
        }
        if (layoutId == R.layout.layout_drawer_navigation && "layout/layout_drawer_navigation_0".equals(tag)) {
            return new LayoutDrawerNavigationBindingImpl(component, view);
        }
        if (layoutId == R.layout.view_note_single && "layout/view_note_single_0".equals(tag)) {
            return new ViewNoteSingleBindingImpl(component, view);
        }
        if (layoutId == R.layout.view_tuner_mode_playing && "layout/view_tuner_mode_playing_0".equals(tag)) {
            return new ViewTunerModePlayingBindingImpl(component, view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No layout of this app has a merge root.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A Java switch on a null String throws, so null becomes "". That falls to default and
        // gives 0, as any unknown tag does.
        switch (tag == null ? "" : tag) {
            case "layout/fragment_special_ad_0": return R.layout.fragment_special_ad;
            case "layout/fragment_tuner_0": return R.layout.fragment_tuner;
            case "layout/layout_drawer_navigation_0": return R.layout.layout_drawer_navigation;
            case "layout/view_note_single_0": return R.layout.view_note_single;
            case "layout/view_tuner_mode_playing_0": return R.layout.view_tuner_mode_playing;
            default: return 0;
        }
    }

    @Override
    public String convertBrIdToString(int id) {
        // Negative or too large ids give null rather than an exception.
        return id >= 0 && id < BR_NAMES.length ? BR_NAMES[id] : null;
    }
}
