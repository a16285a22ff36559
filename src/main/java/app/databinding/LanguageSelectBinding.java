/*
 * Base for a binding that holds two views, an action button and a list, and has no bound
 * variables; a subclass constructor supplies both views and these final fields keep them for
 * callers.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class LanguageSelectBinding extends ViewDataBinding {
  public final ImageButton actionButton;

  public final RecyclerView languageList;

  protected LanguageSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageButton actionButton, RecyclerView languageList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.languageList = languageList;
  }
}
