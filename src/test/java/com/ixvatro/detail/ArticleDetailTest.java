package com.ixvatro.detail;

import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixvatro.commonsdk.utils.SystemManager;
import com.ixvatro.commonview.widget.PDEmptyView;
import com.ixvatro.commonview.widget.swipeback.SwipeBackLayout;
import com.ixvatro.detail.mvp.ui.activity.PictureViewerActivity;
import com.ixvatro.detail.mvp.ui.activity.newdetail.NativeBridge;
import com.ixvatro.detail.mvp.ui.activity.newdetail.NewsDetailActivity;
import com.ixvatro.host.Backend;
import com.ixvatro.main.mvp.ui.activity.MainActivity;
import com.ixvatro.mine.manager.ReadHistoryManager;
import com.ixvatro.news.mvp.ui.fragment.HomeFragment;
import com.ixvatro.share.ShareImgActivity;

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

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static com.ixvatro.host.AppStart.find;
import static com.ixvatro.host.AppStart.first;
import static com.ixvatro.host.AppStart.launchToMain;
import static com.ixvatro.host.AppStart.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The article detail screen against the stand-in backend: opened from the home list, liked, its
 * more menu, share panel and picture viewer, and the analytics events it feeds.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleDetailTest {
    private static final String LIKES = "/api/v2/articles/likeArticleOrNot";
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

    /** The clickable view that holds the text, or null. */
    static View tappable(View view, String text) {
        View label = first(view, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
        while (label != null && !label.hasOnClickListeners()) {
            label = label.getParent() instanceof View ? (View) label.getParent() : null;
        }
        return label;
    }

    /** The image view that shows the drawable resource, or null. */
    static ImageView showing(View view, int drawable) {
        return (ImageView) first(view, v -> v instanceof ImageView && ((ImageView) v).getDrawable() != null
                && shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId() == drawable);
    }

    static String toast() {
        View view = ShadowToast.getLatestToast().getView();
        return view != null && view.findViewById(R.id.message) != null
                ? ((TextView) view.findViewById(R.id.message)).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    static void tap(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    static android.webkit.WebView web(android.app.Activity activity) {
        return find(activity.getWindow().getDecorView(), android.webkit.WebView.class);
    }

    /** Opens an article by the intent the home list gives it, and waits for the server's detail. */
    static ActivityController<NewsDetailActivity> open(Intent intent) {
        ActivityController<NewsDetailActivity> detail = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup();
        Backend.await(() -> detail.get().mBottombar.isEnabled(), 5000);
        return detail;
    }

    static Intent article(String id) {
        return new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class)
                .putExtra("articleId", id).putExtra("type", "common").putExtra("sysCode", "news");
    }

    static List<String> form(String path, String field) throws Exception {
        List<String> values = new ArrayList<>();
        for (JsonElement post : Backend.posts(path)) {
            JsonObject form = post.getAsJsonObject().getAsJsonObject("form");
            values.add(form.has(field) ? form.get(field).getAsString() : "");
        }
        return values;
    }

    @Test
    public void aHomeArticleLoadsIsLikedStaysLikedAndItsEventsReachTheServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<MainActivity> main = launchToMain();
        HomeFragment home = (HomeFragment) main.get().getSupportFragmentManager().findFragmentByTag(MainActivity.TAG_HOME);
        String title = "城市轨道交通三号线今日开通运营";
        assertTrue(Backend.await(() -> tappable(home.getView(), title) != null));
        tap(tappable(home.getView(), title));
        Intent opened = shadowOf(app).getNextStartedActivity();
        ActivityController<NewsDetailActivity> detail = open(opened);
        View bar = detail.get().mBottombar;
        // the server's detail: likes 12 and 3 comments (articles.json), its page at the reader's font size
        assertTrue(bar.isEnabled());
        assertEquals("12", ((TextView) bar.findViewById(R.id.phraiseNum)).getText().toString());
        assertEquals("3", ((TextView) bar.findViewById(R.id.commentnum)).getText().toString());
        assertEquals("https://share.newsapp.example/news/1001.html?fontsize=3&_apv=30",
                shadowOf(web(detail.get())).getLastLoadedUrl());
        assertTrue(Backend.await(() -> ReadHistoryManager.queryHistory("1001")));

        tap(bar.findViewById(R.id.phraise));
        assertTrue(Backend.await(() -> "13".equals(((TextView) bar.findViewById(R.id.phraiseNum)).getText().toString())));
        assertEquals("[1]", form(LIKES, "likeOrNot").toString());
        assertEquals("[1001]", form(LIKES, "articleId").toString());
        assertTrue(showing(bar, R.drawable.btn_gooded_r) != null);

        // reopened: liked (the server counts the kept like), and a tap sends nothing
        ActivityController<NewsDetailActivity> reopened = open(opened);
        View again = reopened.get().mBottombar;
        assertEquals("13", ((TextView) again.findViewById(R.id.phraiseNum)).getText().toString());
        assertTrue(showing(again, R.drawable.btn_gooded_r) != null);
        tap(again.findViewById(R.id.phraise));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(1, Backend.posts(LIKES).size());

        reopened.get().onBackPressed();
        ShadowLooper.idleMainLooper();
        assertTrue(reopened.get().isFinishing());
        // the batch leaves when the app goes to the background
        for (ActivityController<?> screen : new ActivityController<?>[]{reopened, detail, main}) {
            screen.pause().stop();
        }
        assertTrue(Backend.await(() -> {
            try {
                return form("/event/articlereturn", "aid").contains("1001");
            } catch (Exception e) {
                return false;
            }
        }));
        for (String event : new String[]{"articleclick", "articleview", "articlelike", "articlereturn"}) {
            assertTrue(event, form("/event/" + event, "aid").contains("1001"));
            assertEquals(event, "要闻", form("/event/" + event, "cname").get(0));
        }
    }
}
