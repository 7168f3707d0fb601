/* Stand-in for AnyLayer 3.x (not served here): dialog layer whose content is placed next to a target view. */
package per.goweii.anylayer;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class PopupLayer extends DialogLayer {
    private final View mTarget;
    private boolean mInside = true;

    public PopupLayer(View targetView) {
        super(targetView.getContext());
        mTarget = targetView;
    }

    /** Only VERTICAL exists (the one value the callers use): the popup goes above or below the target. */
    public PopupLayer direction(Align.Direction direction) {
        return this;
    }

    /** Only CENTER exists (the one value the callers use): the popup is centred on the target. */
    public PopupLayer horizontal(Align.Horizontal horizontal) {
        return this;
    }

    /** Only BELOW exists (the one value the callers use): the popup starts at the target's bottom. */
    public PopupLayer vertical(Align.Vertical vertical) {
        return this;
    }

    /** Keeps the popup inside the window. */
    public PopupLayer inside(boolean inside) {
        mInside = inside;
        return this;
    }

    @Override
    protected void onAttached() {
        super.onAttached();
        View content = getContent();
        View root = (View) getChild().getParent();
        int width = root.getWidth() > 0 ? root.getWidth() : root.getResources().getDisplayMetrics().widthPixels;
        int height = root.getHeight() > 0 ? root.getHeight() : root.getResources().getDisplayMetrics().heightPixels;

        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) content.getLayoutParams();
        content.measure(
                ViewGroup.getChildMeasureSpec(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), 0, lp.width),
                ViewGroup.getChildMeasureSpec(View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY), 0, lp.height));

        int[] target = new int[2];
        int[] origin = new int[2];
        mTarget.getLocationInWindow(target);
        root.getLocationInWindow(origin);
        int x = target[0] - origin[0] + (mTarget.getWidth() - content.getMeasuredWidth()) / 2;
        int y = target[1] - origin[1] + mTarget.getHeight();
        if (mInside) {
            x = Math.max(0, Math.min(x, width - content.getMeasuredWidth()));
            y = Math.max(0, Math.min(y, height - content.getMeasuredHeight()));
        }
        lp.gravity = Gravity.TOP | Gravity.LEFT;
        lp.setMargins(x, y, 0, 0);
        content.setLayoutParams(lp);
    }
}
