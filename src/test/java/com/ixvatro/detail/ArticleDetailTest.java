/*
 * Drives the article detail screen and its other entry points under Robolectric. Tests wait on
 * Backend.await for server answers and check what the server recorded through Backend.posts.
 * Helpers find views by what they show: tappable climbs from a matching TextView to the nearest
 * ancestor with a click listener, showing finds an ImageView by its drawable resource, and form
 * extracts one form field from every post to a path, in order. Analytics events are batched and
 * leave only once the screens are paused and stopped, so tests stop every controller before
 * awaiting event posts. One server serves the class, and one test stops it and starts a new one.
 */
package com.ixvatro.detail;

import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixvatro.commonsdk.utils.SystemManager;
import com.ixvatro.commonsdk.utils.thirdsdk.FZAnalyticsUtil;
import com.ixvatro.commonview.widget.pdweb.PDWebView;
import com.ixvatro.commonview.widget.swipeback.SwipeBackLayout;
import com.ixvatro.detail.mvp.ui.activity.InternalWebViewActivity;
import com.ixvatro.detail.mvp.ui.activity.PictureViewerActivity;
import com.ixvatro.detail.mvp.ui.activity.newdetail.NativeBridge;
import com.ixvatro.detail.mvp.ui.activity.newdetail.NewsDetailActivity;
import com.ixvatro.detail.mvp.ui.activity.topic.TopicCouponActivity;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerView;
import com.ixvatro.commonview.widget.recycler.basequick.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.ixvatro.detail.mvp.ui.fragment.SingleImageViewerFragment;
import com.ixvatro.host.Backend;
import com.ixvatro.main.mvp.ui.activity.MainActivity;
import com.ixvatro.main.push.HandlePushMsgActivity;
import com.ixvatro.mine.manager.ReadHistoryManager;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.common.NewsOpenHelper;
import com.ixvatro.news.mvp.ui.fragment.HomeFragment;
import com.ixvatro.router.RouterHelper;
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
 * The article screens against the stand-in backend: the detail opened from the home list, liked,
 * its more menu, share panel and picture viewer, and the analytics events it feeds; the other ways
 * in: a link item's page, a push, the topic page by its route; and the analytics events of the
 * screens outside these.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleDetailTest {
    /**
     * The like toggle's path; form(LIKES, ...) lists every like request in the order sent.
     */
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
        // Set before every test so each one begins with the cold-start flag on, whatever earlier
        // tests did.
        SystemManager.setColdStart(true);
    }

    /** The clickable view that holds the text, or null. */
    private static View tappable(View view, String text) {
        View label = first(view, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
        // The click listener often sits on a row container rather than on the label, so parents
        // are climbed until one has a listener. The result is null when the text is absent or no
        // ancestor has a listener.
        while (label != null && !label.hasOnClickListeners()) {
            label = label.getParent() instanceof View ? (View) label.getParent() : null;
        }
        return label;
    }

    /** The image view that shows the drawable resource, or null. */
    private static ImageView showing(View view, int drawable) {
        // Compares the resource id Robolectric recorded for the drawable, so it only finds
        // drawables created from a resource.
        return (ImageView) first(view, v -> v instanceof ImageView && ((ImageView) v).getDrawable() != null
                && shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId() == drawable);
    }

    private static String toast() {
        View view = ShadowToast.getLatestToast().getView();
        return view != null && view.findViewById(R.id.message) != null
                ? ((TextView) view.findViewById(R.id.message)).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    private static void tap(View view) {
        view.performClick();
        // Running the queued main-looper tasks lets the click's posted work, such as dialogs and
        // started activities, happen before the next assertion.
        ShadowLooper.idleMainLooper();
    }

    private static android.webkit.WebView web(android.app.Activity activity) {
        return find(activity.getWindow().getDecorView(), android.webkit.WebView.class);
    }

    /** Opens an article by the intent the home list gives it, and waits for the server's detail. */
    private static ActivityController<NewsDetailActivity> open(Intent intent) {
        ActivityController<NewsDetailActivity> detail = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup();
        // The enabled bottom bar is taken as the sign that the detail loaded. The wait is not
        // asserted, so open also returns a screen whose load failed, which the server-down test
        // relies on.
        Backend.await(() -> detail.get().mBottombar.isEnabled(), 5000);
        return detail;
    }

    private static Intent article(String id) {
        return new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class)
                .putExtra("articleId", id).putExtra("type", "common").putExtra("sysCode", "news");
    }

    private static List<String> form(String path, String field) throws Exception {
        List<String> values = new ArrayList<>();
        for (JsonElement post : Backend.posts(path)) {
            JsonObject form = post.getAsJsonObject().getAsJsonObject("form");
            // A post without the field adds an empty string, so the list keeps one entry per post
            // in sending order.
            values.add(form.has(field) ? form.get(field).getAsString() : "");
        }
        return values;
    }

    /** Whether the server keeps a post to the path with the value in the field. */
    private static boolean posted(String path, String field, String value) {
        try {
            // Any exception, such as no posts for the path yet, counts as false so the check can
            // be polled.
            return form(path, field).contains(value);
        } catch (Exception e) {
            return false;
        }
    }

    @Test
    public void aHomeArticleLoadsIsLikedStaysLikedAndItsEventsReachTheServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<MainActivity> main = launchToMain();
        HomeFragment home = (HomeFragment) main.get().getSupportFragmentManager().findFragmentByTag(MainActivity.TAG_HOME);
        String title = "城市轨道交通三号线今日开通运营";
        assertTrue(Backend.await(() -> tappable(home.getView(), title) != null));
        tap(tappable(home.getView(), title));
        // The intent the home list started is kept and reused below to open the same article a
        // second time.
        Intent opened = shadowOf(app).getNextStartedActivity();
        ActivityController<NewsDetailActivity> detail = open(opened);
        View bar = detail.get().mBottombar;
        // the server's detail: likes 12 and 3 comments (articles.json), its page at the reader's font size
        assertTrue(bar.isEnabled());
        assertEquals("12", ((TextView) bar.findViewById(R.id.phraiseNum)).getText().toString());
        assertEquals("3", ((TextView) bar.findViewById(R.id.commentnum)).getText().toString());
        // The loaded page URL carries the reader's font size, 3 here, which the font-size test
        // later changes to 5.
        assertEquals("https://share.newsapp.example/news/1001.html?fontsize=3&_apv=30",
                shadowOf(web(detail.get())).getLastLoadedUrl());
        assertTrue(Backend.await(() -> ReadHistoryManager.queryHistory("1001")));

        tap(bar.findViewById(R.id.phraise));
        assertTrue(Backend.await(() -> "13".equals(((TextView) bar.findViewById(R.id.phraiseNum)).getText().toString())));
        // Exactly one like request was sent, with likeOrNot 1 for article 1001.
        assertEquals("[1]", form(LIKES, "likeOrNot").toString());
        assertEquals("[1001]", form(LIKES, "articleId").toString());
        assertTrue(showing(bar, R.drawable.btn_gooded_r) != null);

        // reopened: liked (the server counts the kept like), and a tap sends nothing
        ActivityController<NewsDetailActivity> reopened = open(opened);
        View again = reopened.get().mBottombar;
        assertEquals("13", ((TextView) again.findViewById(R.id.phraiseNum)).getText().toString());
        assertTrue(showing(again, R.drawable.btn_gooded_r) != null);
        tap(again.findViewById(R.id.phraise));
        // A second tap on an already liked article is given a second to send anything; the like
        // count stays at one post.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(1, Backend.posts(LIKES).size());

        reopened.get().onBackPressed();
        ShadowLooper.idleMainLooper();
        assertTrue(reopened.get().isFinishing());
        // the batch leaves when the app goes to the background
        for (ActivityController<?> screen : new ActivityController<?>[]{reopened, detail, main}) {
            screen.pause().stop();
        }
        assertTrue(Backend.await(() -> posted("/event/articlereturn", "aid", "1001")));
        // Each event must have reached its own path with aid 1001 and the channel name the home
        // list shows.
        for (String event : new String[]{"articleclick", "articleview", "articlelike", "articlereturn"}) {
            assertTrue(event, form("/event/" + event, "aid").contains("1001"));
            assertEquals(event, "要闻", form("/event/" + event, "cname").get(0));
        }
    }

    @Test
    public void withTheServerDownALikeFailsAndTheDetailsErrorViewRetries() throws Exception {
        View bar = open(article("1004")).get().mBottombar;
        // Stopping the server makes the like and the next detail load fail. The finally block
        // starts a new server and assigns it to the field, so later tests and @AfterClass use it
        // even if an assertion fails.
        server.stop();
        NewsDetailActivity failed;
        try {
            tap(bar.findViewById(R.id.phraise));
            assertTrue(Backend.await(() -> ShadowToast.getLatestToast() != null));
            assertEquals("网络不给力，请稍后重试", toast());
            assertTrue(showing(bar, R.drawable.btn_good) != null);

            failed = open(article("1002")).get();
            // Once the load fails, the empty view gets a click listener to retry, and the bottom
            // bar stays disabled.
            assertTrue(Backend.await(() -> failed.findViewById(R.id.detailEmpty).hasOnClickListeners()));
            assertFalse(failed.mBottombar.isEnabled());
        } finally {
            server = Backend.start();
        }
        // With the server back, tapping the error view loads the detail again, and the enabled bar
        // shows the load worked.
        tap(failed.findViewById(R.id.detailEmpty));
        assertTrue(Backend.await(() -> failed.mBottombar.isEnabled()));
    }

    /** Two fingers on the screen moving apart. */
    private static void pinchOut(SwipeBackLayout layout) {
        MotionEvent.PointerProperties[] fingers = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        fingers[1].id = 1;
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        at[0].x = 100;
        at[1].x = 120;
        // The second finger goes down at x 120 beside the first at 100; ACTION_POINTER_DOWN with
        // pointer index 1 shifted in marks it as the second pointer. Moving it to 400 spreads the
        // fingers from 20 to 300 pixels apart.
        int secondDown = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
        layout.onInterceptTouchEvent(MotionEvent.obtain(0, 0, secondDown, 2, fingers, at, 0, 0, 1, 1, 0, 0, 0, 0));
        at[1].x = 400;
        layout.onInterceptTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 2, fingers, at, 0, 0, 1, 1, 0, 0, 0, 0));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void anOfflineArticleClosesAndTheMoreMenuCopiesTheLinkAndSetsTheFontSize() {
        // Article 9999 makes the screen close itself with the offline toast, so it is built
        // directly rather than through open.
        NewsDetailActivity offline = Robolectric.buildActivity(NewsDetailActivity.class, article("9999")).setup().get();
        assertTrue(Backend.await(offline::isFinishing));
        assertEquals("该文章已下线", toast());

        NewsDetailActivity detail = open(article("1002")).get();
        View more = showing(detail.getWindow().getDecorView(), R.drawable.btn_nav_more);
        tap(more);
        tap(tappable(dialog().getWindow().getDecorView(), detail.getString(R.string.more_copy)));
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://share.newsapp.example/news/1002.html", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        tap(more);
        tap(tappable(dialog().getWindow().getDecorView(), detail.getString(R.string.more_fontsize)));
        SeekBar seek = dialog().findViewById(R.id.news_details_more_font_seek);
        // setProgress does not call onStopTrackingTouch, so the listener is called by hand. At the
        // top of the bar the page is told font size 5.
        seek.setProgress(100);
        shadowOf(seek).getOnSeekBarChangeListener().onStopTrackingTouch(seek);
        assertEquals("javascript:window.appapi.changeFontSize(5)", shadowOf(web(detail)).getLastLoadedUrl());

        NewsDetailActivity next = open(article("1003")).get();
        // The next article opens at font size 5, so the choice outlasts the screen. A pinch out at
        // that size only shows the largest-size toast.
        assertEquals("https://share.newsapp.example/news/1003.html?fontsize=5&_apv=30", shadowOf(web(next)).getLastLoadedUrl());
        pinchOut(find(next.getWindow().getDecorView(), SwipeBackLayout.class));
        assertEquals("已经是最大字体了", toast());
    }

    @Test
    public void theSharePanelAsksForTheWechatClientAndMakesThePoster() {
        NewsDetailActivity detail = open(article("1001")).get();
        View share = detail.mBottombar.findViewById(R.id.share);
        tap(share);
        // This share entry needs a client app that Robolectric does not have installed, so only
        // the install toast appears.
        tap(tappable(dialog().getWindow().getDecorView(), detail.getString(R.string.more_wechat)));
        assertEquals("请先安装微信客户端", ShadowToast.getTextOfLatestToast());

        tap(share);
        tap(tappable(dialog().getWindow().getDecorView(), detail.getString(R.string.more_img)));
        Intent poster = started();
        assertEquals(ShareImgActivity.class.getName(), poster.getComponent().getClassName());
        ShareImgActivity screen = Robolectric.buildActivity(ShareImgActivity.class, poster).setup().get();
        assertTrue(Backend.await(() -> screen.findViewById(R.id.content).getVisibility() == View.VISIBLE));
        // The poster is written under create_img in the app's external pictures folder; exactly
        // one non-empty file must be there.
        File[] files = new File(screen.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES), "create_img").listFiles();
        assertEquals(1, files.length);
        assertTrue(files[0].length() > 0);
    }

    @Test
    public void aPictureOfThePageOpensFullScreenAtTheOneTappedAndATapClosesIt() {
        launchToMain();
        NewsDetailActivity detail = open(article("1001")).get();
        String second = "https://api.newsapp.example/files/logo.png";
        // The page's JavaScript interface is registered as "jsobj". checkBigPic with position 1
        // and two URLs must open the viewer at index 1.
        NativeBridge page = (NativeBridge) shadowOf(web(detail)).getJavascriptInterface("jsobj");
        page.checkBigPic("{\"position\":1,\"urls\":[\"https://api.newsapp.example/files/news-cover.png\",\"" + second + "\"]}");
        ShadowLooper.idleMainLooper();
        Intent opened = started();
        PictureViewerActivity viewer = Robolectric.buildActivity(PictureViewerActivity.class, opened).setup().get();
        ViewPager pager = viewer.findViewById(R.id.viewPager);
        assertEquals(1, pager.getCurrentItem());
        SingleImageViewerFragment shown = null;
        // Picks the viewer fragment whose img_url argument is the second URL, the picture that was
        // tapped.
        for (Fragment fragment : viewer.getSupportFragmentManager().getFragments()) {
            if (second.equals(fragment.getArguments().getString("img_url"))) {
                shown = (SingleImageViewerFragment) fragment;
            }
        }
        tap(shown.getImageView());
        assertTrue(viewer.isFinishing());
    }

    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** A home list's link item tapped: its page, the more button's visibility, and its panel. */
    private static InternalWebViewActivity openLink(String url) {
        // A link-type item opens InternalWebViewActivity on its URL instead of the article detail.
        NewsData item = new NewsData();
        item.setType("link");
        item.setLink(url);
        NewsOpenHelper.open(RuntimeEnvironment.getApplication(), item);
        return Robolectric.buildActivity(InternalWebViewActivity.class, started()).setup().get();
    }

    @Test
    public void aLinkItemsPageLoadsItsUrlAndItsPanelOffersCopyButNoPicture() {
        String url = "https://www.example.com/notice.html";
        InternalWebViewActivity page = openLink(url);
        assertEquals(url, shadowOf(web(page)).getLastLoadedUrl());
        View more = showing(page.getWindow().getDecorView(), R.drawable.btn_nav_more);
        assertEquals(View.VISIBLE, more.getVisibility());
        tap(more);
        List<String> panel = visibleTexts(dialog().getWindow().getDecorView());
        assertTrue(panel.toString(), panel.contains(page.getString(R.string.more_copy)));
        assertFalse(panel.contains(page.getString(R.string.more_img)));

        // The _hideAppShare=1 query parameter makes the page hide its more button.
        InternalWebViewActivity hidden = openLink(url + "?_hideAppShare=1");
        assertEquals(View.GONE, showing(hidden.getWindow().getDecorView(), R.drawable.btn_nav_more).getVisibility());

        // a page that asks for the location gets the reader's answer, and only that
        List<Boolean> answers = new ArrayList<>();
        com.tencent.smtt.sdk.WebView web = find(page.getWindow().getDecorView(), PDWebView.class).getWebView();
        // The callback records the allow flag it is given. Nothing is recorded until the dialog's
        // negative button is tapped, which answers false.
        web.getWebChromeClient().onGeolocationPermissionsShowPrompt(url, (origin, allow, retain) -> answers.add(allow));
        assertTrue(answers.isEmpty());
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("[false]", answers.toString());

        // a confirm left with back and a prompt left with a tap outside answer as their Cancel does
        List<String> replies = new ArrayList<>();
        JsPromptResult reply = new JsPromptResult() {
            public void confirm(String text) {
                replies.add(text);
            }

            public void confirm() {
                replies.add("confirm");
            }

            public void cancel() {
                replies.add("cancel");
            }
        };
        // The confirm is dismissed with back and the prompt is cancelled; each must call cancel on
        // the result, never confirm.
        web.getWebChromeClient().onJsConfirm(web, url, "离开此页？", reply);
        dialog().onBackPressed();
        web.getWebChromeClient().onJsPrompt(web, url, "称呼", "", reply);
        dialog().cancel();
        ShadowLooper.idleMainLooper();
        assertEquals("[cancel, cancel]", replies.toString());
    }

    @Test
    public void anArticlePushFetchesTheDetailAndOpensIt() {
        // The push JSON carries the article id and syscode. The handler finishes only after the
        // detail is fetched, then starts the detail screen with articleId 1004 and type common.
        Intent push = new Intent(RuntimeEnvironment.getApplication(), HandlePushMsgActivity.class)
                .putExtra("push_data_json", "{\"id\":\"1004\",\"syscode\":\"article\"}");
        HandlePushMsgActivity handler = Robolectric.buildActivity(HandlePushMsgActivity.class, push).setup().get();
        assertTrue(Backend.await(handler::isFinishing));
        Intent opened = started();
        assertEquals(NewsDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("1004", opened.getStringExtra("articleId"));
        assertEquals("common", opened.getStringExtra("type"));
    }

    @Test
    public void theTopicPageOpensByItsRouteWithTheServersTitleAndPagedComments() {
        launchToMain();
        Bundle topic = new Bundle();
        topic.putString("articleId", "1001");
        topic.putString("sysCode", "news");
        RouterHelper.open(RuntimeEnvironment.getApplication(), RouterHelper.DETAIL_TOPIC, topic);
        TopicCouponActivity page = Robolectric.buildActivity(TopicCouponActivity.class, started()).setup().get();
        String title = "城市轨道交通三号线今日开通运营";
        assertTrue(Backend.await(() -> visibleTexts(page.getWindow().getDecorView()).contains(title)));
        SimpleRecyclerView comments = page.findViewById(R.id.topic_coupon_act_comment_rv);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) comments.getRecyclerView().getAdapter();
        // The first page holds 20 comments. The refresh layout is awaited back to idle before
        // autoLoadMore, and the next page brings the total to 24.
        assertTrue(Backend.await(() -> adapter.getData().size() == 20));
        assertTrue(Backend.await(() -> comments.getSmartRefreshLayout().getState() == RefreshState.None));
        comments.getSmartRefreshLayout().autoLoadMore();
        assertTrue(Backend.await(() -> adapter.getData().size() == 24));
    }

    @Test
    public void eachOtherArticleEventReachesItsOwnPath() throws Exception {
        ActivityController<MainActivity> main = launchToMain();
        FZAnalyticsUtil analytics = FZAnalyticsUtil.getInstance();
        // The events are called straight on the analytics instance and stay batched until the main
        // screen stops. The media-play post is awaited, and then every path is checked.
        analytics.eventArticleSearch("地铁");
        analytics.eventArticleCollect("要闻", "1001");
        analytics.eventArticleComment("要闻", "1002");
        analytics.eventArticleShare("要闻", "1003", "wechat");
        analytics.eventMediaPlay("1004", "早间新闻", "https://api.newsapp.example/files/a.mp3", "audio", "", "", "play", "10", "60");
        main.pause().stop();
        assertTrue(Backend.await(() -> posted("/event/mediaplay", "aid", "1004")));
        assertEquals("[地铁]", form("/event/articlesearch", "word").toString());
        assertEquals("[1001]", form("/event/articlefavorite", "aid").toString());
        assertEquals("[1002]", form("/event/articlecomment", "aid").toString());
        assertEquals("[wechat]", form("/event/articleshare", "chtype").toString());
        assertEquals("[早间新闻]", form("/event/mediaplay", "mediaName").toString());
        assertEquals("[60]", form("/event/mediaplay", "duration").toString());
    }
}
