/*
 * Stores the signed-in user's session and profile in key-value preferences and builds the network
 * calls that read and change them. Request methods build Observables against UserApiService and
 * attach the stored access token, open id and the fixed client id; password fields are
 * RSA-encrypted first, and the caller subscribes to the result. After a successful login,
 * saveLoginInfo writes the profile and token fields, marks the session as logged in and then syncs
 * the collection and subscription managers. A response with code -2 goes through
 * handleUserCenterResult, which trades the stored refresh token for new tokens or logs out, and
 * logout clears the stored keys and both managers and then posts a login-status event.
 */
package com.ixvatro.usercenter.manager;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ixvatro.arms.base.BaseApplication;
import com.ixvatro.arms.utils.PreferenceUtils;
import com.ixvatro.commonbusiness.bean.BaseResult;
import com.ixvatro.commonbusiness.utils.ResultUtil;
import com.ixvatro.commonsdk.http.Api;
import com.ixvatro.commonsdk.http.RxObserver;
import com.ixvatro.commonsdk.http.RxSchedulers;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.utils.EventBusUtils;
import com.ixvatro.commonsdk.utils.MainHandler;
import com.ixvatro.commonsdk.utils.RSAEncoder;
import com.ixvatro.commonsdk.utils.ToastUtils;
import com.ixvatro.router.callback.RouterDataCallBack;
import com.ixvatro.usercenter.R;
import com.ixvatro.usercenter.bean.BindPhoneResult;
import com.ixvatro.usercenter.bean.CheckOpenidResult;
import com.ixvatro.usercenter.bean.HelpBean;
import com.ixvatro.usercenter.bean.LoginResult;
import com.ixvatro.usercenter.bean.Oauth;
import com.ixvatro.usercenter.bean.RefreshTokenResult;
import com.ixvatro.usercenter.bean.RegionResult;
import com.ixvatro.usercenter.bean.UserData;
import com.ixvatro.usercenter.bean.body.ChangeAvatarRequestBody;
import com.ixvatro.usercenter.bean.body.ChangePasswordBody;
import com.ixvatro.usercenter.bean.body.GenderUpdateBody;
import com.ixvatro.usercenter.bean.body.NickNameUpdateBody;
import com.ixvatro.usercenter.bean.body.RefreshTokenBody;
import com.ixvatro.usercenter.bean.body.UserInfoRequestBody;
import com.ixvatro.usercenter.bean.body.UserRequestBody;
import com.ixvatro.usercenter.bean.body.UserThirdRegisterRequestBody;
import com.ixvatro.usercenter.common.UserApiService;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Has no instance state: every member is static, and all session data lives in preferences under
 * the KEY_ and USER_ constants. Values therefore persist across restarts until they are
 * overwritten or logoutInfo removes them.
 */
public class UserManager {
    public static final int ACCOUNT_TYPE_PHONE = 2;
    public static final int ACCOUNT_TYPE_QQ = 6;
    public static final int ACCOUNT_TYPE_WECHAT = 5;
    public static final int ACCOUNT_TYPE_WEIBO = 4;
    /**
     * Preference keys for session and profile values; the getters below fall back to "" for
     * strings, 0 for ints and false for flags when a key is absent.
     */
    public static final String KEY_ACCESS_TOKEN = "access_token";
    public static final String KEY_AVATAR = "avatar";
    public static final String KEY_EXPIRES_IN = "expires_in";
    public static final String KEY_GENDER = "gender";
    public static final String KEY_IS_ADMINISTRATOR = "is_administrator";
    public static final String KEY_LOGINED = "isLogined";
    public static final String KEY_LOGINNAME = "loginName";
    public static final String KEY_NICKNAME = "nickName";
    public static final String KEY_OPENID = "openId";
    public static final String KEY_ORGANIZE_ID = "organize_id";
    public static final String KEY_ORGANIZE_NAME = "organize_name";
    public static final String KEY_ORGANIZE_TOKEN = "organize_token";
    public static final String KEY_ORGANIZE_USER_ID = "organize_user_id";
    public static final String KEY_PHONE_NUM = "phone_num";
    public static final String KEY_REFRESH_TOKEN = "refresh_token";
    public static final String KEY_REGION_NAME = "region_name";
    public static final String KEY_TYPE = "user_type";
    public static final String USER_PEOPLE_LOGIN = "isPeopleLogin";
    public static final String USER_QQ_LOGIN = "isQQLogin";
    public static final String USER_WECHAT_LOGIN = "isWeChatLogin";
    public static final String USER_WEIBO_LOGIN = "isWeiboLogin";

