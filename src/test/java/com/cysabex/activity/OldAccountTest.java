/*
 * Drives the account, settings and feedback screens under Robolectric against a Backend started
 * once for the class, checking both what each screen shows and what the server recorded of each
 * request. The static helpers here are also imported by the other test classes: start runs an
 * activity through setup, type fills a field, toastIs checks the latest toast, and lastPost,
 * lastHost and postCount read Backend.posts and filter by path suffix. Requests run
 * asynchronously, so each check on the server's record or on a closing screen waits through
 * Backend.await first. signIn performs a real login request and saves the returned user, which
 * screens started afterwards rely on.
 */
package com.cysabex.activity;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cysabex.action.web.PostLoginByWeb;
import com.cysabex.activity.ui.AboutActivity;
import com.cysabex.activity.ui.FeedbackActivity;
import com.cysabex.activity.ui.FindPasswordActivity;
import com.cysabex.activity.ui.FontSizeActivity;
import com.cysabex.activity.ui.ProtocolActivity;
import com.cysabex.activity.ui.RegisterActivity;
import com.cysabex.activity.ui.SettingActivity;
import com.cysabex.activity.ui.UserInfoActivity;
import com.cysabex.controller.ActionController;
import com.cysabex.controller.IResultListener;
import com.cysabex.entry.User;
import com.cysabex.manager.SettingManager;
import com.cysabex.manager.UserManager;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixvatro.commonsdk.utils.FileCache;
import com.ixvatro.host.Backend;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The older version's account, settings and feedback screens, started by explicit intent, against
 * the stand-in of its servers (stubs/server OldRoutes on the addresses its code names).
 */
