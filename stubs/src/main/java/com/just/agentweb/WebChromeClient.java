/* Stand-in for AgentWeb (not served here): its WebChromeClient type, the platform one unchanged. */
package com.just.agentweb;

public class WebChromeClient extends android.webkit.WebChromeClient {
}
