/*
 * Persists the signed-in user's profile through PreferenceUtils as separate preference entries,
 * one per key constant below, and reads them back with empty-string defaults. saveUser copies a
 * User object into those entries. getUserInfoList flattens the same entries into a positional
 * string list, and saveUserInfo restores them from that list in the same order. Both save paths
 * mark the session logged in and set one login-source flag, chosen by the type string "1", "2" or
 * "3". The avatar entry's key ends with the stored user id, so the id has to be written before the
 * avatar.
 */
package com.cysabex.manager;

import android.content.Context;

import com.cysabex.entry.User;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.arms.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <p/>
 * Description: 用户管理类
 * <p/>
 */
public class UserManager {

    /**
     * Preference key names. Changing any value orphans entries already written under the old name,
     * because reads and logOff look up only the current string.
     */
    public static final String KEY_USERID = "k_user_id";
    public static final String KEY_USERNAME = "k_user_name";
    public static final String KEY_TOKEN = "k_user_token";
    /**
     * getUserAvatar and saveUserAvatar use this only as a prefix, and store each avatar under this
     * string followed by the current user id.
     */
    public static final String KEY_USERAVATAR = "k_useravatar";
    public static final String KEY_LOGIN_NAME = "k_loginname";
    public static final String KEY_TYPE = "k_user_type";
    /**
     * Not removed by logOff, so the first-install state survives logging out.
     */
    public static final String USER_FIRST_INSTALL = "user_first_install";
    public static final String KEY_LOGINED = "k_isLogined";
    public static final String KEY_CHANGENAME = "k_user_changename";
    public static final String KEY_GENDER = "k_user_gender";
    public static final String KEY_LOCAL = "k_user_localPro";
    public static final String KEY_EMAIL = "k_user_email";
    public static final String KEY_PHONE = "k_user_phone";
    public static final String KEY_PEOPLE_ID = "k_user_uid";
    public static final String USER_WEIBO_LOGIN = "k_isWeiboLogin";
    public static final String USER_PEOPLE_LOGIN = "k_isPeopleLogin";
    public static final String USER_QQ_LOGIN = "k_isQQLogin";

    /**
     * Maps an action code to its label. Codes 3 and 4, and any value outside 1, 2 and 5 to 9, keep
     * "UNKNOWN": actionToString(4) returns "UNKNOWN", while 6 returns "ACTION_FOLLOWING_USER".
     */
    public static String actionToString(int action) {
        String result = "UNKNOWN";
        switch (action) {
            case 1:
                result = "ACTION_AUTHORIZING";
                break;
            case 2:
                result = "ACTION_GETTING_FRIEND_LIST";
                break;
            case 6:
                result = "ACTION_FOLLOWING_USER";
                break;
            case 5:
                result = "ACTION_SENDING_DIRECT_MESSAGE";
                break;
            case 7:
                result = "ACTION_TIMELINE";
                break;
            case 8:
                result = "ACTION_USER_INFOR";
                break;
            case 9:
                result = "ACTION_SHARE";
        }
        return result;
    }

    /**
     * Writes every profile field from user and flags the session logged in. user must be non-null
     * because its getters are called unconditionally. The id is saved before the avatar so that
     * the avatar key carries the new id.
     */
    public static void saveUser(Context context, User user) {
        saveLoginName(context, user.getLoginName());
        saveUserName(context, user.getName());
        saveUserId(context, user.getId());
        // Gender is stored as a display name, not as a flag: "f" is saved as "女", and an
        // unrecognised non-empty flag is saved as "保密".
        saveUserGender(context, getGenderName(user.getGender()));
        saveUserEmail(context, user.getEmail());
        saveUserPhone(context, user.getPhone());
        saveUserLocal(context, user.getProvince());
        saveUserChangeName(context, user.getNamechange());
        savePeopleId(context, user.getUid());

        // An empty photo leaves the existing avatar entry for this id unchanged instead of
        // blanking it.
        if (CheckUtils.isNoEmptyStr(user.getPhoto())) {
            saveUserAvatar(context, user.getPhoto());
        }
        saveUserToken(context, user.getToken());
        saveUserType(context, user.getType());
        setLogined(context, true);
        String flag = user.getType();
        // Only the flag matching the type is set to true. The other two source flags keep their
        // previous values, and a type outside "1" to "3" sets none.
        if ("1".equals(flag)) {
            setPeopleLogin(context, true);
        } else if ("2".equals(flag)) {
            setWeiboLogin(context, true);
        } else if ("3".equals(flag)) {
            setQQLogin(context, true);
        }
    }

