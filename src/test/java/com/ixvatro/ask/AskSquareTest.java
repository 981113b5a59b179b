package com.ixvatro.ask;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ixvatro.ask.mvp.ui.activity.AskReplyActivity;
import com.ixvatro.host.Backend;
import com.ixvatro.main.mvp.ui.activity.MainActivity;
import com.ixvatro.news.mvp.ui.fragment.AskListNewsFragment;
import com.ixvatro.news.mvp.ui.fragment.HomeFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static com.ixvatro.host.AppStart.launchToMain;
import static com.ixvatro.host.AppStart.open;
import static com.ixvatro.host.AppStart.tap;
import static com.ixvatro.host.AppStart.text;
import static com.ixvatro.host.AppStart.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The home tab's 问政 channel: the ask square and the lists it opens, against the stand-in
 * backend (stubs/data/ask.json).
 */
@RunWith(RobolectricTestRunner.class)
public class AskSquareTest {
    private static Backend server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = Backend.start();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    /** The 问政 page of the home tab, once its square has loaded. */
    static View square() {
        MainActivity main = launchToMain().get();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag(MainActivity.TAG_HOME);
        View bar = home.getView().findViewById(com.ixvatro.news.R.id.tabLayout);
        assertTrue(Backend.await(() -> visibleTexts(bar).contains("问政")));
        ((ViewPager) home.getView().findViewById(com.ixvatro.news.R.id.viewPager)).setCurrentItem(visibleTexts(bar).indexOf("问政"));
        ShadowLooper.idleMainLooper();
        for (Fragment page : home.getChildFragmentManager().getFragments()) {
            if (page instanceof AskListNewsFragment && page.isVisible()) {
                assertTrue(Backend.await(() -> text(page.getView(), "最新回复") != null));
                return page.getView();
            }
        }
        throw new AssertionError("no 问政 page");
    }

    @Test
    public void theSquareShowsTheLatestTotalsAndOpensTheLatestReplies() {
        View square = square();
        // ask.json: three questions and two replies since its latestSince
        assertTrue(visibleTexts(square).containsAll(java.util.Arrays.asList("最新留言", "3条", "最新回复", "2条")));
        tap(text(square, "最新回复"));
        AskReplyActivity replies = open(AskReplyActivity.class);
        View screen = replies.getWindow().getDecorView();
        assertTrue(visibleTexts(screen).contains("最新回复"));
        // type 4: the latest replies, newest first
        assertTrue(Backend.await(() -> visibleTexts(screen).contains("南城小学何时扩招")));
        assertTrue(visibleTexts(screen).indexOf("南城小学何时扩招") < visibleTexts(screen).indexOf("高校助学贷款政策"));
        assertEquals(-1, visibleTexts(screen).indexOf("南城道路施工噪音"));
    }
}
