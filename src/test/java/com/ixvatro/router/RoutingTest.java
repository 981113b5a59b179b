/*
 * Checks the start path's routes and the modules' providers with no network. For activity routes
 * it fills each ARouter Postcard from the generated tables and compares the destination class,
 * while fragment routes go through RouterHelper.open and must return the right fragment type.
 * RouterDataManager's per-module method calls must answer, and an unknown path must open nothing
 * and report failure through the callback.
 */
package com.ixvatro.router;

import android.app.Application;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvatro.detail.mvp.ui.activity.InternalWebViewActivity;
import com.ixvatro.detail.mvp.ui.activity.newdetail.NewsDetailActivity;
import com.ixvatro.gov.mvp.ui.activity.GovWebFragment;
import com.ixvatro.main.mvp.ui.activity.GuidePageActivity;
import com.ixvatro.main.mvp.ui.activity.MainActivity;
import com.ixvatro.mine.mvp.ui.MineFragment;
import com.ixvatro.news.mvp.ui.fragment.HomeFragment;
import com.ixvatro.router.callback.RouterCallBack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The routes of the start path come from ARouter's generated tables, and every module's provider
 * answers through RouterDataManager.
 */
@RunWith(RobolectricTestRunner.class)
public class RoutingTest {

    @Test
    public void startPathRoutesAndModuleProvidersAreFound() {
        Application app = RuntimeEnvironment.getApplication();
        Object[][] activities = {{"/app/main", MainActivity.class}, {"/app/guide", GuidePageActivity.class},
                {"/detail/link", InternalWebViewActivity.class}, {"/detail/common", NewsDetailActivity.class}};
        for (Object[] route : activities) {
            Postcard postcard = ARouter.getInstance().build((String) route[0]);
            // completion looks the path up in the generated tables and sets the destination;
            // before it, the postcard has none.
            LogisticsCenter.completion(postcard);
            assertEquals(route[1], postcard.getDestination());
        }
        // For a fragment route, open returns the new fragment instance instead of starting a
        // screen.
        assertTrue(RouterHelper.open(app, "/news/home") instanceof HomeFragment);
        assertTrue(RouterHelper.open(app, "/gov/web_fg") instanceof GovWebFragment);
        assertTrue(RouterHelper.open(app, "/mine/mine_fragment") instanceof MineFragment);

        // Each provider is called by method name and, in a fresh app with nothing set, answers
        // false for these flags.
        assertEquals(Boolean.FALSE, RouterDataManager.doMineMethod(app, "isNightMode", null));
        assertEquals(Boolean.FALSE, RouterDataManager.doUserMethod(app, "isLogined", null));
        assertEquals(Boolean.FALSE, RouterDataManager.doMusicMethod(app, "isPlaying", null));
        assertEquals(Boolean.FALSE, RouterDataManager.doVideoMethod(app, "isPlaying", null));
        // The praised-id query returns a List and the column lookup a value, even with no data
        // saved.
        assertTrue(RouterDataManager.doDetailMethod(app, "queryAllPraisedId", null) instanceof List);
        assertTrue(RouterDataManager.doNewsMethod(app, "getColumnKeyValue", null) != null);
    }

    @Test
    public void anUnknownRouteReportsFailureAndOpensNothing() {
        // The anonymous callback stores its throwable here, since it cannot assign a local.
        final Throwable[] failed = new Throwable[1];
        Object opened = RouterHelper.open(RuntimeEnvironment.getApplication(), "/nowhere/page", new RouterCallBack() {
            @Override
            public void onRouterSuccess(String data) {
            }

            @Override
            public void onRouterFailed(Throwable throwable) {
                failed[0] = throwable;
            }
        });
        // An unknown path yields null from open and a throwable in onRouterFailed, never a
        // success.
        assertNull(opened);
        assertTrue(failed[0] != null);
    }
}
