/*
 * Request payload that holds only an int gender, set once in the constructor.
 */
package com.ixvatro.usercenter.bean.body;

public class GenderUpdateBody {
    int gender;

    public GenderUpdateBody(int gender){
        this.gender = gender;
    }
}
