/* Stand-in for the EZVIZ SDK (not served here): EZOpenSDK, keeps the app key and access token and makes players
 * (see EZPlayer) that start real play when a token is set. */
package com.videogo.openapi;

import android.app.Application;

public class EZOpenSDK {

    private static EZOpenSDK instance;
    private static String appKey;
    private String accessToken;

    private EZOpenSDK() {
    }

    public static synchronized EZOpenSDK getInstance() {
        if (instance == null) {
            instance = new EZOpenSDK();
        }
        return instance;
    }

    public static void showSDKLog(boolean show) {
    }

    public static void enableP2P(boolean enable) {
    }

    public static boolean initLib(Application application, String key) {
        appKey = key;
        getInstance();
        return true;
    }

    public void setAccessToken(String token) {
        accessToken = token;
    }

    String accessToken() {
        return accessToken;
    }

    public EZPlayer createPlayer(String deviceSerial, int cameraNo) {
        return new EZPlayer(deviceSerial, cameraNo);
    }
}
