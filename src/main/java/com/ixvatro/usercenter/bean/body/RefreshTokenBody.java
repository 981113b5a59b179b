/*
 * Bundles the four values of a refresh request; with no getters or setters, the constructor is the
 * only place in this class that sets them.
 */
package com.ixvatro.usercenter.bean.body;

/**
 * Token refresh body; the field names are the OAuth parameter names the server expects.
 */
public class RefreshTokenBody {
    String client_id;
    String client_secret;
    String grant_type;
    String refresh_token;

    public RefreshTokenBody(String client_id, String client_secret, String grant_type, String refresh_token) {
        this.client_id = client_id;
        this.client_secret = client_secret;
        this.grant_type = grant_type;
        this.refresh_token = refresh_token;
    }
}
