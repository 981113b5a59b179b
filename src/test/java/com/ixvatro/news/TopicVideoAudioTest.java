/*
 * Opens the news module's subject, video, audio and route-only screens under Robolectric against a
 * local Backend server and checks the data each one shows. Screens are either built with
 * Robolectric.buildActivity and an articleId extra, or opened through RouterHelper.open, whose
 * fragments route() adds over the main screen. Text checks go through shows(), which waits for a
 * view with the text, so content that arrives after a response is still found. The short-video
 * test stops the server to make a load fail and then starts a new one, storing it in the shared
 * field so stopServer stops the new instance.
 */
package com.ixvatro.news;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.ixvatro.commonview.widget.recycler.PSmartLayout;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerView;
import com.ixvatro.host.Backend;
import com.ixvatro.main.mvp.ui.activity.MainActivity;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.mvp.ui.activity.AudioListActivity;
import com.ixvatro.news.mvp.ui.activity.AudioSubjectActivity;
import com.ixvatro.news.mvp.ui.activity.TikTokActivity;
import com.ixvatro.news.mvp.ui.activity.TopicDetailActivity;
import com.ixvatro.news.mvp.ui.activity.VideoListActivity;
import com.ixvatro.news.mvp.ui.adapter.TopicAdapter;
import com.ixvatro.news.mvp.ui.adapter.viewholder.BaseTypeServiceFocusViewHolder;
import com.ixvatro.news.widget.TikTokRecyclerView;
import com.ixvatro.video.VideoHelper;
import com.ixvatro.video.tiktok.TikTokVideoView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.ixvatro.router.RouterHelper;
import com.ixvatro.usercenter.bean.GovDb;
import com.ixvatro.usercenter.manager.GovSubManager;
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
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.ixvatro.host.AppStart.launchToMain;
import static com.ixvatro.host.AppStart.open;
import static com.ixvatro.host.AppStart.tap;
import static com.ixvatro.host.AppStart.text;
import static com.ixvatro.host.AppStart.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * A subject's blocks, the video tab and its short-video feed, audio subjects and lists, and the
 * screens that open by route only, against the stand-in backend (subjects.json, films.json,
 * videos.json, audio.json, service.json, gov.json, channels.json).
 */
@RunWith(RobolectricTestRunner.class)
public class TopicVideoAudioTest {
    /**
     * Shared by all tests; the short-video test swaps in a restarted instance.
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

    private static Intent intent(Class<?> kind, String articleId) {
        return new Intent(RuntimeEnvironment.getApplication(), kind).putExtra("articleId", articleId);
    }

    /** The fragment of the route, shown over the main screen. */
    private static View route(MainActivity main, String path, Bundle args) {
        // Assumes the route returns a Fragment; commitNow attaches it at once, so its view exists
        // when it is returned.
        Fragment fragment = (Fragment) RouterHelper.open(main, path, args);
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ShadowLooper.idleMainLooper();
        return fragment.getView();
    }

    private static boolean shows(View view, String text) {
        // Waits, rather than checking once, because most texts come from a server response.
        return Backend.await(() -> text(view, text) != null);
    }

