/*
 * Drives the mine tab's activities against a Backend server started once for the class. Most
 * screens are reached through route and the helpers shared from UserCentreTest. Taps go through
 * tap, which idles the main looper after the click, or tapLater, which first advances a second.
 * seek sets a SeekBar and fires its stop-tracking callback as the end of a drag would. Results are
 * read from views, SettingsManager and ReadHistoryManager, the latest toast or dialog, and the
 * requests the server recorded. Tests that stop the server store a new one in the field from a
 * finally block.
 */
package com.ixvatro.mine;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ixvatro.commonsdk.utils.CommonUtils;
import com.ixvatro.commonsdk.utils.SystemManager;
import com.ixvatro.commonview.widget.ChangeFontSizeDialog;
import com.ixvatro.detail.mvp.ui.activity.newdetail.NewsDetailActivity;
import com.ixvatro.host.AppStart;
import com.ixvatro.host.Backend;
import com.ixvatro.main.mvp.ui.activity.MainActivity;
import com.ixvatro.mine.manager.ReadHistoryManager;
import com.ixvatro.mine.manager.SettingsManager;
import com.ixvatro.mine.mvp.ui.activity.AboutActivity;
import com.ixvatro.mine.mvp.ui.activity.FeedBackActivity;
import com.ixvatro.mine.mvp.ui.activity.FontSizeActivity;
import com.ixvatro.mine.mvp.ui.activity.HistoryActivity;
import com.ixvatro.mine.mvp.ui.activity.LifeServiceActivity;
import com.ixvatro.mine.mvp.ui.activity.NewsbiaoLiaoActivity;
import com.ixvatro.mine.mvp.ui.activity.QrCodeActivity;
import com.ixvatro.mine.mvp.ui.activity.ReadModeActivity;
import com.ixvatro.mine.mvp.ui.activity.SettingsActivity;
import com.ixvatro.mine.mvp.ui.adapter.HistoryAdapter;
import com.ixvatro.router.RouterDataManager;
import com.ixvatro.usercenter.manager.UserManager;
import com.ixvatro.usercenter.mvp.ui.activity.UserAgreementActivity;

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
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static com.ixvatro.host.AppStart.find;
import static com.ixvatro.host.AppStart.launchToMain;
import static com.ixvatro.host.AppStart.visibleTexts;
import static com.ixvatro.usercenter.UserCentreTest.PHONE;
import static com.ixvatro.usercenter.UserCentreTest.count;
import static com.ixvatro.usercenter.UserCentreTest.lastPost;
import static com.ixvatro.usercenter.UserCentreTest.next;
import static com.ixvatro.usercenter.UserCentreTest.pick;
import static com.ixvatro.usercenter.UserCentreTest.route;
import static com.ixvatro.usercenter.UserCentreTest.signIn;
import static com.ixvatro.usercenter.UserCentreTest.toast;
import static com.ixvatro.usercenter.UserCentreTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The mine tab's screens against the stand-in backend: settings, about, feedback, reading history,
 * the news tip, the life-service page, and font size, read mode and the QR code by their routes.
 */
@RunWith(RobolectricTestRunner.class)
public class MineScreensTest {
    /**
     * Shared by the class hooks and reassigned by the life-service test after it restarts the
     * server.
     */
    private static Backend server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = Backend.start();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    @Before
    public void coldStart() {
        SystemManager.setColdStart(true);
    }

