/*
 * Holds share constants: two asset image file names and a slogan string.
 */
package com.ixvatro.share;

public class ShareConfig {

    public final static String[] ASSETS = {"ic_launcher3.png", "gov_logo2.png"};

    public static final String SHARE_SLOGAN = "权威、专注、参与、共享";


}
