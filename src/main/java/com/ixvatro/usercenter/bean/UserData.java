/*
 * Holds the logged-in user's profile and tokens. Its Parcel form lists ten plain fields and then
 * the nested Oauth. writeToParcel and the Parcel constructor walk them in the same order, and
 * Oauth's own Parcelable code writes and reads the token part. Android uses CREATOR to rebuild the
 * object on the receiving side.
 */
package com.ixvatro.usercenter.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The logged-in user as the user centre returns it. Parcelable, because a third-party login
 * without a bound phone hands it to the bind-phone screen before anything is saved.
 */
public class UserData implements Parcelable {
    /**
     * Profile values are kept as sent; none is checked here.
     */
    private String loginName;
    private String nickName;
    private String openid;
    /**
     * Account type, one of UserManager.ACCOUNT_TYPE_*.
     */
    private int type;
    private String bindPhone;
    /**
     * Token of the user's organisation, if any.
     */
    private String token;
    private String avatar;
    /**
     * An int with no meaning fixed in this class; 0 when unset.
     */
    private int gender;
    private String regionName;
    /**
     * "no" when this phone login has just created the account.
     */
    private String hasRegister;
    /**
     * May be null, for example before a login adds tokens; writeParcelable and readParcelable
     * carry a null through.
     */
    private Oauth oauth;

    /**
     * Empty constructor, for building the object through the setters.
     */
    public UserData() {
    }

    /**
     * Reads fields in the exact order writeToParcel wrote them.
     */
    protected UserData(Parcel in) {
        // The order must match writeToParcel exactly: values are read by position, not by name, so
        // one swapped line shifts every later value.
        loginName = in.readString();
        nickName = in.readString();
        openid = in.readString();
        type = in.readInt();
        bindPhone = in.readString();
        token = in.readString();
        avatar = in.readString();
        gender = in.readInt();
        regionName = in.readString();
        hasRegister = in.readString();
        // Oauth's class loader lets the Parcel find the Oauth class named in the stream.
        oauth = in.readParcelable(Oauth.class.getClassLoader());
    }

    public static final Creator<UserData> CREATOR = new Creator<UserData>() {
        @Override
        public UserData createFromParcel(Parcel in) {
            return new UserData(in);
        }

        @Override
        public UserData[] newArray(int size) {
            return new UserData[size];
        }
    };

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getBindPhone() {
        return bindPhone;
    }

    public void setBindPhone(String bindPhone) {
        this.bindPhone = bindPhone;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public String getHasRegister() {
        return hasRegister;
    }

    public void setHasRegister(String hasRegister) {
        this.hasRegister = hasRegister;
    }

    public Oauth getOauth() {
        return oauth;
    }

    public void setOauth(Oauth oauth) {
        this.oauth = oauth;
    }

    @Override
    public int describeContents() {
        // 0, since neither this object nor the nested Oauth writes file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(loginName);
        dest.writeString(nickName);
        dest.writeString(openid);
        // type and gender are ints, so they use writeInt and readInt at matching positions.
        dest.writeInt(type);
        dest.writeString(bindPhone);
        dest.writeString(token);
        dest.writeString(avatar);
        dest.writeInt(gender);
        dest.writeString(regionName);
        dest.writeString(hasRegister);
        // Writes Oauth's class name and then its fields, which is why the reader passes a class
        // loader.
        dest.writeParcelable(oauth, flags);
    }
}
