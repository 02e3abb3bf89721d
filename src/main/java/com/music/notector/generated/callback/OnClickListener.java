/*
 * Lets one binding serve clicks from many views: each listener carries a fixed source id, and
 * onClick forwards it with the clicked view to the binding's single callback, which tells the
 * views apart by that id.
 */
package com.music.notector.generated.callback;

/**
 * Hands a click to the binding that made this listener, with the source id that tells which view
 * of the layout was clicked.
 */
public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener mListener;
    final int mSourceId;

    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(android.view.View callbackArg_0) {
        mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
    }

    public interface Listener {
        void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0);
    }
}
