/*
 * Drives the app's audio, video, read-aloud and voice-input features under Robolectric against a
 * local Backend server that is started once for the whole class. Before each test, device()
 * empties the play-service cache and builds a new PlayService, so the app's bindService receives
 * that service's binder. It also registers a two-minute length for the served morning-news mp3 so
 * ShadowMediaPlayer can prepare it. Tests then act as a user would. tap() clicks and drains the
 * main looper, and started() and dialog() read what the last action launched or showed. Conditions
 * that only become true after asynchronous work are asserted through Backend.await. Helpers such
 * as open, playAudioArticle, channel and row build screens and find list rows that later steps
 * reuse.
 */
package com.ixvatro.music;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.iflytek.cloud.SpeechSynthesizer;
import com.ixvatro.commonsdk.utils.SystemManager;
import com.ixvatro.detail.mvp.ui.activity.AudioDetailActivity;
import com.ixvatro.detail.mvp.ui.activity.newdetail.NativeBridge;
import com.ixvatro.detail.mvp.ui.activity.newdetail.NewsDetailActivity;
import com.ixvatro.host.Backend;
import com.ixvatro.main.mvp.ui.activity.MainActivity;
import com.ixvatro.music.application.AppCache;
import com.ixvatro.music.application.PDMusicManager;
import com.ixvatro.music.enums.PlayModeEnum;
import com.ixvatro.music.model.Music;
import com.ixvatro.music.service.PlayService;
import com.ixvatro.music.service.QuitTimer;
import com.ixvatro.music.widget.DetailAudioView;
import com.ixvatro.music.widget.FloatingAudioView;
import com.ixvatro.news.mvp.ui.fragment.BaseNewsFragment;
import com.ixvatro.news.mvp.ui.fragment.HomeFragment;
import com.ixvatro.router.RouterDataManager;
import com.ixvatro.usercenter.UserCentreTest;
import com.ixvatro.usercenter.mvp.ui.activity.LoginActivity;
import com.ixvatro.video.PeopleVideo;
import com.ixvatro.video.VideoDetailActivity;
import com.ixvatro.voice.widget.VoiceDialog;
import com.ixvatro.voice.widget.VoiceErrorDialog;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.yanzhenjie.permission.PermissionActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import zenmero.premission.PermissionCallback;
import zenmero.premission.PermissionsUtils;

