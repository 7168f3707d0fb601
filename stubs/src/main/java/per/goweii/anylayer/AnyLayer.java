/* Stand-in for AnyLayer 3.x (not served here): entry point that makes dialog and popup layers. */
package per.goweii.anylayer;

import android.content.Context;
import android.view.View;

public final class AnyLayer {

    private AnyLayer() {
    }

    public static DialogLayer dialog(Context context) {
        return new DialogLayer(context);
    }

    public static PopupLayer popup(View targetView) {
        return new PopupLayer(targetView);
    }
}
