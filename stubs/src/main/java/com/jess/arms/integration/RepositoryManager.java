/* Stand-in for MVPArms 2.5 (not served here): Retrofit services on the configured base URL, one per
   service interface. Requests go through RetrofitUrlManager, so a Domain-Name header switches host. */
package com.jess.arms.integration;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RepositoryManager implements IRepositoryManager {
    private final Retrofit mRetrofit;
    private final Map<Class<?>, Object> mServices = new HashMap<>();

    public RepositoryManager(String baseUrl, Gson gson) {
        RetrofitUrlManager urlManager = RetrofitUrlManager.getInstance();
        urlManager.setBaseUrl(baseUrl);
        // RetrofitUrlManager is always wired into the client here; in MVPArms an app adds it
        // itself, through its own OkHttp configuration.
        OkHttpClient client = urlManager.with(new OkHttpClient.Builder()).build();
        mRetrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    @Override
    public synchronized <T> T obtainRetrofitService(Class<T> service) {
        Object instance = mServices.get(service);
        if (instance == null) {
            instance = mRetrofit.create(service);
            mServices.put(service, instance);
        }
        return service.cast(instance);
    }
}