    /**
     * Each flag reader defaults to false, so once logoutInfo has removed the key the check reports
     * false until the matching setter writes it again.
     */
    public static boolean IsAdminstrator(Context context) {
        return PreferenceUtils.getBoolPreference(KEY_IS_ADMINISTRATOR, false, context);
    }

    public static boolean isLogined(Context context) {
        return PreferenceUtils.getBoolPreference(KEY_LOGINED, false, context);
    }

    public static boolean isPeopleLogin(Context context) {
        return PreferenceUtils.getBoolPreference(USER_PEOPLE_LOGIN, false, context);
    }

    public static boolean isQQLogin(Context context) {
        return PreferenceUtils.getBoolPreference(USER_QQ_LOGIN, false, context);
    }

    /**
     * Any non-negative code counts as success: for example, code 0 is OK, while -2 or -1005 is
     * not, and a null result is never OK.
     */
    public static boolean isResultOK(BaseResult baseResult) {
        return baseResult != null && baseResult.getCode() >= 0;
    }

    /**
     * Code -2 is the value handleUserCenterResult reacts to; because it is negative, such a result
     * also fails isResultOK.
     */
    public static boolean isTokenExpire(BaseResult baseResult) {
        return baseResult != null && baseResult.getCode() == -2;
    }

    public static boolean isWechatLogin(Context context) {
        return PreferenceUtils.getBoolPreference(USER_WECHAT_LOGIN, false, context);
    }

    public static boolean isWeiboLogin(Context context) {
        return PreferenceUtils.getBoolPreference(USER_WEIBO_LOGIN, false, context);
    }

    /**
     * saveLoginInfo calls this with true only after the profile and tokens are written; logoutInfo
     * removes the key instead of writing false.
     */
    public static void setLogined(Context context, boolean z) {
        PreferenceUtils.saveBoolPreference(KEY_LOGINED, z, context);
    }

    public static void setPeopleLogin(Context context, boolean z) {
        PreferenceUtils.saveBoolPreference(USER_PEOPLE_LOGIN, z, context);
    }

    public static void setQQLogin(Context context, boolean z) {
        PreferenceUtils.saveBoolPreference(USER_QQ_LOGIN, z, context);
    }

    public static void setWeChatLogin(Context context, boolean z) {
        PreferenceUtils.saveBoolPreference(USER_WECHAT_LOGIN, z, context);
    }

    public static void setWeiboLogin(Context context, boolean z) {
        PreferenceUtils.saveBoolPreference(USER_WEIBO_LOGIN, z, context);
    }

    /**
     * Request body that wraps a single long timestamp set by the constructor.
     */
    public static class CollectionRequestBody {
        long time;

        public CollectionRequestBody(long j) {
            this.time = j;
        }
    }

    /**
     * Authenticated builders like this one read the access token, open id and account type from
     * preferences when they are called. If one is built before saveLoginInfo has run, it sends the
     * defaults ("" and 0).
     */
    public static Observable<BaseResult> getChangeAvatarObservable(String str) {
        return Api.getDefault(UserApiService.class).changeAvatar(getAccessToken(BaseApplication.getContext()), getClientId(), new ChangeAvatarRequestBody(str, getOpenId(BaseApplication.getContext()), getType(BaseApplication.getContext()))).compose(RxSchedulers.io_Main());
    }

    /**
     * The gender value goes into the body unchanged; the stored gender is not updated here, so
     * callers use saveGender after a successful response.
     */
    public static Observable<BaseResult> getChangeGenderObservable(int i) {
        return Api.getDefault(UserApiService.class).changeGender(getAccessToken(BaseApplication.getContext()), getClientId(), new GenderUpdateBody(i)).compose(RxSchedulers.io_Main());
    }

