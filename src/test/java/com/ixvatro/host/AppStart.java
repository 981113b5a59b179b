/*
 * Drives the app under Robolectric as a device would and reads back what it shows. start brings
 * the backend process up, then show resolves the manifest's launcher activity, runs it and its
 * main looper, and prints the visible texts of the window and of any showing dialog along with a
 * PNG drawing of both. The public helpers serve the app's tests. launchToMain walks the splash,
 * the optional guide and the main screen. homeList picks a home channel and scrolls to a row once
 * the backend's data arrives. visibleTexts, first, find, text and tap search and press views depth
 * first. All of them share one Robolectric application and its record of started activities and
 * shown dialogs.
 */
package com.ixvatro.host;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ixvatro.main.R;
import com.ixvatro.main.mvp.ui.activity.GuidePageActivity;
import com.ixvatro.main.mvp.ui.activity.MainActivity;
import com.ixvatro.main.mvp.ui.activity.SplashActivity;
import com.ixvatro.main.mvp.ui.dialog.PrivacyDialog;
import com.ixvatro.news.mvp.ui.fragment.BaseNewsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README): with the stand-in backend running, Robolectric, the host, starts
 * the Application that the manifest names and then the manifest's launcher activity, as a device
 * would, and shows the screen it reaches: its visible texts, and a picture in target/app-start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // The backend must be up before the app starts, because the launcher screens call it. The
        // finally block stops its process even when show throws, so no server JVM outlives the
        // test.
        Backend backend = Backend.start();
        try {
            show();
        } finally {
            backend.stop();
        }
    }

    private static void show() throws Exception {
        // Asks the package manager, as a launcher would, for this package's MAIN/LAUNCHER
        // activity. The first match is taken, and an empty result throws at get(0).
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0);
        // The explicit component is set on the intent, so the built activity receives the same
        // intent a device's launcher would send it.
        launcher.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcherClass = (Class<? extends Activity>) Class.forName(found.get(0).activityInfo.name);
        // setup runs create, start, post-create, resume and visible. Idling the main looper
        // afterwards runs the messages those callbacks posted, before the screen is read.
        Activity activity = Robolectric.buildActivity(launcherClass, launcher).setup().get();
        ShadowLooper.idleMainLooper();

        StringBuilder report = new StringBuilder("\n=== ").append(activity.getClass().getName()).append('\n');
        View root = activity.getWindow().getDecorView();
        texts(root, report);
        // Only the newest dialog is reported, and only while it still shows, so a dialog already
        // dismissed leaves its texts out of the report.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            report.append("=== dialog ").append(dialog.getClass().getName()).append('\n');
            texts(dialog.getWindow().getDecorView(), report);
        }
        File png = new File("target/app-start.png");
        // The same showing check decides whether the dialog's window is drawn over the screen in
        // the picture, so the report and the image agree.
        save(root, dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : null, png);
        report.append("=== picture: ").append(png.getAbsolutePath()).append('\n');
        // The report is a '=== ' line with the activity class, then two-space indented texts, then
        // an optional '=== dialog' block, then the picture's absolute path.
        System.out.println(report);
    }

    /**
     * Splash (privacy agreed), guide skipped on a first run, then the main screen; each screen
     * that finishes is stopped as on a device.
     */
    public static ActivityController<MainActivity> launchToMain() {
        // The application is read once, so the wait's lambda and the started-activity record below
        // refer to the same object.
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        ShadowLooper.idleMainLooper();
        // privacyDialog returns null when none is showing, so the agree click happens only when
        // the dialog is up.
        PrivacyDialog dialog = privacyDialog();
        if (dialog != null) {
            dialog.findViewById(R.id.yes).performClick();
        }
        // the splash's two seconds, in real time: its calls to the server finish meanwhile
        Backend.await(() -> shadowOf(app).peekNextStartedActivity() != null, 30000);
        // getNextStartedActivity pops the intent that peek only looked at, so the next call sees
        // the activity started after it. If the 30 second wait ran out, next is null and
        // getComponent below throws.
        Intent next = shadowOf(app).getNextStartedActivity();
        // Tracks whichever screen hands over to the main screen, so that screen is the one torn
        // down once main is set up.
        ActivityController<? extends Activity> last = splash;
        // The intent the splash started names the screen that comes next; the guide branch runs
        // only when it names GuidePageActivity.
        if (next.getComponent().getClassName().equals(GuidePageActivity.class.getName())) {
            ActivityController<GuidePageActivity> guide = Robolectric.buildActivity(GuidePageActivity.class, next).setup();
            // The splash is torn down only after the guide is set up: the new screen resumes
            // before the old one stops, in the order a device uses.
            splash.pause().stop().destroy();
            // Pressing the jump control and idling the looper lets the guide start the main
            // screen, whose intent is popped next.
            guide.get().findViewById(R.id.jump).performClick();
            ShadowLooper.idleMainLooper();
            next = shadowOf(app).getNextStartedActivity();
            last = guide;
        }
        // Main is built from the intent its predecessor sent, so any extras it carries reach
        // MainActivity.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        last.pause().stop().destroy();
        // The controller is returned rather than the activity, so callers can still drive later
        // lifecycle steps.
        return main;
    }

    /**
     * The last dialog of the kind shown in this test, whichever dialog came after it: a main screen
     * (this test's, or an earlier test's whose answer comes late) shows its update dialog two
     * seconds after it starts; null if none.
     */
    public static <T extends Dialog> T dialog(Class<T> kind) {
        T found = null;
        // Walks every dialog shown since the test began, in showing order, and keeps the last
        // match. For example, shown [PrivacyDialog A, another dialog, PrivacyDialog B] with kind
        // PrivacyDialog gives B.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (kind.isInstance(dialog)) {
                found = kind.cast(dialog);
            }
        }
        return found;
    }

    /** The privacy dialog if it shows; null if not. */
    public static PrivacyDialog privacyDialog() {
        PrivacyDialog dialog = dialog(PrivacyDialog.class);
        // A privacy dialog already dismissed counts as none, so callers can press its buttons
        // without checking isShowing themselves.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private static void texts(View view, StringBuilder out) {
        for (String text : visibleTexts(view)) {
            out.append("  ").append(text).append('\n');
        }
    }

    /**
     * The non-empty texts of the view and its visible descendants, in layout order.
     */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        // An invisible or gone view hides its whole subtree, so the recursion stops here with an
        // empty list.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        // Any TextView subclass, a Button included, counts. Empty texts are skipped, so blank
        // labels add nothing.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            // Children are visited in index order, which gives a preorder list: a parent's own
            // text comes before its children's texts.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(visibleTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /**
     * The list of the home tab's channel, scrolled to the row whose list title is the one given
     * once the server's list holds it; null if the channel shows no list.
     */
    public static View homeList(MainActivity main, String channel, String title) {
        // The home fragment is found by MainActivity.TAG_HOME. Its tab bar's labels are read as
        // visible texts, and the channel's index among them is used as the pager position.
        Fragment home = main.getSupportFragmentManager().findFragmentByTag(MainActivity.TAG_HOME);
        View bar = home.getView().findViewById(com.ixvatro.news.R.id.tabLayout);
        // The tab labels fill in only after the backend's channel list arrives, hence the wait
        // before indexOf.
        Backend.await(() -> visibleTexts(bar).contains(channel));
        // Label index equals page index only while the bar's visible texts are exactly its tab
        // labels, in page order.
        int position = visibleTexts(bar).indexOf(channel);
        ((ViewPager) home.getView().findViewById(com.ixvatro.news.R.id.viewPager)).setCurrentItem(position);
        ShadowLooper.idleMainLooper();
        for (Fragment page : home.getChildFragmentManager().getFragments()) {
            // Each page fragment carries its page index as its "position" argument. The -1 default
            // means a page without that argument never matches.
            if (page instanceof BaseNewsFragment && page.getArguments().getInt("position", -1) == position) {
                BaseNewsFragment<?> list = (BaseNewsFragment<?>) page;
                // The row's title may arrive with a later load, so the code waits until the
                // adapter holds it. It then scrolls there so the row's view exists for callers to
                // search.
                Backend.await(() -> index(list, title) >= 0);
                list.simpleRecyclerView.getRecyclerView().scrollToPosition(index(list, title));
                ShadowLooper.idleMainLooper();
                return list.getView();
            }
        }
        // Null when no BaseNewsFragment sits at that position.
        return null;
    }

    private static int index(BaseNewsFragment<?> list, String title) {
        // Linear scan of the adapter's data by list title. The first equal title wins, and -1
        // means it has not loaded yet.
        for (int i = 0; i < list.adapter.getData().size(); i++) {
            if (title.equals(list.adapter.getData().get(i).getListTitle())) {
                return i;
            }
        }
        return -1;
    }

    /** The first view of the tree, depth first, that the test accepts; null if none. */
    public static View first(View view, Predicate<View> test) {
        // Preorder: a view is tested before its children, so an accepting parent hides any
        // accepting descendant.
        if (test.test(view)) {
            return view;
        }
        // The instanceof check in the loop condition ends the loop at once for a leaf view, before
        // any cast.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = first(((ViewGroup) view).getChildAt(i), test);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The first view of the kind in the tree, depth first. */
    public static <T extends View> T find(View view, Class<T> kind) {
        // Class.cast of null returns null, so when nothing matches the result is null rather than
        // an exception.
        return kind.cast(first(view, kind::isInstance));
    }

    /** The first shown text view whose text is the given one, depth first; null if none. */
    public static TextView text(View view, String text) {
        // isShown also requires every ancestor to be visible and the view to be attached, unlike
        // visibleTexts, which checks each view on the way down.
        return (TextView) first(view, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown());
    }

    /** Taps the view, or the nearest ancestor that takes taps, as a finger would. */
    public static void tap(View view) {
        // Climbs to the nearest ancestor with a click listener, as a touch on a child reaches its
        // clickable parent. The looper is then idled, so work the click posted runs before the
        // caller checks.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    public static Intent started(Class<? extends Activity> kind) {
        // Pops the next started activity and asserts that it names the expected class; because of
        // the pop, a second call looks at the one after it.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(kind.getName(), intent.getComponent().getClassName());
        return intent;
    }

    public static <T extends FragmentActivity> T open(Class<T> kind) {
        // Builds the activity from the intent the app actually sent, so its extras reach the new
        // screen.
        return Robolectric.buildActivity(kind, started(kind)).setup().get();
    }

    /**
     * Draws the screen, with the dialog (if any) centred over it.
     */
    private static void save(View screen, View dialog, File file) throws Exception {
        // A screen not yet laid out has zero size, which createBitmap rejects, so each side is at
        // least one pixel.
        int width = Math.max(screen.getWidth(), 1);
        int height = Math.max(screen.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        if (dialog != null) {
            // Black at alpha 0x80 of 0xFF, about half opacity, dims the screen under the dialog.
            canvas.drawARGB(0x80, 0, 0, 0);
            canvas.save();
            // A 1080x1920 screen with a 900x600 dialog shifts by (90, 660), which centres the
            // dialog. The save and restore pair keeps that shift off anything drawn later.
            canvas.translate((width - dialog.getWidth()) / 2f, (height - dialog.getHeight()) / 2f);
            dialog.draw(canvas);
            canvas.restore();
        }
        // Creates target when it is missing. PNG is lossless, so the quality value of 100 has no
        // effect.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
