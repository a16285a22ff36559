/*
 * Binds nine LiveData properties of a PredictionsViewModel, three strings and six booleans, to the
 * text or visibility of the predictions screen's views. Each LiveData has an observer slot from 0
 * to 8 and a matching dirty bit from 0x1 to 0x100. setViewModel sets 0x200 and invalidateAll sets
 * 0x400. executeBindings takes and clears the bits, and handles each property whose own bit or
 * either shared bit is set. For such a property it re-fetches the LiveData, moves its observer,
 * reads the value and updates only that property's view.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.predictor.BindingAdapters;

import com.cysanix.isg.predictor.BR;
import com.cysanix.isg.predictor.R;

public class PredictionsBindingImpl extends PredictionsBinding  {

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Five views without expressions take slots 10 to 14. The root and the nine views that
        // receive values fill slots 0 to 9.
        sViewsWithIds.put(R.id.guideline, 10);
        sViewsWithIds.put(R.id.header_ct, 11);
        sViewsWithIds.put(R.id.header_mid_guideline, 12);
        sViewsWithIds.put(R.id.pcbContainer, 13);
        sViewsWithIds.put(R.id.your_predictions_header_tv, 14);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout constraintRoot;
    @NonNull
    private final android.widget.LinearLayout headerLayout;
    @NonNull
    private final android.widget.TextView headerSubtitleTv;
    @NonNull
    private final android.widget.TextView headerTitleTv;
    @NonNull
    private final android.widget.LinearLayout predictionsContainer;
    @NonNull
    private final android.widget.ProgressBar progressBar;

    public PredictionsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots cover indices 0 to 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }
    private PredictionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 9 gives one observer slot per LiveData property, numbered as in
        // onFieldChange.
        super(bindingComponent, root, 9
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[5]
            );
        // Slots 0, 2, 3, 7, 8 and 9 are reachable only through these private fields. Their tags,
        // like those of the public bound views below, are cleared once the views are held.
        this.constraintRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.constraintRoot.setTag(null);
        this.headerLayout = (android.widget.LinearLayout) bindings[2];
        this.headerLayout.setTag(null);
        this.headerSubtitleTv = (android.widget.TextView) bindings[8];
        this.headerSubtitleTv.setTag(null);
        this.headerTitleTv = (android.widget.TextView) bindings[3];
        this.headerTitleTv.setTag(null);
        this.predictionsContainer = (android.widget.LinearLayout) bindings[9];
        this.predictionsContainer.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[7];
        this.progressBar.setTag(null);
        this.recycler.setTag(null);
        this.countryTv.setTag(null);
        this.noPointsTv.setTag(null);
        this.raceNameTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x400 is part of every property mask in executeBindings, so a full rebind
                // refreshes all nine views.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    /**
     * Reports pending work while any of the eleven bits is set, reading under the same lock the
     * writers use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true only for BR.viewModel; any other id returns false and changes nothing.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.cysanix.isg.predictor.ui.predictions.PredictionsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is assigned before the bit is set and the rebind requested, so the pass that
     * follows reads the new model.
     */
    public void setViewModel(@Nullable com.cysanix.isg.predictor.ui.predictions.PredictionsViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x200 is also in every mask, so a new or null model re-reads all nine properties
            // and moves each observer to the new LiveData.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Dispatches on the observer slot given to updateLiveDataRegistration, from errorState at slot
     * 0 to noPoints at slot 8. Slot numbers and casts must stay aligned with executeBindings. An
     * unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeErrorState((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeCountry((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeLoadingState((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeHasPoints((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangePoints((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeEmptyState((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeNormalState((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeRaceName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeNoPoints((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler follows one pattern: fieldId 0 sets the property's own bit, from 0x1 here up to
     * 0x100 for noPoints, and returns true to request a rebind. Any other fieldId returns false.
     */
    private boolean onChangeErrorState(androidx.lifecycle.LiveData<java.lang.Boolean> ErrorState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCountry(androidx.lifecycle.MutableLiveData<java.lang.String> Country, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoadingState(androidx.lifecycle.LiveData<java.lang.Boolean> LoadingState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHasPoints(androidx.lifecycle.LiveData<java.lang.Boolean> HasPoints, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePoints(androidx.lifecycle.MutableLiveData<java.lang.String> Points, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmptyState(androidx.lifecycle.LiveData<java.lang.Boolean> EmptyState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNormalState(androidx.lifecycle.LiveData<java.lang.Boolean> NormalState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRaceName(androidx.lifecycle.MutableLiveData<java.lang.String> RaceName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * 0x100 is the highest property bit; together with 0x200 and 0x400 it forms the mask 0x700.
     */
    private boolean onChangeNoPoints(androidx.lifecycle.LiveData<java.lang.Boolean> NoPoints, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a LiveData change during this pass raises
        // a fresh bit and leads to another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Booleans default to false and references to null. A property whose bits are clear keeps
        // these defaults, but it is also not written, because each view update below uses the same
        // mask as its read.
        boolean errorStateGetValueBoolean = false;
        java.lang.String countryGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> loadingState = null;
        boolean loadingStateGetValueBoolean = false;
        java.lang.String pointsGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> errorState = null;
        java.lang.String raceNameGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> normalState = null;
        androidx.lifecycle.LiveData<java.lang.String> country = null;
        boolean hasPointsGetValueBoolean = false;
        androidx.lifecycle.LiveData<java.lang.String> raceName = null;
        androidx.lifecycle.LiveData<java.lang.String> points = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> hasPoints = null;
        boolean noPointsGetValueBoolean = false;
        java.lang.Boolean loadingStateGetValue = null;
        boolean emptyStateGetValueBoolean = false;
        java.lang.Boolean emptyStateGetValue = null;
        java.lang.Boolean normalStateGetValue = null;
        java.lang.Boolean hasPointsGetValue = null;
        // The model is read once into a local, so all nine properties in this pass come from the
        // same model even if setViewModel runs meanwhile.
        com.cysanix.isg.predictor.ui.predictions.PredictionsViewModel viewModel = this.viewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> emptyState = null;
        java.lang.Boolean noPointsGetValue = null;
        java.lang.Boolean errorStateGetValue = null;
        boolean normalStateGetValueBoolean = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> noPoints = null;

        // 0x7ff is the union of all eleven bits. When none is set, no block below runs.
        if ((dirtyFlags & 0x7ffL) != 0) {

            // Example: if only errorState changed, dirtyFlags is 0x1. 0x1 & 0x601 is nonzero,
            // while every other group's mask excludes 0x1, so only this block and the
            // headerSubtitleTv update run.
            if ((dirtyFlags & 0x601L) != 0) {
                if (viewModel != null) {
                    errorState = viewModel.getErrorState();
                }
                // Registering even a null LiveData keeps slot 0 in step with the current model, so
                // a replaced or removed model no longer triggers this view.
                updateLiveDataRegistration(0, errorState);

                if (errorState != null) {
                    // read errorState.getValue()
                    errorStateGetValue = errorState.getValue();
                }
                // safeUnbox turns a null Boolean, whether from an unset LiveData or a missing
                // model, into false.
                errorStateGetValueBoolean = ViewDataBinding.safeUnbox(errorStateGetValue);
            }
            // String properties are passed through as read, so a null value stays null.
            if ((dirtyFlags & 0x602L) != 0) {
                if (viewModel != null) {
                    country = viewModel.getCountry();
                }
                updateLiveDataRegistration(1, country);

                if (country != null) {
                    // read country.getValue()
                    countryGetValue = country.getValue();
                }
            }
            if ((dirtyFlags & 0x604L) != 0) {
                if (viewModel != null) {
                    loadingState = viewModel.getLoadingState();
                }
                updateLiveDataRegistration(2, loadingState);

                if (loadingState != null) {
                    // read loadingState.getValue()
                    loadingStateGetValue = loadingState.getValue();
                }
                // Example: loadingState holding true binds true to progressBar; holding null or
                // false binds false.
                loadingStateGetValueBoolean = ViewDataBinding.safeUnbox(loadingStateGetValue);
            }
            // hasPoints and noPoints are separate LiveData, each controlling its own view; nothing
            // here derives one from the other.
            if ((dirtyFlags & 0x608L) != 0) {
                if (viewModel != null) {
                    hasPoints = viewModel.getHasPoints();
                }
                updateLiveDataRegistration(3, hasPoints);

                if (hasPoints != null) {
                    // read hasPoints.getValue()
                    hasPointsGetValue = hasPoints.getValue();
                }
                hasPointsGetValueBoolean = ViewDataBinding.safeUnbox(hasPointsGetValue);
            }
            // points supplies headerTitleTv's text, while headerLayout's visibility is decided
            // separately by hasPoints.
            if ((dirtyFlags & 0x610L) != 0) {
                if (viewModel != null) {
                    points = viewModel.getPoints();
                }
                updateLiveDataRegistration(4, points);

                if (points != null) {
                    // read points.getValue()
                    pointsGetValue = points.getValue();
                }
            }
            // emptyState, normalState and noPoints each show or hide a different view:
            // predictionsContainer, recycler and noPointsTv respectively.
            if ((dirtyFlags & 0x620L) != 0) {
                if (viewModel != null) {
                    emptyState = viewModel.getEmptyState();
                }
                updateLiveDataRegistration(5, emptyState);

                if (emptyState != null) {
                    // read emptyState.getValue()
                    emptyStateGetValue = emptyState.getValue();
                }
                emptyStateGetValueBoolean = ViewDataBinding.safeUnbox(emptyStateGetValue);
            }
            if ((dirtyFlags & 0x640L) != 0) {
                if (viewModel != null) {
                    normalState = viewModel.getNormalState();
                }
                updateLiveDataRegistration(6, normalState);

                if (normalState != null) {
                    // read normalState.getValue()
                    normalStateGetValue = normalState.getValue();
                }
                normalStateGetValueBoolean = ViewDataBinding.safeUnbox(normalStateGetValue);
            }
            if ((dirtyFlags & 0x680L) != 0) {
                if (viewModel != null) {
                    raceName = viewModel.getRaceName();
                }
                updateLiveDataRegistration(7, raceName);

                if (raceName != null) {
                    // read raceName.getValue()
                    raceNameGetValue = raceName.getValue();
                }
            }
            // Mask 0x700 is the noPoints bit 0x100 plus the two shared bits.
            if ((dirtyFlags & 0x700L) != 0) {
                if (viewModel != null) {
                    noPoints = viewModel.getNoPoints();
                }
                updateLiveDataRegistration(8, noPoints);

                if (noPoints != null) {
                    // read noPoints.getValue()
                    noPointsGetValue = noPoints.getValue();
                }
                noPointsGetValueBoolean = ViewDataBinding.safeUnbox(noPointsGetValue);
            }
        }

        // Updates use the same masks as the reads above, so a view is written only when its value
        // was re-read in this pass.
        if ((dirtyFlags & 0x608L) != 0) {
            BindingAdapters.bindVisible(this.headerLayout, hasPointsGetValueBoolean);
        }
        if ((dirtyFlags & 0x610L) != 0) {
            TextViewBindingAdapter.setText(this.headerTitleTv, pointsGetValue);
        }
        if ((dirtyFlags & 0x604L) != 0) {
            BindingAdapters.bindVisible(this.progressBar, loadingStateGetValueBoolean);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            // headerSubtitleTv is shown or hidden from errorState; it takes no text here.
            BindingAdapters.bindVisible(this.headerSubtitleTv, errorStateGetValueBoolean);
        }
        if ((dirtyFlags & 0x620L) != 0) {
            BindingAdapters.bindVisible(this.predictionsContainer, emptyStateGetValueBoolean);
        }
        if ((dirtyFlags & 0x640L) != 0) {
            // Example: normalState holding true and emptyState holding null bind true to recycler
            // and false to predictionsContainer.
            BindingAdapters.bindVisible(this.recycler, normalStateGetValueBoolean);
        }
        if ((dirtyFlags & 0x602L) != 0) {
            TextViewBindingAdapter.setText(this.countryTv, countryGetValue);
        }
        if ((dirtyFlags & 0x700L) != 0) {
            BindingAdapters.bindVisible(this.noPointsTv, noPointsGetValueBoolean);
        }
        if ((dirtyFlags & 0x680L) != 0) {
            TextViewBindingAdapter.setText(this.raceNameTv, raceNameGetValue);
        }
    }
    /**
     * Replaced by 0x400 in the constructor's invalidateAll. No bit above 0x400 is set after that,
     * so 0x7ff covers every flag in use.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): errorState
        flag 1 (0x2L): country
        flag 2 (0x4L): loadingState
        flag 3 (0x8L): hasPoints
        flag 4 (0x10L): points
        flag 5 (0x20L): emptyState
        flag 6 (0x40L): normalState
        flag 7 (0x80L): raceName
        flag 8 (0x100L): noPoints
        flag 9 (0x200L): viewModel
        flag 10 (0x400L): null
    flag mapping end*/
}