    /**
     * Needs no token or client id header; the body is built from the two arguments alone.
     */
    public static Observable<CheckOpenidResult> getCheckOpenIdObservable(String str, String str2) {
        return Api.getDefault(UserApiService.class).checkOpenid(UserThirdRegisterRequestBody.createCheckOpenIdBody(str, str2)).compose(RxSchedulers.io_Main());
    }

    /**
     * Both arguments are encrypted with getRSAEncodeStr before they go into the body, and the call
     * is authorised with the stored access token.
     */
    public static Observable<BaseResult> getChangePasswordObservable(String str, String str2) {
        return Api.getDefault(UserApiService.class).changePassword(getAccessToken(BaseApplication.getContext()), getClientId(), new ChangePasswordBody(getRSAEncodeStr(str), getRSAEncodeStr(str2))).compose(RxSchedulers.io_Main());
    }

    /**
     * The first argument goes where other calls put the stored access token, but here the caller
     * supplies it rather than having it read from preferences. The other three arguments build the
     * body.
     */
    public static Observable<BindPhoneResult> getBindPhoneObservable(String str, String str2, String str3, String str4) {
        UserRequestBody createBindPhoneRequestBody = UserRequestBody.createBindPhoneRequestBody(str2, str3, str4);
        return Api.getDefault(UserApiService.class).bindPhone(str, getClientId(), createBindPhoneRequestBody).compose(RxSchedulers.io_Main());
    }

    /**
     * The help record's user id is the stored open id, so if no user is logged in it carries the
     * "" default.
     */
    public static Observable<BaseResult> getDealHelpObservable(String newId) {
        HelpBean helpBean = new HelpBean();
        helpBean.setUserId(getOpenId(BaseApplication.getContext()));
        helpBean.setNewsId(newId);
        return Api.getDefault(UserApiService.class).dealHelp(getAccessToken(BaseApplication.getContext()), getClientId(), helpBean).compose(RxSchedulers.io_Main());
    }

    /**
     * Only the password is encrypted; the login name is sent as given. The client id fills two
     * body fields, followed by two literal 2 values.
     */
    public static Observable<LoginResult> getLoginObservable(String loginName, String password) {
        UserRequestBody createLoginRequestBody = UserRequestBody.createLoginRequestBody(loginName, getRSAEncodeStr(password), getClientId(), getClientId(), 2, 2);
        return Api.getDefault(UserApiService.class).login(createLoginRequestBody).compose(RxSchedulers.io_Main());
    }

    /**
     * Unlike password login, nothing is encrypted: the account and code go as given, and the
     * client id is again passed twice.
     */
    public static Observable<LoginResult> getphoneLoginObservable(String account, String code) {
        UserRequestBody createPhoneLoginRequestBody = UserRequestBody.createPhoneLoginRequestBody(getClientId(), getClientId(), account, code);
        return Api.getDefault(UserApiService.class).phoneLogin(createPhoneLoginRequestBody).compose(RxSchedulers.io_Main());
    }

    /**
     * This overload fills the last two body fields with empty strings; the six-argument overload
     * below lets the caller supply them.
     */
    public static Observable<BaseResult> getPhoneVerifyCodeObservable(String phone, String codeType, String bizType, String extra) {
        UserRequestBody createVerifyCodeBody = UserRequestBody.createVerifyCodeBody(phone, codeType, bizType, extra, "", "");
        return Api.getDefault(UserApiService.class).getPhoneVerifyCode(createVerifyCodeBody).compose(RxSchedulers.io_Main());
    }

    public static Observable<BaseResult> getPhoneVerifyCodeObservable(String account, String code, String bizType, String extra, String item, String number) {
        UserRequestBody createVerifyCodeBody = UserRequestBody.createVerifyCodeBody(account, code, bizType, extra, item, number);
        return Api.getDefault(UserApiService.class).getPhoneVerifyCode(createVerifyCodeBody).compose(RxSchedulers.io_Main());
    }

