package callback;

import android.view.View;

/**
 * The click listener the bindings attach to their views: a click is handed to the binding with the
 * source id the listener was made with, so one binding can tell its clickable views apart.
 */
public final class ClickHandler implements View.OnClickListener {
    private final Listener mListener;
    private final int mSourceId;

    public ClickHandler(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        mListener.onClick(mSourceId, callbackArg_0);
    }

    public interface Listener {
        void onClick(int sourceId, View callbackArg_0);
    }
}
