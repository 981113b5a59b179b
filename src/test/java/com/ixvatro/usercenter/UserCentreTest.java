/*
 * Drives the user-centre screens under Robolectric against a Backend started once for the whole
 * class, so the posts it records build up across tests. Because of that, each test reads a post
 * count before acting and compares the growth, or checks the last post. Navigation runs through
 * next(), which takes the intent a click or route() started and builds that screen. Shared sign-in
 * helpers leave a signed-in UserManager for the later steps. Server answers arrive asynchronously,
 * so their effects are awaited through Backend.await rather than read straight away.
 */
package com.ixvatro.usercenter;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixvatro.arms.utils.PreferenceUtils;
import com.ixvatro.commonsdk.utils.SystemManager;
import com.ixvatro.detail.bean.ArticleDetailData;
import com.ixvatro.detail.utils.DetailUtil;
import com.ixvatro.host.Backend;
import com.ixvatro.main.mvp.ui.activity.MainActivity;
import com.ixvatro.router.RouterHelper;
import com.ixvatro.usercenter.bean.UserData;
import com.ixvatro.usercenter.bean.body.UserThirdRegisterRequestBody;
import com.ixvatro.usercenter.manager.UserManager;
import com.ixvatro.usercenter.mvp.ui.activity.BindPhoneActivity;
import com.ixvatro.usercenter.mvp.ui.activity.CancelAccountContentActivity;
import com.ixvatro.usercenter.mvp.ui.activity.ChangeNickNameActivity;
import com.ixvatro.usercenter.mvp.ui.activity.EditUserInfoActivity;
import com.ixvatro.usercenter.mvp.ui.activity.ExchangeRecordsActivity;
import com.ixvatro.usercenter.mvp.ui.activity.ExchangeResultsActivity;
import com.ixvatro.usercenter.mvp.ui.activity.IntegralDetailsActivity;
import com.ixvatro.usercenter.mvp.ui.activity.IntegralExchangeActivity;
import com.ixvatro.usercenter.mvp.ui.activity.IntegralForGiftsActivity;
import com.ixvatro.usercenter.mvp.ui.activity.LoginActivity;
import com.ixvatro.usercenter.mvp.ui.activity.MyCollectionActivity;
import com.ixvatro.usercenter.mvp.ui.activity.MyHelpActivity;
import com.ixvatro.usercenter.mvp.ui.activity.MyPointsActivity;
import com.ixvatro.usercenter.mvp.ui.activity.UserAgreementActivity;
import com.ixvatro.usercenter.mvp.ui.widget.RuleDialog;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import static com.ixvatro.host.AppStart.launchToMain;
import static com.ixvatro.host.AppStart.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The user centre against the stand-in backend: sign-in (the captcha text and SMS code of
 * stubs/data/users.json), profile, agreement pages, cancelling the account, collections, and the
 * screens that only a route opens.
 */
@RunWith(RobolectricTestRunner.class)
public class UserCentreTest {
    /**
     * Phone number used for sign-in and checked in the signed code request.
     */
    public static final String PHONE = "13800138000";
    /**
     * Captcha text and SMS code that the server's data accepts; other values, such as "XXXX" or
     * "000000", are expected to be refused.
     */
    private static final String CAPTCHA = "7K3P";
    private static final String SMS_CODE = "246810";
    private static Backend server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once in the class setup, not before each test, so recorded posts and server
        // state carry over between tests.
        server = Backend.start();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    @Before
    public void coldStart() {
        // Set again before every test, because SystemManager's flag is static and would otherwise
        // keep the value the previous test left.
        SystemManager.setColdStart(true);
    }

    /** The screen that the last navigation started, created as the system would. */
    public static <T extends Activity> ActivityController<T> next(Class<T> kind) {
        // Runs queued main-looper tasks so that a navigation posted from a click has reached
        // startActivity before the intent is read.
        ShadowLooper.idleMainLooper();
        // getNextStartedActivity removes the intent it returns, so each navigation can be taken
        // once; a second next() for the same start gets no intent and fails on getComponent.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(kind.getName(), intent.getComponent().getClassName());
        // setup() takes the screen through create, start and resume with the real intent, so
        // extras passed by a route reach the activity.
        return Robolectric.buildActivity(kind, intent).setup();
    }