    @Test
    public void aSubjectShowsItsTitleAndBlocksAndABlocksMoreLoadsItsNextPage() {
        launchToMain();
        TopicDetailActivity topic = Robolectric.buildActivity(TopicDetailActivity.class, intent(TopicDetailActivity.class, "3101")).setup().get();
        View screen = topic.getWindow().getDecorView();
        assertTrue(shows(screen, "最新动态"));
        assertTrue(visibleTexts(screen).contains("冬季民生保障专题"));
        RecyclerView list = ((SimpleRecyclerView) topic.findViewById(R.id.list)).getRecyclerView();
        TopicAdapter adapter = (TopicAdapter) list.getAdapter();
        // This title is on the block's next page, so it must be absent before "加载更多" is tapped.
        assertFalse(titled(adapter, "中小学课后服务实现全覆盖"));
        // Scrolling to the last item binds the lower blocks so their headers can be found.
        list.scrollToPosition(adapter.getItemCount() - 1);
        assertTrue(shows(screen, "政策解读"));
        list.scrollToPosition(7);
        assertTrue(shows(screen, "加载更多"));
        tap(text(screen, "加载更多"));
        // Both titles of the next page have to reach the adapter, which shows that the whole page
        // was added.
        assertTrue(Backend.await(() -> titled(adapter, "中小学课后服务实现全覆盖") && titled(adapter, "滨江区开展冬季义诊活动")));
        list.scrollToPosition(10);
        assertTrue(shows(screen, "中小学课后服务实现全覆盖"));
        // Once the page is loaded, the block no longer shows its more row.
        assertNull(text(screen, "加载更多"));
    }

