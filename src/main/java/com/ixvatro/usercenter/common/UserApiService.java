/*
 * Retrofit service for the account server, covering registration, password and third-party login,
 * profile edits, token refresh, favorites, help records, account removal and subscriptions. Every
 * path is an absolute URL, which Retrofit uses as is instead of the instance's base URL. Calls on
 * an existing account send access_token and client_id as query parameters beside any JSON body,
 * while login, registration, code and refresh calls send only a body. Each method returns an
 * Observable that sends the request on subscription.
 */
package com.ixvatro.usercenter.common;

import com.ixvatro.commonbusiness.bean.BaseResult;
import com.ixvatro.usercenter.bean.BindPhoneResult;
import com.ixvatro.usercenter.bean.CheckOpenidResult;
import com.ixvatro.usercenter.bean.GovDbResult;
import com.ixvatro.usercenter.bean.HelpBean;
import com.ixvatro.usercenter.bean.LoginResult;
import com.ixvatro.usercenter.bean.MyCollectionItem;
import com.ixvatro.usercenter.bean.MyCollectionResult;
import com.ixvatro.usercenter.bean.RefreshTokenResult;
import com.ixvatro.usercenter.bean.RegionResult;
import com.ixvatro.usercenter.bean.body.ChangeAvatarRequestBody;
import com.ixvatro.usercenter.bean.body.ChangePasswordBody;
import com.ixvatro.usercenter.bean.body.GenderUpdateBody;
import com.ixvatro.usercenter.bean.body.NickNameUpdateBody;
import com.ixvatro.usercenter.bean.body.RefreshTokenBody;
import com.ixvatro.usercenter.bean.body.RegionUpdateBody;
import com.ixvatro.usercenter.bean.body.UserInfoRequestBody;
import com.ixvatro.usercenter.bean.body.UserRequestBody;
import com.ixvatro.usercenter.bean.body.UserThirdRegisterRequestBody;
import com.ixvatro.usercenter.manager.UserManager;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface UserApiService {

    /**
     * Binding a phone needs the current token pair in the query; the phone data goes in
     * UserRequestBody.
     */
    @POST("https://user.newsportal.example/user/people/bind_phone")
    Observable<BindPhoneResult> bindPhone(@Query(value = "access_token") String access_token, @Query(value = "client_id") String client_id, @Body UserRequestBody userRequestBody);

    @POST("https://user.newsportal.example/user/findPwd/phone")
    Observable<BaseResult> findPassword(@Body UserRequestBody body);

    /**
     * Two overloads fetch a verification code: this one posts a UserRequestBody, and the next
     * sends flag, phone, hasThird and type as GET query values to a different path.
     */
    @POST("https://user.newsportal.example/user/getVerifyCode")
    Observable<BaseResult> getPhoneVerifyCode(@Body UserRequestBody requestBody);

    @GET("https://user.newsportal.example/user/get_verify_code")
    Observable<BaseResult> getPhoneVerifyCode(@Query(value = "flag") String flag, @Query(value = "phone") String phone,
                                              @Query(value = "hasThird") String hasThird, @Query(value = "type") String type);

    /**
     * The region list takes no parameters and is the only call here that goes to a server other
     * than the account server.
     */
    @GET("https://api.newsportal.example/common/api/district/districtlist.php")
    Observable<RegionResult> getRegionList();

    @POST("https://user.newsportal.example/user/people/changeGender")
    Observable<BaseResult> changeGender(@Query(value = "access_token") String access_token, @Query(value = "client_id") String client_id,
                                        @Body GenderUpdateBody requestBody);

    @POST("https://user.newsportal.example/user/people/changeAddress")
    Observable<BaseResult> changeAddress(@Query(value = "access_token") String access_token, @Query(value = "client_id") String client_id,
                                         @Body RegionUpdateBody requestBody);

    /**
     * Nickname and avatar changes use PATCH, while gender and address changes use POST; each
     * carries the token pair in the query.
     */
    @PATCH("https://user.newsportal.example/user/people/change_nick_name")
    Observable<BaseResult> changeNickName(@Query(value = "access_token") String access_token, @Query(value = "client_id") String client_id,
                                          @Body NickNameUpdateBody requestBody);

    @PATCH("https://user.newsportal.example/user/people/change_head")
    Observable<BaseResult> changeAvatar(@Query(value = "access_token") String access_token, @Query(value = "client_id") String client_id,
                                        @Body ChangeAvatarRequestBody requestBody);

    /**
     * Registration, phone login, password login and third-party registration all answer with
     * LoginResult, so one result type covers every way into an account.
     */
    @POST("https://user.newsportal.example/user/reg")
    Observable<LoginResult> userRegister(@Body UserRequestBody requestBody);

    /**
     * Fetching user info is a POST that carries the token pair plus a UserInfoRequestBody.
     */
    @POST("https://user.newsportal.example/user/people/userinfo")
    Observable<LoginResult> getUserInfo(@Query(value = "access_token") String access_token, @Query(value = "client_id") String client_id,
                                        @Body UserInfoRequestBody requestBody);

    @POST("https://user.newsportal.example/user/phone/login")
    Observable<LoginResult> phoneLogin(@Body UserRequestBody requestBody);

    @POST("https://user.newsportal.example/user/people/changePwd/phone")
    Observable<BaseResult> changePassword(@Query(value = "access_token") String access_token, @Query(value = "client_id") String client_id,
                                          @Body ChangePasswordBody requestBody);

    @POST("https://user.newsportal.example/user/login")
    Observable<LoginResult> login(@Body UserRequestBody requestBody);

    @POST("https://user.newsportal.example/user/third_party_reg")
    Observable<LoginResult> userThirdRegister(@Body UserThirdRegisterRequestBody userThirdRegisterRequestBody);

    /**
     * checkOpenid posts the same third-party body as userThirdRegister but answers with
     * CheckOpenidResult rather than LoginResult.
     */
    @POST("https://user.newsportal.example/user/checkOpenid")
    Observable<CheckOpenidResult> checkOpenid(@Body UserThirdRegisterRequestBody userThirdRegisterRequestBody);

    /**
     * Token refresh posts only a RefreshTokenBody, with no access_token in the query.
     */
    @POST("https://user.newsportal.example/user/refresh_token")
    Observable<RefreshTokenResult> refreshToken(@Body RefreshTokenBody requestBody);

    /**
     * The favorites query body is the nested UserManager.CollectionRequestBody type.
     */
    @POST("https://user.newsportal.example/user/people/favor")
    Observable<MyCollectionResult> getFavors(@Query(value = "access_token") String access_token, @Query(value = "client_id") String client_id,
                                             @Body UserManager.CollectionRequestBody requestBody);

    /**
     * handle_favor takes a JSON array of MyCollectionItem, so one call can carry several items.
     */
    @POST("https://user.newsportal.example/user/people/handle_favor")
    Observable<MyCollectionResult> dealCollection(@Query(value = "access_token") String access_token, @Query(value = "client_id") String client_id,
                                                  @Body List<MyCollectionItem> requestBody);

    /**
     * Saving a help record posts a HelpBean and is typed to return MyCollectionResult.
     */
    @POST("https://user.newsportal.example/user/people/saveHelp")
    Observable<MyCollectionResult> dealHelp(@Query(value = "access_token") String access_token, @Query(value = "client_id") String client_id,
                                            @Body HelpBean requestBody);

    /**
     * Account removal is a GET that carries only the token pair.
     */
    @GET("https://user.newsportal.example/user/people/logoff")
    Observable<BaseResult> cancelAccount(@Query(value = "access_token") String access_token, @Query(value = "client_id") String client_id);

    /**
     * Subscribing or unsubscribing sends userid and orgId as query values with no body and answers
     * with GovDbResult.
     */
    @POST("https://user.newsportal.example/user/people/subscribeOrNot")
    Observable<GovDbResult> subscribeOrNot(@Query(value = "access_token") String access_token, @Query(value = "client_id") String client_id,
                                           @Query(value = "userid") String userid, @Query(value = "orgId") String orgId);
}