    public static Observable<BaseResult> getUpdateNickNameObservable(String nickName) {
        return Api.getDefault(UserApiService.class).changeNickName(getAccessToken(BaseApplication.getContext()), getClientId(), new NickNameUpdateBody(nickName)).compose(RxSchedulers.io_Main());
    }

    /**
     * The only request built here that needs no token, client id or body.
     */
    public static Observable<RegionResult> getRegionListObservable() {
        return Api.getDefault(UserApiService.class).getRegionList().compose(RxSchedulers.io_Main());
    }

    /**
     * The password is encrypted and the verification code is passed as an int, while login name
     * and phone go as plain strings.
     */
    public static Observable<LoginResult> getRegisterObservable(String account, String password, String phone, int code) {
        return Api.getDefault(UserApiService.class).userRegister(UserRequestBody.createRegisterRequestBody(account, getRSAEncodeStr(password), getClientId(), getClientId(), phone, 2, code)).compose(RxSchedulers.io_Main());
    }

    /**
     * The account type goes as the string "2" rather than an int, and the caller-supplied token is
     * placed in the body rather than a header.
     */
    public static Observable<LoginResult> getThirdRegisterObservable(String loginName, String nickName, String Bind,String token) {
        return Api.getDefault(UserApiService.class).userThirdRegister(new UserThirdRegisterRequestBody(loginName, getClientId(), getClientId(), "2", nickName, Bind,token)).compose(RxSchedulers.io_Main());
    }

    /**
     * Password and confirmation are encrypted separately, and the verification code is sent as
     * plain text.
     */
    public static Observable<BaseResult> getFindPasswordObservable(String account, String password, String confirmPassword, String verifyCode) {
        UserRequestBody createFindPwdRequestBody = UserRequestBody.createFindPwdRequestBody(account, getRSAEncodeStr(password), getRSAEncodeStr(confirmPassword), verifyCode);
        return Api.getDefault(UserApiService.class).findPassword(createFindPwdRequestBody).compose(RxSchedulers.io_Main());
    }

    /**
     * Identifies the user by the stored open id and type, which default to "" and 0 when nothing
     * has been saved.
     */
    public static Observable<LoginResult> getUserInfoObservable() {
        return Api.getDefault(UserApiService.class).getUserInfo(getAccessToken(BaseApplication.getContext()), getClientId(), new UserInfoRequestBody(getOpenId(BaseApplication.getContext()), getType(BaseApplication.getContext()))).compose(RxSchedulers.io_Main());
    }

    /**
     * Encrypts with RSAEncoder.encryptByPublic using the embedded public key. Every password field
     * sent by this class passes through here: login, register, change password and find password.
     */
    private static String getRSAEncodeStr(String str) {
        return RSAEncoder.encryptByPublic(str, "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDBW2/SxRhuRW8+E2LZK0iwbg8vZmSgzXcU2pvSxt1BBjToEhyhf4M6SHkLTHlIMVEUgioI2P7FJfgqkyITZZpTQm75pn40jgdx5H+tqvmnfDqz3SXtrbJrWY0rHxNud2vNYS+9TRBpM+Pon6KyEB9umU56KRs0iBlGTaPnCOsoewIDAQAB");
    }

    /**
     * userData and its Oauth must be non-null, or the save steps throw before the flag is set.
     * Profile, tokens and the logged-in flag are written before synUserData, so the managers see
     * the new session when they sync. The callback is posted 1000 ms later on MainHandler; it is
     * not tied to the sync finishing.
     */
    public static void saveLoginInfo(Context context, UserData userData, final UserCallBack userCallBack) {
        saveUserData(context, userData);
        saveOauth(context, userData.getOauth());
        setLogined(context, true);
        synUserData(context);
        MainHandler.getInstance().postDelayed(new Runnable() {
            public void run() {
                // The null check lets callers pass no callback and still get the saves and sync.
                if (userCallBack != null) {
                    userCallBack.onFinish();
                }
            }
        }, 1000);
    }