    private static boolean titled(TopicAdapter adapter, String title) {
        // Linear scan of the adapter's data; it compares titles only.
        for (NewsData item : adapter.getData()) {
            if (title.equals(item.getTitle())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void theVideoTabsShortVideoCellOpensTheFeedWhoseLoadMoreAddsFilms() throws Exception {
        // mobile data not yet agreed to in this process, as at a fresh start
        VideoHelper.getHelper().setVideoNoWifiConfirm(false);
        View tab = route(launchToMain().get(), RouterHelper.NEWS_VIDEO_TAB, null);
        assertTrue(shows(tab, "视频新闻第1期"));
        ((ViewPager) tab.findViewById(R.id.fragment_sub_rec_viewPager)).setCurrentItem(1);
        assertTrue(shows(tab, "拍客2"));
        // The tap goes to the cell's image, found through the parent of the "拍客2" label.
        tap(((View) text(tab, "拍客2").getParent()).findViewById(R.id.img));
        TikTokActivity feed = open(TikTokActivity.class);
        RecyclerView.Adapter<?> films = ((TikTokRecyclerView) feed.findViewById(R.id.rv)).getAdapter();
        // The feed starts with the first page of 20 films.
        assertEquals(20, films.getItemCount());
        assertTrue(shows(feed.getWindow().getDecorView(), "@拍客2"));

        PSmartLayout more = feed.findViewById(R.id.pSmartLayout);
        // With the server stopped, the next load-more fails and shows the network toast.
        server.stop();
        try {
            more.autoLoadMore();
            assertTrue(Backend.await(() -> ShadowToast.getLatestToast() != null));
            assertEquals("网络不给力，请稍后重试", ShadowToast.getTextOfLatestToast());
        } finally {
            // Restarting in finally keeps a server for the rest of the test, for later tests and
            // for stopServer, even if the assertions above fail.
            server = Backend.start();
        }
        // Load-more can only start again once the layout is back in the None state.
        assertTrue(Backend.await(() -> more.getState() == RefreshState.None));
        List<Integer> inserted = new ArrayList<>();
        // The observer records each insertion as its start index followed by its count.
        films.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                inserted.addAll(Arrays.asList(start, count));
            }
        });
        more.autoLoadMore();
        // 25 is the 20 films already shown plus the next page of 5.
        assertTrue(Backend.await(() -> films.getItemCount() == 25));
        // the list is told of the five films added after the twenty
        assertEquals(Arrays.asList(20, 5), inserted);

        // off Wi-Fi the first film asks before it plays; agreeing starts it
        View wifi = feed.findViewById(R.id.wifi);
        assertEquals(View.VISIBLE, wifi.getVisibility());
        View player = wifi;
        // Climbs from the Wi-Fi notice to the video view that contains it, which is expected to
        // become the manager's listener.
        while (!(player instanceof TikTokVideoView)) {
            player = (View) player.getParent();
        }
        tap(wifi.findViewById(R.id.confirm));
        assertEquals(View.GONE, wifi.getVisibility());
        assertSame(player, GSYVideoManager.instance().listener());

        // a like given in the film's comment sheet stays when the film is shown again
        RecyclerView rv = feed.findViewById(R.id.rv);
        View like = rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_fabulous);
        assertTrue(like.isEnabled());
        tap(rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_comment));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_fabulous));
        assertTrue(Backend.await(() -> !like.isEnabled()));
        // Scrolling away and then back to 0 makes row 0 get bound again, so the final check reads
        // the like state after rebinding.
        for (int to : new int[]{5, 10, 15, 0}) {
            rv.scrollToPosition(to);
            assertTrue(Backend.await(() -> rv.findViewHolderForAdapterPosition(to) != null));
        }
        assertFalse(rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_fabulous).isEnabled());
    }

    @Test
    public void anAudioSubjectListsItsAudioAndTheMoreRowsListOpensByItsRoute() {
        launchToMain();
        AudioSubjectActivity subject = Robolectric.buildActivity(AudioSubjectActivity.class, intent(AudioSubjectActivity.class, "3102")).setup().get();
        View screen = subject.getWindow().getDecorView();
        assertTrue(shows(screen, "冬日故事第1集"));
        assertTrue(visibleTexts(screen).containsAll(Arrays.asList("城市声音·冬日故事", "共25集")));

        Application app = RuntimeEnvironment.getApplication();
        Bundle category = new Bundle();
        category.putString("categoryId", "audio");
        // The route starts the list screen through the application, with the category in its
        // bundle; open then gets the AudioListActivity it started.
        RouterHelper.open(app, RouterHelper.NEWS_AUDIO_LIST, category);
        AudioListActivity list = open(AudioListActivity.class);
        assertTrue(shows(list.getWindow().getDecorView(), "冬日故事第2集"));
    }

    @Test
    public void eachScreenWithoutAnEntryOpensWithItsData() {
        MainActivity main = launchToMain().get();
        VideoListActivity videos = Robolectric.buildActivity(VideoListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VideoListActivity.class)).setup().get();
        assertTrue(shows(videos.getWindow().getDecorView(), "老街短视频第1集"));

        assertTrue(shows(route(main, "/news/quxian", null), "本地"));
        View services = route(main, "/news/NEWS_SERVICE_INDEX", null);
        assertTrue(shows(services, "社保查询"));
        // the row bound again to another item, as a recycled row is, shows that item's services
        View grid = text(services, "社保查询");
        // First climbs from the label to the inner grid that holds the services.
        while (!(grid instanceof RecyclerView)) {
            grid = (View) grid.getParent();
        }
        View row = grid;
        // Then climbs from the grid to the outer list's row, the view whose holder is the focus
        // holder.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        BaseTypeServiceFocusViewHolder focus = (BaseTypeServiceFocusViewHolder) ((RecyclerView) row.getParent()).getChildViewHolder(row);
        // Binding the holder to an item with a single service imitates a recycled row that
        // receives other data.
        focus.setView(new Gson().fromJson("{\"serviceData\":[{\"name\":\"图书馆预约\"}]}", NewsData.class), 0, main);
        // An explicit measure and layout makes the grid lay out its new children before their
        // texts are looked up.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1000);
        assertTrue(text(grid, "图书馆预约") != null && text(grid, "社保查询") == null);
        assertTrue(shows(route(main, "/news/gov_recommend_news", null), "市教育局：寒假安全提示"));
        // a user who follows an office
        GovSubManager.saveAll(new ArrayList<>(Arrays.asList(new GovDb("g2"))));
        assertTrue(shows(route(main, "/news/gov_subscribe_news", null), "市教育局：寒假安全提示"));
        Bundle office = new Bundle();
        office.putString("categoryId", "g3");
        assertTrue(shows(route(main, "/news/gov_detail_category_news", office), "市交通运输局优化春运班次"));
    }
}
