/* Stand-in for Unity's UnityPlayer (from a Unity Android export, not served here): a plain FrameLayout with no
 * engine behind it; the lifecycle calls do nothing and UnitySendMessage records each message it is given. */
package com.unity3d.player;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.InputEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UnityPlayer extends FrameLayout {

    /** The activity of the last player made from an activity. */
    public static Activity currentActivity;

    /** Every message sent, in order, as {gameObject, method, message}. */
    public static final List<String[]> sentMessages = Collections.synchronizedList(new ArrayList<>());

    public UnityPlayer(Context context) {
        super(context);
        if (context instanceof Activity) {
            currentActivity = (Activity) context;
        }
    }

    public static void UnitySendMessage(String gameObject, String method, String message) {
        sentMessages.add(new String[] {gameObject, method, message});
    }

    public View getView() {
        return this;
    }

    public void resume() {
    }

    public void pause() {
    }

    public void quit() {
    }

    public void lowMemory() {
    }

    public void configurationChanged(Configuration newConfig) {
    }

    public void windowFocusChanged(boolean hasFocus) {
    }

    /** There is no engine to take the event, so it is never handled. */
    public boolean injectEvent(InputEvent event) {
        return false;
    }
}
