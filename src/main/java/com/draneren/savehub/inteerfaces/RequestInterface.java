/*
 * Retrofit service whose single GET takes the full address at call time through @Url, and parses
 * the answer into MoreAppsSuccess.
 */
package com.draneren.savehub.inteerfaces;

import com.draneren.savehub.Module.MoreApps.MoreAppsSuccess;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface RequestInterface {
    @GET
    Call<MoreAppsSuccess> moreApps(@Url String url);
}
