/*
 * Runs the start path, home lists, article, comments, left menu, paper, government hall, regional
 * and channel screens under LegacyHttpRunner against a Backend started once for the class. Loads
 * happen asynchronously, so checks wait through Backend.await, and an await with an always-false
 * condition stands as a fixed pause. List content is read with helpers from OldParticipationTest
 * and AppStart.visibleTexts, the latter for what is actually on screen rather than only in an
 * adapter. nextScreen takes the next intent recorded by the activity's shadow, and Robolectric
 * removes each intent it returns, so successive calls walk through the screens started in order.
 * Private listeners are reached by reflection, and one test stops and restarts the shared server
 * to make a refresh fail.
 */
package com.cysabex.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.cysabex.activity.adapter.NewsSingleItemAdapter;
import com.cysabex.activity.fragment.BaseListFragment;
import com.cysabex.activity.listener.LeftMenuDispatcher;
import com.cysabex.activity.ui.AskDetailsActivity;
import com.cysabex.activity.ui.CommentEditActivity;
import com.cysabex.activity.ui.CommentsAct;
import com.cysabex.activity.ui.DiShiZhongLanActivity;
import com.cysabex.activity.ui.ListActivity;
import com.cysabex.activity.ui.LiveRoomActivity;
import com.cysabex.activity.ui.NewsSecondaryActivity;
import com.cysabex.activity.ui.PictureDetailActivity;
import com.cysabex.activity.ui.RenMinRiBaoActivity;
import com.cysabex.activity.ui.WangLuoWenZhengActivity;
import com.cysabex.activity.ui.WeiBoHuDongActivity;
import com.cysabex.activity.ui.XinWenBaoLiaoActivity;
import com.cysabex.activity.ui.ZhengWuDaTingActivity;
import com.cysabex.activity.widget.ShareDialog;
import com.cysabex.http.NetTask;
import com.cysabex.manager.ShareManager;
import com.cysabex.entry.Items;
import com.cysabex.entry.TopChannel;
import com.cysabex.manager.SettingManager;
import com.cysabex.manager.TopChannelManager;
import com.cysabex.manager.channel.ChannelDBManager;
import com.cysabex.manager.channel.ChannelDataUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import org.robolectric.shadows.ShadowDialog;

