/*
 * Robolectric tests for the home tab's channel pager against a Backend started once for the class.
 * Each test launches MainActivity, waits until eleven channels are in the tab bar, swipes to a
 * channel by its tab index and drives the page found among HomeFragment's child fragments. list,
 * titles and pull dig the BaseNewsFragment out of nested fragments and read or refresh its adapter
 * data, while AppStart's open and started pick up the screens each tap launches. Backend.await
 * polls for asynchronous loads; the last test stops the server and starts it again in finally so
 * the class teardown still has one to stop.
 */
package com.ixvatro.news;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ixvatro.commonsdk.utils.LocateUtils;
import com.ixvatro.commonview.widget.PDEmptyView;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerView;
import com.ixvatro.detail.mvp.ui.activity.InternalWebViewActivity;
import com.ixvatro.detail.mvp.ui.activity.newdetail.NewsDetailActivity;
import com.ixvatro.host.Backend;
import com.ixvatro.main.mvp.ui.activity.MainActivity;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.mvp.ui.activity.ChannelEditActivity;
import com.ixvatro.news.mvp.ui.activity.ChannelNewsActivity;
import com.ixvatro.news.mvp.ui.activity.LiveNoticeActivity;
import com.ixvatro.news.mvp.ui.activity.LocalSelectActivity;
import com.ixvatro.news.mvp.ui.activity.SecondListActivity;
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
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static com.ixvatro.host.AppStart.find;
import static com.ixvatro.host.AppStart.homeList;
import static com.ixvatro.host.AppStart.launchToMain;
import static com.ixvatro.host.AppStart.open;
import static com.ixvatro.host.AppStart.started;
import static com.ixvatro.host.AppStart.tap;
import static com.ixvatro.host.AppStart.text;
import static com.ixvatro.host.AppStart.visibleTexts;
import static com.ixvatro.usercenter.UserCentreTest.signInFromTheMineHeader;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home tab's channel kinds, their pages and the channel editor, against the stand-in backend
 * (stubs/data/channels.json, articles.json, cities.json, cards.json, live-home.json, floating.json).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeChannelsTest {
    /**
     * One server shared by the class; the error test replaces it after stopping it.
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

    private static HomeFragment home(MainActivity main) {
        return (HomeFragment) main.getSupportFragmentManager().findFragmentByTag(MainActivity.TAG_HOME);
    }

    /**
     * Tab texts in display order, so an index here is also the channel's pager position.
     */
    private static List<String> bar(MainActivity main) {
        return visibleTexts(home(main).getView().findViewById(R.id.tabLayout));
    }

    /** The main screen once the server's channels are in the bar. */
    private static MainActivity main() {
        return start().get();
    }

    private static ActivityController<MainActivity> start() {
        ActivityController<MainActivity> main = launchToMain();
        // Exactly eleven tabs means the served channel list has arrived; channel indexes into this
        // bar, so it must be complete first.
        assertTrue(Backend.await(() -> bar(main.get()).size() == 11));
        return main;
    }

    /** Each test is a fresh process: no city picked yet. */
    @Before
    public void noCity() {
        // The selected city persists beyond an activity, so it is reset to the default id with no
        // name for the local tab.
        LocateUtils.setSelectedCityID(LocateUtils.DEFALUT_ID);
        LocateUtils.setSelectedCityName(null);
    }

    /** Swipes to the channel and returns its page. */
    private static Fragment channel(MainActivity main, String name) {
        // The page is found by matching its position argument to the tab index; fragments without
        // arguments are skipped.
        int index = bar(main).indexOf(name);
        ((ViewPager) home(main).getView().findViewById(R.id.viewPager)).setCurrentItem(index);
        ShadowLooper.idleMainLooper();
        for (Fragment fragment : home(main).getChildFragmentManager().getFragments()) {
            if (fragment.getArguments() != null && fragment.getArguments().getInt("position", -1) == index) {
                return fragment;
            }
        }
        throw new AssertionError("no page for " + name);
    }

    /** The news list shown inside a screen or a page (also a child page of a tabbed one). */
    private static BaseNewsFragment<?> list(List<Fragment> fragments) {
        for (Fragment fragment : fragments) {
            // Depth first: a visible BaseNewsFragment wins, otherwise the search goes into the
            // children of added fragments, whose child manager is only meaningful once added; null
            // when none is found.
            if (fragment instanceof BaseNewsFragment && fragment.isVisible()) {
                return (BaseNewsFragment<?>) fragment;
            }
            BaseNewsFragment<?> inner = fragment.isAdded() ? list(fragment.getChildFragmentManager().getFragments()) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    private static boolean titles(BaseNewsFragment<?> list, String title) {
        // A missing list counts as no match, so an await can retry while pages are still being
        // created.
        if (list == null) {
            return false;
        }
        for (NewsData data : list.adapter.getData()) {
            // Items may show either their title or their list title, so both are compared.
            if (title.equals(data.getTitle()) || title.equals(data.getListTitle())) {
                return true;
            }
        }
        return false;
    }

    private static void pull(BaseNewsFragment<?> list, boolean up) {
        // Waits until no refresh or load is running, since a new autoLoadMore or autoRefresh
        // started mid-run could be ignored; up loads the next page, otherwise the list refreshes.
        assertTrue(Backend.await(() -> list.simpleRecyclerView.getSmartRefreshLayout().getState() == RefreshState.None));
        if (up) {
            list.simpleRecyclerView.getSmartRefreshLayout().autoLoadMore();
        } else {
            list.simpleRecyclerView.autoRefresh();
        }
    }

    @Test
    public void theLocalTabSwitchesToThePickedCityAndListsItsArticles() {
        MainActivity main = main();
        // The local channel's tab is named after the selected city.
        Fragment local = channel(main, LocateUtils.getSelectedCityName());
        assertTrue(Backend.await(() -> local.getView().findViewById(R.id.switchCity) != null
                && local.getView().findViewById(R.id.switchCity).isShown()));
        local.getView().findViewById(R.id.switchCity).performClick();
        ShadowLooper.idleMainLooper();
        LocalSelectActivity picker = open(LocalSelectActivity.class);
        assertTrue(Backend.await(() -> text(picker.getWindow().getDecorView(), "滨江区") != null));
        tap(text(picker.getWindow().getDecorView(), "滨江区"));
        // Picking a city finishes the picker, renames the tab, stores id 302 and reloads the local
        // list for that city.
        assertTrue(picker.isFinishing());

        assertTrue(bar(main).contains("滨江区"));
        assertEquals("302", LocateUtils.getSelectedCityID());
        assertTrue(Backend.await(() -> titles(list(Arrays.asList(local)), "滨江区沿江步道全线贯通")));
    }

    @Test
    public void aCardOpensItsFullListWhichPagesOnLoadMore() {
        MainActivity main = main();
        Fragment culture = channel(main, "文旅");
        assertTrue(Backend.await(() -> text(culture.getView(), "乡村旅游好去处") != null));
        assertTrue(visibleTexts(culture.getView()).containsAll(Arrays.asList("旅游", "文化")));
        tap(text(culture.getView(), "乡村旅游好去处"));

        SecondListActivity cards = open(SecondListActivity.class);
        assertTrue(visibleTexts(cards.getWindow().getDecorView()).contains("乡村旅游好去处"));
        BaseNewsFragment<?> list = list(cards.getSupportFragmentManager().getFragments());
        // The full list starts with 20 items, and one load-more adds 4 for a total of 24.
        assertTrue(Backend.await(() -> list.adapter.getData().size() == 20));
        pull(list, true);
        assertTrue(Backend.await(() -> list.adapter.getData().size() == 24));
    }

    @Test
    public void aLeaderAndTheFloatingImageOpenChannelPages() {
        MainActivity main = main();
        View floating = home(main).getView().findViewById(R.id.floatingImage);
        // The floating image appears on the first channel, hides on the leader channel and returns
        // on the recommended one.
        assertTrue(Backend.await(() -> floating.getVisibility() == View.VISIBLE));

        Fragment leader = channel(main, "政声");
        assertEquals(View.GONE, floating.getVisibility());
        assertTrue(Backend.await(() -> leader.getView().findViewById(R.id.more) != null && leader.getView().findViewById(R.id.more).isShown()));
        // The leader's more link opens the reports page, whose list holds 3 items.
        leader.getView().findViewById(R.id.more).performClick();
        ShadowLooper.idleMainLooper();
        ChannelNewsActivity reports = open(ChannelNewsActivity.class);
        assertTrue(visibleTexts(reports.getWindow().getDecorView()).contains("张明同志报道集"));
        BaseNewsFragment<?> reportList = list(reports.getSupportFragmentManager().getFragments());
        assertTrue(Backend.await(() -> reportList.adapter.getData().size() == 3));

        channel(main, "推荐");
        assertEquals(View.VISIBLE, floating.getVisibility());
        // The floating image opens a tabbed channel page showing the culture channel and its two
        // sub-tabs.
        floating.performClick();
        ShadowLooper.idleMainLooper();
        ChannelNewsActivity tabs = open(ChannelNewsActivity.class);
        assertTrue(Backend.await(() -> visibleTexts(tabs.getWindow().getDecorView()).containsAll(Arrays.asList("文旅", "旅游", "文化"))));
    }

    @Test
    public void theLiveTabShowsItsRowsAndTheNoticesPage() {
        MainActivity main = main();
        Fragment live = channel(main, "直播");
        BaseNewsFragment<?> rows = list(Arrays.asList(live));
        // Rows must be loaded and the live item shown before the notice view is tapped.
        assertTrue(Backend.await(() -> rows.adapter.getData().size() > 0 && text(live.getView(), "直播：冬季供暖保障新闻发布会") != null));
        View notice = live.getView().findViewById(R.id.vf_loop);
        assertNotNull(notice);
        tap(notice);

        LiveNoticeActivity notices = open(LiveNoticeActivity.class);
        BaseNewsFragment<?> list = list(notices.getSupportFragmentManager().getFragments());
        // The notices page starts with 20 items; one load-more brings 22.
        assertTrue(Backend.await(() -> list.adapter.getData().size() == 20));
        pull(list, true);
        assertTrue(Backend.await(() -> list.adapter.getData().size() == 22));
    }

    @Test
    public void theWebAndPartyBuildingTabsShowTheirContent() {
        MainActivity main = main();
        Fragment web = channel(main, "服务");
        // The web channel loads its configured page in a WebView, read from the shadow's last
        // loaded URL.
        assertEquals("https://api.newsapp.example/files/service.html", shadowOf(find(web.getView(), WebView.class)).getLastLoadedUrl());
        Fragment party = channel(main, "党建");
        assertTrue(Backend.await(() -> text(party.getView(), "党建动态") != null));
    }

    @Test
    public void tappedItemsOpenTheirScreensAndGreyUntilARefresh() {
        ActivityController<MainActivity> controller = start();
        MainActivity main = controller.get();
        Fragment first = channel(main, "推荐");
        BaseNewsFragment<?> list = list(Arrays.asList(first));
        assertTrue(Backend.await(() -> list.adapter.getData().size() == 20));
        NewsData item = list.adapter.getData().get(0);
        TextView title = text(first.getView(), item.getListTitle());
        tap(title);
        // The detail intent carries the tapped item's articleId, type and sysCode.
        Intent detail = started(NewsDetailActivity.class);
        assertEquals(item.getArticleId(), detail.getStringExtra("articleId"));
        assertEquals(item.getType(), detail.getStringExtra("type"));
        assertEquals(item.getSysCode(), detail.getStringExtra("sysCode"));

        // back on the list: the title is grey until a refresh
        controller.pause().resume();
        ShadowLooper.idleMainLooper();
        assertEquals(Color.parseColor("#AFAFAF"), text(first.getView(), item.getListTitle()).getCurrentTextColor());
        pull(list, false);
        assertTrue(Backend.await(() -> text(first.getView(), item.getListTitle()) != null
                && text(first.getView(), item.getListTitle()).getCurrentTextColor() != Color.parseColor("#AFAFAF")));

        Fragment culture = channel(main, "文旅");
        String link = "“非遗进社区”系列活动报名开启";
        Fragment links = culture;
        ((ViewPager) culture.getView().findViewById(R.id.viewPager)).setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        assertTrue(Backend.await(() -> text(links.getView(), link) != null));
        tap(text(links.getView(), link));
        assertEquals("https://api.newsapp.example/files/event.html", started(InternalWebViewActivity.class).getStringExtra("url"));
    }

    @Test
    public void theRecommendationBarGoesAfterASignInRoundTripAndWhenTheListScrolls() {
        ActivityController<MainActivity> controller = start();
        MainActivity main = controller.get();
        Fragment recommended = channel(main, "推荐");
        String message = "又为您推荐了20条内容";
        // The recommended channel shows a bar announcing 20 new items once it loads.
        assertTrue(Backend.await(() -> visibleTexts(recommended.getView()).contains(message)));

        // After signing in from the mine tab and resuming, the first bottom tab brings home back
        // without the bar.
        signInFromTheMineHeader(main);
        controller.pause().resume();
        ((ViewGroup) main.findViewById(com.ixvatro.main.R.id.tab_layout)).getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(recommended.getView().isShown());
        assertFalse(visibleTexts(recommended.getView()).contains(message));

        // a scroll while the bar shows hides it from inside the list's layout pass
        BaseNewsFragment<?> list = list(Arrays.asList(recommended));
        pull(list, false);
        assertTrue(Backend.await(() -> visibleTexts(recommended.getView()).contains(message)));
        // After a refresh brings the bar back, scrolling to the twentieth item hides it.
        homeList(main, "推荐", list.adapter.getData().get(19).getListTitle());
        assertTrue(Backend.await(() -> !visibleTexts(recommended.getView()).contains(message)));
    }

    @Test
    public void theChannelEditorMovesChannelsAndItsOrderSurvivesARestart() {
        MainActivity main = main();
        home(main).getView().findViewById(R.id.edit).performClick();
        ShadowLooper.idleMainLooper();
        ChannelEditActivity editor = open(ChannelEditActivity.class);
        View visible = editor.findViewById(R.id.visibleList);
        View hidden = editor.findViewById(R.id.hiddenList);
        // Tapping moves a channel between lists: sports goes to the visible list, and the key-news
        // channel goes hidden, visible and hidden again, so it ends hidden.
        tap(text(hidden, "体育"));
        assertNotNull(text(visible, "体育"));
        tap(text(visible, "要闻"));
        assertNotNull(text(hidden, "要闻"));
        tap(text(hidden, "要闻"));
        tap(text(visible, "要闻"));
        // Back saves the order; sports is appended last, which a freshly built MainActivity must
        // reproduce from the saved data.
        editor.onBackPressed();
        ShadowLooper.idleMainLooper();

        List<String> expected = Arrays.asList("推荐", "本地", "财经", "科技", "直播", "政声", "文旅", "服务", "党建", "问政", "体育");
        assertEquals(expected, bar(main));
        MainActivity restarted = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(Backend.await(() -> bar(restarted).equals(expected)));

        // a fixed channel tapped without a change: home moves to it
        home(restarted).getView().findViewById(R.id.edit).performClick();
        ShadowLooper.idleMainLooper();
        ChannelEditActivity second = open(ChannelEditActivity.class);
        // Tapping a fixed visible channel with nothing changed closes the editor and moves home to
        // that channel, position 2.
        tap(text(second.findViewById(R.id.visibleList), "财经"));
        assertTrue(second.isFinishing());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(2, ((ViewPager) home(restarted).getView().findViewById(R.id.viewPager)).getCurrentItem());
    }

    @Test
    public void withErrorsThePickerStaysEmptyAndEachChannelShowsItsErrorView() throws Exception {
        MainActivity main = main();
        List<String> channels = new ArrayList<>(bar(main));
        // With the server down, the picker's city list stays empty and the existing bar keeps its
        // channels.
        server.stop();
        try {
            Application app = RuntimeEnvironment.getApplication();
            Intent intent = new Intent(app, LocalSelectActivity.class);
            LocalSelectActivity picker = Robolectric.buildActivity(LocalSelectActivity.class, intent).setup().get();
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            // The condition is never true, so this only waits one second for failed requests to
            // settle.
            Backend.await(() -> false, 1000);
            assertEquals(0, ((SimpleRecyclerView) picker.findViewById(R.id.parentList)).getRecyclerView().getAdapter().getItemCount());
            assertEquals(channels, bar(main));

            // A new MainActivity built offline still has these tabs, and each page shows
            // PDEmptyView.
            MainActivity offline = Robolectric.buildActivity(MainActivity.class).setup().get();
            for (String name : Arrays.asList("要闻", "财经", "党建")) {
                Fragment page = channel(offline, name);
                assertTrue(name, Backend.await(() -> find(page.getView(), PDEmptyView.class) != null
                        && find(page.getView(), PDEmptyView.class).isShown()));
            }
        } finally {
            // Runs even if an assertion fails, so stopServer has a running server to stop.
            server = Backend.start();
        }
    }
}