    /**
     * Converts a display name to a one-letter flag. "男" gives "m", "女" gives "f", and any other
     * non-empty text, including "保密", gives "n". Input that CheckUtils.isEmptyStr reports as empty
     * returns "".
     */
    public static String getGenderFlag(String gender) {
        String flag = "";
        if (CheckUtils.isEmptyStr(gender)) {
            return flag;
        }
        if ("男".equals(gender)) {
            flag = "m";
        } else if ("女".equals(gender)) {
            flag = "f";
        } else if ("保密".equals(gender)) {
            flag = "n";
        } else {
            flag = "n";
        }
        return flag;
    }

    /**
     * Inverse of getGenderFlag for "m" and "f". "n" and every other non-empty flag map to "保密", so
     * the round trip loses information: "x" becomes "保密" and then "n".
     */
    public static String getGenderName(String flag) {
        String gender = "";
        if (CheckUtils.isEmptyStr(flag)) {
            return gender;
        }
        if ("m".equals(flag)) {
            gender = "男";
        } else if ("f".equals(flag)) {
            gender = "女";
        } else if ("n".equals(flag)) {
            gender = "保密";
        } else {
            gender = "保密";
        }
        return gender;
    }

    /**
     * Defaults to true, so it reports a first install until setFirstInstall has stored false. No
     * method here sets it back to true.
     */
    public static boolean isFirstInstall(Context context) {
        return PreferenceUtils.getBoolPreference(USER_FIRST_INSTALL, true, context);
    }

    public static void setFirstInstall(Context context) {
        PreferenceUtils.saveBoolPreference(USER_FIRST_INSTALL, false, context);
    }

    /**
     * 是否登录的微博
     *
     * @param context
     * @return
     */
    public static boolean isWeiboLogin(Context context) {
        return PreferenceUtils.getBoolPreference(USER_WEIBO_LOGIN, false, context);
    }

    /**
     * 设置登录微博的标记
     *
     * @param context
     * @param isLogin
     */
    public static void setWeiboLogin(Context context, boolean isLogin) {
        PreferenceUtils.saveBoolPreference(USER_WEIBO_LOGIN, isLogin, context);
    }

    /**
     * 是否登录的QQ
     *
     * @param context
     * @return
     */
    public static boolean isQQLogin(Context context) {
        return PreferenceUtils.getBoolPreference(USER_QQ_LOGIN, false, context);
    }

    /**
     * 设置登录QQ的标记
     *
     * @param context
     * @param isQQLogin
     */
    public static void setQQLogin(Context context, boolean isQQLogin) {
        PreferenceUtils.saveBoolPreference(USER_QQ_LOGIN, isQQLogin, context);
    }

    /**
     * 是否People帐号登录
     *
     * @param context
     * @return
     */
    public static boolean isPeopleLogin(Context context) {
        return PreferenceUtils.getBoolPreference(USER_PEOPLE_LOGIN, false, context);
    }

    public static void setPeopleLogin(Context context, boolean isPeopleLogin) {
        PreferenceUtils.saveBoolPreference(USER_PEOPLE_LOGIN, isPeopleLogin, context);
    }

    /**
     * False until setLogined(true) is called, which both saveUser and saveUserInfo do.
     */
    public static boolean isLogined(Context context) {
        return PreferenceUtils.getBoolPreference(KEY_LOGINED, false, context);
    }

    public static void setLogined(Context context, boolean isLogined) {
        PreferenceUtils.saveBoolPreference(KEY_LOGINED, isLogined, context);
    }

    public static String getUserName(Context context) {
        return PreferenceUtils.getStringPreference(KEY_USERNAME, "", context);
    }

    public static void saveUserName(Context context, String userName) {
        PreferenceUtils.saveStringPreference(KEY_USERNAME, userName, context);
    }

    public static String getLoginName(Context context) {
        return PreferenceUtils.getStringPreference(KEY_LOGIN_NAME, "", context);
    }

