/*
 * Drives the live room end to end under Robolectric against a local Backend that is started once
 * for the class and stopped after it, so every test shares one server and its data. A room is
 * opened by building LiveRoomActivity from an intent that carries an articleId. fragment() then
 * waits until the activity has attached fragments and picks the feed or the chat by its type.
 * ids() waits until that list's adapter holds an exact count and then reads each LiveRoomData id.
 * Tests that stop the server start it again in a finally block and reassign the shared field.
 */
package com.ixvatro.live;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvatro.comment.mvp.ui.activity.CommentEditActivity;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerView;
import com.ixvatro.commonview.widget.recycler.basequick.BaseQuickAdapter;
import com.ixvatro.host.Backend;
import com.ixvatro.live.bean.LiveRoomData;
import com.ixvatro.live.mvp.ui.activity.LiveRoomActivity;
import com.ixvatro.live.mvp.ui.activity.VideoActivity;
import com.ixvatro.live.mvp.ui.fragment.BasePolingFragment;
import com.ixvatro.live.mvp.ui.fragment.ChatRoomFragment;
import com.ixvatro.live.mvp.ui.fragment.LiveRoomFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.ixvatro.host.AppStart.find;
import static com.ixvatro.host.AppStart.first;
import static com.ixvatro.host.AppStart.homeList;
import static com.ixvatro.host.AppStart.launchToMain;
import static com.ixvatro.host.AppStart.visibleTexts;
import static com.ixvatro.usercenter.UserCentreTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The live room against the stand-in backend (live.json): opened from the home list, its detail,
 * the hosts' feed and the chat; the polls that bring new entries until the room ends, the chat's
 * older page and a reply to it, a video and an audio entry, and a detail that fails.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomTest {
    /**
     * The live entry's title, matched on the home list's row, among the room's visible texts and
     * as the video player's title.
     */
    private static final String TITLE = "直播：冬季供暖保障新闻发布会";
    /**
     * Shared by all tests and reassigned whenever a test restarts the server, so stopServer stops
     * the latest instance.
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

    /** The room, as the home list opens it. */
    private static LiveRoomActivity room(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveRoomActivity.class).putExtra("articleId", id);
        // setup() runs create, start and resume, so the room has sent its first requests before
        // this returns.
        return Robolectric.buildActivity(LiveRoomActivity.class, intent).setup().get();
    }

    private static <T extends Fragment> T fragment(LiveRoomActivity room, Class<T> kind) {
        // The wait is only for any fragment to exist; if the wanted type is not among the
        // fragments at that moment, the loop falls through and throws instead of waiting longer.
        Backend.await(() -> !room.getSupportFragmentManager().getFragments().isEmpty());
        for (Fragment fragment : room.getSupportFragmentManager().getFragments()) {
            if (kind.isInstance(fragment)) {
                return kind.cast(fragment);
            }
        }
        throw new AssertionError("no " + kind.getSimpleName());
    }

    private static BaseQuickAdapter<?, ?> adapter(Fragment list) {
        // Needs the fragment's view to be created, since the SimpleRecyclerView is searched for
        // under getView().
        return find(list.getView(), SimpleRecyclerView.class).getAdapter();
    }

    /** The ids of the list's entries, in its order, once it holds that many. */
    private static List<String> ids(Fragment list, int count) {
        // The wait is for an exact size, and its result is not checked, so the ids are read from
        // whatever the list holds when the wait ends; callers compare them or wait again.
        Backend.await(() -> adapter(list).getData().size() == count);
        List<String> ids = new ArrayList<>();
        for (Object entry : adapter(list).getData()) {
            // Every entry is cast to LiveRoomData, so any other element type fails here with a
            // ClassCastException.
            ids.add(((LiveRoomData) entry).getId());
        }
        return ids;
    }

    @Test
    public void aHomeLiveRowOpensItsRoomWithTheFeedAndTheChat() {
        View list = homeList(launchToMain().get(), "要闻", TITLE);
        View row = first(list, v -> v instanceof TextView && TITLE.equals(((TextView) v).getText().toString()));
        // The title's TextView has no listener of its own, so this climbs the parents to the first
        // ancestor that has one, which is the row.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        // Runs the posted main-looper work, so the click's startActivity is recorded before it is
        // read.
        ShadowLooper.idleMainLooper();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LiveRoomActivity.class.getName(), opened.getComponent().getClassName());
        // Built from the intent the click produced, so the room gets whatever articleId the home
        // list put in.
        LiveRoomActivity room = Robolectric.buildActivity(LiveRoomActivity.class, opened).setup().get();
        assertTrue(Backend.await(() -> visibleTexts(room.getWindow().getDecorView()).contains(TITLE)));

        // the feed: pinned first, then the newest first; the chat: its newest page, oldest first
        assertEquals("[t101, t104, t103, t102, t105]", ids(fragment(room, LiveRoomFragment.class), 5).toString());
        ChatRoomFragment chat = fragment(room, ChatRoomFragment.class);
        List<String> page = ids(chat, 20);
        // With 22 messages in all, the newest page of 20 runs from c03 to c22, oldest first.
        assertEquals("c03", page.get(0));
        assertEquals("c22", page.get(19));
        // pulled: the older page goes on top
        find(chat.getView(), SimpleRecyclerView.class).autoRefresh();
        // Two older messages go on top: 20 + 2 = 22, with c01 at index 0.
        assertEquals("c01", ids(chat, 22).get(0));
    }

    @Test
    public void aFailedPullOfTheChatEndsItsOwnSpinner() throws Exception {
        ChatRoomFragment chat = fragment(room("7001"), ChatRoomFragment.class);
        // Waits for the first page, so the pulls below start from a loaded list and not from the
        // initial load.
        ids(chat, 20);
        SmartRefreshLayout pulls = find(chat.getView(), SimpleRecyclerView.class).getSmartRefreshLayout();
        // With the server down both pulls fail, and each wait for None checks that the failure
        // also ends the spinner instead of leaving it running.
        server.stop();
        try {
            // pulled down for the older page, then up for the first page again
            assertTrue(pulls.autoRefresh());
            assertTrue(Backend.await(() -> pulls.getState() == RefreshState.None));
            assertTrue(pulls.autoLoadMore());
            assertTrue(Backend.await(() -> pulls.getState() == RefreshState.None));
        } finally {
            // Restarted even when an assertion fails, so later tests in the class still find a
            // server.
            server = Backend.start();
        }
    }

    @Test
    public void aPollMergesNewTalkUnderThePinnedEntryUntilTheRoomEnds() {
        LiveRoomFragment feed = fragment(room("7002"), LiveRoomFragment.class);
        assertEquals("[t201, t202]", ids(feed, 2).toString());
        // the host's next entry comes three seconds into the room; the poll brings it and the pin
        Backend.await(() -> false, 3500);
        // Runs the poll directly instead of waiting for its timer.
        feed.fetchData();
        // t203 lands below the pinned t201 and above the older t202.
        assertEquals("[t201, t203, t202]", ids(feed, 3).toString());

        // a room that has ended: the poll stops and the room fetches its detail again
        LiveRoomActivity ended = room("7003");
        LiveRoomFragment last = fragment(ended, LiveRoomFragment.class);
        ids(last, 1);
        ViewGroup video = ended.findViewById(R.id.fl_video);
        // Holds on to the current first child, so that a replacement of the video area can be
        // seen.
        View player = video.getChildAt(0);
        // Lets 1200 ms pass before the poll, again with a predicate that never holds.
        Backend.await(() -> false, 1200);
        last.fetchData();
        // A different first child shows that the detail was fetched again and the video area was
        // rebuilt.
        assertTrue(Backend.await(() -> video.getChildAt(0) != player));
    }

    /** The feed's row for the entry at the position, as the list binds it. */
    @SuppressWarnings("unchecked")
    private static View bound(Fragment feed, int position) {
        // Going through Object lets the compiler accept the cast whatever holder type the adapter
        // declares; the cast is unchecked, hence the suppression.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) (Object) adapter(feed);
        // Creates and binds a holder by hand, so the row exists even if the RecyclerView never
        // laid it out; the RecyclerView found only serves as the parent.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(find(feed.getView(), RecyclerView.class), adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder.itemView;
    }

    @Test
    public void anAudioEntryPlaysInItsRowAVideoEntryOpensThePlayerAndAFailedDetailShowsItsCode() {
        LiveRoomActivity room = room("7001");
        LiveRoomFragment feed = fragment(room, LiveRoomFragment.class);
        ids(feed, 5);
        // the audio entry plays in its row through the music module
        ViewGroup audio = bound(feed, 4).findViewById(R.id.fl_audio);
        assertEquals(View.VISIBLE, audio.getVisibility());
        assertEquals(1, audio.getChildCount());
        // Position 3 is t102; a click on its image is expected to start VideoActivity.
        bound(feed, 3).findViewById(R.id.image).performClick();
        Intent video = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("https://api.newsapp.example/files/live-7001-clip.mp4", video.getStringExtra(VideoActivity.URL));
        assertEquals("https://api.newsapp.example/files/news-cover.png", video.getStringExtra(VideoActivity.COVERVIEW));
        // 3670016 bytes is 3.5 × 1048576, that is 3.5 MiB.
        assertEquals(3670016L, video.getLongExtra(VideoActivity.SIZE, 0));
        VideoActivity player = Robolectric.buildActivity(VideoActivity.class, video).setup().get();
        assertEquals(TITLE, ((TextView) player.findViewById(R.id.title)).getText().toString());

        // No room exists with this id, so the detail fails, and the toast is expected to show its
        // code, -1.
        room("9999");
        assertTrue(Backend.await(() -> ShadowToast.getLatestToast() != null));
        assertEquals("-1", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.message)).getText().toString());
    }

    @Test
    public void aChatMessageRepliedToSignedInJoinsTheChat() {
        signIn();
        LiveRoomActivity room = room("7001");
        ChatRoomFragment chat = fragment(room, ChatRoomFragment.class);
        ids(chat, 20);
        RecyclerView rows = find(chat.getView(), RecyclerView.class);
        // Measures and lays out the list at 1080 by 4000 so that it creates child views; without a
        // layout, getChildAt(0) would be null.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 4000);
        rows.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        // The editor is started for a result from the room, so the request is read from the room's
        // shadow.
        Intent request = shadowOf(room).getNextStartedActivityForResult().intent;
        assertEquals(CommentEditActivity.class.getName(), request.getComponent().getClassName());
        CommentEditActivity edit = Robolectric.buildActivity(CommentEditActivity.class, request).setup().get();
        ((EditText) edit.findViewById(R.id.edit)).setText("发布会很及时");
        edit.findViewById(R.id.save).performClick();
        assertTrue(Backend.await(edit::isFinishing));
        // Hands the editor's result back to the room; the chat then grows from 20 to 21, and the
        // reply is last, at index 20.
        shadowOf(room).receiveResult(request, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        ids(chat, 21);
        assertEquals("发布会很及时", ((LiveRoomData) adapter(chat).getData().get(20)).getContent());
    }
}
