/* Stand-in for RetrofitUrlManager (not served here): a request with the header "Domain-Name: <name>"
   goes to the URL registered under that name. The request's path after the base URL's path is put
   after the registered URL's path; the query is kept. */
package me.jessyan.retrofiturlmanager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class RetrofitUrlManager {
    private static final String DOMAIN_NAME = "Domain-Name";

    private static final RetrofitUrlManager INSTANCE = new RetrofitUrlManager();

    private final Map<String, HttpUrl> mDomains = new ConcurrentHashMap<>();
    private volatile HttpUrl mBaseUrl;

    private RetrofitUrlManager() {
    }

    public static RetrofitUrlManager getInstance() {
        return INSTANCE;
    }

    public void putDomain(String name, String url) {
        mDomains.put(name, HttpUrl.get(url));
    }

    /** The base URL the requests' paths are relative to (the Retrofit base URL). */
    public void setBaseUrl(String url) {
        mBaseUrl = HttpUrl.get(url);
    }

    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder.addInterceptor(chain -> chain.proceed(rewrite(chain.request())));
    }

    private Request rewrite(Request request) {
        String name = request.header(DOMAIN_NAME);
        if (name == null) {
            return request;
        }
        HttpUrl domain = mDomains.get(name);
        Request.Builder builder = request.newBuilder().removeHeader(DOMAIN_NAME);
        if (domain == null) {
            return builder.build();
        }
        HttpUrl url = request.url();
        List<String> baseSegments = mBaseUrl != null ? nonEmpty(mBaseUrl.encodedPathSegments()) : new ArrayList<>();
        List<String> requestSegments = nonEmpty(url.encodedPathSegments());
        if (requestSegments.size() >= baseSegments.size()
                && requestSegments.subList(0, baseSegments.size()).equals(baseSegments)) {
            requestSegments = requestSegments.subList(baseSegments.size(), requestSegments.size());
        }
        HttpUrl.Builder newUrl = url.newBuilder()
                .scheme(domain.scheme())
                .host(domain.host())
                .port(domain.port())
                .encodedPath("/");
        for (String segment : nonEmpty(domain.encodedPathSegments())) {
            newUrl.addEncodedPathSegment(segment);
        }
        for (String segment : requestSegments) {
            newUrl.addEncodedPathSegment(segment);
        }
        return builder.url(newUrl.build()).build();
    }

    private static List<String> nonEmpty(List<String> segments) {
        List<String> result = new ArrayList<>(segments);
        result.removeIf(String::isEmpty);
        return result;
    }
}