    /**
     * Any exception from either sync is caught and printed, so login still completes. If
     * CollectionManager throws, GovSubManager.syn is skipped for that call.
     */
    public static void synUserData(Context context) {
        try {
            CollectionManager.getInstance().syn(context);
            GovSubManager.syn();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface UserCallBack {
        void onFinish();
    }

    /**
     * Login name, nick name, open id, type and gender are always overwritten. Phone, organize
     * token, avatar and region name are only written when non-empty, so an empty server value
     * keeps whatever was stored before.
     */
    public static void saveUserData(Context context, UserData userData) {
        saveLoginName(context, userData.getLoginName());
        saveNickName(context, userData.getNickName());
        saveOpenId(context, userData.getOpenid());
        saveType(context, userData.getType());
        if (userData.getBindPhone() != null && CheckUtils.isNoEmptyStr(userData.getBindPhone())) {
            setLoginPhoneNum(context, userData.getBindPhone());
        }

        if (userData.getToken() != null && CheckUtils.isNoEmptyStr(userData.getToken())) {
            setOrganizeToken(context, userData.getToken());
        }
        if (CheckUtils.isNoEmptyStr(userData.getAvatar())) {
            saveAvatar(context, userData.getAvatar());
        }
        saveGender(context, userData.getGender());
        if (CheckUtils.isNoEmptyStr(userData.getRegionName())) {
            saveRegionName(context, userData.getRegionName());
        }

    }

    /**
     * Lighter profile refresh: the nick name is always replaced, and the avatar only when
     * non-empty.
     */
    public static void saveUserInfo(Context context, UserData userData) {
        saveNickName(context, userData.getNickName());
        if (CheckUtils.isNoEmptyStr(userData.getAvatar())) {
            saveAvatar(context, userData.getAvatar());
        }
    }

    /**
     * All three values are replaced together, so access token, refresh token and expiry stay from
     * the same grant.
     */
    public static void saveOauth(Context context, Oauth oauth) {
        saveAccessToken(context, oauth.getAccess_token());
        saveRefreshToken(context, oauth.getRefresh_token());
        saveExpires(context, oauth.getExpires_in());
    }

    /**
     * Order: stored keys are cleared first, then the in-memory managers, and last the event false
     * is posted under "TAG_LOGIN_STATUS". Listeners that read preferences in response to the event
     * therefore already see the logged-out state.
     */
    public static void logout(Context context) {
        logoutInfo(context);
        CollectionManager.getInstance().clear();
        GovSubManager.clear();
        EventBusUtils.sendMessage(false, "TAG_LOGIN_STATUS");
    }


    /**
     * Removes the login-type flags, profile fields, tokens and organize fields, so their getters
     * then return their defaults.
     */
    private static void logoutInfo(Context context) {
        PreferenceUtils.removePreference(USER_PEOPLE_LOGIN, context);
        PreferenceUtils.removePreference(USER_WEIBO_LOGIN, context);
        PreferenceUtils.removePreference(USER_QQ_LOGIN, context);
        PreferenceUtils.removePreference(USER_WECHAT_LOGIN, context);
        PreferenceUtils.removePreference(KEY_OPENID, context);
        PreferenceUtils.removePreference(KEY_LOGINNAME, context);
        PreferenceUtils.removePreference(KEY_NICKNAME, context);
        PreferenceUtils.removePreference(KEY_AVATAR, context);
        PreferenceUtils.removePreference(KEY_LOGINED, context);
        PreferenceUtils.removePreference(KEY_TYPE, context);
        PreferenceUtils.removePreference(KEY_GENDER,context);
        PreferenceUtils.removePreference(KEY_REGION_NAME,context);
        PreferenceUtils.removePreference(KEY_ACCESS_TOKEN, context);
        PreferenceUtils.removePreference(KEY_EXPIRES_IN, context);
        PreferenceUtils.removePreference(KEY_REFRESH_TOKEN, context);
        PreferenceUtils.removePreference(KEY_PHONE_NUM, context);
        PreferenceUtils.removePreference(KEY_ORGANIZE_NAME, context);
        PreferenceUtils.removePreference(KEY_ORGANIZE_ID, context);
        PreferenceUtils.removePreference(KEY_IS_ADMINISTRATOR, context);
        PreferenceUtils.removePreference(KEY_ORGANIZE_TOKEN, context);
    }

    /**
     * Written by saveUserData when the server returns a non-empty bound phone, and read back with
     * "" as its default.
     */
    public static void setLoginPhoneNum(Context context, String str) {
        PreferenceUtils.saveStringPreference(KEY_PHONE_NUM, str, context);
    }

    public static String getLoginPhoneNum(Context context) {
        return PreferenceUtils.getStringPreference(KEY_PHONE_NUM, "", context);
    }

    public static void setOrganizeName(Context context, String str) {
        PreferenceUtils.saveStringPreference(KEY_ORGANIZE_NAME, str, context);
    }

    public static String getOrganizeName(Context context) {
        return PreferenceUtils.getStringPreference(KEY_ORGANIZE_NAME, "", context);
    }

    public static void setOrganizeToken(Context context, String str) {
        PreferenceUtils.saveStringPreference(KEY_ORGANIZE_TOKEN, str, context);
    }

    public static String getOrganizeToken(Context context) {
        return PreferenceUtils.getStringPreference(KEY_ORGANIZE_TOKEN, "", context);
    }

    public static void setOrganizeId(Context context, String str) {
        PreferenceUtils.saveStringPreference(KEY_ORGANIZE_ID, str, context);
    }

    public static String getOrganizeId(Context context) {
        return PreferenceUtils.getStringPreference(KEY_ORGANIZE_ID, "", context);
    }

    public static void setIsAdminstrator(Context context, boolean z) {
        PreferenceUtils.saveBoolPreference(KEY_IS_ADMINISTRATOR, z, context);
    }


    public static void setOrganizeUserID(Context context, String str) {
        PreferenceUtils.saveStringPreference(KEY_ORGANIZE_USER_ID, str, context);
    }

    public static String getOrganizeUserID(Context context) {
        return PreferenceUtils.getStringPreference(KEY_ORGANIZE_USER_ID, "", context);
    }

    public static String getLoginName(Context context) {
        return PreferenceUtils.getStringPreference(KEY_LOGINNAME, "", context);
    }

    private static void saveLoginName(Context context, String str) {
        PreferenceUtils.saveStringPreference(KEY_LOGINNAME, str, context);
    }

    public static String getNickName(Context context) {
        return PreferenceUtils.getStringPreference(KEY_NICKNAME, "", context);
    }

    public static void saveNickName(Context context, String str) {
        PreferenceUtils.saveStringPreference(KEY_NICKNAME, str, context);
    }

    public static String getAvatar(Context context) {
        return PreferenceUtils.getStringPreference(KEY_AVATAR, "", context);
    }

    public static void saveAvatar(Context context, String str) {
        PreferenceUtils.saveStringPreference(KEY_AVATAR, str, context);
    }

    public static String getOpenId(Context context) {
        return PreferenceUtils.getStringPreference(KEY_OPENID, "", context);
    }

    private static void saveOpenId(Context context, String str) {
        PreferenceUtils.saveStringPreference(KEY_OPENID, str, context);
    }

    public static int getGender(Context context) {
        return PreferenceUtils.getIntPreference(KEY_GENDER, 0, context);
    }

    /**
     * Stored as an int; getGender returns 0 when nothing is saved.
     */
    public static void saveGender(Context context, int str) {
        PreferenceUtils.saveIntPreference(KEY_GENDER, str, context);
    }
    public static String getRegionName(Context context) {
        return PreferenceUtils.getStringPreference(KEY_REGION_NAME, "", context);
    }

    public static void saveRegionName(Context context, String str) {
        PreferenceUtils.saveStringPreference(KEY_REGION_NAME, str, context);
    }

    public static int getType(Context context) {
        return PreferenceUtils.getIntPreference(KEY_TYPE, 0, context);
    }

    private static void saveType(Context context, int type) {
        PreferenceUtils.saveIntPreference(KEY_TYPE, type, context);
    }

    public static String getAccessToken(Context context) {
        return PreferenceUtils.getStringPreference(KEY_ACCESS_TOKEN, "", context);
    }

    private static void saveAccessToken(Context context, String str) {
        PreferenceUtils.saveStringPreference(KEY_ACCESS_TOKEN, str, context);
    }

    public static String getRefreshToken(Context context) {
        return PreferenceUtils.getStringPreference(KEY_REFRESH_TOKEN, "", context);
    }

    private static void saveRefreshToken(Context context, String str) {
        PreferenceUtils.saveStringPreference(KEY_REFRESH_TOKEN, str, context);
    }

    /**
     * Holds whatever expires_in value the last grant or refresh returned; nothing in this class
     * compares it against time.
     */
    public static int getExpires(Context context) {
        return PreferenceUtils.getIntPreference(KEY_EXPIRES_IN, 0, context);
    }

    private static void saveExpires(Context context, int i) {
        PreferenceUtils.saveIntPreference(KEY_EXPIRES_IN, i, context);
    }

    /**
     * Fixed client id sent with every authenticated call. The refresh body in
     * handleUserCenterResult repeats the same literal directly instead of calling this method.
     */
    public static String getClientId() {
        return "people";
    }

    /**
     * Reports the outcome of a token refresh started by handleUserCenterResult: onSuccess after
     * the new tokens are saved, and onFail when the refresh is rejected or errors.
     */
    public interface OnRefreshTokenListener {
        void onFail();

        void onSuccess();
    }

    public static void getOrg(final Context context, final String str, final RouterDataCallBack dataCallBack) {
        // Uses the stored token and open id with str. Both subscribeOn and observeOn use
        // Schedulers.io, so dataCallBack runs on an io thread, not the main thread.
        Api.getDefault(UserApiService.class).subscribeOrNot(UserManager.getAccessToken(context), getClientId(), UserManager.getOpenId(context), str).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new RxObserver<BaseResult>() {
            @Override
            public void onError(int i) {
                // A network error is reported through onSuccess with an empty string, not through
                // onFailed.
                if (dataCallBack != null) {
                    dataCallBack.onSuccess("");
                }
            }

            @Override
            public void onNext(final BaseResult baseResult) {
                // An OK result goes to the callback first. Every result is then passed on, but
                // handleUserCenterResult does nothing unless the code is -2.
                if (ResultUtil.isOK(baseResult) && dataCallBack != null) {
                    dataCallBack.onSuccess(baseResult);
                }
                // On code -2, a successful refresh calls getOrg again with the same arguments,
                // which reads the new token from preferences. A failed refresh calls onFailed("").
                // If the refresh reports expiry, this two-argument path (forceLogin false) logs
                // out and shows a toast without calling dataCallBack.
                UserManager.handleUserCenterResult(baseResult, new OnRefreshTokenListener() {
                    public void onFail() {
                        if (dataCallBack != null) {
                            dataCallBack.onFailed("");
                        }
                    }

                    public void onSuccess() {
                        if (dataCallBack != null) {
                            getOrg(context, str, dataCallBack);
                        }
                    }
                });
            }
        });
    }


    public static void handleUserCenterResult(String str, boolean z, final RouterDataCallBack dataCallBack) {
        // Parses the JSON with Gson and runs the refresh flow with the caller's forceLogin flag.
        // The outcome maps to onSuccess("") or onFailed("failed"); if the code is not -2, neither
        // is called.
        handleUserCenterResult((BaseResult) new Gson().fromJson(str, BaseResult.class), z, new OnRefreshTokenListener() {
            public void onFail() {
                if (dataCallBack != null) {
                    dataCallBack.onFailed("failed");
                }
            }

            public void onSuccess() {
                if (dataCallBack != null) {
                    dataCallBack.onSuccess("");
                }
            }
        });
    }

    public static void handleUserCenterResult(BaseResult baseResult) {
        // With no listener, the refresh still runs and saves tokens, but no caller is told when it
        // finishes.
        handleUserCenterResult(baseResult, (OnRefreshTokenListener) null);
    }

    public static void handleUserCenterResult(BaseResult baseResult, OnRefreshTokenListener onRefreshTokenListener) {
        // Passes forceLogin as false, so an expired refresh token ends in the toast rather than a
        // listener call.
        handleUserCenterResult(baseResult, false, onRefreshTokenListener);
    }

    /**
     * Only code -2 starts work; a null result or any other code returns at once without touching
     * the listener.
     */
    private static void handleUserCenterResult(BaseResult baseResult, final boolean forceLogin, final OnRefreshTokenListener onRefreshTokenListener) {
        // Code -2 means the access token expired; try to refresh it
        if (baseResult != null && baseResult.getCode() == -2) {
            // The request uses the stored refresh token and runs on Schedulers.io. observeOn moves
            // the token saves and listener calls to the main thread.
            Api.getDefault(UserApiService.class).refreshToken(new RefreshTokenBody("people", "people", "refresh_token", getRefreshToken(BaseApplication.getContext()))).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<RefreshTokenResult>() {
                public void onSubscribe(Disposable disposable) {
                }

                public void onNext(RefreshTokenResult refreshTokenResult) {
                    if (isResultOK(refreshTokenResult)) {
                        // All three values are saved before onSuccess, so a retry started from the
                        // listener, such as getOrg's, reads the new access token.
                        saveAccessToken(BaseApplication.getContext(), refreshTokenResult.getData().getOauth().getAccess_token());
                        saveExpires(BaseApplication.getContext(), refreshTokenResult.getData().getOauth().getExpires_in());
                        saveRefreshToken(BaseApplication.getContext(), refreshTokenResult.getData().getOauth().getRefresh_token());
                        if (onRefreshTokenListener != null) {
                            onRefreshTokenListener.onSuccess();
                            return;
                        }
                        return;
                    } else if (isTokenExpire(refreshTokenResult)) {
                        logout(BaseApplication.getContext());
                        if (forceLogin) {
                            if (onRefreshTokenListener != null) {
                                onRefreshTokenListener.onFail();
                                return;
                            }
                            return;
                        } else {
                            ToastUtils.showLong(BaseApplication.getContext(), "登录已过期，请重新登录");
                        }
                    } else if (onRefreshTokenListener != null) {
                        onRefreshTokenListener.onFail();
                    }
                }

                public void onError(Throwable th) {
                    // A transport error also leaves the tokens and session in place, with no
                    // logout; the listener only gets onFail.
                    if (onRefreshTokenListener != null) {
                        onRefreshTokenListener.onFail();
                    }
                }

                public void onComplete() {
                }
            });
        }
    }

