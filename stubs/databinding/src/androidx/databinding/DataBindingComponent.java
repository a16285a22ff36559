// Stand-in for androidx.databinding.DataBindingComponent (databinding-runtime): the app declares no
// instance binding adapters, so the generated component interface has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
