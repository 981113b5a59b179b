/*
 * Checks the home tab's ask channel and the screens it leads to, running the real MainActivity
 * under Robolectric against a local Backend that serves fixed data. Most tests start from
 * square(), which launches to the main screen, switches the home pager to the channel's tab once
 * the tab bar has loaded, and returns the visible page after its content has arrived. Screens
 * opened by taps are then caught with open or started, and lists that fill from the server are
 * polled with Backend.await. Numbers checked here, such as totals per city and page sizes, come
 * from the server's data, so changing that data changes these expectations.
 */
package com.ixvatro.ask;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixvatro.ask.bean.AskSubmitInfo;
import com.ixvatro.ask.mvp.ui.activity.AskAgreeActivity;
import com.ixvatro.ask.mvp.ui.activity.AskEditStep0Activity;
import com.ixvatro.ask.mvp.ui.activity.AskEditSuccessActivity;
import com.ixvatro.ask.mvp.ui.activity.AskNewsActivity;
import com.ixvatro.ask.mvp.ui.activity.AskProgressActivity;
import com.ixvatro.ask.mvp.ui.activity.AskReplyActivity;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerView;
import com.ixvatro.detail.mvp.ui.activity.newdetail.NewsDetailActivity;
import com.ixvatro.host.Backend;
import com.ixvatro.main.mvp.ui.activity.MainActivity;
import com.ixvatro.news.mvp.ui.fragment.AskListNewsFragment;
import com.ixvatro.news.mvp.ui.fragment.HomeFragment;
import com.ixvatro.router.RouterHelper;
import com.ixvatro.usercenter.mvp.ui.activity.LoginActivity;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;

import static com.ixvatro.host.AppStart.launchToMain;
import static com.ixvatro.host.AppStart.open;
import static com.ixvatro.host.AppStart.started;
import static com.ixvatro.host.AppStart.tap;
import static com.ixvatro.host.AppStart.text;
import static com.ixvatro.host.AppStart.visibleTexts;
import static com.ixvatro.usercenter.UserCentreTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home tab's 问政 channel: the ask square and the lists it opens, against the stand-in
 * backend (stubs/data/ask.json).
 */
@RunWith(RobolectricTestRunner.class)
public class AskSquareTest {
    /**
     * One server for the whole class, started before the first test and stopped after the last.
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

    /** The 问政 page of the home tab, once its square has loaded. */
    static View square() {
        MainActivity main = launchToMain().get();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag(MainActivity.TAG_HOME);
        View bar = home.getView().findViewById(com.ixvatro.news.R.id.tabLayout);
        // The tabs come from the server, so the channel's tab exists only after they load; its
        // index among the bar's texts is the pager position to select.
        assertTrue(Backend.await(() -> visibleTexts(bar).contains("问政")));
        ((ViewPager) home.getView().findViewById(com.ixvatro.news.R.id.viewPager)).setCurrentItem(visibleTexts(bar).indexOf("问政"));
        // Idling lets the pager create and show the selected page before its fragments are
        // searched.
        ShadowLooper.idleMainLooper();
        for (Fragment page : home.getChildFragmentManager().getFragments()) {
            // A ViewPager keeps neighbouring pages alive, so only the visible page of this
            // fragment type is the channel's.
            if (page instanceof AskListNewsFragment && page.isVisible()) {
                assertTrue(Backend.await(() -> text(page.getView(), "最新回复") != null));
                return page.getView();
            }
        }
        // Reached only when no visible page of the channel's fragment type exists.
        throw new AssertionError("no 问政 page");
    }

