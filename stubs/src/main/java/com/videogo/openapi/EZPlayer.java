/* Stand-in for the EZVIZ SDK (not served here): EZPlayer, a player for a camera whose stream is not drawn here;
 * starting real play reports to the player's handler that it started when what a real start needs is there (an
 * access token set on EZOpenSDK, a device serial), else that it failed. */
package com.videogo.openapi;

import android.os.Handler;
import android.view.SurfaceHolder;

import com.videogo.errorlayer.ErrorInfo;

public class EZPlayer {

    /** The handler message sent when real play starts. */
    private static final int MSG_REALPLAY_PLAY_SUCCESS = 102;
    /** The handler message sent when real play fails; its obj is an ErrorInfo. */
    private static final int MSG_REALPLAY_PLAY_FAIL = 103;
    private static final int NOT_PLAYABLE = -1;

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
        if (handler == null) {
            return true;
        }
        String token = EZOpenSDK.getInstance().accessToken();
        if (token != null && !token.isEmpty() && deviceSerial != null && !deviceSerial.isEmpty()) {
            handler.obtainMessage(MSG_REALPLAY_PLAY_SUCCESS).sendToTarget();
        } else {
            handler.obtainMessage(MSG_REALPLAY_PLAY_FAIL, new ErrorInfo(NOT_PLAYABLE, null)).sendToTarget();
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
