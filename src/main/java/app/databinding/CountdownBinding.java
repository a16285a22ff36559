/*
 * Finds the four switcher-and-label pairs of a days, hours, minutes and seconds countdown by view
 * id and hands them to the superclass. The layout binds no variables, so its binding pass only
 * clears pending state. The constructor maps the views, then invalidateAll marks the single dirty
 * bit and asks for a rebind. executeBindings later zeroes the flags, so hasPendingBindings reports
 * false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cysanix.isg.predictor.R;

public class CountdownBinding extends SummaryAnswerBindingBase {

    /**
     * Gives each id a slot in the array that mapBindings fills. These slots run from 1 to 8, and
     * slot 0 holds the root layout, which is why the array below has 9 slots.
     */
    private static final SparseIntArray viewIdIndexMap;
    static {
        viewIdIndexMap = new SparseIntArray();
        viewIdIndexMap.put(R.id.countdown_switcher_days, 1);
        viewIdIndexMap.put(R.id.countdown_label_days, 2);
        viewIdIndexMap.put(R.id.countdown_switcher_hours, 3);
        viewIdIndexMap.put(R.id.countdown_label_hours, 4);
        viewIdIndexMap.put(R.id.countdown_switcher_mins, 5);
        viewIdIndexMap.put(R.id.countdown_label_mins, 6);
        viewIdIndexMap.put(R.id.countdown_switcher_secs, 7);
        viewIdIndexMap.put(R.id.countdown_label_secs, 8);
    }

    // views
    private final LinearLayout rootLayout;

    /**
     * Starts at -1 so every bit reads as pending until the constructor's invalidateAll narrows it
     * to 0x1.
     */
    private long dirtyFlags = -1;
    public CountdownBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, CountdownBinding.viewIdIndexMap));
    }
    private CountdownBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (TextView) bindings[2], (TextView) bindings[4]
            , (TextView) bindings[6], (TextView) bindings[8], (TextSwitcher) bindings[1]
            , (TextSwitcher) bindings[3], (TextSwitcher) bindings[5], (TextSwitcher) bindings[7]
            );
        // initialize components
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // No observed fields exist, since the local field count given to the superclass is 0, so
        // this never requests a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