    /**
     * A toast appears only for negative codes; -1007 shows a fixed message, and every other
     * negative code shows the server's message.
     */
    public static void showErrorMsg1(Context context, BaseResult baseResult, String str) {
        if (baseResult != null && baseResult.getCode() < 0) {
            String msg;
            if (baseResult.getCode() != -1007) {
                msg = baseResult.getMsg();
            } else {
                msg = "该手机号已绑定第三方账号";
            }
            ToastUtils.showShort(context, msg);
        }
    }

    /**
     * Known codes replace the caller's text: for example, -1006 shows
     * user_verification_code_invalid even if str is "x". For other codes, str is kept unless it is
     * empty; for example, code -3 with an empty str shows baseResult.getMsg().
     */
    public static void showErrorMsg(Context context, BaseResult baseResult, String str) {
        if (baseResult != null) {
            switch (baseResult.getCode()) {
                case -1009:
                    str = context.getResources().getString(R.string.user_phone_error);
                    break;
                case -1007:
                    str = "该手机号已绑定第三方账号";
                    break;
                case -1006:
                    str = context.getResources().getString(R.string.user_verification_code_invalid);
                    break;
                case -1005:
                    str = context.getResources().getString(R.string.user_verification_code_error);
                    break;
                default:
                    if (TextUtils.isEmpty(str)) {
                        str = baseResult.getMsg();
                        break;
                    }
                    break;
            }
        }
        // Reached for a null result too, in which case str is shown exactly as passed.
        ToastUtils.showShort(context, str);
    }
}
