// Stand-in for androidx.databinding.ViewDataBinding (databinding-runtime, not served here): the base
// of the generated binding classes. It collects the views of an inflated layout by their tags
// ("layout/<name>_0" on the root, "binding_N" on bound views) and ids, keeps the binding's lifecycle
// owner, observes the LiveData and Observable values the binding registers in its local field slots,
// and runs executeBindings on executePendingBindings or on the next frame after a change.
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.Choreographer;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.viewbinding.ViewBinding;

import java.util.Map;
import java.util.WeakHashMap;

public abstract class ViewDataBinding extends BaseObservable implements ViewBinding {
    private static final String BINDING_TAG_PREFIX = "binding_";
    private static final Map<View, ViewDataBinding> ROOT_BINDINGS = new WeakHashMap<>();

    protected final DataBindingComponent mBindingComponent;
    private final View mRoot;
    private final FieldListener[] mLocalFieldObservers;
    private final Choreographer mChoreographer;
    private boolean mPendingRebind = false;
    private boolean mIsExecutingPendingBindings;
    private boolean mInRegistration;
    private LifecycleOwner mLifecycleOwner;
    private OnStartListener mOnStartListener;

    private final Choreographer.FrameCallback mFrameCallback = frameTimeNanos -> rebind();

    private final View.OnAttachStateChangeListener mReattachListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            v.removeOnAttachStateChangeListener(this);
            executePendingBindings();
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
        }
    };

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mBindingComponent = (DataBindingComponent) bindingComponent;
        mLocalFieldObservers = new FieldListener[localFieldCount];
        mRoot = root;
        mChoreographer = Choreographer.getInstance();
    }

    public View getRoot() {
        return mRoot;
    }

    protected void setRootTag(View view) {
        ROOT_BINDINGS.put(view, this);
    }

    /** Applies the changed variables and values to the views. */
    protected abstract void executeBindings();

    /** Whether a variable or an observed value changed since the last executeBindings. */
    public abstract boolean hasPendingBindings();

    /** Marks everything dirty and asks for a rebind. */
    public abstract void invalidateAll();

    /** Called when the value in a local field slot changes; true when a rebind is needed. */
    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    /** Sets a variable by its BR id; true when this binding has it. */
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    public LifecycleOwner getLifecycleOwner() {
        return mLifecycleOwner;
    }

    /** LiveData values are observed with this owner; pending bindings run when it starts. */
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        if (mLifecycleOwner == lifecycleOwner) {
            return;
        }
        if (mLifecycleOwner != null) {
            mLifecycleOwner.getLifecycle().removeObserver(mOnStartListener);
        }
        mLifecycleOwner = lifecycleOwner;
        if (lifecycleOwner != null) {
            if (mOnStartListener == null) {
                mOnStartListener = new OnStartListener();
            }
            lifecycleOwner.getLifecycle().addObserver(mOnStartListener);
        }
        for (FieldListener listener : mLocalFieldObservers) {
            if (listener != null) {
                listener.setLifecycleOwner(lifecycleOwner);
            }
        }
    }

    /** Runs executeBindings now if anything is pending. */
    public void executePendingBindings() {
        if (mIsExecutingPendingBindings) {
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        mIsExecutingPendingBindings = true;
        try {
            executeBindings();
        } finally {
            mIsExecutingPendingBindings = false;
        }
    }

    /** Schedules executePendingBindings for the next frame (once the lifecycle owner has started). */
    protected void requestRebind() {
        if (mLifecycleOwner != null
                && !mLifecycleOwner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            return; // the OnStartListener binds
        }
        synchronized (this) {
            if (mPendingRebind) {
                return;
            }
            mPendingRebind = true;
        }
        mChoreographer.postFrameCallback(mFrameCallback);
    }

    private void rebind() {
        synchronized (this) {
            mPendingRebind = false;
        }
        if (!mRoot.isAttachedToWindow()) {
            mRoot.removeOnAttachStateChangeListener(mReattachListener);
            mRoot.addOnAttachStateChangeListener(mReattachListener);
            return;
        }
        executePendingBindings();
    }

    /** Observes a LiveData in local field slot localFieldId (null stops); true when the slot changed. */
    protected boolean updateLiveDataRegistration(int localFieldId, LiveData<?> observable) {
        return updateRegistration(localFieldId, observable, true);
    }

    /** Observes an Observable in local field slot localFieldId (null stops); true when the slot changed. */
    protected boolean updateRegistration(int localFieldId, Observable observable) {
        return updateRegistration(localFieldId, observable, false);
    }

    private boolean updateRegistration(int localFieldId, Object observable, boolean liveData) {
        FieldListener listener = mLocalFieldObservers[localFieldId];
        if (observable == null) {
            if (listener == null) {
                return false;
            }
            listener.unregister();
            mLocalFieldObservers[localFieldId] = null;
            return true;
        }
        if (listener != null) {
            if (listener.target == observable) {
                return false;
            }
            listener.unregister();
        }
        listener = liveData ? new LiveDataListener(localFieldId) : new PropertyListener(localFieldId);
        mLocalFieldObservers[localFieldId] = listener;
        mInRegistration = true;
        try {
            listener.register(observable, mLifecycleOwner);
        } finally {
            mInRegistration = false;
        }
        return true;
    }

    private void handleFieldChange(int localFieldId, Object object, int fieldId) {
        if (mInRegistration) {
            return; // the value being registered is read by the executeBindings that registers it
        }
        if (onFieldChange(localFieldId, object, fieldId)) {
            requestRebind();
        }
    }

    /**
     * The views of an inflated layout by slot: slot 0 is the root (tag "layout/<name>_N" gives N),
     * a view tagged "binding_N" goes to slot N, and a view whose id is a key of viewsWithIds goes to
     * the slot mapped to it.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root,
            int numBindings, Object includes /* included layouts: none in this app */,
            SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(root, bindings, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(View view, Object[] bindings, SparseIntArray viewsWithIds, boolean isRoot) {
        Object objTag = view.getTag();
        String tag = objTag instanceof String ? (String) objTag : null;
        boolean isBound = false;
        if (isRoot && tag != null && tag.startsWith("layout")) {
            int index = parseTagInt(tag, tag.lastIndexOf('_') + 1);
            if (index >= 0 && index < bindings.length && bindings[index] == null) {
                bindings[index] = view;
            }
            isBound = true;
        } else if (tag != null && tag.startsWith(BINDING_TAG_PREFIX)) {
            int index = parseTagInt(tag, BINDING_TAG_PREFIX.length());
            if (index >= 0 && index < bindings.length && bindings[index] == null) {
                bindings[index] = view;
            }
            isBound = true;
        }
        if (!isBound) {
            int id = view.getId();
            if (id > 0 && viewsWithIds != null) {
                int index = viewsWithIds.get(id, -1);
                if (index >= 0 && index < bindings.length && bindings[index] == null) {
                    bindings[index] = view;
                }
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapBindings(group.getChildAt(i), bindings, viewsWithIds, false);
            }
        }
    }

    private static int parseTagInt(String tag, int start) {
        int value = 0;
        if (start >= tag.length()) {
            return -1;
        }
        for (int i = start; i < tag.length(); i++) {
            char c = tag.charAt(i);
            if (c < '0' || c > '9') {
                return -1;
            }
            value = value * 10 + (c - '0');
        }
        return value;
    }

    public static boolean safeUnbox(Boolean boxed) {
        return boxed == null ? false : boxed;
    }

    public static int safeUnbox(Integer boxed) {
        return boxed == null ? 0 : boxed;
    }

    /** Pending bindings run when the lifecycle owner starts. */
    private class OnStartListener implements LifecycleEventObserver {
        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            if (event == Lifecycle.Event.ON_START) {
                executePendingBindings();
            }
        }
    }

    private abstract static class FieldListener {
        final int localFieldId;
        Object target;

        FieldListener(int localFieldId) {
            this.localFieldId = localFieldId;
        }

        abstract void register(Object observable, LifecycleOwner owner);

        abstract void unregister();

        void setLifecycleOwner(LifecycleOwner owner) {
        }
    }

    private class LiveDataListener extends FieldListener implements androidx.lifecycle.Observer<Object> {
        private LifecycleOwner owner;

        LiveDataListener(int localFieldId) {
            super(localFieldId);
        }

        @SuppressWarnings("unchecked")
        @Override
        void register(Object observable, LifecycleOwner lifecycleOwner) {
            target = observable;
            owner = lifecycleOwner;
            if (owner != null) {
                ((LiveData<Object>) observable).observe(owner, this);
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        void unregister() {
            ((LiveData<Object>) target).removeObserver(this);
        }

        @SuppressWarnings("unchecked")
        @Override
        void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
            LiveData<Object> liveData = (LiveData<Object>) target;
            if (owner != null) {
                liveData.removeObserver(this);
            }
            owner = lifecycleOwner;
            if (owner != null) {
                liveData.observe(owner, this);
            }
        }

        @Override
        public void onChanged(Object value) {
            handleFieldChange(localFieldId, target, 0);
        }
    }

    private class PropertyListener extends FieldListener {
        private final Observable.OnPropertyChangedCallback callback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                handleFieldChange(localFieldId, sender, propertyId);
            }
        };

        PropertyListener(int localFieldId) {
            super(localFieldId);
        }

        @Override
        void register(Object observable, LifecycleOwner owner) {
            target = observable;
            ((Observable) observable).addOnPropertyChangedCallback(callback);
        }

        @Override
        void unregister() {
            ((Observable) target).removeOnPropertyChangedCallback(callback);
        }
    }
}