@RunWith(RobolectricTestRunner.class)
public class OldAccountTest {
    /**
     * Static so the class-level start and stop methods can reach it; one server serves every test
     * in the class.
     */
    private static Backend server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = Backend.start();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        // If Backend.start threw, this stays null and stop is skipped, so teardown does not hide
        // the start failure behind a NullPointerException.
        if (server != null) {
            server.stop();
        }
    }

    /**
     * setup() takes the activity through create, start, resume and visible, so its views exist and
     * its click listeners are set before a test touches them.
     */
    static <T extends Activity> T start(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /**
     * The cast to TextView also covers EditText fields, since EditText extends TextView; setting
     * text this way fires text watchers without any key events.
     */
    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /**
     * The expected text is on the left so that, while no toast has been shown yet and the latest
     * text is null, this returns false instead of throwing, which lets await lambdas poll it.
     */
    static boolean toastIs(String text) {
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    /** The last post to a path that ends with the suffix, as the server keeps it (host, path, form), or null. */
    private static JsonObject lastKept(String suffix) throws Exception {
        // Every match overwrites found, so the latest post in the recorded order wins: with two
        // posts to /user/getCode, the second is returned.
        JsonObject found = null;
        for (JsonElement post : Backend.posts("/")) {
            // Matching by suffix lets one helper find a route whatever prefix the app puts in
            // front of it.
            if (post.getAsJsonObject().get("path").getAsString().endsWith(suffix)) {
                found = post.getAsJsonObject();
            }
        }
        return found;
    }

    /** The form of the last post to a path that ends with the suffix, or null. */
    static JsonObject lastPost(String suffix) throws Exception {
        JsonObject kept = lastKept(suffix);
        // A missing post gives null here, not a NullPointerException from getAsJsonObject.
        return kept == null ? null : kept.getAsJsonObject("form");
    }

    /** The host and port that the last post to a path that ends with the suffix went to, or null. */
    static String lastHost(String suffix) throws Exception {
        JsonObject kept = lastKept(suffix);
        return kept == null ? null : kept.get("host").getAsString();
    }

    /**
     * Counts posts whose path ends with the suffix and whose form has the field with exactly this
     * value; the has check skips forms without the field so getAsString is never called on null.
     */
    static int postCount(String suffix, String field, String value) throws Exception {
        int count = 0;
        for (JsonElement post : Backend.posts("/")) {
            JsonObject one = post.getAsJsonObject();
            if (one.get("path").getAsString().endsWith(suffix) && one.getAsJsonObject("form").has(field)
                    && one.getAsJsonObject("form").get(field).getAsString().equals(value)) {
                count++;
            }
        }
        return count;
    }

    /** Signs in through the login action and keeps the user, as the old version's login does. */
    static void signIn(String name, String password) {
        Application app = RuntimeEnvironment.getApplication();
        Map<String, Object> login = new HashMap<>();
        login.put("name", name);
        login.put("password", password);
        // The login form carries the name, the password and a flag of 0, in that map form, to
        // PostLoginByWeb.
        login.put("flag", 0);
        // A one-element array lets the anonymous listener hand its result out, since a captured
        // local must be effectively final.
        Map<String, Object>[] signedIn = new Map[1];
        ActionController.postWeb(app, PostLoginByWeb.class, login, new IResultListener() {
            public void onStart() {
            }

            public void onFail(int s) {
            }

            public void onFinish(Map<String, Object> result) {
                signedIn[0] = result;
            }
        });
        // Only onFinish fills the slot; after onFail it stays null, the await times out and the
        // assertion fails.
        assertTrue(Backend.await(() -> signedIn[0] != null));
        // Saving the returned user puts the app in its signed-in state for any screen started
        // after this call, such as UserInfoActivity.
        UserManager.saveUser(app, (User) signedIn[0].get("data"));
    }

    @Test
    public void registersByEmailAndByPhone() throws Exception {
        RegisterActivity register = start(RegisterActivity.class);
        // The protocol link is checked only by the intent it starts; ProtocolActivity itself is
        // never run.
        register.findViewById(R.id.register_protocol).performClick();
        assertEquals(ProtocolActivity.class.getName(),
                shadowOf(register).getNextStartedActivity().getComponent().getClassName());
        type(register, R.id.register_email, "reader@example.cn");
        type(register, R.id.register_password, "secret1");
        type(register, R.id.register_repassword, "secret1");
        // The commit button stays disabled with all fields filled until the agreement checkbox is
        // ticked.
        assertFalse(register.findViewById(R.id.register_commit).isEnabled());
        ((CheckBox) register.findViewById(R.id.register_cb)).setChecked(true);
        register.findViewById(R.id.register_commit).performClick();
        // A successful registration closes the screen with RESULT_OK, so waiting for isFinishing
        // waits for the server's answer.
        assertTrue(Backend.await(register::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
        assertEquals("注册成功，激活邮件已发送至邮箱，请到邮箱激活", ShadowToast.getTextOfLatestToast());
        // The password goes out in the form as typed.
        assertEquals("secret1", lastPost("/user/register").get("password").getAsString());

        // A fresh screen for the phone path, so nothing typed on the email tab carries over.
        register = start(RegisterActivity.class);
        register.findViewById(R.id.register_tab_phone).performClick();
        type(register, R.id.register_phone, "13800001111");
        register.findViewById(R.id.register_message).performClick();
        assertTrue(Backend.await(() -> toastIs("验证码已发送")));
        // The code is read back from the recorded getCode form rather than known in advance, then
        // typed into the form.
        String code = lastPost("/user/getCode").get("code").getAsString();
        type(register, R.id.register_phone_message, code);
        type(register, R.id.register_phone_password, "secret2");
        type(register, R.id.register_phone_repassword, "secret2");
        ((CheckBox) register.findViewById(R.id.register_phone_cb)).setChecked(true);
        register.findViewById(R.id.register_phone_commit).performClick();
        assertTrue(Backend.await(register::isFinishing));
        // Exactly one register post carries this phone, so the phone path posted once.
        assertEquals(1, postCount("/user/register", "phone", "13800001111"));
    }

    @Test
    public void findPasswordRefusesASecondCodeWithin120Seconds() throws Exception {
        FindPasswordActivity find = start(FindPasswordActivity.class);
        type(find, R.id.find_mail, "13800001111");
        find.findViewById(R.id.commit).performClick();
        // The first commit, with no code entered, reveals the code field instead of posting.
        assertEquals(View.VISIBLE, find.findViewById(R.id.find_word_code).getVisibility());
        // the number corrected once the code field shows: the code goes to the number now entered
        type(find, R.id.find_mail, "13800002222");
        find.findViewById(R.id.findword_message).performClick();
        assertTrue(Backend.await(() -> toastIs("验证码已发送")));
        // Idling the main looper five seconds lets the countdown tick, so the button label ends
        // with the seconds suffix.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertTrue(((TextView) find.findViewById(R.id.findword_message)).getText().toString().endsWith("秒"));
        find.findViewById(R.id.findword_message).performClick();
        // An always-false condition turns await into a fixed wait of 500 ms, giving a wrongly sent
        // request time to arrive.
        Backend.await(() -> false, 500);
        // Still one getCode post for the corrected number, so the click during the countdown sent
        // nothing.
        assertEquals(1, postCount("/user/getCode", "phone", "13800002222"));
        type(find, R.id.find_user_message, lastPost("/user/getCode").get("code").getAsString());
        find.findViewById(R.id.commit).performClick();
        // the code was right: the server only finds no such user; the phone, the code and the
        // session went over TLS
        assertTrue(Backend.await(() -> toastIs("该手机号未注册")));
        // Each request's host and port are checked to show which server received it.
        assertEquals("203.0.113.165:8443", lastHost("/user/getCode"));
        assertEquals("203.0.113.10:8443", lastHost("/user/forgot/phone"));
    }

    @Test
    public void userInfoUpdateIsKept() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        signIn("13800003333", "secret3");
        // the name and password went over TLS
        assertEquals("203.0.113.165:8443", lastHost("/user/login"));

        UserInfoActivity info = start(UserInfoActivity.class);
        type(info, R.id.user_info_name, "读者");
        type(info, R.id.user_info_gender, "女");
        type(info, R.id.user_info_province, "北京");
        info.findViewById(R.id.next).performClick();
        assertTrue(Backend.await(info::isFinishing));
        JsonObject update = lastPost("/user/update");
        assertEquals("读者", update.get("name").getAsString());
        // The gender typed as a word is sent as a one-letter code.
        assertEquals("f", update.get("gender").getAsString());
        assertEquals("北京", update.get("province").getAsString());
        assertEquals("读者", UserManager.getUserName(app));
        // After the update the user's name is stored locally and the change-name marker reads "1".
        assertEquals("1", UserManager.getUserChangeName(app));
    }

    @Test
    public void settings() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // 2048 zero bytes in the cache directory: 2048 / 1024 = 2, shown with two decimals as
        // 2.00KB.
        try (FileOutputStream out = new FileOutputStream(new File(FileCache.getAppCacheDirectory(), "cached"))) {
            out.write(new byte[2048]);
        }
        SettingActivity setting = start(SettingActivity.class);
        TextView cacheSize = (TextView) setting.findViewById(R.id.cache_size);
        assertEquals("2.00KB", cacheSize.getText().toString());
        setting.findViewById(R.id.clearCache).performClick();
        // Clearing the cache empties the directory and the label drops to 0B.
        assertEquals("0B", cacheSize.getText().toString());

        // The switch starts off; the first click turns it on and the second off again.
        setting.findViewById(R.id.switchWifiImg).performClick();
        assertTrue(SettingManager.getWifiDownloadImage(app));
        setting.findViewById(R.id.switchWifiImg).performClick();
        assertFalse(SettingManager.getWifiDownloadImage(app));

        setting.findViewById(R.id.contentSize).performClick();
        // The font screen is built from the intent the settings screen started for a result, since
        // Robolectric does not run that activity on its own.
        Intent fontIntent = shadowOf(setting).getNextStartedActivityForResult().intent;
        FontSizeActivity font = Robolectric.buildActivity(FontSizeActivity.class, fontIntent).setup().get();
        font.findViewById(R.id.fontsize0).performClick();
        // The first size choice is stored as 0.
        assertEquals(0, SettingManager.getFontSize(app));
        font.onBackPressed();
        // The result is handed back by hand, as Robolectric does not deliver results between
        // separately built activities; size 0 then shows as the big-size label.
        shadowOf(setting).receiveResult(fontIntent, Activity.RESULT_OK, shadowOf(font).getResultIntent());
        assertEquals("大", ((TextView) setting.findViewById(R.id.fontSizeTv)).getText().toString());

        setting.findViewById(R.id.feedback).performClick();
        assertEquals(FeedbackActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        setting.findViewById(R.id.about).performClick();
        assertEquals(AboutActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        // A separately started about screen shows the version name read by the app.
        assertEquals("版本 : v2.2.8", ((TextView) start(AboutActivity.class).findViewById(R.id.version_code)).getText().toString());

        // version code 30 (the manifest's) is older than the server's 31
        setting.findViewById(R.id.update).performClick();
        // The update check runs asynchronously, so the wait polls until the latest dialog is
        // showing with the release notes.
        assertTrue(Backend.await(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && ((TextView) dialog.findViewById(R.id.content)).getText()
                    .toString().startsWith("1. 新增字号设置");
        }));
    }

    @Test
    public void feedbackIsKeptAndNeedsANetwork() throws Exception {
        FeedbackActivity feedback = start(FeedbackActivity.class);
        type(feedback, R.id.messageEt, "字太小");
        type(feedback, R.id.contactEt, "13800004444");
        feedback.findViewById(R.id.next).performClick();
        // Success shows the resource's toast and clears the message field.
        assertTrue(Backend.await(() -> toastIs(feedback.getString(R.string.edit_comment_text))));
        assertEquals("字太小", lastPost("/i/views/feedback.json").get("content").getAsString());
        assertEquals("", ((TextView) feedback.findViewById(R.id.messageEt)).getText().toString());

        ConnectivityManager cm = (ConnectivityManager) feedback.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Setting no active network makes the app see itself offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        type(feedback, R.id.messageEt, "离线");
        type(feedback, R.id.contactEt, "13800004444");
        feedback.findViewById(R.id.next).performClick();
        // No await: without a network the error toast shows at once, before any request.
        assertTrue(toastIs(feedback.getString(R.string.error_web_notify_text)));
        JsonArray all = Backend.posts("/i/views/feedback.json");
        // The last recorded feedback post still holds the first message, so the offline submit
        // sent nothing.
        assertEquals("字太小", all.get(all.size() - 1).getAsJsonObject().getAsJsonObject("form").get("content").getAsString());
    }
}
