/*
 * Walks the launcher path under Robolectric. startSplash builds SplashActivity and drains the
 * looper. Each test then presses a button in the dialog returned by privacyDialog and follows the
 * activities recorded by the application's shadow. The agree test builds the guide page from the
 * intent the splash sent, then starts the splash once more to check that a later start goes
 * straight to the main screen. Delays are driven by idling the main looper for set spans, so each
 * start is observed at a known point.
 */
package com.ixvatro.main;

import android.app.Application;
import android.content.Intent;

import com.ixvatro.commonsdk.utils.SystemManager;
import com.ixvatro.main.mvp.ui.activity.GuidePageActivity;
import com.ixvatro.main.mvp.ui.activity.MainActivity;
import com.ixvatro.main.mvp.ui.activity.SplashActivity;
import com.mob.MobSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static com.ixvatro.host.AppStart.privacyDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The launcher's path: the privacy dialog first; declining closes the app before any SDK starts,
 * agreeing goes on through the guide (first run) to the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartPathTest {

    /**
     * setup brings the splash to resumed, and idling afterwards runs its posted work, such as
     * showing the privacy dialog.
     */
    private static SplashActivity startSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return splash;
    }

    @Test
    public void declineFinishesTheSplashAndStartsNoSdk() {
        // a fresh process: no grant given, SDKs not started
        MobSDK.submitPolicyGrantResult(false, null);
        SystemManager.setColdStart(true);
        SplashActivity splash = startSplash();
        // The decline is checked after five seconds of looper time. That is longer than the three
        // seconds the agree path needs before starting the guide, so a delayed start would have
        // been recorded.
        privacyDialog().findViewById(R.id.no).performClick();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);

        assertTrue(splash.isFinishing());
        // Nothing was started, no grant is recorded and the cold-start flag set above is still
        // set.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(MobSDK.isPolicyGranted());
        assertTrue(SystemManager.isColdStart());
    }

    @Test
    public void agreeLeadsThroughTheGuideToTheMainScreenOnAFirstRun() {
        Application app = RuntimeEnvironment.getApplication();
        SplashActivity splash = startSplash();
        privacyDialog().findViewById(R.id.yes).performClick();
        // The grant is recorded by the click itself, before any idling.
        assertTrue(MobSDK.isPolicyGranted());
        // no cached ad: the splash waits its fixed delay
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // After one second nothing has started. After two more, three in all, the guide has been
        // started.
        assertNull(shadowOf(app).getNextStartedActivity());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        Intent guide = shadowOf(app).getNextStartedActivity();
        assertEquals(GuidePageActivity.class.getName(), guide.getComponent().getClassName());
        // On a first run the splash starts the guide rather than the main screen, and finishes
        // itself.
        assertTrue(splash.isFinishing());

        // The guide is built from the intent the splash sent, so it receives that intent's extras.
        GuidePageActivity guidePage = Robolectric.buildActivity(GuidePageActivity.class, guide).setup().get();
        // The jump button leaves the guide for MainActivity and finishes it.
        guidePage.findViewById(R.id.jump).performClick();
        ShadowLooper.idleMainLooper();
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(guidePage.isFinishing());

        // the next start skips the dialog and the guide
        startSplash();
        // No privacy dialog appears on this start, because the grant from the first start still
        // holds.
        assertNull(privacyDialog());
        // Three seconds later the splash starts MainActivity directly, without the guide.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
