/* Stand-in for AnyLayer 3.x (not served here): a view attached over the activity window, with data binders,
   click bindings by view id and show/dismiss listeners. */
package per.goweii.anylayer;

import android.animation.Animator;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class Layer {
    private final List<DataBinder> mDataBinders = new ArrayList<>();
    private final SparseArray<OnClickListener> mClickListeners = new SparseArray<>();
    private final List<OnDismissListener> mDismissListeners = new ArrayList<>();
    private final List<OnVisibleChangeListener> mVisibleChangeListeners = new ArrayList<>();
    private View mChild;

    public interface DataBinder {
        void bindData(Layer layer);
    }

    public interface OnClickListener {
        void onClick(Layer layer, View v);
    }

    public interface OnDismissListener {
        void onDismissing(Layer layer);

        void onDismissed(Layer layer);
    }

    public interface OnVisibleChangeListener {
        void onShow(Layer layer);

        void onDismiss(Layer layer);
    }

    public interface AnimatorCreator {
        Animator createInAnimator(View target);

        Animator createOutAnimator(View target);
    }

    /** The view group the layer is added to. */
    protected abstract ViewGroup onGetParent();

    /** Builds the layer's view once; it is reused by later shows. */
    protected abstract View onCreateChild(ViewGroup parent);

    protected void onAttached() {
    }

    protected Animator onCreateInAnimator() {
        return null;
    }

    protected Animator onCreateOutAnimator() {
        return null;
    }

    View getChild() {
        return mChild;
    }

    /** Binders run on every show, after the view is attached. */
    public Layer bindData(DataBinder dataBinder) {
        mDataBinders.add(dataBinder);
        return this;
    }

    public Layer onClick(OnClickListener listener, int... viewIds) {
        for (int viewId : viewIds) {
            mClickListeners.put(viewId, listener);
        }
        return this;
    }

    /** The listener, if any, runs first; then the layer is dismissed. */
    public Layer onClickToDismiss(final OnClickListener listener, int... viewIds) {
        return onClick((layer, v) -> {
            if (listener != null) {
                listener.onClick(layer, v);
            }
            dismiss();
        }, viewIds);
    }

    public Layer onClickToDismiss(int... viewIds) {
        return onClickToDismiss(null, viewIds);
    }

    public Layer onDismissListener(OnDismissListener listener) {
        mDismissListeners.add(listener);
        return this;
    }

    public Layer onVisibleChangeListener(OnVisibleChangeListener listener) {
        mVisibleChangeListeners.add(listener);
        return this;
    }

    public boolean isShow() {
        return mChild != null && mChild.getParent() != null;
    }

    public <V extends View> V getView(int viewId) {
        return mChild == null ? null : mChild.findViewById(viewId);
    }

    public void show() {
        if (isShow()) {
            return;
        }
        ViewGroup parent = onGetParent();
        if (mChild == null) {
            mChild = onCreateChild(parent);
        }
        parent.addView(mChild, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        onAttached();
        // Ids missing from the layout are skipped.
        for (int i = 0; i < mClickListeners.size(); i++) {
            final OnClickListener listener = mClickListeners.valueAt(i);
            View view = getView(mClickListeners.keyAt(i));
            if (view != null) {
                view.setOnClickListener(v -> listener.onClick(this, v));
            }
        }
        for (DataBinder dataBinder : new ArrayList<>(mDataBinders)) {
            dataBinder.bindData(this);
        }
        for (OnVisibleChangeListener listener : new ArrayList<>(mVisibleChangeListeners)) {
            listener.onShow(this);
        }
        // The animation is brought to its end at once, so the layer is in its final state right away.
        Animator animator = onCreateInAnimator();
        if (animator != null) {
            animator.start();
            animator.end();
        }
    }

    public void dismiss() {
        if (!isShow()) {
            return;
        }
        for (OnDismissListener listener : new ArrayList<>(mDismissListeners)) {
            listener.onDismissing(this);
        }
        for (OnVisibleChangeListener listener : new ArrayList<>(mVisibleChangeListeners)) {
            listener.onDismiss(this);
        }
        // The out animation is also ended at once, and the view is removed straight after it,
        // whereas AnyLayer removes the view only when its out animation has finished.
        Animator animator = onCreateOutAnimator();
        if (animator != null) {
            animator.start();
            animator.end();
        }
        ((ViewGroup) mChild.getParent()).removeView(mChild);
        for (OnDismissListener listener : new ArrayList<>(mDismissListeners)) {
            listener.onDismissed(this);
        }
    }
}