    public static <T extends Activity> ActivityController<T> route(String path, Bundle extras, Class<T> kind) {
        // The router starts the screen from the application context; next() then checks that the
        // expected class was the one started.
        RouterHelper.open(RuntimeEnvironment.getApplication(), path, extras);
        return next(kind);
    }

    public static String toast() {
        // Reads the message TextView inside the latest toast's view; with no toast shown yet, the
        // call throws, which is why awaited checks compare the text inside a condition.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.message)).getText().toString();
    }

    public static int count(String path) throws Exception {
        // Number of bodies the server has recorded for that path since it started, across all
        // tests in the class.
        return Backend.posts(path).size();
    }

    public static JsonObject lastPost(String path) throws Exception {
        JsonArray posts = Backend.posts(path);
        // Takes the newest post; with none recorded yet, get(-1) throws, so the awaited checks
        // below catch that and keep polling.
        return posts.get(posts.size() - 1).getAsJsonObject();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Hands the screen a picture as the picker would. */
    public static void pick(Activity activity, File picture) throws Exception {
        // Builds the LocalMedia from a Parcel: five strings (the path, three nulls, the MIME type)
        // and then two zero bytes.
        Parcel parcel = Parcel.obtain();
        for (String field : new String[]{picture.getPath(), null, null, null, "image/png"}) {
            parcel.writeString(field);
        }
        parcel.writeByte((byte) 0);
        parcel.writeByte((byte) 0);
        // Rewinds to the start so that createFromParcel reads the fields just written instead of
        // reading past their end.
        parcel.setDataPosition(0);
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(LocalMedia.CREATOR.createFromParcel(parcel));
        // onActivityResult is protected in Activity, so it is reached by reflection; invoke
        // dispatches to the screen's own override.
        Method result = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        result.setAccessible(true);
        // Uses the picker library's request code and result key, so the screen handles the result
        // as a picture choice.
        result.invoke(activity, PictureConfig.CHOOSE_REQUEST, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
    }

    /** Phone, the captcha's text, the SMS code, the agreement ticked: signed in, the screen closed. */
    public static void signIn(LoginActivity login) {
        type(login, R.id.phone, PHONE);
        type(login, R.id.inputImageCode, CAPTCHA);
        // Asks for the SMS code; the countdown text containing "秒后" shows that the code request
        // succeeded, and it is awaited before the code is entered.
        login.findViewById(R.id.send_code).performClick();
        assertTrue(Backend.await(() -> ((TextView) login.findViewById(R.id.send_code)).getText().toString().contains("秒后")));
        type(login, R.id.code, SMS_CODE);
        ((CheckBox) login.findViewById(R.id.check)).setChecked(true);
        login.findViewById(R.id.commeit).performClick();
        // A finishing login screen marks a successful sign-in; a refused one stays open and the
        // await fails.
        assertTrue(Backend.await(login::isFinishing));
    }

    /** The mine tab, its header, then sign-in. */
    public static void signInFromTheMineHeader(MainActivity main) {
        ((ViewGroup) main.findViewById(R.id.tab_layout)).getChildAt(2).performClick();
        // The click on the third tab switches the page through the looper, so tasks are run before
        // the header view is looked up.
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.mine_user).performClick();
        // The header click opens the login screen, which next() builds and signIn completes.
        signIn(next(LoginActivity.class).get());
    }

    /** The phone field's formatter keeps only its own spaces: "1" then a typed space stays "1". */
    private static void aSpaceAfterTheFirstDigitIsDropped(Activity screen) {
        EditText phone = screen.findViewById(R.id.phone);
        phone.setText("1");
        phone.getText().append(" ");
        // The phone field's formatter reacts to the appended space and removes it.
        assertEquals("1", phone.getText().toString());
    }

    public static void signIn() {
        // Signs in from a freshly built login screen, without the main screen or its tabs.
        signIn(Robolectric.buildActivity(LoginActivity.class).setup().get());
    }

    private static String md5(String text) throws Exception {
        // MD5 over the UTF-8 bytes of the text.
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        // A BigInteger with signum 1 reads the digest as non-negative, and %032x pads to 32 hex
        // digits, so a digest that starts with a zero byte keeps its leading "00".
        return String.format("%032x", new BigInteger(1, digest));
    }

    @Test
    public void theMineHeaderSignsInWithASignedCodeRequestAndShowsTheNickname() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<MainActivity> main = launchToMain();
        signInFromTheMineHeader(main.get());

        // The request the app made for the SMS code; its "body" object holds the JSON the app
        // posted.
        JsonObject request = lastPost("/user/getVerifyCode").getAsJsonObject("body");
        assertEquals(PHONE, request.get("phone").getAsString());
        assertEquals("3", request.get("flag").getAsString());
        assertEquals(CAPTCHA, request.get("validateCode").getAsString());
        // The sign is the MD5 of phone, salt, flag and the request's own timestamp, in that order;
        // the app's value is lower-cased before the compare so that hex in either case matches.
        assertEquals(md5(PHONE + "YOUR_SIGN_SALT" + "3" + request.get("timestamp").getAsLong()),
                request.get("sign").getAsString().toLowerCase());
        assertTrue(UserManager.isLogined(app));
        assertFalse(UserManager.getAccessToken(app).isEmpty());
        assertEquals("refresh-u-13800138000", UserManager.getRefreshToken(app));
        // Pausing and resuming the main screen gives it a resume pass after sign-in, before its
        // visible texts are searched for the nickname.
        main.pause().resume();
        assertTrue(visibleTexts(main.get().getWindow().getDecorView()).contains("读者小王"));
    }

