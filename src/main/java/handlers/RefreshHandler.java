package handlers;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * The pull-to-refresh listener the bindings attach to a SwipeRefreshLayout: a refresh is handed to
 * the binding with the source id the listener was made with.
 */
public final class RefreshHandler implements SwipeRefreshLayout.OnRefreshListener {
    private final Listener mListener;
    private final int mSourceId;

    public RefreshHandler(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onRefresh() {
        mListener.onRefresh(mSourceId);
    }

    public interface Listener {
        void onRefresh(int sourceId);
    }
}
