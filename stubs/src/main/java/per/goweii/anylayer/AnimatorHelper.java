/* Stand-in for AnyLayer 3.x (not served here): ready-made view animators for layers. */
package per.goweii.anylayer;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

public final class AnimatorHelper {
    private static final float ZOOM_FROM = 0.8f;

    private AnimatorHelper() {
    }

    public static Animator createZoomAlphaInAnim(View target) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(target, View.ALPHA, 0f, 1f),
                ObjectAnimator.ofFloat(target, View.SCALE_X, ZOOM_FROM, 1f),
                ObjectAnimator.ofFloat(target, View.SCALE_Y, ZOOM_FROM, 1f));
        return set;
    }

    public static Animator createZoomAlphaOutAnim(View target) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(target, View.ALPHA, 1f, 0f),
                ObjectAnimator.ofFloat(target, View.SCALE_X, 1f, ZOOM_FROM),
                ObjectAnimator.ofFloat(target, View.SCALE_Y, 1f, ZOOM_FROM));
        return set;
    }

    public static Animator createBottomInAnim(View target) {
        return ObjectAnimator.ofFloat(target, View.TRANSLATION_Y, bottomDistance(target), 0f);
    }

    public static Animator createBottomOutAnim(View target) {
        return ObjectAnimator.ofFloat(target, View.TRANSLATION_Y, 0f, bottomDistance(target));
    }

    /** A fade out; the reveal centre is not used. */
    public static Animator createCircularRevealOutAnim(View target, int centerX, int centerY) {
        // This stub only fades the view out, unlike AnyLayer, which builds a circular reveal
        // animator that shrinks the visible circle around the given centre.
        return ObjectAnimator.ofFloat(target, View.ALPHA, 1f, 0f);
    }

    private static float bottomDistance(View target) {
        return target.getHeight() > 0 ? target.getHeight() : target.getResources().getDisplayMetrics().heightPixels;
    }
}