    private static void tap(View view) {
        // Idling after the click runs the handler's posted work before the caller checks anything.
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** A tap past the double-click guard's second. */
    private static void tapLater(View view) {
        // One second of looper time first, so repeated taps on the same button, as in the tip
        // test's loop, are not dropped.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        tap(view);
    }

    private static void seek(SeekBar seek, int progress) {
        // setProgress reports a change but not the end of a touch. The listener's
        // onStopTrackingTouch is called by hand so code that waits for the drag to end runs too.
        seek.setProgress(progress);
        shadowOf(seek).getOnSeekBarChangeListener().onStopTrackingTouch(seek);
    }

    private static String text(Activity activity, int id) {
        // Throws if the id is missing or not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Writes the bytes to a file of that name in the app's cache dir, replacing earlier contents,
     * and returns it for pick.
     */
    private static File file(String name, byte[] bytes) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        return file;
    }

    @Test
    public void theMineTabsRowsOpenTheirScreens() {
        ActivityController<MainActivity> main = launchToMain();
        ((ViewGroup) main.get().findViewById(R.id.tab_layout)).getChildAt(2).performClick();
        ShadowLooper.idleMainLooper();
        // rows and screens are parallel. Clicking each row must start the screen at the same
        // index, which next is given to expect.
        int[] rows = {R.id.mine_history, R.id.mine_baoliao, R.id.mine_life_service, R.id.mine_feed_back,
                R.id.mine_setting, R.id.mine_about};
        Class<?>[] screens = {HistoryActivity.class, NewsbiaoLiaoActivity.class, LifeServiceActivity.class,
                FeedBackActivity.class, SettingsActivity.class, AboutActivity.class};
        for (int i = 0; i < rows.length; i++) {
            main.get().findViewById(rows[i]).performClick();
            next(screens[i].asSubclass(Activity.class));
        }
    }

    @Test
    public void settingsSetTheFontSizeClearTheCacheAndCheckTheVersion() {
        Application app = RuntimeEnvironment.getApplication();
        SettingsActivity settings = route("/mine/setting", null, SettingsActivity.class).get();
        // Signed out, the exit and cancellation rows are gone and the font label starts at 中.
        assertEquals(View.GONE, settings.findViewById(R.id.exit).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.rl_cancellation).getVisibility());
        assertEquals("中", text(settings, R.id.font_size_text));

        tap(settings.findViewById(R.id.font_size_lay));
        // Tapping the row opens a ChangeFontSizeDialog, read as the latest dialog.
        ChangeFontSizeDialog dialog = (ChangeFontSizeDialog) ShadowDialog.getLatestDialog();
        // Progress 100 stores html font size 5 and relabels the row 特大; progress 0 gives 特小.
        seek(dialog.findViewById(R.id.news_details_more_font_seek), 100);
        assertEquals(5, SettingsManager.getHtmlFontSize(app));
        assertEquals("特大", text(settings, R.id.font_size_text));
        seek(dialog.findViewById(R.id.news_details_more_font_seek), 0);
        assertEquals("特小", text(settings, R.id.font_size_text));

        tap(settings.findViewById(R.id.clear_lay));
        // The cache size label is awaited until it reads "0M", and the success toast is checked
        // after that.
        assertTrue(Backend.await(() -> "0M".equals(text(settings, R.id.cache_size))));
        assertEquals(settings.getString(R.string.mine_clean_cache_success), toast());

        // 31 gets the up-to-date toast and 30 the upgrade dialog, as on the start path.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 31;
        tap(settings.findViewById(R.id.check_lay));
        assertTrue(Backend.await(() -> ShadowToast.getLatestToast() != null && "您的客户端版本已是最新版".equals(toast())));
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 30;
        tap(settings.findViewById(R.id.check_lay));
        assertTrue(Backend.await(() -> ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.mine_view_upgrade_des) != null));
    }

    @Test
    public void signedInSettingsSignOutAndTheMineTabAsksForSignInAgain() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<MainActivity> main = launchToMain();
        ((ViewGroup) main.get().findViewById(R.id.tab_layout)).getChildAt(2).performClick();
        signIn();
        SettingsActivity settings = route("/mine/setting", null, SettingsActivity.class).get();
        // Signed in, the cancellation row becomes visible.
        assertEquals(View.VISIBLE, settings.findViewById(R.id.rl_cancellation).getVisibility());
        tap(settings.findViewById(R.id.exit));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming with the AlertDialog's positive button signs out and finishes settings.
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertFalse(UserManager.isLogined(app));
        assertTrue(settings.isFinishing());
        // pause then resume makes the main screen's mine tab show the sign-in hint again in the
        // nickname row.
        main.pause().resume();
        assertEquals(app.getString(R.string.mine_login_hint), text(main.get(), R.id.mine_nick_name));
    }

    @Test
    public void aboutShowsTheVersionAndOpensTheAgreement() {
        AboutActivity about = route("/mine/about", null, AboutActivity.class).get();
        // The label is 版本号 v followed by the version name CommonUtils reports.
        assertEquals("版本号 v" + CommonUtils.getCurrentVersionName(about), text(about, R.id.appversion));
        tap(about.findViewById(R.id.agree));
        ActivityController<UserAgreementActivity> page = next(UserAgreementActivity.class);
        // The agreement page is told which text to show through the "key" extra, "agreement".
        assertEquals("agreement", page.getIntent().getStringExtra("key"));
    }

    @Test
    public void feedbackNeedsTextReachesTheServerAndStaysWhenRefused() throws Exception {
        signIn();
        FeedBackActivity feedback = route("/mine/feed_back", null, FeedBackActivity.class).get();
        View submit = feedback.findViewById(R.id.feedback_submit);
        // The contact field starts filled with the signed-in PHONE.
        assertEquals(PHONE, text(feedback, R.id.contact_info));
        // Whitespace alone keeps submit disabled; the same text with real content enables it.
        type(feedback, R.id.feed_back_content, "   ");
        assertFalse(submit.isEnabled());

        type(feedback, R.id.feed_back_content, " 列表页加载太慢 ");
        assertTrue(submit.isEnabled());
        // An unusable contact is refused before sending: a 提交失败 toast, the screen stays open and
        // saveGuestBook gets no request.
        type(feedback, R.id.contact_info, "no contact");
        tap(submit);
        assertTrue(Backend.await(() -> ShadowToast.getLatestToast() != null && "提交失败".equals(toast())));
        assertFalse(feedback.isFinishing());
        assertEquals(0, count("/api/v2/guestbook/saveGuestBook"));

        type(feedback, R.id.contact_info, "reader@example.com");
        tap(submit);
        assertTrue(Backend.await(feedback::isFinishing));
        assertEquals("提交成功", toast());
        JsonObject body = lastPost("/api/v2/guestbook/saveGuestBook").getAsJsonObject("body");
        // The content is sent trimmed, without the spaces typed around it.
        assertEquals("列表页加载太慢", body.get("content").getAsString());
        assertEquals("reader@example.com", body.get("contactInfo").getAsString());
        // The device fields must be present; their values vary and are not compared.
        for (String field : new String[]{"deviceModel", "deviceType", "deviceSize", "osversion"}) {
            assertTrue(field, body.has(field));
        }
    }

    /** Opens an article as the home list does, waits for the server's detail and goes back. */
    private static void read(String id) {
        Intent article = new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class)
                .putExtra("articleId", id).putExtra("type", "common").putExtra("sysCode", "news");
        ActivityController<NewsDetailActivity> detail = Robolectric.buildActivity(NewsDetailActivity.class, article).setup();
        // Back is pressed only once ReadHistoryManager.queryHistory reports the id as read.
        assertTrue(Backend.await(() -> ReadHistoryManager.queryHistory(id)));
        detail.get().onBackPressed();
    }

    /** The history screen once its list is laid out. */
    private static HistoryActivity history(int rows) {
        HistoryActivity history = route("/mine/read_history", null, HistoryActivity.class).get();
        RecyclerView list = history.findViewById(R.id.historyList);
        // rows counts adapter entries including the day's header: one article read gives 2, two
        // give 3.
        assertTrue(Backend.await(() -> ((HistoryAdapter) list.getAdapter()).getData().size() == rows));
        // Measuring and laying out at 1080 by 1920 makes the RecyclerView bind its rows, so their
        // texts can be read.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return history;
    }

    @Test
    public void historyListsTheArticlesReadAndDeletesThem() {
        String first = "城市轨道交通三号线今日开通运营";
        launchToMain();
        read("1001");
        HistoryActivity history = history(2);
        List<String> texts = visibleTexts(history.findViewById(R.id.historyList));
        // The header shows today's date as MM月dd日 followed by the day's count.
        assertEquals(new java.text.SimpleDateFormat("MM月dd日").format(new java.util.Date()) + "阅读了1条新闻", texts.get(0));
        assertEquals(first, texts.get(1));

        // A second article on the same day raises the header to 阅读了2条新闻.
        read("1002");
        history = history(3);
        RecyclerView list = history.findViewById(R.id.historyList);
        assertTrue(visibleTexts(list).get(0).endsWith("阅读了2条新闻"));
        // 编辑 is found by its text rather than an id, and it puts the list into edit mode with the
        // bottom bar shown.
        tap(AppStart.first(history.getWindow().getDecorView(), v -> v instanceof TextView && "编辑".equals(((TextView) v).getText().toString())));
        assertEquals(View.VISIBLE, history.findViewById(R.id.bottom).getVisibility());
        ShadowLooper.idleMainLooper();
        // Laid out again so the rows rebound in edit mode, with their check boxes, exist.
        list.layout(0, 0, 1080, 1920);
        View row = AppStart.first(list, v -> v instanceof TextView && first.equals(((TextView) v).getText().toString()));
        ((CheckBox) ((View) row.getParent()).findViewById(R.id.check)).setChecked(true);
        // Checking the box beside the first title, found through the title's parent, sets the
        // delete label to 删除 (1).
        assertEquals("删除 (1)", text(history, R.id.deletetv));
        tap(history.findViewById(R.id.deletetv));
        // Deleting that article leaves 2 entries: the header and the other article.
        assertTrue(Backend.await(() -> ((HistoryAdapter) list.getAdapter()).getData().size() == 2));
        assertFalse(visibleTexts(list).contains(first));

        // clear empties the list, header included.
        tap(history.findViewById(R.id.clear));
        assertTrue(Backend.await(() -> ((HistoryAdapter) list.getAdapter()).getData().isEmpty()));
    }

    @Test
    public void aTipIsCheckedItsPictureUploadedAndAFailedUploadSendsNothing() throws Exception {
        NewsbiaoLiaoActivity tip = route("/mine/baoliao", null, NewsbiaoLiaoActivity.class).get();
        View submit = tip.findViewById(R.id.btn_submit);
        String content = "东大街路口的信号灯坏了三天，早晚高峰车辆排起长队。";
        // Each row holds a title, a content and the expected toast. The cases are an empty title,
        // an empty content and a content under 20 characters.
        String[][] refused = {{"", content, "请输入您的爆料主题"}, {"信号灯故障", "", "请输入您要爆料的内容"},
                {"信号灯故障", "信号灯坏了", "爆料的内容至少20个字符"}};
        for (String[] form : refused) {
            type(tip, R.id.ed_title, form[0]);
            type(tip, R.id.ed_content, form[1]);
            tapLater(submit);
            assertEquals(form[2], toast());
        }
        type(tip, R.id.ed_content, content);
        // A zero-byte picture is refused with 图片格式不正确 after the tap. Submit stays enabled and
        // revelation/add gets nothing.
        pick(tip, file("empty.png", new byte[0]));
        tapLater(submit);
        assertTrue(Backend.await(() -> "图片格式不正确".equals(toast())));
        assertTrue(submit.isEnabled());
        assertEquals(0, count("/api/revelation/add"));

        // A new screen for the successful submit, so nothing typed or picked on the first carries
        // over.
        NewsbiaoLiaoActivity second = route("/mine/baoliao", null, NewsbiaoLiaoActivity.class).get();
        type(second, R.id.ed_title, "信号灯故障");
        type(second, R.id.ed_content, content);
        type(second, R.id.ed_contactInfo, "13800138000");
        // Unlike the zero-byte file, this one has content and passes the picture check.
        pick(second, file("light.png", new byte[]{(byte) 0x89, 'P', 'N', 'G'}));
        tap(second.findViewById(R.id.btn_submit));
        assertTrue(Backend.await(second::isFinishing));
        assertEquals("提交成功", toast());
        // The picture is uploaded first under its file name, and the address the upload returns is
        // sent as the tip's attachment.
        assertEquals("light.png", lastPost("/api/upload/files").getAsJsonArray("body").get(0).getAsJsonObject().get("filename").getAsString());
        JsonObject posted = lastPost("/api/revelation/add").getAsJsonObject("body");
        assertEquals("信号灯故障", posted.get("title").getAsString());
        assertEquals(content, posted.get("content").getAsString());
        assertEquals("https://upload.example/files/upload-1-light.png", posted.get("attachment").getAsString());
    }

    @Test
    public void lifeServiceLoadsTheFirstFocusLinkAndRetriesAfterAnError() throws Exception {
        LifeServiceActivity life = route("/mine/life_service", null, LifeServiceActivity.class).get();
        android.webkit.WebView web = find(life.getWindow().getDecorView(), android.webkit.WebView.class);
        // getLastLoadedUrl shows the address the WebView was asked to load, taken from the
        // server's first focus link.
        assertTrue(Backend.await(() -> "https://api.newsapp.example/files/service.html".equals(shadowOf(web).getLastLoadedUrl())));

        // With the server stopped, a new life-service screen ends with an error_view that has a
        // click listener. The finally block restarts the server and stores it in the field.
        server.stop();
        LifeServiceActivity failed;
        try {
            failed = route("/mine/life_service", null, LifeServiceActivity.class).get();
            assertTrue(Backend.await(() -> failed.findViewById(R.id.error_view).hasOnClickListeners()));
        } finally {
            server = Backend.start();
        }
        // Tapping the error view after the restart retries, and the WebView found afresh loads the
        // same page.
        tap(failed.findViewById(R.id.error_view));
        android.webkit.WebView retried = find(failed.getWindow().getDecorView(), android.webkit.WebView.class);
        assertTrue(Backend.await(() -> "https://api.newsapp.example/files/service.html".equals(shadowOf(retried).getLastLoadedUrl())));
    }

    /** What the read-mode screen posts under its tag. */
    public static class ImageModeEvents {
        /**
         * Records each Boolean posted under tag_image_mode, in arrival order.
         */
        final List<Boolean> received = new ArrayList<>();

        @Subscriber(tag = "tag_image_mode")
        public void onImageMode(Boolean hasImage) {
            received.add(hasImage);
        }
    }

    @Test
    public void fontSizeReadModeAndQrCodeOpenByRoute() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FontSizeActivity font = route("/mine/font_size", null, FontSizeActivity.class).get();
        // Progress 75 stores html font size 4. The mine router's getHtmlFontSize then returns the
        // same 4.
        seek(font.findViewById(R.id.mine_news_details_more_font_seek), 75);
        assertEquals(4, SettingsManager.getHtmlFontSize(app));
        TextView sample = font.findViewById(R.id.fontsize_example_text);
        // The sample's size is compared in pixels, converting 18sp with the display metrics,
        // within 0.01.
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, app.getResources().getDisplayMetrics()), sample.getTextSize(), 0.01);
        assertEquals(4, RouterDataManager.doMineMethod(app, "getHtmlFontSize", null));

        ImageModeEvents events = new ImageModeEvents();
        // Registered only around the read-mode tap, so it catches just that post.
        EventBus.getDefault().register(events);
        ReadModeActivity read = route("/mine/read_mode", null, ReadModeActivity.class).get();
        // noLay turns image mode off, unchecks and disables the wifi switch, and posts false.
        tap(read.findViewById(R.id.noLay));
        ShadowLooper.idleMainLooper();
        EventBus.getDefault().unregister(events);
        assertFalse(SettingsManager.getImageMode(app));
        SwitchCompat wifi = read.findViewById(R.id.wifi);
        assertFalse(wifi.isChecked());
        assertFalse(wifi.isEnabled());
        // Comparing the list's text requires exactly one event, false.
        assertEquals("[false]", events.received.toString());

        // Storage permissions are granted so saving the QR picture can go ahead.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Bundle weibo = new Bundle();
        weibo.putBoolean("isWeibo", true);
        // isWeibo true makes the screen show the 官方微博 code.
        QrCodeActivity qr = route("/mine/qr", weibo, QrCodeActivity.class).get();
        assertTrue(visibleTexts(qr.getWindow().getDecorView()).contains("官方微博"));
        tap(qr.findViewById(R.id.save));
        // The file is expected under the public Pictures dir, in a folder named after the app.
        // Decoding it checks that a real image was written.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                CommonUtils.getAppName(qr) + "/官方微博.png");
        assertTrue(Backend.await(saved::isFile));
        assertNotNull(android.graphics.BitmapFactory.decodeFile(saved.getPath()));
    }
}
