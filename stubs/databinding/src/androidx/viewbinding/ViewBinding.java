// Stand-in for androidx.viewbinding.ViewBinding (androidx.databinding:viewbinding, not served here).
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