    public static void saveLoginName(Context context, String loginName) {
        PreferenceUtils.saveStringPreference(KEY_LOGIN_NAME, loginName, context);
    }

    public static String getUserId(Context context) {
        return PreferenceUtils.getStringPreference(KEY_USERID, "", context);
    }

    public static void saveUserId(Context context, String userId) {
        PreferenceUtils.saveStringPreference(KEY_USERID, userId, context);
    }

    /**
     * 用户内号
     *
     * @param context
     * @return
     */
    public static String getPeopleId(Context context) {
        return PreferenceUtils.getStringPreference(KEY_PEOPLE_ID, "", context);
    }

    /**
     * 用户内号
     *
     * @param context
     * @param peopleId
     */
    public static void savePeopleId(Context context, String peopleId) {
        PreferenceUtils.saveStringPreference(KEY_PEOPLE_ID, peopleId, context);
    }

    /**
     * Reads the avatar for whichever user id is currently stored: id "42" reads key
     * "k_useravatar42". With no id saved, the key is the bare prefix.
     */
    public static String getUserAvatar(Context context) {
        String userId = getUserId(context);
        return PreferenceUtils.getStringPreference(KEY_USERAVATAR + userId, "", context);
    }

    /**
     * Files the avatar under the currently stored id, so calling this before saveUserId attaches
     * the avatar to the previous user.
     */
    public static void saveUserAvatar(Context context, String userAvatar) {
        String userId = getUserId(context);
        PreferenceUtils.saveStringPreference(KEY_USERAVATAR + userId, userAvatar, context);
    }

    public static String getUserToken(Context context) {
        return PreferenceUtils.getStringPreference(KEY_TOKEN, "", context);
    }

    public static void saveUserToken(Context context, String token) {
        PreferenceUtils.saveStringPreference(KEY_TOKEN, token, context);
    }

    public static String getUserType(Context context) {
        return PreferenceUtils.getStringPreference(KEY_TYPE, "", context);
    }

    public static void saveUserType(Context context, String type) {
        PreferenceUtils.saveStringPreference(KEY_TYPE, type, context);
    }

    public static String getUserGender(Context context) {
        return PreferenceUtils.getStringPreference(KEY_GENDER, "", context);
    }

    public static void saveUserGender(Context context, String gender) {
        PreferenceUtils.saveStringPreference(KEY_GENDER, gender, context);
    }

    public static String getUserLocal(Context context) {
        return PreferenceUtils.getStringPreference(KEY_LOCAL, "", context);
    }

    public static void saveUserLocal(Context context, String local) {
        PreferenceUtils.saveStringPreference(KEY_LOCAL, local, context);
    }

    public static String getUserEmail(Context context) {
        return PreferenceUtils.getStringPreference(KEY_EMAIL, "", context);
    }

    public static void saveUserEmail(Context context, String email) {
        PreferenceUtils.saveStringPreference(KEY_EMAIL, email, context);
    }

    public static String getUserPhone(Context context) {
        return PreferenceUtils.getStringPreference(KEY_PHONE, "", context);
    }

    public static void saveUserPhone(Context context, String phone) {
        PreferenceUtils.saveStringPreference(KEY_PHONE, phone, context);
    }

    public static String getUserChangeName(Context context) {
        // Unlike the other string getters, this defaults to "0" rather than "" when nothing is
        // stored.
        return PreferenceUtils.getStringPreference(KEY_CHANGENAME, "0", context);
    }

    public static void saveUserChangeName(Context context, String changeName) {
        PreferenceUtils.saveStringPreference(KEY_CHANGENAME, changeName, context);
    }

    /**
     * Needs no Context, unlike the setters, and removes the profile, token and login-state entries
     * by key name alone.
     */
    public static void logOff() {
        PreferenceUtils.removePreference(KEY_LOGIN_NAME);
        PreferenceUtils.removePreference(KEY_USERNAME);
        PreferenceUtils.removePreference(KEY_USERAVATAR);
        PreferenceUtils.removePreference(KEY_USERID);
        PreferenceUtils.removePreference(KEY_TOKEN);
        PreferenceUtils.removePreference(KEY_TYPE);
        PreferenceUtils.removePreference(KEY_LOGINED);
        PreferenceUtils.removePreference(USER_PEOPLE_LOGIN);
        PreferenceUtils.removePreference(USER_WEIBO_LOGIN);
        PreferenceUtils.removePreference(USER_QQ_LOGIN);
        PreferenceUtils.removePreference(KEY_GENDER);
        PreferenceUtils.removePreference(KEY_LOCAL);
        PreferenceUtils.removePreference(KEY_EMAIL);
        PreferenceUtils.removePreference(KEY_PHONE);
        PreferenceUtils.removePreference(KEY_CHANGENAME);
        PreferenceUtils.removePreference(KEY_PEOPLE_ID);
    }