import com.cysabex.activity.controller.CoverWebController;
import com.cysabex.activity.ui.CoverPageActivity;
import com.cysabex.activity.ui.GuidePageActivity;
import com.cysabex.activity.ui.HomeActivity;
import com.cysabex.activity.ui.NewsDetailActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixvatro.host.Backend;
import com.ixvatro.host.LegacyHttpRunner;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import static com.cysabex.activity.OldAccountTest.lastPost;
import static com.cysabex.activity.OldParticipationTest.anyContains;
import static com.cysabex.activity.OldParticipationTest.posted;
import static com.cysabex.activity.OldParticipationTest.rows;
import static com.cysabex.activity.OldParticipationTest.text;
import static com.cysabex.activity.OldParticipationTest.texts;
import static com.ixvatro.host.AppStart.visibleTexts;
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
    /**
     * Not final: the comments test stops this server and replaces it with a new one.
     */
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

    /**
     * Returns null when nothing further was started; each intent returned is taken off the
     * shadow's queue.
     */
    static String nextScreen(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void startPath() {
        // no cover saved: the guide after 1.8 s on the first start, home on the next
        CoverPageActivity cover = Robolectric.buildActivity(CoverPageActivity.class).setup().get();
        // A fixed one-second wait: the cover must not have moved on yet.
        Backend.await(() -> false, 1000);
        assertNull(nextScreen(cover));
        // The cover finishes by itself once its delay runs out, and the guide is what it started.
        assertTrue(Backend.await(() -> cover.isFinishing()));
        assertEquals(GuidePageActivity.class.getName(), nextScreen(cover));
        // Running the guide screen once is what lets the second cover go straight to home.
        Robolectric.buildActivity(GuidePageActivity.class).setup();
        CoverPageActivity second = Robolectric.buildActivity(CoverPageActivity.class).setup().get();
        assertTrue(Backend.await(() -> second.isFinishing()));
        assertEquals(HomeActivity.class.getName(), nextScreen(second));

        // a cover saved by CoverWebController shows, and a click opens its article (type 1)
        new CoverWebController(second).getData();
        // Waits until the controller's download has written the cover file under the path
        // FileUtils.getFileUrl builds.
        assertTrue(Backend.await(() -> new File(com.ixvatro.commonsdk.utils.FileUtils.getFileUrl("cover_dir", "cover_key")).exists()));
        CoverPageActivity withAd = Robolectric.buildActivity(CoverPageActivity.class).setup().get();
        // A short fixed pause so the cover screen has loaded the saved cover before it is clicked.
        Backend.await(() -> false, 300);
        withAd.findViewById(R.id.cover).performClick();
        Intent article = shadowOf(withAd).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), article.getComponent().getClassName());
        // The article id comes from the saved cover.
        assertEquals("201", article.getStringExtra("news_id"));
    }

    @Test
    public void homeLists() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // the first rows on screen under the channel bar, not only in the adapter
        assertTrue(Backend.await(() -> home.findViewById(R.id.listView) != null
                && anyContains(visibleTexts(home.findViewById(R.id.listView)), "两会代表谈民生保障")));
        // The pull-to-refresh view wraps the real ListView, which getRefreshableView returns.
        ListView list = ((PullToRefreshListView) home.findViewById(R.id.listView)).getRefreshableView();
        // A height above zero shows the list was laid out, not merely given data.
        assertTrue(list.getHeight() > 0);
        // The second page's title is absent until the list is pulled up.
        assertFalse(anyContains(rows(list), "城市交通迎来新变化"));

        // a replied question (status 3) shows the replied icon; a group without items binds empty
        NewsSingleItemAdapter templates = new NewsSingleItemAdapter(home);
        // Two groups: the first holds one type-7 item with status_code 3, the second a pic type
        // with an empty items_sub.
        templates.setItemsList(new Gson().fromJson("[{\"style\":\"\",\"items_sub\":[{\"style\":\"list_base_type7\","
                + "\"title\":\"路灯何时修\",\"status_code\":\"3\",\"status_name\":\"已回复\"}]},"
                + "{\"style\":\"list_pic1_type12\",\"items_sub\":[]}]", new TypeToken<List<Items>>() {}.getType()));
        // Position 0 binds the first group; its replied icon must come from the yihuifu drawable.
        ImageView replied = templates.getView(0, null, list).findViewById(R.id.wlwz_ishuifu);
        assertTrue(replied.getDrawable() != null && shadowOf(replied.getDrawable()).getCreatedFromResId() == R.drawable.yihuifu);
        // The empty group binds a view without a click listener.
        assertFalse(templates.getView(1, null, list).hasOnClickListeners());
    }

    /**
     * A down at y 10 and an up at y 400 with no moves in between is the drag the pull layout takes
     * as a pull-down.
     */
    private static void pull(View layout) {
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 400, 0));
    }

    @Test
    public void commentsPullAgainAfterAFailedRefreshAndKeepLinksOutOfTheirPage() throws Exception {
        // The news id and tag id are the extras the comments screen reads to fetch its list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentsAct.class)
                .putExtra(CommentsAct.NEWS_ID, "208").putExtra(CommentsAct.NEWS_TAGID, "1");
        CommentsAct comments = Robolectric.buildActivity(CommentsAct.class, intent).setup().get();
        WebView page = comments.findViewById(R.id.comment_list_act_webview);
        View empty = comments.findViewById(R.id.comment_list_act_empty);
        // Waits until the comment page asset is loaded before any pull.
        assertTrue(Backend.await(() -> "file:///android_asset/new_detail/comment.html".equals(shadowOf(page).getLastLoadedUrl())));
        // With the server stopped the next refresh fails, and the empty view must show.
        server.stop();
        try {
            pull(comments.findViewById(R.id.comment_list_act_pull_layout));
            assertTrue(Backend.await(() -> empty.getVisibility() == View.VISIBLE));
        } finally {
            // Restarted in finally so later tests have a server even when the assertion above
            // fails.
            server = Backend.start();
        }
        // With the server back, a second pull loads the comments and hides the empty view again.
        pull(comments.findViewById(R.id.comment_list_act_pull_layout));
        assertTrue(Backend.await(() -> empty.getVisibility() == View.GONE));

        // the page's script reaches the bridge's methods
        Object bridge = shadowOf(page).getJavascriptInterface("jsObj");
        // For each of the three names, any declared method with that name must carry
        // @JavascriptInterface so the page's script can call it.
        for (String called : new String[]{"comment", "praise", "loadMore"}) {
            for (Method method : bridge.getClass().getDeclaredMethods()) {
                assertTrue(called, !method.getName().equals(called) || method.isAnnotationPresent(JavascriptInterface.class));
            }
        }
        // a link in a comment opens outside the page
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://www.example.org/"));
        // The page keeps its own URL; the link did not load inside the WebView.
        assertEquals("file:///android_asset/new_detail/comment.html", shadowOf(page).getLastLoadedUrl());
        Intent browser = shadowOf(comments).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The link goes to an ACTION_VIEW intent carrying the URL.
        assertEquals("https://www.example.org/", browser.getDataString());
    }

    @Test
    public void listsOpenEachNewsType() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Waits until at least one data row is in the list.
        assertTrue(Backend.await(() -> home.findViewById(R.id.listView) != null
                && rows(((PullToRefreshListView) home.findViewById(R.id.listView)).getRefreshableView()).size() > 0));
        PullToRefreshListView pull = (PullToRefreshListView) home.findViewById(R.id.listView);
        ListView list = pull.getRefreshableView();
        // The screens in the order of the first five rows the server returns.
        String[] screens = {NewsDetailActivity.class.getName(), PictureDetailActivity.class.getName(),
                NewsSecondaryActivity.class.getName(), LiveRoomActivity.class.getName(), AskDetailsActivity.class.getName()};
        // Pull-to-refresh adds header views, so the adapter is a HeaderViewListAdapter; unwrapping
        // it makes position i the i-th data row.
        ListAdapter adapter = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        for (int i = 0; i < screens.length; i++) {
            // Each row is clicked in turn and the screen it started is compared.
            adapter.getView(i, null, list).performClick();
            assertEquals(screens[i], nextScreen(home));
        }

        // pulled up (the list's own refresh listener, as the gesture calls it): the next page,
        // below the last news shown
        pull.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        // The refresh listener is a private field of BaseListFragment, so it is read by reflection
        // from the field declared there.
        Field listener = BaseListFragment.class.getDeclaredField("mRefreshListener");
        listener.setAccessible(true);
        // The first BaseListFragment among home's fragments; get() throws if there is none.
        Object page = home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof BaseListFragment).findFirst().get();
        ((PullToRefreshBase.OnRefreshListener<ListView>) listener.get(page)).onRefresh(pull);
        // The next page's rows arrive.
        assertTrue(Backend.await(() -> anyContains(rows(list), "城市交通迎来新变化")));
        // The first page's rows are still there, so the new page was added below them.
        assertTrue(anyContains(rows(list), "两会代表谈民生保障"));
    }

    @Test
    public void article() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class)
                .putExtra("news_id", "202").putExtra("news_type", "1").putExtra("tagid", "1");
        NewsDetailActivity article = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
        WebView web = (WebView) article.findViewById(R.id.news_detail_webview);
        // The article arrives as HTML through loadDataWithBaseURL; the wait is for that call with
        // the body text in it.
        assertTrue(Backend.await(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null
                && shadowOf(web).getLastLoadDataWithBaseURL().data.contains("医疗服务更加便民。正文第一段")));

        // font size: the settings dialog's big size is stored and set on the page
        article.findViewById(R.id.next).performClick();
        ((CheckBox) ShadowDialog.getLatestDialog().findViewById(R.id.news_details_setting_font_big)).setChecked(true);
        // The big size is stored as 0, and the page is told through a javascript: URL with the
        // same number.
        assertEquals(0, SettingManager.getFontSize(article));
        assertEquals("javascript:setFontSize(0)", shadowOf(web).getLastLoadedUrl());

        // praise: sent once, kept for the article
        article.findViewById(R.id.news_detail_praise).performClick();
        // The praise button turns selected once the server has answered.
        assertTrue(Backend.await(() -> article.findViewById(R.id.news_detail_praise).isSelected()));
        assertEquals("202", lastPost("/i/content/support.json").get("itemid").getAsString());
        // A new screen for the same article shows praise already selected, so the state was kept
        // for this article.
        NewsDetailActivity again = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
        assertTrue(again.findViewById(R.id.news_detail_praise).isSelected());

        // a survey answer goes out with its user, url and survey
        new NetTask(NetTask.TAG_SUBMIT_SUVERY, article, null).execute("u7", "http://203.0.113.10/survey/5.html", "5");
        // The survey answer is sent as the user, URL and survey id passed to execute; the wait is
        // for a post with that user.
        assertTrue(Backend.await(() -> posted("/i/answer/addanswer.json", "userId", "u7")));
        JsonObject survey = lastPost("/i/answer/addanswer.json");
        assertEquals("5", survey.get("id").getAsString());
        assertEquals("http://203.0.113.10/survey/5.html", survey.get("url").getAsString());

        // share: the sheet opens; its copy item puts the article's share URL on the clipboard
        article.findViewById(R.id.text_comment_share).performClick();
        // The share button opens a ShareDialog.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof ShareDialog && sheet.isShowing());
        GridView platforms = sheet.findViewById(R.id.shareGridView);
        // The copy item is clicked by its platform constant used as the grid position.
        platforms.performItemClick(null, ShareManager.PLATFORM_COPY_TEXT, 0);
        // Choosing an item closes the sheet.
        assertFalse(sheet.isShowing());
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard holds the share URL made from the article id.
        assertEquals("http://203.0.113.10/share/202.html", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // a comment written in the editor is posted; the count opens the comments
        article.findViewById(R.id.comment_edit_layout).performClick();
        // The editor is started for a result and only its intent is checked.
        Intent edit = shadowOf(article).getNextStartedActivityForResult().intent;
        assertEquals(CommentEditActivity.class.getName(), edit.getComponent().getClassName());
        // The editor's result is handed back by hand with RESULT_COMMENT and the text in the
        // content extra, which posts the comment.
        shadowOf(article).receiveResult(edit, CommentEditActivity.RESULT_COMMENT, new Intent().putExtra("content", "写得好"));
        assertTrue(Backend.await(() -> posted("/i/comments/comment.json", "content", "写得好")));
        // Clicking the count starts the comments screen with the article's extras.
        article.findViewById(R.id.good_num).performClick();
        Intent list = shadowOf(article).getNextStartedActivity();
        assertEquals(CommentsAct.class.getName(), list.getComponent().getClassName());
        // the list page (assets/new_detail/comment.html) is handed the server's comments once loaded
        CommentsAct comments = Robolectric.buildActivity(CommentsAct.class, list).setup().get();
        // its header shows the article's time
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(1772668800000L)), text(comments, R.id.comment_list_act_time));
        // The comments page is a bundled asset; the wait is for its load.
        WebView page = comments.findViewById(R.id.comment_list_act_webview);
        assertTrue(Backend.await(() -> "file:///android_asset/new_detail/comment.html".equals(shadowOf(page).getLastLoadedUrl())));
        // The shadow WebView does not run page callbacks, so onPageFinished is called by hand; the
        // screen then passes the server's comments in.
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        String render = shadowOf(page).getLastLoadedUrl();
        // The comments are handed to the page through a javascript: call that contains the posted
        // comment.
        assertTrue(render, render.startsWith("javascript:renderNewCommentsHtml(") && render.contains("写得好"));
    }

    @Test
    public void leftMenu() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        GridView menu = (GridView) home.findViewById(R.id.menu_content);
        // Eleven menu entries in order, four of them opening ListActivity.
        String[] screens = {HomeActivity.class.getName(), DiShiZhongLanActivity.class.getName(),
                ListActivity.class.getName(), ListActivity.class.getName(), ListActivity.class.getName(),
                ListActivity.class.getName(), ZhengWuDaTingActivity.class.getName(), RenMinRiBaoActivity.class.getName(),
                WangLuoWenZhengActivity.class.getName(), XinWenBaoLiaoActivity.class.getName(),
                WeiBoHuDongActivity.class.getName()};
        // The menu has exactly as many entries as screens listed.
        assertEquals(screens.length, menu.getAdapter().getCount());
        for (int i = 0; i < screens.length; i++) {
            // Each entry's view is built and clicked, then the screen it started is compared.
            menu.getAdapter().getView(i, null, menu).performClick();
            assertEquals(screens[i], nextScreen(home));
        }
        // an app entry whose address names no screen after ':' opens nothing
        TopChannel noScreen = new Gson().fromJson("{\"name\":\"x\",\"menu_type\":\"app\",\"redirect_url\":\"baoliao\"}", TopChannel.class);
        // The dispatcher is called directly with a fresh SlidingMenu, outside the menu grid.
        LeftMenuDispatcher.excute(home, noScreen, new SlidingMenu(home));
        // Nothing was started for an address without a screen name.
        assertNull(nextScreen(home));
    }

    @Test
    public void paperGovHallAndRegions() throws Exception {
        // The extras the paper screen reads for its cache directory, key, type, name, tag id and
        // menu type.
        Intent paperIntent = new Intent(RuntimeEnvironment.getApplication(), RenMinRiBaoActivity.class)
                .putExtra("path_dir", "rmrb").putExtra("key", "rmrb").putExtra("type", "rmrb")
                .putExtra("name", "数字报").putExtra("tagId", "40").putExtra("menu_type", "paper");
        RenMinRiBaoActivity paper = Robolectric.buildActivity(RenMinRiBaoActivity.class, paperIntent).setup().get();
        ListView articles = ((PullToRefreshListView) paper.findViewById(R.id.listView)).getRefreshableView();
        // Waits for the paper's article list.
        assertTrue(Backend.await(() -> anyContains(rows(articles), "头版头条")));
        // The PDF tab shows the page image once its data has loaded.
        paper.findViewById(R.id.paper_tab_pdf).performClick();
        assertTrue(Backend.await(() -> paper.findViewById(R.id.paper_img) != null));
        View page = paper.findViewById(R.id.paper_img);
        // A single ACTION_UP on the page image opens the article it points to.
        page.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        Intent opened = shadowOf(paper).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("701", opened.getStringExtra("news_id"));

        // The government hall screen reads tag id 30 with its own cache key and directory.
        Intent govIntent = new Intent(RuntimeEnvironment.getApplication(), ZhengWuDaTingActivity.class)
                .putExtra("tagId", "30").putExtra("key", "tagId30").putExtra("path_dir", "gov_test30").putExtra("name", "政务大厅");
        ZhengWuDaTingActivity gov = Robolectric.buildActivity(ZhengWuDaTingActivity.class, govIntent).setup().get();
        ListView govList = ((PullToRefreshListView) gov.findViewById(R.id.zhengwudating_lv)).getRefreshableView();
        // The department name must be among the rows on screen, not only in the adapter.
        assertTrue(Backend.await(() -> visibleTexts(govList).contains("交通厅")));
        // A height above zero shows the list was laid out.
        assertTrue(govList.getHeight() > 0);

        // the regional overview: the left menu's channel, its first city's news
        TopChannel regions = TopChannelManager.getInstance().getLeftChannelByAssest().get(1);
        // The second channel of the bundled left menu goes in as the dishi extra.
        DiShiZhongLanActivity overview = Robolectric.buildActivity(DiShiZhongLanActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DiShiZhongLanActivity.class).putExtra("dishi", regions)).setup().get();
        // The overview shows the first city's news once both the list view and its rows exist.
        assertTrue(Backend.await(() -> overview.findViewById(R.id.listView) != null && anyContains(
                rows(((PullToRefreshListView) overview.findViewById(R.id.listView)).getRefreshableView()), "北城：老街改造完成")));
    }

    @Test
    public void channels() throws Exception {
        // the bundled channels first, then the server's kept; an edit is kept for the next start
        ChannelDataUtils.getInstance().setChannels(null); // a fresh start: none in memory
        // With no channels in memory, home reads the bundled channels and then the server's.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // A bundled channel shows in the channel bar.
        assertTrue(Backend.await(() -> texts(home.findViewById(R.id.mButton_content)).contains("本地")));
        // The server's channels are stored: one classified channel, checked by name next.
        assertTrue(Backend.await(() -> ChannelDBManager.getInstance().getClassifyChannels().size() == 1));
        assertEquals("财经", ChannelDBManager.getInstance().getClassifyChannels().get(0).getName());

        // Opens the channel editor panel.
        home.findViewById(R.id.button_more_columns).performClick();
        GridView mine = (GridView) home.findViewById(R.id.top_gridview);
        // A short fixed pause before the editor grid is clicked.
        Backend.await(() -> false, 300);
        // Clicking position 1 in the user's own grid takes that channel out of the visible ones.
        mine.performItemClick(null, 1, 1);
        // Pressing the button again closes the editor, after which the change is stored.
        home.findViewById(R.id.button_more_columns).performClick();
        // Two visible channels remain, and the removed one is gone from the channel bar.
        assertTrue(Backend.await(() -> ChannelDBManager.getInstance().getVisibleChannels().size() == 2));
        assertFalse(texts(home.findViewById(R.id.mButton_content)).contains("要闻"));
    }
}
