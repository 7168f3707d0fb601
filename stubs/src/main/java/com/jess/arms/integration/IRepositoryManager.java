/* Stand-in for MVPArms 2.5 (not served here): hands out Retrofit services. */
package com.jess.arms.integration;

public interface IRepositoryManager {

    <T> T obtainRetrofitService(Class<T> service);
}
