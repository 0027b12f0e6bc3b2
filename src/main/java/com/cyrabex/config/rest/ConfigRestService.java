/*
 * Declares the Retrofit calls for configuration: a versioned config request that sends the key and
 * app type as query parameters, and a streamed download of any file by name.
 */
package com.cyrabex.config.rest;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;

public interface ConfigRestService {

    @GET("{api_version}/config")
    Call<ResponseBody> getConfig(@Path("api_version") String version, @Query("api_key") String apiKey,
                                 @Query("app_type_id") String appTypeId);

    @GET("{file_name}")
    @Streaming
    Call<ResponseBody> getResources(@Path("file_name") String fileName);
}
