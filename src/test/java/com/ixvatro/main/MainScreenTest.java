/*
 * Drives MainActivity under Robolectric. start builds it either through launchToMain or from a
 * given intent, then drains the main looper so the test acts on a settled activity. Tab clicks are
 * checked against the fragment manager's three tagged fragments. Back-key presses are checked
 * against isFinishing and the latest toast. The splash-ad extra is checked against the next
 * activity recorded by the application's shadow, and an EventBus post against the delegate's local
 * night mode. Every step that posts work is followed by idleMainLooper so the assertions see its
 * effect.
 */
package com.ixvatro.main;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;
import com.ixvatro.gov.mvp.ui.activity.GovWebFragment;
import com.ixvatro.main.bean.SplashAdData;
import com.ixvatro.main.mvp.ui.activity.MainActivity;
import com.ixvatro.mine.mvp.ui.MineFragment;
import com.ixvatro.news.mvp.ui.fragment.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;

import java.util.Arrays;
import java.util.List;

import static com.ixvatro.host.AppStart.launchToMain;
import static com.ixvatro.host.AppStart.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen: its three tabs, leaving with back, the splash ad it is handed, and the
 * "nightMode" event.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * A null intent takes the normal launch path through launchToMain. Otherwise the activity is
     * built with the given intent and setup runs it through create, start and resume. Idling the
     * main looper afterwards runs what the activity posted during setup, such as its handling of a
     * splash-ad extra.
     */
    private static MainActivity start(Intent intent) {
        MainActivity main = intent == null ? launchToMain().get() : Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return main;
    }

    @Test
    public void eachTabShowsItsFragmentAndHidesTheOthers() {
        MainActivity main = start(null);
        FragmentManager fm = main.getSupportFragmentManager();
        ViewGroup tabs = main.findViewById(R.id.tab_layout);
        // tags and kinds are parallel arrays indexed by tab position (0 home, 1 gov, 2 mine),
        // matching the child order of tab_layout and the content list below.
        String[] tags = {MainActivity.TAG_HOME, MainActivity.TAG_GOV, MainActivity.TAG_MINE};
        Class<?>[] kinds = {HomeFragment.class, GovWebFragment.class, MineFragment.class};
        // each tab's own content: the channels of the default channel file, the gov portal's
        // title, the sign-in entry
        List<List<String>> content = Arrays.asList(Arrays.asList("推荐", "要闻", "本地"),
                Arrays.asList("政务"), Arrays.asList(main.getString(R.string.mine_login_hint)));
        // Tab 0 comes last, so the return to it after the other two is checked as well.
        for (int tab : new int[]{1, 2, 0}) {
            tabs.getChildAt(tab).performClick();
            ShadowLooper.idleMainLooper();
            for (int i = 0; i < tags.length; i++) {
                Fragment fragment = fm.findFragmentByTag(tags[i]);
                assertTrue(kinds[i].isInstance(fragment));
                // For tab 1 this expects home and mine hidden and gov shown, because isHidden must
                // equal i != tab. The message names the tag and tab so a failure points at the
                // pair.
                assertEquals(tags[i] + " on tab " + tab, i != tab, fragment.isHidden());
                // All three fragments keep their views while hidden, so a tab switch hides them
                // rather than removing or detaching them.
                assertTrue(fragment.getView() != null);
            }
            // The shown fragment's texts, as returned by visibleTexts, must include the tab's
            // expected entries. containsAll tolerates extra texts and any order.
            assertTrue(visibleTexts(fm.findFragmentByTag(tags[tab]).getView()).containsAll(content.get(tab)));
        }
    }

    @Test
    public void backTwiceWithinTheIntervalExitsOnceDoesNot() throws InterruptedException {
        MainActivity main = start(null);
        // One ACTION_DOWN event is reused for all three presses.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.dispatchKeyEvent(back);
        assertFalse(main.isFinishing());
        // The warning toast's text is read from the message TextView inside the toast's own view.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.message);
        assertEquals(main.getString(R.string.app_exit_notify_text), toast.getText().toString());
        // Sleeping 2100 ms of real time lets the interval begun by the first press lapse. The next
        // press therefore counts as a new first press and again does not finish.
        Thread.sleep(2100);
        main.dispatchKeyEvent(back);
        assertFalse(main.isFinishing());
        // The third press comes straight after the second, inside the interval, so the activity
        // finishes.
        main.dispatchKeyEvent(back);
        assertTrue(main.isFinishing());
    }

    /**
     * Calls launchToMain, whose activity is not used. It then parses a SplashAdData with the given
     * linkType from JSON and starts MainActivity with it under the extra "data". It returns the
     * activity MainActivity started in response, or null if none was recorded.
     */
    private static Intent openedFor(String linkType) {
        launchToMain();
        SplashAdData ad = new Gson().fromJson("{\"id\":\"7\",\"articleId\":\"1001\",\"articleType\":\"article\","
                + "\"sysCode\":\"news\",\"linkType\":\"" + linkType + "\",\"linkValue\":\"https://www.example.com/a\"}", SplashAdData.class);
        // The Parcelable cast selects the Parcelable overload of putExtra. The non-null intent
        // sends start down its buildActivity branch.
        start(new Intent().putExtra("data", (android.os.Parcelable) ad));
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void theSplashAdOpensWhatItsLinkTypeSays() {
        // linkType "0" opens nothing. "2" hands the link to an ACTION_VIEW intent with the link as
        // its data. "3" opens InternalWebViewActivity with the link under "url". "1" opens
        // NewsDetailActivity with the ad's articleId.
        assertNull(openedFor("0"));

        Intent browser = openedFor("2");
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.example.com/a", browser.getDataString());

        Intent link = openedFor("3");
        assertEquals("com.ixvatro.detail.mvp.ui.activity.InternalWebViewActivity", link.getComponent().getClassName());
        assertEquals("https://www.example.com/a", link.getStringExtra("url"));

        Intent detail = openedFor("1");
        assertEquals("com.ixvatro.detail.mvp.ui.activity.newdetail.NewsDetailActivity", detail.getComponent().getClassName());
        assertEquals("1001", detail.getStringExtra("articleId"));
        // The ad's articleType, "article", arrives under the extra "type"; sysCode is not checked.
        assertEquals("article", detail.getStringExtra("type"));
    }

    @Test
    public void theNightModeEventReachesTheMainScreen() {
        MainActivity main = start(null);
        // Before the event the delegate has no local night mode of its own.
        assertEquals(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED, main.getDelegate().getLocalNightMode());
        // The payload is a bare Object, so only the tag "nightMode" selects the subscriber. The
        // looper is idled so the handler runs before the check.
        EventBus.getDefault().post(new Object(), "nightMode");
        ShadowLooper.idleMainLooper();
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, main.getDelegate().getLocalNightMode());
    }
}
