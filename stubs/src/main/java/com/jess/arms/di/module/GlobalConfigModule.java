/* Stand-in for MVPArms 2.5 (not served here): the options ConfigModules set in applyOptions. */
package com.jess.arms.di.module;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

public class GlobalConfigModule {
    private static final String DEFAULT_BASE_URL = "http://localhost/";

    private final String mBaseUrl;
    private final ResponseErrorListener mErrorListener;

    private GlobalConfigModule(Builder builder) {
        mBaseUrl = builder.baseUrl != null ? builder.baseUrl : DEFAULT_BASE_URL;
        mErrorListener = builder.errorListener;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String baseUrl() {
        return mBaseUrl;
    }

    /** The listener given to the builder, or null when none was given. */
    public ResponseErrorListener responseErrorListener() {
        // MVPArms hands out ResponseErrorListener.EMPTY here instead of null, so callers there
        // need no null check.
        return mErrorListener;
    }

    public static final class Builder {
        private String baseUrl;
        private ResponseErrorListener errorListener;

        private Builder() {
        }

        public Builder baseurl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder responseErrorListener(ResponseErrorListener listener) {
            this.errorListener = listener;
            return this;
        }

        public GlobalConfigModule build() {
            return new GlobalConfigModule(this);
        }
    }
}
