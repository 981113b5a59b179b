/*
 * Request payload for registering or checking a third-party account by openid, which is also
 * Parcelable so it can move between Android components. The two-argument form that
 * createCheckOpenIdBody builds sets only openid and type, and the full constructor adds avatar,
 * client credentials and nickName. hasThird is filled later through its setter. Both public
 * constructors parse type with Integer.parseInt, so a null or non-numeric type throws
 * NumberFormatException.
 */
package com.ixvatro.usercenter.bean.body;

import android.os.Parcel;
import android.os.Parcelable;

public class UserThirdRegisterRequestBody  implements Parcelable {
    String avatar;
    String client_id;
    String client_secret;
    /**
     * Kept as a string here, whereas UserRequestBody uses an int client_type.
     */
    String client_type;
    String nickName;
    String openid;
    int type;
    String hasThird;
    /**
     * Same as the two-argument constructor, e.g. ("abc", "2") gives openid "abc" and type 2.
     */
    public static UserThirdRegisterRequestBody createCheckOpenIdBody(String openid, String type){
        return new UserThirdRegisterRequestBody(openid, type);
    }

    public UserThirdRegisterRequestBody(String openid, String type){
        this.openid = openid;
        this.type = Integer.parseInt(type);
    }

    public UserThirdRegisterRequestBody (String avatar, String client_id, String client_secret,
                                         String client_type, String nickName, String openid, String type){
        this.avatar = avatar;
        this.client_id = client_id;
        this.client_secret = client_secret;
        this.client_type = client_type;
        this.nickName = nickName;
        this.openid = openid;
        this.type = Integer.parseInt(type);
    }

    public String getAvatar() {
        return avatar;
    }

    public String getClient_id() {
        return client_id;
    }

    public String getClient_secret() {
        return client_secret;
    }

    public String getClient_type() {
        return client_type;
    }

    public String getNickName() {
        return nickName;
    }

    public String getOpenid() {
        return openid;
    }

    public int getType() {
        return type;
    }

    public void setHasThird(String hasThird) {
        this.hasThird = hasThird;
    }

    public String getHasThird(){
        return hasThird;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.avatar);
        dest.writeString(this.client_id);
        dest.writeString(this.client_secret);
        dest.writeString(this.client_type);
        dest.writeString(this.nickName);
        dest.writeString(this.openid);
        dest.writeInt(this.type);
        dest.writeString(this.hasThird);
    }

    /**
     * Mirrors the order in writeToParcel; any field added there must be read here at the same
     * position.
     */
    protected UserThirdRegisterRequestBody(Parcel in) {
        this.avatar = in.readString();
        this.client_id = in.readString();
        this.client_secret = in.readString();
        this.client_type = in.readString();
        this.nickName = in.readString();
        this.openid = in.readString();
        this.type = in.readInt();
        this.hasThird = in.readString();
    }

    /**
     * Rebuilds bodies through the protected Parcel constructor, which reads type as an int and so
     * skips the string parsing.
     */
    public static final Creator<UserThirdRegisterRequestBody> CREATOR = new Creator<UserThirdRegisterRequestBody>() {
        @Override
        public UserThirdRegisterRequestBody createFromParcel(Parcel source) {
            return new UserThirdRegisterRequestBody(source);
        }

        @Override
        public UserThirdRegisterRequestBody[] newArray(int size) {
            return new UserThirdRegisterRequestBody[size];
        }
    };
}
