package com.cysabex.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.cysabex.activity.controller.CoverWebController;
import com.cysabex.activity.ui.CoverPageActivity;
import com.cysabex.activity.ui.GuidePageActivity;
import com.cysabex.activity.ui.HomeActivity;
import com.cysabex.activity.ui.NewsDetailActivity;
import com.cysabex.base.App;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixvatro.host.Backend;
import com.ixvatro.host.LegacyHttpRunner;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

import static com.cysabex.activity.OldParticipationTest.anyContains;
import static com.cysabex.activity.OldParticipationTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The older version's start (cover, guide, home), its channels and news lists, against the
 * stand-in of its servers.
 */
@RunWith(LegacyHttpRunner.class)
public class OldHomeTest {
    private static Backend server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = Backend.start();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        if (server != null) {
            server.stop();
        }
    }

    static String nextScreen(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void startPath() {
        // no cover saved: the guide after 1.8 s on the first start, home on the next
        CoverPageActivity cover = Robolectric.buildActivity(CoverPageActivity.class).setup().get();
        Backend.await(() -> false, 1000);
        assertNull(nextScreen(cover));
        assertTrue(Backend.await(() -> cover.isFinishing()));
        assertEquals(GuidePageActivity.class.getName(), nextScreen(cover));
        Robolectric.buildActivity(GuidePageActivity.class).setup();
        CoverPageActivity second = Robolectric.buildActivity(CoverPageActivity.class).setup().get();
        assertTrue(Backend.await(() -> second.isFinishing()));
        assertEquals(HomeActivity.class.getName(), nextScreen(second));

        // a cover saved by CoverWebController shows, and a click opens its article (type 1)
        new CoverWebController(second).getData();
        assertTrue(Backend.await(() -> new File(com.ixvatro.commonsdk.utils.FileUtils.getFileUrl("cover_dir", "cover_key")).exists()));
        CoverPageActivity withAd = Robolectric.buildActivity(CoverPageActivity.class).setup().get();
        Backend.await(() -> false, 300);
        withAd.findViewById(R.id.cover).performClick();
        Intent article = shadowOf(withAd).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("201", article.getStringExtra("news_id"));
    }

    @Test
    public void homeLists() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        assertTrue(Backend.await(() -> home.findViewById(R.id.listView) != null
                && rows(((PullToRefreshListView) home.findViewById(R.id.listView)).getRefreshableView()).size() > 0));
        ListView list = ((PullToRefreshListView) home.findViewById(R.id.listView)).getRefreshableView();
        assertTrue(anyContains(rows(list), "两会代表谈民生保障"));
        assertFalse(anyContains(rows(list), "城市交通迎来新变化"));
    }
}