    /**
     * Builds a positional snapshot whose indices match what saveUserInfo reads: 0 login name, 1
     * user name, 2 avatar, 3 user id, 4 token, 5 type, 6 gender, 7 location, 8 email, 9 phone, 10
     * change-name value, 11 people id. The list always holds these 12 entries, plus a 13th when
     * any login-source flag is set.
     */
    public static List<String> getUserInfoList(Context context) {

        List<String> userInfo = new ArrayList<String>();

        String loginName = getLoginName(context);
        userInfo.add(loginName);

        String userName = getUserName(context);
        userInfo.add(userName);

        String user_portrait = getUserAvatar(context);
        userInfo.add(user_portrait);

        String userId = getUserId(context);
        userInfo.add(userId);

        String token = getUserToken(context);
        userInfo.add(token);

        String type = getUserType(context);
        userInfo.add(type);

        String userGender = getUserGender(context);
        userInfo.add(userGender);

        String userLocal = getUserLocal(context);
        userInfo.add(userLocal);

        String userEmail = getUserEmail(context);
        userInfo.add(userEmail);

        String userPhone = getUserPhone(context);
        userInfo.add(userPhone);

        String changeName = getUserChangeName(context);
        userInfo.add(changeName);

        String peopleID = getPeopleId(context);
        userInfo.add(peopleID);

        boolean isPeopleLogin = isPeopleLogin(context);
        boolean isWeiboLogin = isWeiboLogin(context);
        boolean isQQLogin = isQQLogin(context);
        // Appends only one source code even if several flags are true, with precedence People,
        // then Weibo, then QQ. If Weibo and QQ are both true, "2" is appended.
        if (isPeopleLogin) {
            userInfo.add("1");
        } else if (isWeiboLogin) {
            userInfo.add("2");
        } else if (isQQLogin) {
            userInfo.add("3");
        }

        return userInfo;
    }

    /**
     * Restores a list produced by getUserInfoList. A non-empty list with fewer than 12 entries
     * makes get throw IndexOutOfBoundsException partway through, after some fields have already
     * been written.
     */
    public static void saveUserInfo(List<String> userInfo, Context context) {
        if (CheckUtils.isNoEmptyList(userInfo)) {
            int size = userInfo.size();

            String loginName = userInfo.get(0);
            saveLoginName(context, loginName);

            String userName = userInfo.get(1);
            saveUserName(context, userName);

            // 头像按用户ID保存，需先保存用户ID
            String userId = userInfo.get(3);
            saveUserId(context, userId);

            String user_portrait = userInfo.get(2);
            saveUserAvatar(context, user_portrait);

            String token = userInfo.get(4);
            saveUserToken(context, token);

            String type = userInfo.get(5);
            saveUserType(context, type);

            String gender = userInfo.get(6);
            saveUserGender(context, gender);

            String local = userInfo.get(7);
            saveUserLocal(context, local);

            String email = userInfo.get(8);
            saveUserEmail(context, email);

            String phone = userInfo.get(9);
            saveUserPhone(context, phone);

            String changeName = userInfo.get(10);
            saveUserChangeName(context, changeName);

            String peopleId = userInfo.get(11);
            savePeopleId(context, peopleId);

            // The session is marked logged in even when the list has no 13th entry; in that case
            // no source flag changes.
            setLogined(context, true);
            // Index 12 is optional because getUserInfoList appends it only when a source flag was
            // set.
            if (size > 12) {
                String flag = userInfo.get(12);
                if ("1".equals(flag)) {
                    setPeopleLogin(context, true);
                } else if ("2".equals(flag)) {
                    setWeiboLogin(context, true);
                } else if ("3".equals(flag)) {
                    setQQLogin(context, true);
                }
            }
        }
    }


}
