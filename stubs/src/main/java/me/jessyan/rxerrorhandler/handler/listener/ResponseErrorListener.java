/* Stand-in for RxErrorHandler 2.x (not served here): what the app does with an error of a request. */
package me.jessyan.rxerrorhandler.handler.listener;

import android.content.Context;

public interface ResponseErrorListener {

    void handleResponseError(Context context, Throwable t);
}