    @Test
    public void signInRefusesWithoutTheTickOrTheCaptchaAndReportsWrongInput() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        aSpaceAfterTheFirstDigitIsDropped(login);
        // Taken before the bad inputs so that the later assert proves neither a short phone nor an
        // empty captcha sent a code request.
        int codeRequests = count("/user/getVerifyCode");
        type(login, R.id.phone, "123");
        type(login, R.id.inputImageCode, CAPTCHA);
        login.findViewById(R.id.send_code).performClick();
        // "123" is too short for a phone number, so the phone error toast appears and no request
        // is sent.
        assertEquals(login.getString(R.string.user_phone_error), toast());
        type(login, R.id.phone, PHONE);
        type(login, R.id.inputImageCode, "");
        login.findViewById(R.id.send_code).performClick();
        assertEquals("请输入图形验证码", toast());
        assertEquals(codeRequests, count("/user/getVerifyCode"));

        type(login, R.id.inputImageCode, "XXXX");
        View send = login.findViewById(R.id.send_code);
        send.performClick();
        // The send button is disabled while the request runs; a wrong captcha brings it back
        // enabled, together with the failure toast.
        assertFalse(send.isEnabled());
        assertTrue(Backend.await(() -> send.isEnabled() && login.getString(R.string.user_code_send_failed).equals(toast())));

