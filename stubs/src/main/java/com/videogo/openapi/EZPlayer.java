/* Stand-in for the EZVIZ SDK (not served here): EZPlayer, a player for a camera that has no stream here; starting
 * real play reports the failure to the player's handler. */
package com.videogo.openapi;

import android.os.Handler;
import android.view.SurfaceHolder;

import com.videogo.errorlayer.ErrorInfo;

public class EZPlayer {

    /** The handler message sent when real play fails; its obj is an ErrorInfo. */
    private static final int MSG_REALPLAY_PLAY_FAIL = 103;
    private static final int NO_STREAM = -1;

    private final String deviceSerial;
    private final int cameraNo;
    private Handler handler;
    private SurfaceHolder surfaceHolder;

    EZPlayer(String deviceSerial, int cameraNo) {
        this.deviceSerial = deviceSerial;
        this.cameraNo = cameraNo;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public boolean setSurfaceHold(SurfaceHolder holder) {
        surfaceHolder = holder;
        return true;
    }

    public boolean startRealPlay() {
        if (handler != null) {
            handler.obtainMessage(MSG_REALPLAY_PLAY_FAIL,
                    new ErrorInfo(NO_STREAM, "no stream for " + deviceSerial + "/" + cameraNo)).sendToTarget();
        }
        return true;
    }

    public boolean stopRealPlay() {
        return true;
    }

    public void release() {
        handler = null;
        surfaceHolder = null;
    }
}