    @Test
    public void askingSignedOutSignsInFirstThenOpensTheFirstStep() {
        View square = square();
        // Signed out, the tap starts login for a result, carrying the first step's route as "path"
        // and request code 1000.
        tap(text(square, "我要留言"));
        MainActivity main = (MainActivity) square.getContext();
        Intent toLogin = shadowOf(main).peekNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        assertEquals("/ask/edit_step0", toLogin.getStringExtra("path"));
        assertEquals(1000, shadowOf(main).getNextStartedActivityForResult().requestCode);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        signIn(login);
        // The login's result is handed back to the main screen by hand, and the main screen then
        // opens the first step of the route it passed along.
        shadowOf(main).receiveResult(toLogin, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        ShadowLooper.idleMainLooper();
        open(AskEditStep0Activity.class);
    }

    @Test
    public void theSquareShowsTheLatestTotalsAndOpensTheLatestReplies() {
        View square = square();
        // ask.json: three questions and two replies since its latestSince
        assertTrue(visibleTexts(square).containsAll(Arrays.asList("最新留言", "3条", "最新回复", "2条")));
        tap(text(square, "最新回复"));
        AskReplyActivity replies = open(AskReplyActivity.class);
        View screen = replies.getWindow().getDecorView();
        assertTrue(visibleTexts(screen).contains("最新回复"));
        // type 4: the latest replies, newest first
        assertTrue(Backend.await(() -> visibleTexts(screen).contains("南城小学何时扩招")));
        // The newer reply's title comes before the older one, and a question with no recent reply
        // is not listed.
        assertTrue(visibleTexts(screen).indexOf("南城小学何时扩招") < visibleTexts(screen).indexOf("高校助学贷款政策"));
        assertEquals(-1, visibleTexts(screen).indexOf("南城道路施工噪音"));

        // a question opens its detail from the threads
        tap(text(screen, "南城小学何时扩招"));
        Intent detail = started(NewsDetailActivity.class);
        assertEquals("9001", detail.getStringExtra("articleId"));
        assertEquals("threads", detail.getStringExtra("sysCode"));
    }

    @Test
    public void theScreensWithoutAnEntryOpenByRoute() {
        Application app = RuntimeEnvironment.getApplication();
        // These screens are reached only by route here; open then returns the activity the router
        // started.
        RouterHelper.open(app, "/ask/agree");
        open(AskAgreeActivity.class);

        // The success screen shows the subject and leader text it is given under "data".
        AskSubmitInfo info = new AskSubmitInfo();
        info.setSubject("北城停车难");
        info.setGovermentStr("北城市市长");
        Bundle sent = new Bundle();
        sent.putParcelable("data", info);
        RouterHelper.open(app, "/ask/edit_success", sent);
        AskEditSuccessActivity success = open(AskEditSuccessActivity.class);
        assertTrue(visibleTexts(success.getWindow().getDecorView()).containsAll(Arrays.asList("北城停车难", "北城市市长")));
        tap(success.findViewById(R.id.back));
        assertTrue(success.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(success).getResultCode());

        // categoryId goes in as a string; category 2's list has to include the news item waited
        // for below.
        Bundle category = new Bundle();
        category.putString("categoryId", "2");
        RouterHelper.open(app, "/ask/news_list", category);
        AskNewsActivity news = open(AskNewsActivity.class);
        assertTrue(Backend.await(() -> text(news.getWindow().getDecorView(), "城市轨道交通三号线今日开通运营") != null));
    }

    /** The square scrolled to its progress row (by city). */
    private static View progressRow() {
        View square = square();
        RecyclerView rows = ((SimpleRecyclerView) square.findViewById(com.ixvatro.news.R.id.news_list)).getRecyclerView();
        // The progress row is the last in the list and may not be laid out until it is scrolled
        // to; its city names come from the server.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        ShadowLooper.idleMainLooper();
        assertTrue(Backend.await(() -> text(square, "办理进度") != null && text(square, "南城市") != null));
        // Two parents up from the heading is the row itself, which holds the more button and the
        // city entries the tests use.
        return (View) text(square, "办理进度").getParent().getParent();
    }

    private static List<?> rows(AskReplyActivity replies) {
        // This reads the adapter's data, not the visible children, so the counts include rows that
        // are not laid out on screen.
        return ((SimpleRecyclerView) replies.findViewById(R.id.list)).getAdapter().getData();
    }

    /** Picks a choice of one of the list's filter popups; a tab opens nothing until its choices have come. */
    private static void filter(AskReplyActivity replies, String filter, String choice) {
        // A tap before the choices have loaded opens nothing, so the tab is tapped again on each
        // poll until a shown popup holds the choice.
        assertTrue(Backend.await(() -> {
            if (choice(choice) == null) {
                tap(text(replies.getWindow().getDecorView(), filter));
            }
            return choice(choice) != null;
        }));
        tap(choice(choice));
    }

    private static View choice(String choice) {
        // Earlier filter popups stay among the dialogs Robolectric recorded, so dismissed ones are
        // skipped and only a showing popup with the choice counts.
        for (Dialog popup : ShadowDialog.getShownDialogs()) {
            if (popup.isShowing() && text(popup.getWindow().getDecorView(), choice) != null) {
                return text(popup.getWindow().getDecorView(), choice);
            }
        }
        return null;
    }

    @Test
    public void theProgressRowsMoreListsTheCitiesOfTheStatistics() {
        tap(progressRow().findViewById(R.id.more));
        View screen = open(AskProgressActivity.class).getWindow().getDecorView();
        // each city with its questions and replies
        assertTrue(Backend.await(() -> visibleTexts(screen).containsAll(Arrays.asList("南城市", "22", "12", "北城市", "2", "0"))));
    }

    @Test
    public void aCitysListFiltersByStateDomainAndTypeAndPages() {
        tap(text(progressRow(), "南城市"));
        AskReplyActivity replies = open(AskReplyActivity.class);
        assertTrue(visibleTexts(replies.getWindow().getDecorView()).containsAll(Arrays.asList("南城市", "状态", "领域", "类别")));
        // the city's 22 questions, 20 a page
        assertTrue(Backend.await(() -> rows(replies).size() == 20));
        SimpleRecyclerView list = replies.findViewById(R.id.list);
        // Waits for the first page's refresh to settle before asking for the next page.
        assertTrue(Backend.await(() -> list.getSmartRefreshLayout().getState() == RefreshState.None));
        list.getSmartRefreshLayout().autoLoadMore();
        // The second page adds the remaining 2 of the city's 22 questions.
        assertTrue(Backend.await(() -> rows(replies).size() == 22));

        // The filters stack: 12 rows are replied, 1 of those is in the domain chosen next, and
        // that one is not of the last type, which leaves the list empty.
        filter(replies, "状态", "已回复");
        assertTrue(Backend.await(() -> rows(replies).size() == 12));
        filter(replies, "领域", "教育");
        assertTrue(Backend.await(() -> rows(replies).size() == 1));
        assertTrue(Backend.await(() -> visibleTexts(replies.getWindow().getDecorView()).contains("南城小学何时扩招")));
        filter(replies, "类别", "投诉");
        assertTrue(Backend.await(() -> rows(replies).isEmpty()));
    }
}
