/* Stand-in for the EZVIZ SDK (not served here): ErrorInfo, the error a player reports. */
package com.videogo.errorlayer;

public class ErrorInfo {

    public int errorCode;
    public String description;

    public ErrorInfo(int errorCode, String description) {
        this.errorCode = errorCode;
        this.description = description;
    }
}
