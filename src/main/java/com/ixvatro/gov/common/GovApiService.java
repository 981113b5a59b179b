/*
 * Retrofit interface: getGovInfo puts the organisation id into the URL path and emits the parsed
 * GovInfoResult as an RxJava Observable.
 */
package com.ixvatro.gov.common;

import com.ixvatro.gov.bean.GovInfoResult;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * @Desc:   API请求类
 */
public interface GovApiService {


    @GET("https://cms-api.example/api/orgs/{id}")
    Observable<GovInfoResult> getGovInfo(@Path("id")String id);
}
