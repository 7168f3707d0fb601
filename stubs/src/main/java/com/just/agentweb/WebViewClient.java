/* Stand-in for AgentWeb (not served here): its WebViewClient type, the platform one unchanged. */
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
