/*
 * Drives the search screen end to end under Robolectric against a local Backend that is started
 * once for the class and stopped after it. Each test reaches SearchActivity either through the
 * home bar (fromHome, which first waits for the bar's hot word) or directly by intent (byRoute),
 * then fires a search through search() and polls with Backend.await until the asynchronous results
 * render. results() picks the all-types page out of the pager's fragments, and history() reads the
 * saved words. Tests share one server, so a test that stops it must start it again before it ends.
 */
package com.ixvatro.news;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.ixvatro.commonview.widget.PDEmptyView;
import com.ixvatro.detail.mvp.ui.activity.newdetail.NewsDetailActivity;
import com.ixvatro.host.Backend;
import com.ixvatro.main.mvp.ui.activity.MainActivity;
import com.ixvatro.news.mvp.ui.activity.AudioSubjectActivity;
import com.ixvatro.news.mvp.ui.activity.SearchActivity;
import com.ixvatro.news.mvp.ui.activity.TikTokActivity;
import com.ixvatro.news.mvp.ui.activity.TopicDetailActivity;
import com.ixvatro.news.mvp.ui.fragment.SearchFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import static com.ixvatro.host.AppStart.find;
import static com.ixvatro.host.AppStart.launchToMain;
import static com.ixvatro.host.AppStart.open;
import static com.ixvatro.host.AppStart.started;
import static com.ixvatro.host.AppStart.tap;
import static com.ixvatro.host.AppStart.text;
import static com.ixvatro.host.AppStart.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Search from the home bar against the stand-in backend (keywords.json, articles.json): the hot
 * words, the results and their detail, the history and the error view without the server.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    /**
     * Shared by all tests; the server-down test replaces it with a fresh instance, so stopServer
     * always stops whichever instance is current.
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

    /** The search screen opened from the home bar, once the bar shows a hot word. */
    private static SearchActivity fromHome() {
        return fromHome(R.id.searchbar_layout);
    }

    /** The search screen opened by the bar or its voice icon. */
    private static SearchActivity fromHome(int entry) {
        MainActivity main = launchToMain().get();
        View home = main.getSupportFragmentManager().findFragmentByTag(MainActivity.TAG_HOME).getView();
        // Waits for the bar's keyword before tapping, so the search screen opens with the "冬季"
        // hint that the first test asserts and the history test searches with an empty box.
        assertTrue(Backend.await(() -> visibleTexts(home.findViewById(R.id.keyword)).contains("冬季")));
        tap(home.findViewById(entry));
        return open(SearchActivity.class);
    }

    private static SearchActivity byRoute() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class);
        // Built with no extras, so unlike fromHome the screen carries no hint from home; the
        // history test relies on this when an empty search does nothing.
        return Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
    }

    private static void search(SearchActivity search, String word) {
        EditText box = search.findViewById(R.id.editText);
        box.setText(word);
        // Setting the text alone starts no search; the editor action with IME_ACTION_SEARCH runs
        // the box's action listener as the keyboard's search key would.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** The results page of all types, once the shown pager has made it. */
    private static SearchFragment results(SearchActivity search) {
        // A one-element array lets the lambda record the fragment it finds, since a captured local
        // must be effectively final.
        SearchFragment[] page = {null};
        assertTrue(Backend.await(() -> {
            for (Fragment fragment : search.getSupportFragmentManager().getFragments()) {
                // The all-types page is the one whose "type" argument is the empty string; the
                // other pager pages carry a type.
                if (fragment instanceof SearchFragment && "".equals(fragment.getArguments().getString("type"))) {
                    page[0] = (SearchFragment) fragment;
                }
            }
            return page[0] != null;
        }));
        return page[0];
    }

    private static List<String> history(SearchActivity search) {
        List<String> texts = visibleTexts(search.findViewById(R.id.historyWord));
        // The first visible text in the history area is dropped so only the words remain; an empty
        // list is returned as it is, because subList(1, 0) would throw.
        return texts.isEmpty() ? texts : texts.subList(1, texts.size());
    }

    @Test
    public void theBarsWordIsTheHintAndASearchListsMatchingTitlesThatOpenTheirDetail() {
        SearchActivity search = fromHome();
        assertEquals("冬季", ((EditText) search.findViewById(R.id.editText)).getHint().toString());
        // Hot words arrive from the backend after the screen opens, so the test polls for them.
        assertTrue(Backend.await(() -> visibleTexts(search.findViewById(R.id.hotWord)).containsAll(Arrays.asList("热搜榜单", "轨道交通", "非遗"))));

        search(search, "供暖");
        SearchFragment results = results(search);
        assertTrue(Backend.await(() -> text(results.getView(), "冬季供暖全面启动，集中供热覆盖率再提升") != null));
        // The query matches exactly two articles in the backend's data.
        assertEquals(2, results.adapter.getData().size());
        tap(text(results.getView(), "冬季供暖全面启动，集中供热覆盖率再提升"));
        // started() returns the intent that started NewsDetailActivity, and its articleId
        // identifies the tapped title.
        assertEquals("1004", started(NewsDetailActivity.class).getStringExtra("articleId"));

        // the voice icon: the speech engine is not available here, so the box stays as it is
        SearchActivity voice = fromHome(R.id.icon_voice);
        // The voice entry marks the intent with the voice search type.
        assertEquals("value_search_type_voice", voice.getIntent().getStringExtra("key_search_type"));
        assertEquals(View.VISIBLE, voice.findViewById(R.id.keywordLay).getVisibility());
    }

    @Test
    public void aSubjectAnAudioSubjectAndAFilmResultOpenTheirScreens() {
        SearchActivity search = fromHome();
        search(search, "冬日");
        // The page's view is taken once and reused after the second search at 135, so that search
        // refreshes the same page.
        View results = results(search).getView();
        assertTrue(Backend.await(() -> text(results, "老街短视频：冬日街景") != null));
        tap(text(results, "城市声音·冬日故事"));
        assertEquals("3102", started(AudioSubjectActivity.class).getStringExtra("articleId"));
        tap(text(results, "老街短视频：冬日街景"));
        // A film result opens the short-video feed, which shows its author's handle.
        TikTokActivity feed = open(TikTokActivity.class);
        assertTrue(visibleTexts(feed.getWindow().getDecorView()).contains("@拍客2"));

        search(search, "专题");
        assertTrue(Backend.await(() -> text(results, "冬季民生保障专题") != null));
        tap(text(results, "冬季民生保障专题"));
        assertEquals("3101", started(TopicDetailActivity.class).getStringExtra("articleId"));
    }

    @Test
    public void theHistoryKeepsFiveNewestFirstIsSavedOnBackAndCleared() {
        SearchActivity search = fromHome();
        // an empty box searches the hint that came from home
        search(search, "");
        assertTrue(Backend.await(() -> text(results(search).getView(), "冬季供暖全面启动，集中供热覆盖率再提升") != null));
        // Trace: "足球" is searched twice, and the expected history at 154 has it once, first,
        // followed by the four other words newest first; five entries are kept, so any older word,
        // such as the hint searched from home, falls off.
        for (String word : new String[]{"公园", "足球", "图书馆", "公交", "滨江", "足球"}) {
            search(search, word);
        }
        // Cancel finishes the screen; the next instance built at 153 reads the saved list.
        tap(search.findViewById(R.id.cancel));
        assertTrue(search.isFinishing());

        SearchActivity again = byRoute();
        assertEquals(Arrays.asList("足球", "滨江", "公交", "图书馆", "公园"), history(again));
        // no hint from home: an empty box searches nothing
        search(again, "");
        // The keyword area stays visible because the empty search without a hint showed no
        // results.
        assertEquals(View.VISIBLE, again.findViewById(R.id.keywordLay).getVisibility());
        // The history icon clears the words and hides the area; the fresh screen at 161 proves the
        // clearing was saved too.
        tap(again.findViewById(R.id.his_icon));
        assertEquals(View.GONE, again.findViewById(R.id.historyWord).getVisibility());
        tap(again.findViewById(R.id.cancel));
        assertTrue(history(byRoute()).isEmpty());
    }

    @Test
    public void aSearchFromTheAskSquareListsQuestions() {
        launchToMain();
        // search_news_type 2 switches the screen to question search: the pager is hidden and
        // results go to askContent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("search_news_type", 2);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        assertEquals(View.GONE, search.findViewById(R.id.viewPager).getVisibility());
        search(search, "北城");
        View questions = search.findViewById(R.id.askContent);
        assertTrue(Backend.await(() -> text(questions, "北城停车难") != null && text(questions, "北城公交线路调整") != null));
    }

    @Test
    public void withTheServerDownASearchShowsTheErrorView() throws Exception {
        SearchActivity search = byRoute();
        // Stopped after the screen has opened, so only the search request fails.
        server.stop();
        try {
            search(search, "冬季");
            View list = results(search).getView();
            // The error view must be shown and clickable, so it can be tapped to retry.
            assertTrue(Backend.await(() -> find(list, PDEmptyView.class) != null && find(list, PDEmptyView.class).isShown()
                    && find(list, PDEmptyView.class).hasOnClickListeners()));
        } finally {
            // Restarted in finally so the remaining tests have a server even if an assertion above
            // fails.
            server = Backend.start();
        }
    }
}