import static com.ixvatro.host.AppStart.find;
import static com.ixvatro.host.AppStart.first;
import static com.ixvatro.host.AppStart.launchToMain;
import static com.ixvatro.host.AppStart.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The media jobs against the stand-in backend: an audio article played from its detail and on in
 * the floating bar, the play service's rules, a home list video, reading aloud and voice input.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaTest {
    /**
     * Prefix shared by every media path the tests use; only FILES + "morning-news.mp3" gets media
     * info in device(), and the last list-player step plays a path without it and expects the
     * failure toast.
     */
    private static final String FILES = "https://api.newsapp.example/files/";
    /**
     * One server serves all tests of the class; it is started before the first test and stopped
     * after the last.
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

    /**
     * The host's part of playing: Robolectric hands the bound PlayService's binder to the app and
     * knows the served mp3's length. Each test is a fresh process with no service yet.
     */
    @Before
    public void device() {
        SystemManager.setColdStart(true);
        // Forgets any PlayService an earlier test left in the cache, so the app binds again and
        // gets the service built below.
        AppCache.setPlayService(null);
        // Drops player event listeners registered by views from earlier tests, so only views of
        // the current test react to player events.
        AppCache.getPlayerEventListener().clear();
        Application app = RuntimeEnvironment.getApplication();
        PlayService service = Robolectric.setupService(PlayService.class);
        // Binding to PlayService now completes with this instance's binder instead of starting a
        // service, so the test and the app share the same PlayService object.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PlayService.class), service.onBind(null));
        // MediaInfo(120000, 0) means a 120000 ms track (120 s, matching the "times" of 120 used in
        // music()) that prepares with no delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(FILES + "morning-news.mp3"), new ShadowMediaPlayer.MediaInfo(120000, 0));
    }

    /**
     * Runs the click and then every task it posted to the main looper, so the click's effects can
     * be asserted on the next line.
     */
    private static void tap(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Pops the next intent the app started; each call consumes one, so two calls return two
     * different starts.
     */
    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * The extras the detail screen is opened with; sysCode is always "news" here.
     */
    private static Intent article(String id, String type) {
        return new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class)
                .putExtra("articleId", id).putExtra("type", type).putExtra("sysCode", "news");
    }

    /**
     * setup() runs create, start and resume. The test only continues once the bottom bar is
     * enabled, which it takes as the sign that the article has loaded.
     */
    private static NewsDetailActivity open(String id, String type) {
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, article(id, type)).setup().get();
        assertTrue(Backend.await(() -> detail.mBottombar.isEnabled()));
        return detail;
    }

    /** Plays the audio article from its detail's bar, as a user taps it. */
    private static NewsDetailActivity playAudioArticle(String id) {
        NewsDetailActivity detail = open(id, "audio");
        DetailAudioView bar = find(detail.findViewById(R.id.audioContainer), DetailAudioView.class);
        tap(bar.findViewById(R.id.play));
        // Lets tasks delayed up to one second by the start of playback run before playing is
        // awaited.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(Backend.await(PDMusicManager::isPlaying));
        return detail;
    }

    @Test
    public void anAudioArticlePlaysFromItsDetailAndOnInTheMainScreensFloatingBar() {
        // The main screen is launched first so that it can be paused and resumed later, after the
        // detail.
        ActivityController<MainActivity> main = launchToMain();
        NewsDetailActivity detail = playAudioArticle("3003");
        // the page leaves the player to the app
        assertTrue(shadowOf(find(detail.getWindow().getDecorView(), android.webkit.WebView.class)).getLastLoadedUrl().contains("audioPlayer=0"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.audioContainer).getVisibility());
        String title = "早间新闻：今日要闻速览";
        assertEquals(title, PDMusicManager.getMusic().getTitle());
        NotificationManager notices = (NotificationManager) detail.getSystemService(Context.NOTIFICATION_SERVICE);
        // The title is read from the notification's "android.title" extra, the standard key for a
        // notification's title.
        assertEquals(title, shadowOf(notices).getAllNotifications().get(0).extras.getString("android.title"));

        // back on the main screen: the floating bar plays on and its cover opens the audio detail
        main.pause().resume();
        FloatingAudioView floating = find(main.get().getWindow().getDecorView(), FloatingAudioView.class);
        assertTrue(floating.isShown());
        tap(floating.findViewById(R.id.image));
        Intent opened = started();
        // Resolving the intent checks which activity it actually reaches, not only what it names.
        assertEquals(AudioDetailActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(opened, 0).activityInfo.name);
        AudioDetailActivity audio = Robolectric.buildActivity(AudioDetailActivity.class, opened).setup().get();
        assertTrue(Backend.await(() -> visibleTexts(audio.getWindow().getDecorView()).contains(title)));

        // paused, the bar offers close, which stops it
        tap(floating.findViewById(R.id.play));
        assertTrue(PDMusicManager.isPausing());
        tap(floating.findViewById(R.id.close));
        assertTrue(PDMusicManager.isStop());
        // Stopping also removes the playback notification checked above.
        assertEquals(0, shadowOf(notices).getAllNotifications().size());
    }

    @Test
    public void aSecondAudioArticlePlaysAfterTheFirstOnesScreenHasClosed() {
        ActivityController<MainActivity> main = launchToMain();
        // Leaving each detail by back and then resuming main checks that the second article, and
        // not the first, takes over the floating bar.
        playAudioArticle("3003").onBackPressed();
        main.pause().resume();
        playAudioArticle("3005").onBackPressed();
        main.pause().resume();
        FloatingAudioView floating = find(main.get().getWindow().getDecorView(), FloatingAudioView.class);
        assertTrue(floating.isShown());
        tap(floating.findViewById(R.id.image));
        AudioDetailActivity audio = Robolectric.buildActivity(AudioDetailActivity.class, started()).setup().get();
        assertTrue(Backend.await(() -> visibleTexts(audio.getWindow().getDecorView()).contains("晚间新闻：一日要闻回顾")));
    }

    /**
     * Builds a Music whose title is its id and whose "times" param (120) matches the 120 s
     * registered in device().
     */
    private static Music music(String id, String file) {
        Music music = new Music();
        music.setId(id);
        music.setTitle(id);
        music.setPath(FILES + file);
        music.setParams(new HashMap<>());
        music.getParams().put("times", "120");
        return music;
    }

    /** Taps the row or button that shows the text, in the latest dialog. */
    private static void choose(String text) {
        // The matching label may sit inside a clickable row, so the loop climbs parents until it
        // finds the view that holds the click listener.
        View label = first(dialog().getWindow().getDecorView(), v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
        while (!label.hasOnClickListeners()) {
            label = (View) label.getParent();
        }
        tap(label);
    }

    /** An audio list's player, as the provider adds it: its mode, quit timer, speed and list. */
    @Test
    public void theListPlayersModeTimerSpeedAndListDecideWhatFollowsATrack() {
        MainActivity screen = launchToMain().get();
        FrameLayout container = new FrameLayout(screen);
        screen.addContentView(container, new ViewGroup.LayoutParams(-1, -2));
        TextView speed = new TextView(screen);
        View list = new View(screen);
        // The keys the "addCategoryAudioView" route method reads: where to add the player, which
        // external buttons to wire, the start index and the list as JSON.
        HashMap<String, Object> params = new HashMap<>();
        params.put("container", container);
        params.put("listBtn", list);
        params.put("speedBtn", speed);
        params.put("position", 0);
        // Shared tail of each item, including its closing brace; both items point at the one mp3
        // that has media info, so either of them can play.
        String track = "\"times\":\"120\",\"url\":\"" + FILES + "morning-news.mp3\"}";
        params.put("listData", "[{\"articleId\":\"a\",\"title\":\"第一条\"," + track + ",{\"articleId\":\"b\",\"title\":\"第二条\"," + track + "]");
        RouterDataManager.doMusicMethod(screen, "addCategoryAudioView", params);
        // One second of looper time lets the player prepare and start before isPlaying is awaited.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(Backend.await(PDMusicManager::isPlaying));
        PlayService service = AppCache.getPlayService();
        TextView mode = container.findViewById(R.id.modeTxt);

        // in order (the default): the next track, then the end stops
        assertEquals(screen.getString(R.string.mode_list), mode.getText().toString());
        // Calling onCompletion directly stands in for the track reaching its end; in list mode,
        // position 0 moves on to 1.
        service.onCompletion(null);
        assertEquals(1, service.getPlayingPosition());
        // A second completion at the last index (1 of 2) in list mode stops the player and leaves
        // it idle.
        service.onCompletion(null);
        assertTrue(service.isIdle());
        // one track again and again
        tap(container.findViewById(R.id.mode));
        assertEquals(screen.getString(R.string.mode_one), mode.getText().toString());
        // Play restarts the idle track at position 1, so one-track mode can be seen repeating that
        // same index.
        tap(container.findViewById(R.id.play));
        service.onCompletion(null);
        ShadowLooper.idleMainLooper();
        assertTrue(service.isPlaying());
        assertEquals(1, service.getPlayingPosition());
        // the list round: past the end to the first
        tap(container.findViewById(R.id.mode));
        assertEquals(screen.getString(R.string.mode_loop), mode.getText().toString());
        // In loop mode, completing the last index (1) wraps around to index 0.
        service.onCompletion(null);
        ShadowLooper.idleMainLooper();
        assertEquals(0, service.getPlayingPosition());
        // "播完当前": the track ends playback whatever the mode, and the timer turns off
        tap(container.findViewById(R.id.time));
        choose("播完当前");
        service.onCompletion(null);
        assertTrue(service.isIdle());
        assertEquals(QuitTimer.GRADE_OFF, QuitTimer.getInstance().getGrade());

        tap(speed);
        choose("1.5X");
        assertEquals("1.5X", speed.getText().toString());
        assertEquals(1.5f, PDMusicManager.getSpeed(), 0);
        tap(list);
        assertTrue(visibleTexts(dialog().getWindow().getDecorView()).containsAll(Arrays.asList("第一条", "第二条")));

        // media the player can't open
        service.play(music("c", "missing.mp3"));
        View toast = ShadowToast.getLatestToast().getView();
        assertEquals("播放失败", ((TextView) toast.findViewById(R.id.message)).getText().toString());
        assertTrue(service.isIdle());
    }

    private static HomeFragment home(MainActivity main) {
        // Finds the home tab's fragment by the tag MainActivity adds it under.
        return (HomeFragment) main.getSupportFragmentManager().findFragmentByTag(MainActivity.TAG_HOME);
    }

    /** The list of the home tab's channel, once it shows the item. */
    private static BaseNewsFragment<?> channel(MainActivity main, String name, String title) {
        // Tab titles arrive from the server, so the test waits for the channel name before using
        // its index as the pager page.
        assertTrue(Backend.await(() -> visibleTexts(home(main).getView().findViewById(R.id.tabLayout)).contains(name)));
        int index = visibleTexts(home(main).getView().findViewById(R.id.tabLayout)).indexOf(name);
        ((ViewPager) home(main).getView().findViewById(R.id.viewPager)).setCurrentItem(index);
        ShadowLooper.idleMainLooper();
        for (Fragment fragment : home(main).getChildFragmentManager().getFragments()) {
            // Each list page carries its pager index in the "position" argument; the -1 default
            // keeps pages without one from matching.
            if (fragment instanceof BaseNewsFragment && fragment.getArguments().getInt("position", -1) == index) {
                BaseNewsFragment<?> list = (BaseNewsFragment<?>) fragment;
                assertTrue(Backend.await(() -> row(list, title) != null));
                return list;
            }
        }
        // Reached only when no child fragment has that page index.
        throw new AssertionError("no page for " + name);
    }

    /** The row of the list that shows the title, scrolled into view. */
    private static View row(BaseNewsFragment<?> list, String title) {
        // Scrolls to the item and idles so its holder gets bound; the result is null if the title
        // is not yet in the adapter or the row is not yet laid out, which is why callers wrap it
        // in Backend.await.
        RecyclerView rows = list.simpleRecyclerView.getRecyclerView();
        for (int i = 0; i < list.adapter.getData().size(); i++) {
            if (title.equals(list.adapter.getData().get(i).getTitle())) {
                rows.scrollToPosition(i);
                ShadowLooper.idleMainLooper();
                RecyclerView.ViewHolder holder = rows.findViewHolderForAdapterPosition(i);
                return holder == null ? null : holder.itemView;
            }
        }
        return null;
    }

    private static String mediaEvents() {
        // A failed read returns "" so the waiting condition simply stays false and is checked
        // again, instead of the exception failing the test.
        try {
            return Backend.posts("/event/mediaplay").toString();
        } catch (Exception e) {
            return "";
        }
    }

    @Test
    public void aHomeVideoAsksOnceOffWifiStopsTheMusicAndReportsItsError() throws Exception {
        ActivityController<MainActivity> main = launchToMain();
        // Music is started first so that the test can check that opening the video stops it.
        PDMusicManager.play(main.get(), music("3003", "morning-news.mp3"));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(Backend.await(PDMusicManager::isPlaying));
        // Robolectric's network is mobile data
        BaseNewsFragment<?> list = channel(main.get(), "财经", "视频：新城区夜景航拍");
        tap(row(list, "视频：新城区夜景航拍").findViewById(R.id.rl_container));
        PeopleVideo video = find(row(list, "视频：新城区夜景航拍"), PeopleVideo.class);
        assertNotNull(video);
        assertFalse(PDMusicManager.isPlaying());
        assertTrue(visibleTexts(video).contains("非WIFI播放，将消耗3.5M流量"));
        // The route method answers true while the mobile-data question is still pending, and false
        // once it has been confirmed.
        assertEquals(true, RouterDataManager.doVideoMethod(main.get(), "isShowDialog", null));

        tap(video.findViewById(R.id.confirm));
        // One second of looper time lets the player start and then fail, before the error view is
        // checked.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // the stand-in player fails after the start: the error view
        assertEquals(View.VISIBLE, video.findViewById(R.id.error).getVisibility());
        assertEquals(false, RouterDataManager.doVideoMethod(main.get(), "isShowDialog", null));

        tap(row(list, "视频：江边步道改造完工").findViewById(R.id.rl_container));
        PeopleVideo next = find(row(list, "视频：江边步道改造完工"), PeopleVideo.class);
        // Once the user has agreed for one video, a second video in the list plays without asking
        // again.
        assertFalse(visibleTexts(next).contains("非WIFI播放，将消耗3.5M流量"));

        // Pausing and stopping the main screen is what lets the play report, with the error and
        // article 3001, reach /event/mediaplay.
        main.pause().stop();
        assertTrue(Backend.await(() -> mediaEvents().contains("\"error\"")));
        assertTrue(Backend.posts("/event/mediaplay").toString().contains("3001"));

        // after the confirmation, nor does the video of an article's page
        NewsDetailActivity detail = open("3001", "video");
        android.webkit.WebView page = find(detail.getWindow().getDecorView(), android.webkit.WebView.class);
        ((NativeBridge) shadowOf(page).getJavascriptInterface("jsobj")).renderFinish("");
        ShadowLooper.idleMainLooper();
        assertEquals("javascript:window.appapi.handleVideoDialog(1)", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void aVideoThePageAsksForPlaysOnItsOwnPageAndBackReleasesIt() {
        launchToMain();
        // on Wi-Fi, so the player starts without asking about mobile data
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi network info replaces Robolectric's default mobile network.
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        NewsDetailActivity detail = open("1007", "common");
        android.webkit.WebView page = find(detail.getWindow().getDecorView(), android.webkit.WebView.class);
        ((NativeBridge) shadowOf(page).getJavascriptInterface("jsobj"))
                .watchVideo("{\"videoUrl\": \"" + FILES + "city-video.mp4\", \"videoTitle\": \"江边夜景航拍\"}");
        ShadowLooper.idleMainLooper();
        VideoDetailActivity screen = Robolectric.buildActivity(VideoDetailActivity.class, started()).setup().get();
        PeopleVideo video = screen.findViewById(R.id.video_player);
        assertEquals(FILES + "city-video.mp4", video.url);
        assertEquals("江边夜景航拍", video.getTitleTextView().getText().toString());
        // While playing, the player is registered as GSYVideoManager's listener; the back step
        // checks that this registration is cleared.
        assertSame(video, GSYVideoManager.instance().listener());

        tap(video.getBackButton());
        assertTrue(screen.isFinishing());
        assertNull(GSYVideoManager.instance().listener());
        // Finishing asks for the platform's fade_out exit animation.
        assertEquals(android.R.anim.fade_out, shadowOf(screen).getPendingTransitionExitAnimationResourceId());
    }

    @Test
    public void aVoiceArticleIsReadAloudInChunksWithoutTagsAndStopsTheMusic() {
        launchToMain();
        NewsDetailActivity detail = playAudioArticle("3003");
        NewsDetailActivity voice = open("3004", "common");
        // The read-aloud button has no id to find it by, so it is located through the resource its
        // drawable was created from.
        ImageView read = (ImageView) first(voice.getWindow().getDecorView(), v -> v instanceof ImageView
                && ((ImageView) v).getDrawable() != null
                && shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId() == R.drawable.btn_text_read);
        assertEquals(View.VISIBLE, read.getVisibility());
        // Only texts spoken after this count are checked, which leaves out anything spoken earlier
        // in the process.
        int before = SpeechSynthesizer.spokenTexts().size();
        tap(read);
        List<String> spoken = SpeechSynthesizer.spokenTexts().subList(before, SpeechSynthesizer.spokenTexts().size());
        // The article's plain text is sent in pieces of at most 500 characters, so a
        // 1234-character text becomes 500, 500 and 234.
        assertEquals(Arrays.asList(500, 500, 234), Arrays.asList(spoken.get(0).length(), spoken.get(1).length(), spoken.get(2).length()));
        assertFalse(String.join("", spoken).contains("<"));
        assertTrue(spoken.get(0).startsWith("全民阅读季开幕，市图书馆延长开放时间。市图书馆"));
        assertFalse(PDMusicManager.isPlaying());
        // Reading aloud stops the music, but the audio bar of the first detail screen stays
        // visible.
        assertTrue(detail.findViewById(R.id.audioContainer).isShown());
    }

    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    private static void touch(View button, int action) {
        long now = android.os.SystemClock.uptimeMillis();
        // The touch listener is called directly with an event at (10, 10) whose down and event
        // times are both now, because a click cannot hold or release a button.
        shadowOf(button).getOnTouchListener().onTouch(button, MotionEvent.obtain(now, now, action, 10, 10, 0));
        ShadowLooper.idleMainLooper();
    }

    /** The detail bar's microphone: signed out, the sign-in first, and back to the voice input. */
    @Test
    public void voiceInputAsksForTheMicrophoneThenOpensTheRecognizer() {
        launchToMain();
        Application app = RuntimeEnvironment.getApplication();
        NewsDetailActivity detail = open("1001", "common");
        View microphone = detail.mBottombar.findViewById(R.id.voiceBtn);
        tap(microphone);
        // When signed out, the microphone first starts the sign-in screen for a result.
        ShadowActivity.IntentForResult signIn = shadowOf(detail).getNextStartedActivityForResult();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, signIn.intent).setup().get();
        UserCentreTest.signIn(login);

        // no RECORD_AUDIO: the error dialog, then the pre-dialog before the system's request
        shadowOf(detail).receiveResult(signIn.intent, Activity.RESULT_OK, shadowOf(login).getResultIntent());
        ShadowLooper.idleMainLooper();
        // The pre-dialog is shown after the error dialog, so the error dialog is the second to
        // last one shown.
        Dialog error = ShadowDialog.getShownDialogs().get(ShadowDialog.getShownDialogs().size() - 2);
        assertTrue(error instanceof VoiceErrorDialog);
        assertTrue(visibleTexts(error.getWindow().getDecorView()).contains("当前没有录音权限!"));
        AlertDialog pre = (AlertDialog) dialog();
        assertEquals("客户端需要访问您的麦克风权限，用于为您获取语音转化成文字输入",
                ((TextView) pre.findViewById(android.R.id.message)).getText().toString());
        tap(pre.getButton(AlertDialog.BUTTON_POSITIVE));
        PermissionActivity request = Robolectric.buildActivity(PermissionActivity.class, started()).setup().get();
        // -1 is PackageManager.PERMISSION_DENIED, given as the user's answer to the system
        // request.
        request.onRequestPermissionsResult(0, new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{-1});
        ShadowLooper.idleMainLooper();
        // denied for good: the settings dialog, whose cancel fails the request and closes the error
        assertTrue(Backend.await(() -> dialog() != null && first(dialog().getWindow().getDecorView(), v -> v instanceof TextView && "取消".equals(((TextView) v).getText().toString())) != null));
        tap(first(dialog().getWindow().getDecorView(), v -> v instanceof TextView && "取消".equals(((TextView) v).getText().toString())));
        assertFalse(error.isShowing());

        // declined at the pre-dialog: the caller hears which ones
        List<String> denied = new ArrayList<>();
        PermissionsUtils.requestPermission(detail, 7, new PermissionCallback() {
            @Override
            public void onSucceed(int requestCode, List<String> grantPermissions) {
            }

            @Override
            public void onFailed(int requestCode, List<String> deniedPermissions) {
                denied.addAll(deniedPermissions);
            }
        }, Manifest.permission.RECORD_AUDIO);
        // Declining the pre-dialog reports the permission as denied without a system request being
        // made.
        tap(((AlertDialog) dialog()).getButton(AlertDialog.BUTTON_NEGATIVE));
        assertEquals(Arrays.asList(Manifest.permission.RECORD_AUDIO), denied);

        // granted: the recognizer dialog; the stand-in service answers a held button
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        tap(microphone);
        assertTrue(dialog() instanceof VoiceDialog);
        VoiceDialog voice = (VoiceDialog) dialog();
        // Pressing the button starts the recognizer, which here answers with a service-unavailable
        // message.
        touch(voice.findViewById(R.id.speechBtn), MotionEvent.ACTION_DOWN);
        assertTrue(visibleTexts(voice.getWindow().getDecorView()).contains("服务暂不可用,请稍后再试"));
        // released between a partial and the final result: one comment with the whole sentence
        voice.onResult("今天", false);
        touch(voice.findViewById(R.id.speechBtn), MotionEvent.ACTION_UP);
        voice.onResult("天气", true);
        ShadowLooper.idleMainLooper();
        assertFalse(voice.isShowing());
        List<String> comments = new ArrayList<>();
        // Drains every activity started for a result and keeps only the comment intents, which
        // carry a "text" extra, so the check also proves that no second comment was opened.
        for (ShadowActivity.IntentForResult next; (next = shadowOf(detail).getNextStartedActivityForResult()) != null; ) {
            if (next.intent.hasExtra("text")) {
                comments.add(next.intent.getStringExtra("text"));
            }
        }
        assertEquals(Arrays.asList("今天天气"), comments);

        // offline
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how the app sees the device as offline.
        shadowOf(network).setActiveNetworkInfo(null);
        tap(microphone);
        assertTrue(visibleTexts(dialog().getWindow().getDecorView()).contains("网络不可用!"));
    }
}