        type(login, R.id.code, "000000");
        int logins = count("/user/phone/login");
        login.findViewById(R.id.commeit).performClick();
        // Without the agreement ticked, commit shows this toast, and the unchanged login count
        // proves no login request went out.
        assertEquals("请勾选同意后在登录", toast());
        assertEquals(logins, count("/user/phone/login"));
        ((CheckBox) login.findViewById(R.id.check)).setChecked(true);
        login.findViewById(R.id.commeit).performClick();
        // With the tick set, the wrong SMS code reaches the server, which refuses it; focus
        // returns to the code field and the user stays signed out.
        assertTrue(Backend.await(() -> "验证码错误".equals(toast())));
        assertTrue(login.findViewById(R.id.code).isFocused());
        assertFalse(UserManager.isLogined(login));
    }

    @Test
    public void theNicknameAndTheAvatarChangeAndAnExpiredTokenIsRefreshed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        launchToMain();
        signIn();
        ActivityController<EditUserInfoActivity> edit = route("/usercenter/editinfo", null, EditUserInfoActivity.class);
        edit.get().findViewById(R.id.namelay).performClick();
        ChangeNickNameActivity change = next(ChangeNickNameActivity.class).get();
        int changes = count("/user/people/change_nick_name");
        // Seventeen characters, which the screen refuses before posting anything.
        type(change, R.id.name, "一二三四五六七八九十一二三四五六七");
        change.findViewById(R.id.commit).performClick();
        assertEquals(change.getString(R.string.user_nickname_limit), toast());

        // Replaces the stored access token so that the next nickname request is rejected by the
        // server.
        PreferenceUtils.saveStringPreference(UserManager.KEY_ACCESS_TOKEN, "expired", app);
        int refreshes = count("/user/refresh_token");
        type(change, R.id.name, "新昵称");
        change.findViewById(R.id.commit).performClick();
        assertTrue(Backend.await(change::isFinishing));
        // Two nickname posts and one refresh: the first post fails on the expired token, the token
        // is refreshed once, and the same change is posted again with the new one.
        assertEquals(changes + 2, count("/user/people/change_nick_name"));
        assertEquals(refreshes + 1, count("/user/refresh_token"));
        assertFalse("expired".equals(UserManager.getAccessToken(app)));
        // The edit screen shows the new name only after a resume pass.
        edit.pause().resume();
        assertEquals("新昵称", ((TextView) edit.get().findViewById(R.id.name)).getText().toString());

        // the picker hands back a picture
        File picture = new File(app.getCacheDir(), "avatar.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // The first four bytes of a PNG signature, which is enough content for the upload.
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        pick(edit.get(), picture);
        assertTrue(Backend.await(() -> UserManager.getAvatar(app).startsWith("https://upload.example/")));
        // Exactly one upload in the whole class, because only this test picks a picture.
        assertEquals(1, count("/api/upload/file"));
        // The avatar saved locally must be the address sent in the change_head body, which was
        // returned by the upload.
        assertEquals(UserManager.getAvatar(app), lastPost("/user/people/change_head").getAsJsonObject("body").get("avatar").getAsString());
    }

    private static void confirm() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void thePrivacyLinkOpensItsPageAndTheAccountIsCancelledOnlyWhenTheServerAgrees() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.privacy).performClick();
        UserAgreementActivity page = next(UserAgreementActivity.class).get();
        assertEquals("隐私政策", ((TextView) page.findViewById(R.id.title)).getText().toString());
        // The agreement page shows the privacy title and loads that page in its WebView.
        assertEquals("https://share.example/rd_privacy_protection.html", shadowOf((android.webkit.WebView) page.findViewById(R.id.web)).getLastLoadedUrl());

        signIn(login);
        // Signs in on the same login screen whose link was just tested, then opens cancellation by
        // route.
        CancelAccountContentActivity cancel = route("/usercenter/cancel_account ", null, CancelAccountContentActivity.class).get();
        // With an expired token, the cancellation is expected to fail: the failure toast appears
        // and the user stays signed in.
        PreferenceUtils.saveStringPreference(UserManager.KEY_ACCESS_TOKEN, "expired", app);
        cancel.findViewById(R.id.user_cancel_account_confirm).performClick();
        // Presses the positive button of the confirmation dialog that the cancel click showed.
        confirm();
        assertTrue(Backend.await(() -> "注销账号失败".equals(toast())));
        assertTrue(UserManager.isLogined(app));

        // Signing in again stores a valid token, and the same still-open cancel screen retries.
        signIn();
        cancel.findViewById(R.id.user_cancel_account_confirm).performClick();
        confirm();
        assertTrue(Backend.await(() -> !UserManager.isLogined(app)));
        ShadowLooper.idleMainLooper();
        // After cancelling, the user is signed out, the main screen is started and the stored
        // token is emptied.
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(UserManager.getAccessToken(app).isEmpty());
    }

    /** The first visible, clickable view with that text. */
    private static View withText(View view, String text) {
        // Skips invisible or gone views together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Depth-first search, so among several matches the first in child order wins; only the
        // TextView's text is compared.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        // The loop runs only for ViewGroups; for other views the instanceof test ends it at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        // Null when nothing visible matches, which makes the click that follows throw.
        return null;
    }

    @Test
    public void aCollectedArticleIsListedUnderMyCollectionAndDeletedThere() throws Exception {
        signIn();
        ArticleDetailData article = new Gson().fromJson("{\"articleId\":\"1001\",\"sysCode\":\"news\",\"type\":\"common\","
                + "\"title\":\"城市轨道交通三号线今日开通运营\",\"listTitle\":\"城市轨道交通三号线今日开通运营\","
                + "\"date\":\"2026-12-14T20:00:00+08:00\"}", ArticleDetailData.class);
        // The false argument makes this a collect call, which the favor post records with flag 0
        // for article 1001.
        DetailUtil.collect(RuntimeEnvironment.getApplication(), false, article);
        assertTrue(Backend.await(() -> {
            try {
                // Until the first favor post exists, lastPost or the body parsing throws; the
                // catch returns false so that the await keeps polling.
                JsonObject item = lastPost("/user/people/handle_favor").getAsJsonArray("body").get(0).getAsJsonObject();
                return item.get("articleId").getAsString().equals("1001") && item.get("flag").getAsInt() == 0;
            } catch (Exception e) {
                return false;
            }
        }));

        MyCollectionActivity collection = route("/usercenter/collection", null, MyCollectionActivity.class).get();
        View root = collection.getWindow().getDecorView();
        assertTrue(Backend.await(() -> visibleTexts(root).contains("城市轨道交通三号线今日开通运营")));
        // Switches the list into edit mode, where each row's check box and the delete text appear.
        withText(root, "编辑").performClick();
        collection.findViewById(R.id.check).performClick();
        collection.findViewById(R.id.deletetv).performClick();
        assertTrue(Backend.await(() -> !visibleTexts(root).contains("城市轨道交通三号线今日开通运营")));
        JsonArray removed = lastPost("/user/people/handle_favor").getAsJsonArray("body");
        // The delete posts two entries, and the first carries flag 1, the removal flag, in
        // contrast to the 0 sent when collecting.
        assertEquals(2, removed.size());
        assertEquals(1, removed.get(0).getAsJsonObject().get("flag").getAsInt());
    }

    @Test
    public void pointsDetailsAndAGiftExchangedToItsCodeAndRecord() {
        launchToMain();
        signIn();
        MyPointsActivity points = route("/usercenter/points", null, MyPointsActivity.class).get();
        assertTrue(Backend.await(() -> visibleTexts(points.getWindow().getDecorView()).contains("阅读文章")));
        View rule = points.findViewById(R.id.toolbar);
        List<View> clickable = new ArrayList<>();
        collectClickable(rule, clickable);
        // In depth-first order the last view with a click listener in the toolbar is the rule
        // button, which opens the rule dialog.
        clickable.get(clickable.size() - 1).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof RuleDialog);
        assertTrue(visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString().contains("阅读文章每篇得5积分"));

        IntegralDetailsActivity details = route("/usercenter/IntegralDetails", null, IntegralDetailsActivity.class).get();
        assertTrue(Backend.await(() -> visibleTexts(details.getWindow().getDecorView()).contains("兑换礼品")));

        IntegralForGiftsActivity gifts = route("/usercenter/IntegralForGifts", null, IntegralForGiftsActivity.class).get();
        assertTrue(Backend.await(() -> visibleTexts(gifts.getWindow().getDecorView()).contains("定制保温杯")));
        // The points total loads separately from the gift list, so it is awaited on its own.
        assertTrue(Backend.await(() -> "1280".equals(((TextView) gifts.findViewById(R.id.tv_points)).getText().toString())));
        gifts.findViewById(R.id.ll_gifts).performClick();
        IntegralExchangeActivity exchange = next(IntegralExchangeActivity.class).get();
        TextView button = exchange.findViewById(R.id.tv_sub_state);
        assertTrue(Backend.await(() -> "兑换".contentEquals(button.getText())));
        button.performClick();
        // Confirms the exchange in the dialog; the exchange screen then finishes and the results
        // screen starts.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        assertTrue(Backend.await(() -> exchange.isFinishing()));
        ExchangeResultsActivity done = next(ExchangeResultsActivity.class).get();
        String code = ((TextView) done.findViewById(R.id.tv_code)).getText().toString();
        // The exchange code has the form EX plus eight upper-case hex digits; the code itself is
        // the assertion message if it fails.
        assertTrue(code, code.matches("EX[0-9A-F]{8}"));
        // its back text goes to the gifts and closes it
        done.findViewById(R.id.tv_back).performClick();
        assertTrue(done.isFinishing());
        // Takes the gifts screen intent that the back text started, so the next route() reads its
        // own intent.
        next(IntegralForGiftsActivity.class);

        ExchangeRecordsActivity records = route("/usercenter/ExchangeRecords", null, ExchangeRecordsActivity.class).get();
        // The record list shows the same code that the results screen gave.
        assertTrue(Backend.await(() -> visibleTexts(records.getWindow().getDecorView()).contains("兑换码：" + code)));

        Bundle soldOut = new Bundle();
        soldOut.putString("goodsId", "g-2");
        IntegralExchangeActivity bag = route("/usercenter/IntegralExchange", soldOut, IntegralExchangeActivity.class).get();
        TextView refused = bag.findViewById(R.id.tv_sub_state);
        // The sold-out goods g-2 show the exhausted text, and the button can no longer be clicked.
        assertTrue(Backend.await(() -> "已兑换完".contentEquals(refused.getText())));
        assertFalse(refused.isClickable());
    }

    private static void collectClickable(View view, List<View> found) {
        // Invisible or gone views and their children are skipped.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Pre-order: a parent with a listener is added before its children, which keeps the rule
        // button last in the toolbar.
        if (view.hasOnClickListeners()) {
            found.add(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collectClickable(((ViewGroup) view).getChildAt(i), found);
        }
    }

    @Test
    public void myHelpListsTheUsersPostsAndBindPhoneSendsTheThirdPartyToken() throws Exception {
        launchToMain();
        signIn();
        MyHelpActivity help = route("/usercenter/myhelp", null, MyHelpActivity.class).get();
        assertTrue(Backend.await(() -> visibleTexts(help.getWindow().getDecorView()).contains("小区路灯损坏，夜间出行不便")));

        Bundle extras = new Bundle();
        // Extras built from JSON in the form the bind screen reads: third-party user data holding
        // an OAuth token and the registration body.
        extras.putParcelable("data", new Gson().fromJson("{\"openid\":\"wx-1\",\"oauth\":{\"access_token\":\"third-party-token\"}}", UserData.class));
        extras.putParcelable("body", new Gson().fromJson("{\"openid\":\"wx-1\",\"hasThird\":\"1\",\"type\":5}", UserThirdRegisterRequestBody.class));
        BindPhoneActivity bind = route("/usercenter/providerbind_phone", extras, BindPhoneActivity.class).get();
        aSpaceAfterTheFirstDigitIsDropped(bind);
        type(bind, R.id.phone, "13900139000");
        type(bind, R.id.code, SMS_CODE);
        bind.findViewById(R.id.commeit).performClick();
        // Polls until the bind post is recorded; until then lastPost would throw, so errors count
        // as not yet.
        assertTrue(Backend.await(() -> {
            try {
                return count("/user/people/bind_phone") == 1;
            } catch (Exception e) {
                return false;
            }
        }));
        JsonObject post = lastPost("/user/people/bind_phone");
        // The third-party access token is sent as a form field, while the phone goes in the JSON
        // body.
        assertEquals("third-party-token", post.getAsJsonObject("form").get("access_token").getAsString());
        assertEquals("13900139000", post.getAsJsonObject("body").get("phone").getAsString());
    }
}
