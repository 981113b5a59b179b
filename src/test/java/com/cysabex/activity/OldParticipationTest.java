package com.cysabex.activity;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cysabex.activity.fragment.LiveRoomFragment;
import com.cysabex.activity.ui.CommentEditActivity;
import com.cysabex.activity.ui.LiveRoomActivity;
import com.cysabex.service.LivePollingService;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixvatro.host.Backend;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static com.cysabex.activity.OldAccountTest.lastPost;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The older version's live rooms, questions to officials, tip-offs, "my questions" and the
 * official Weibo account, started by explicit intent against the stand-in of its servers.
 */
@RunWith(RobolectricTestRunner.class)
public class OldParticipationTest {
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

    /** The texts shown under a view, in order. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** The texts of a list's rows (without its header and footer views), each row's joined. */
    static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            rows.add(String.join(" ", texts(adapter.getView(i, null, list))));
        }
        return rows;
    }

    static boolean anyContains(List<String> rows, String text) {
        for (String row : rows) {
            if (row.contains(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void liveRoom() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveRoomActivity.class)
                .putExtra("news_id", "9001").putExtra("news_type", "9").putExtra("tagid", "live");
        ActivityController<LiveRoomActivity> controller = Robolectric.buildActivity(LiveRoomActivity.class, intent).setup();
        LiveRoomActivity room = controller.get();
        ListView live = ((PullToRefreshListView) room.findViewById(R.id.live_room_listView)).getRefreshableView();
        assertTrue(Backend.await(() -> rows(live).size() == 3));
        assertEquals("两会直播：代表通道", ((TextView) room.findViewById(R.id.title_text)).getText().toString());
        assertTrue(rows(live).get(0).contains("第二位代表谈教育公平"));
        assertTrue(anyContains(rows(live), "乡村振兴要靠产业"));

        // the chat tab: a message written in the comment box is posted and listed there
        room.findViewById(R.id.live_room_tab_chat).performClick();
        room.findViewById(R.id.comment_edit_layout).performClick();
        Intent edit = shadowOf(room).getNextStartedActivityForResult().intent;
        assertEquals(CommentEditActivity.class.getName(), edit.getComponent().getClassName());
        CommentEditActivity box = Robolectric.buildActivity(CommentEditActivity.class, edit).setup().get();
        ((TextView) box.findViewById(R.id.comment_edit_text)).setText("代表说得好");
        box.findViewById(R.id.next).performClick();
        shadowOf(room).receiveResult(edit, CommentEditActivity.RESULT_COMMENT, shadowOf(box).getResultIntent());
        assertTrue(Backend.await(() -> {
            try {
                JsonObject post = lastPost("/i/comments/comment.json");
                return post != null && "代表说得好".equals(post.get("content").getAsString());
            } catch (Exception e) {
                return false;
            }
        }));
        assertEquals("9001", lastPost("/i/comments/comment.json").get("itemid").getAsString());
        ListView chat = ((PullToRefreshListView) ((ViewGroup) room.findViewById(R.id.live_room_content)).getChildAt(1)
                .findViewById(R.id.live_room_listView)).getRefreshableView();
        room.findViewById(R.id.live_room_tab_live).performClick();
        room.findViewById(R.id.live_room_tab_chat).performClick();
        assertTrue(Backend.await(() -> anyContains(rows(chat), "代表说得好")));

        // polling runs while the live tab shows and stops with it
        room.findViewById(R.id.live_room_tab_live).performClick();
        AlarmManager alarms = (AlarmManager) room.getSystemService(Context.ALARM_SERVICE);
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
        controller.pause();
        assertEquals(0, shadowOf(alarms).getScheduledAlarms().size());
    }
}
