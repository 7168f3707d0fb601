/* Stand-in for AnyLayer 3.x (not served here): layer over the activity's decor view with a background (dim or
   colour) and a content view placed by gravity; outside touch and back key can dismiss it. */
package per.goweii.anylayer;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

public class DialogLayer extends Layer {
    private final Activity mActivity;
    private int mContentLayoutId;
    private View mContentView;
    private int mBackgroundColorRes;
    private float mBackgroundDimAmount;
    private boolean mCancelableOnTouchOutside = true;
    private boolean mCancelableOnClickKeyBack = true;
    private int mGravity = Gravity.CENTER;
    private AnimatorCreator mContentAnimator;

    public DialogLayer(Context context) {
        mActivity = findActivity(context);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        throw new IllegalStateException("A layer needs an Activity context");
    }

    /** Each setter sets its field and hands the layer back for the next call. */
    private DialogLayer set(Runnable setter) {
        setter.run();
        return this;
    }

    public DialogLayer contentView(int contentViewId) {
        return set(() -> {
            mContentLayoutId = contentViewId;
            mContentView = null;
        });
    }

    public DialogLayer contentView(View contentView) {
        return set(() -> mContentView = contentView);
    }

    public DialogLayer backgroundColorRes(int colorRes) {
        return set(() -> mBackgroundColorRes = colorRes);
    }

    public DialogLayer backgroundDimAmount(float dimAmount) {
        return set(() -> mBackgroundDimAmount = dimAmount);
    }

    public DialogLayer cancelableOnTouchOutside(boolean cancelable) {
        return set(() -> mCancelableOnTouchOutside = cancelable);
    }

    public DialogLayer cancelableOnClickKeyBack(boolean cancelable) {
        return set(() -> mCancelableOnClickKeyBack = cancelable);
    }

    public DialogLayer gravity(int gravity) {
        return set(() -> mGravity = gravity);
    }

    public DialogLayer contentAnimator(AnimatorCreator contentAnimator) {
        return set(() -> mContentAnimator = contentAnimator);
    }

    /** The content view inside the layer. */
    View getContent() {
        return ((ViewGroup) getChild()).getChildAt(1);
    }

    @Override
    protected ViewGroup onGetParent() {
        return (ViewGroup) mActivity.getWindow().getDecorView();
    }

    @Override
    protected View onCreateChild(ViewGroup parent) {
        Context context = parent.getContext();
        FrameLayout container = new FrameLayout(context) {
            @Override
            public boolean dispatchKeyEvent(KeyEvent event) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    if (event.getAction() == KeyEvent.ACTION_UP && mCancelableOnClickKeyBack) {
                        dismiss();
                    }
                    return true;
                }
                return super.dispatchKeyEvent(event);
            }
        };
        container.setFocusableInTouchMode(true);

        // The background takes every touch outside the content, so nothing below the layer gets it.
        View background = new View(context);
        background.setBackgroundColor(backgroundColor(context));
        background.setOnClickListener(v -> {
            if (mCancelableOnTouchOutside) {
                dismiss();
            }
        });
        container.addView(background, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        View content = mContentView != null ? mContentView
                : LayoutInflater.from(context).inflate(mContentLayoutId, container, false);
        content.setClickable(true);
        container.addView(content, contentLayoutParams(content.getLayoutParams()));
        return container;
    }

    private FrameLayout.LayoutParams contentLayoutParams(ViewGroup.LayoutParams lp) {
        FrameLayout.LayoutParams params;
        if (lp == null) {
            params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else if (lp instanceof ViewGroup.MarginLayoutParams) {
            params = new FrameLayout.LayoutParams((ViewGroup.MarginLayoutParams) lp);
        } else {
            params = new FrameLayout.LayoutParams(lp);
        }
        params.gravity = mGravity;
        return params;
    }

    private int backgroundColor(Context context) {
        if (mBackgroundColorRes != 0) {
            return ContextCompat.getColor(context, mBackgroundColorRes);
        }
        if (mBackgroundDimAmount > 0) {
            return Color.argb((int) (255 * Math.min(1f, mBackgroundDimAmount)), 0, 0, 0);
        }
        return Color.TRANSPARENT;
    }

    @Override
    protected void onAttached() {
        // Focus inside the layer routes the back key through it.
        getChild().requestFocus();
    }

    @Override
    protected Animator onCreateInAnimator() {
        return mContentAnimator == null ? null : mContentAnimator.createInAnimator(getContent());
    }

    @Override
    protected Animator onCreateOutAnimator() {
        return mContentAnimator == null ? null : mContentAnimator.createOutAnimator(getContent());
    }
}
