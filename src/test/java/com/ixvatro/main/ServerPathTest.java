/*
 * Exercises the app's start path under Robolectric against a local Backend: the splash ad, the
 * update offer, the tab colours and channels the server supplies, paging in the first news
 * channel, the analytics SDK's batched uploads, and behaviour while the server is down. One server
 * is started for the class, and each test marks a cold start before launching through
 * launchToMain. Helpers reach the HomeFragment by its tag and the first channel by its position
 * argument. Analytics checks read what the server recorded through Backend.posts, polling because
 * the uploads are asynchronous.
 */
package com.ixvatro.main;

import android.app.Application;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.galvovex.sdk.DataAnalySdkInit;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.ixvatro.arms.utils.MD5Util;
import com.ixvatro.arms.utils.PreferenceUtils;
import com.ixvatro.commonsdk.utils.SystemManager;
import com.ixvatro.commonview.widget.PDEmptyView;
import com.ixvatro.host.Backend;
import com.ixvatro.main.mvp.ui.activity.MainActivity;
import com.ixvatro.main.mvp.ui.activity.SplashActivity;
import com.ixvatro.news.mvp.ui.fragment.BaseNewsFragment;
import com.ixvatro.news.mvp.ui.fragment.HomeFragment;
import com.scwang.smartrefresh.layout.constant.RefreshState;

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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import static com.ixvatro.host.AppStart.find;
import static com.ixvatro.host.AppStart.launchToMain;
import static com.ixvatro.host.AppStart.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start path against the stand-in backend (stubs/server) and its data files in stubs/data.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerPathTest {
    /**
     * Reassigned when a test restarts the server, so stopServer stops the latest instance.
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

    /** Each test is a fresh process: the SDKs start again after the privacy dialog. */
    @Before
    public void coldStart() {
        SystemManager.setColdStart(true);
    }

    private static HomeFragment home(MainActivity main) {
        // Null if no fragment is registered under TAG_HOME; callers that go on to call getView()
        // would then throw.
        return (HomeFragment) main.getSupportFragmentManager().findFragmentByTag(MainActivity.TAG_HOME);
    }

    private static List<String> channelBar(MainActivity main) {
        return visibleTexts(home(main).getView().findViewById(R.id.tabLayout));
    }

    private static BaseNewsFragment<?> firstChannel(MainActivity main) {
        for (Fragment fragment : home(main).getChildFragmentManager().getFragments()) {
            // Only a BaseNewsFragment whose position argument is 0 matches; a BaseNewsFragment
            // child without arguments would throw here.
            if (fragment instanceof BaseNewsFragment && fragment.getArguments().getInt("position") == 0) {
                return (BaseNewsFragment<?>) fragment;
            }
        }
        // Null while the pager has not yet created the first channel; callers poll until a
        // fragment is returned.
        return null;
    }

    @Test
    public void theSplashAdOfTheFirstStartShowsOnTheSecondAndSkipOpensTheMainScreen() {
        Application app = RuntimeEnvironment.getApplication();
        String image = "https://api.newsapp.example/files/splash-ad.png";
        launchToMain();
        // The first start stores a value under the MD5 of the image address, and waiting for it to
        // be non-empty means the ad is kept before the second splash starts.
        assertTrue(Backend.await(() -> !PreferenceUtils.getStringPreference(MD5Util.getMD5(image), "", app).isEmpty()));

        SplashActivity second = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView counter = second.findViewById(R.id.ad_counter);
        assertTrue(Backend.await(() -> counter.getVisibility() == View.VISIBLE));
        // The countdown starts at 3 seconds.
        assertEquals("3S 跳过", counter.getText().toString());
        counter.performClick();
        ShadowLooper.idleMainLooper();
        // Skip is expected to start MainActivity, which is read from the application's shadow.
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theUpdateIsOfferedOnlyToAnOlderVersion() {
        Application app = RuntimeEnvironment.getApplication();
        // the server's latest version is 31 (stubs/data/version.json)
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 31;
        launchToMain();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // Waits up to 3000 ms and expects the dialog never to appear in that time.
        assertFalse(Backend.await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.mine_view_upgrade_des) != null, 3000));

        // One below the server's latest, so a fresh MainActivity is expected to offer the update.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 30;
        Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(Backend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.mine_view_upgrade_des) != null));
        List<String> texts = visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("发现新版本"));
        // The description is matched as one string, with its newline kept.
        assertTrue(texts.toString(), texts.contains("1. 首页频道可自定义排序\n2. 修复已知问题"));
    }

    @Test
    public void theTabColoursAndTheChannelBarAreTheServers() {
        MainActivity main = launchToMain().get();
        // navimage.json's colours, not the tab layout's own red and grey
        ViewGroup tabs = main.findViewById(R.id.tab_layout);
        // find picks the first TextView in each tab, and each tab is checked against its own
        // colour from navimage.json.
        assertEquals(Color.parseColor("#D7261E"), find(tabs.getChildAt(0), TextView.class).getCurrentTextColor());
        assertEquals(Color.parseColor("#666666"), find(tabs.getChildAt(1), TextView.class).getCurrentTextColor());
        // channels.json's visible channels (体育 is NORMAL: only in the channel editor)
        List<String> expected = Arrays.asList("推荐", "要闻", "本地", "财经", "科技", "直播", "政声", "文旅", "服务", "党建", "问政");
        assertTrue(Backend.await(() -> channelBar(main).equals(expected)));
    }

    @Test
    public void theFirstChannelShowsTheFirstPageThenTheNextOnLoadMoreAndThePageAgainOnRefresh() {
        MainActivity main = launchToMain().get();
        // 20 rows make one page.
        assertTrue(Backend.await(() -> firstChannel(main) != null && firstChannel(main).adapter.getData().size() == 20));
        BaseNewsFragment<?> list = firstChannel(main);
        assertTrue(visibleTexts(list.getView()).contains("城市轨道交通三号线今日开通运营"));

        // pulled up once the refresh has closed
        assertTrue(Backend.await(() -> list.simpleRecyclerView.getSmartRefreshLayout().getState() == RefreshState.None));
        list.simpleRecyclerView.getSmartRefreshLayout().autoLoadMore();
        // The result of this wait is not checked; the next line reports the size.
        Backend.await(() -> list.adapter.getData().size() == 40);
        assertEquals(40, list.adapter.getData().size());
        // Index 39 is the last row of the second page, since 2 × 20 = 40.
        assertEquals("冬季旅游线路发布，十条精品路线等你来", list.adapter.getData().get(39).getTitle());

        assertTrue(Backend.await(() -> list.simpleRecyclerView.getSmartRefreshLayout().getState() == RefreshState.None));
        list.simpleRecyclerView.autoRefresh();
        // The refresh replaces the list with the first page again, so the size falls from 40 to
        // 20.
        assertTrue(Backend.await(() -> list.adapter.getData().size() == 20));
    }

    @Test
    public void theAppStartAndAColumnClickReachTheServerInTheSdksBatch() throws Exception {
        ActivityController<MainActivity> main = launchToMain();
        // 11 is the number of visible channels in channels.json.
        assertTrue(Backend.await(() -> channelBar(main.get()).size() == 11));
        ((ViewPager) home(main.get()).getView().findViewById(R.id.viewPager)).setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        // an article's reading time, kept in the batch too
        new DataAnalySdkInit().articleDateAnaly("1001", "", "35");
        // the batch leaves when the app goes to the background
        main.pause().stop();
        List<String> columns = new ArrayList<>();
        // Any exception while reading the posts, such as a missing field, counts as not yet, and
        // the wait goes on.
        assertTrue(Backend.await(() -> {
            try {
                columns.clear();
                for (JsonElement post : Backend.posts("/event/columnclick")) {
                    columns.add(post.getAsJsonObject().getAsJsonObject("form").get("cname").getAsString());
                }
                return columns.contains("要闻");
            } catch (Exception e) {
                return false;
            }
        }));
        JsonArray starts = Backend.posts("/event/appinit");
        assertTrue(starts.size() > 0);
        // The start event is expected to carry a batch flag of true.
        assertTrue(starts.get(0).getAsJsonObject().get("batch").getAsBoolean());
        assertEquals("2.2.8", starts.get(0).getAsJsonObject().getAsJsonObject("form").get("v").getAsString());
        List<String> reads = new ArrayList<>();
        for (JsonElement post : Backend.posts("/event/article")) {
            // Keeps only the entries whose path is exactly /event/article.
            if (post.getAsJsonObject().get("path").getAsString().equals("/event/article")) {
                reads.add(post.getAsJsonObject().getAsJsonObject("form").get("etime").getAsString());
            }
        }
        // Exactly one read, with etime 35, must arrive.
        assertEquals(Arrays.asList("35"), reads);
    }

    @Test
    public void withTheServerDownEachScreenStaysUsableAndTheListLoadsOnRetry() throws Exception {
        server.stop();
        BaseNewsFragment<?> list;
        ActivityController<MainActivity> started;
        try {
            started = launchToMain();
            MainActivity main = started.get();
            // Advances the main looper by 3 seconds so that the startup requests have time to
            // fail.
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            // no update dialog; the default channels of the app's own file; the list's error view
            assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            // Only the three default channels are shown.
            assertEquals(Arrays.asList("推荐", "要闻", "本地"), channelBar(main));
            list = firstChannel(main);
            // In the error state the empty view has a click listener; that click is the retry used
            // after the restart.
            assertTrue(Backend.await(() -> find(list.getView(), PDEmptyView.class) != null && find(list.getView(), PDEmptyView.class).hasOnClickListeners()));
            assertEquals(0, list.adapter.getData().size());

            ViewGroup tabs = main.findViewById(R.id.tab_layout);
            // The third tab is expected to show the login hint even with the server down.
            tabs.getChildAt(2).performClick();
            ShadowLooper.idleMainLooper();
            assertTrue(visibleTexts(main.getWindow().getDecorView()).contains(main.getString(R.string.mine_login_hint)));
            tabs.getChildAt(0).performClick();
            ShadowLooper.idleMainLooper();
            // in the background the analytics batch is not sent
            started.pause().stop();
            // The predicate never holds, so this only lets 500 ms pass while the app is in the
            // background.
            Backend.await(() -> false, 500);
        } finally {
            server = Backend.start();
        }
        // Back in the foreground once the server runs again.
        started.restart().resume();
        find(list.getView(), PDEmptyView.class).performClick();
        // Allows up to 20000 ms for the retry to load the first 20 rows.
        assertTrue(Backend.await(() -> list.adapter.getData().size() == 20, 20000));
        // the next batch carries the events of the one that failed; uploads that overlap may
        // each carry a row, so the two closes are told apart by their times
        started.pause().stop();
        // A set, so repeated close events from overlapping uploads count once; two distinct times
        // mean that both closes arrived.
        Set<String> closes = new HashSet<>();
        assertTrue(Backend.await(() -> {
            try {
                for (JsonElement post : Backend.posts("/event/appclose")) {
                    closes.add(post.getAsJsonObject().getAsJsonObject("form").get("t").getAsString());
                }
                return closes.size() == 2;
            } catch (Exception e) {
                return false;
            }
        }, 20000));
    }
}
