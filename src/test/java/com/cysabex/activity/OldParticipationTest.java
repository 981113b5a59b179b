/*
 * Drives the legacy app's participation screens under Robolectric. Each test builds an activity
 * from an explicit intent, taps its views, and then polls with Backend.await until the
 * asynchronous server answers show up on screen or in the recorded posts. One Backend serves the
 * whole class, so requests recorded by earlier tests stay visible, and checks read the latest post
 * for a path through lastPost and posted. The helpers texts, rows and anyContains flatten view
 * trees into strings, so list contents can be compared without knowing row layouts. Sign-in, toast
 * checks and typing come from OldAccountTest.
 */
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

import com.cysabex.activity.mypub.ShareWeiboActivity;
import com.cysabex.activity.mypub.SinaCommentListActivity;
import com.cysabex.activity.mypub.SinaWeiboCommentActivity;
import com.cysabex.activity.ui.AskDetailsActivity;
import com.cysabex.activity.ui.CommentEditActivity;
import com.cysabex.activity.ui.LiveRoomActivity;
import com.cysabex.activity.ui.SelectForumCityActivity;
import com.cysabex.activity.ui.WeiBoHuDongActivity;
import com.cysabex.activity.ui.WeiboContentActivity;
import com.cysabex.activity.ui.XinWenBaoLiaoActivity;
import com.cysabex.activity.widget.AlphabetListView;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixvatro.arms.utils.PreferenceUtils;
import com.ixvatro.host.Backend;
import com.ixvatro.host.LegacyHttpRunner;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.cysabex.activity.OldAccountTest.lastHost;
import static com.cysabex.activity.OldAccountTest.lastPost;
import static com.cysabex.activity.OldAccountTest.signIn;
import static com.cysabex.activity.OldAccountTest.start;
import static com.cysabex.activity.OldAccountTest.toastIs;
import static com.cysabex.activity.OldAccountTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The older version's live rooms, questions to officials, tip-offs and the official Weibo
 * account, started by explicit intent against the stand-in of its servers.
 */
@RunWith(LegacyHttpRunner.class)
public class OldParticipationTest {
    /**
     * Stays null if Backend.start threw, which is why stopServer checks it before stopping.
     */
    private static Backend server;

    /**
     * Runs once per class rather than per test, so every test sees the posts of the tests before
     * it; assertions therefore look at the last post for a path rather than at a count.
     */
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
        // Walks the tree depth-first in child order. A visible TextView adds its text, and an
        // invisible or gone one adds nothing. A ViewGroup is descended whatever its own
        // visibility, because the visibility check applies only to the TextView branch.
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
        // A list with header or footer views wraps its adapter in HeaderViewListAdapter, and
        // unwrapping it makes index 0 the first data row. So a size of 3 means three data rows,
        // with no loading headers among them.
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        // A list that has no adapter yet yields an empty list instead of throwing, so rows can be
        // polled inside Backend.await before data arrives. Each row is inflated fresh with a null
        // convertView, and its texts are joined with single spaces: a section label and a city
        // name in one row become "热门城市 北京".
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            rows.add(String.join(" ", texts(adapter.getView(i, null, list))));
        }
        return rows;
    }

    /**
     * Matches substrings rather than whole rows, because a joined row carries other texts around
     * the one looked for.
     */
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
        // The news_id extra is also the item the room's comments are posted against: the comment
        // post's itemid must equal it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveRoomActivity.class)
                .putExtra("news_id", "9001").putExtra("news_type", "9").putExtra("tagid", "live");
        ActivityController<LiveRoomActivity> controller = Robolectric.buildActivity(LiveRoomActivity.class, intent).setup();
        LiveRoomActivity room = controller.get();
        // The refreshable list is looked up only once the room has it in its layout; the await
        // polls until findViewById stops returning null.
        assertTrue(Backend.await(() -> room.findViewById(R.id.live_room_listView) != null));
        ListView live = ((PullToRefreshListView) room.findViewById(R.id.live_room_listView)).getRefreshableView();
        // The three rows are the live entries the server returns for this room; the first must be
        // the newest entry checked below.
        assertTrue(Backend.await(() -> rows(live).size() == 3));
        assertEquals("两会直播：代表通道", ((TextView) room.findViewById(R.id.title_text)).getText().toString());
        assertTrue(rows(live).get(0).contains("第二位代表谈教育公平"));
        assertTrue(anyContains(rows(live), "乡村振兴要靠产业"));

        // the chat tab: a message written in the comment box is posted and listed there
        room.findViewById(R.id.live_room_tab_chat).performClick();
        // Robolectric records the started activity without running it, so the test builds
        // CommentEditActivity itself from the captured intent and later hands that screen's result
        // intent back to the room with receiveResult.
        room.findViewById(R.id.comment_edit_layout).performClick();
        Intent edit = shadowOf(room).getNextStartedActivityForResult().intent;
        assertEquals(CommentEditActivity.class.getName(), edit.getComponent().getClassName());
        CommentEditActivity box = Robolectric.buildActivity(CommentEditActivity.class, edit).setup().get();
        ((TextView) box.findViewById(R.id.comment_edit_text)).setText("代表说得好");
        box.findViewById(R.id.next).performClick();
        // RESULT_COMMENT is the edit screen's own result code; the room sends the comment only
        // after receiving this result, which is why the post is awaited afterwards.
        shadowOf(room).receiveResult(edit, CommentEditActivity.RESULT_COMMENT, shadowOf(box).getResultIntent());
        assertTrue(Backend.await(() -> posted("/i/comments/comment.json", "content", "代表说得好")));
        assertEquals("9001", lastPost("/i/comments/comment.json").get("itemid").getAsString());
        // The chat tab's list shares its id with the live tab's list. findViewById on the room
        // would return the first match in tree order, so the lookup starts from the second child
        // of live_room_content.
        ListView chat = ((PullToRefreshListView) ((ViewGroup) room.findViewById(R.id.live_room_content)).getChildAt(1)
                .findViewById(R.id.live_room_listView)).getRefreshableView();
        // The chat list is asserted only after selecting the live tab and then the chat tab again,
        // and the posted message is awaited among the chat rows.
        room.findViewById(R.id.live_room_tab_live).performClick();
        room.findViewById(R.id.live_room_tab_chat).performClick();
        assertTrue(Backend.await(() -> anyContains(rows(chat), "代表说得好")));

        // polling runs while the live tab shows and stops with it
        room.findViewById(R.id.live_room_tab_live).performClick();
        // Exactly one alarm is scheduled while the live tab is shown. Pausing the activity must
        // cancel it, so the count goes from 1 to 0.
        AlarmManager alarms = (AlarmManager) room.getSystemService(Context.ALARM_SERVICE);
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
        controller.pause();
        assertEquals(0, shadowOf(alarms).getScheduledAlarms().size());
    }

    /**
     * Any exception counts as "not yet": no post for the path, or a post without the field, which
     * makes post.get(field) null. This lets the check run inside Backend.await as a polling
     * condition.
     */
    static boolean posted(String suffix, String field, String value) {
        try {
            JsonObject post = lastPost(suffix);
            return post != null && value.equals(post.get(field).getAsString());
        } catch (Exception e) {
            return false;
        }
    }

    /** A picture file, picked as a gallery would hand it back. */
    static Intent picture() throws Exception {
        // The file only has to exist so a file Uri can point at it; its bytes are plain text, and
        // the test relies on nothing in them.
        File file = File.createTempFile("picked", ".png");
        Files.write(file.toPath(), "a picture's bytes".getBytes(StandardCharsets.UTF_8));
        return new Intent().setData(Uri.fromFile(file));
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup takes the activity through create, start, resume and visible, so views and click
        // listeners are ready on return.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void askDetailsShowsTheAnswerReadsItsCacheAndCollects() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AskDetailsActivity.class)
                .putExtra("news_id", "501").putExtra("tagid", "ask");
        AskDetailsActivity details = open(AskDetailsActivity.class, intent);
        assertTrue(Backend.await(() -> "小区门口何时修路灯".equals(text(details, R.id.ask_title))));
        assertEquals("张先生 向 北京市交通委 提问", text(details, R.id.ask_name));
        assertEquals("该路段路灯已列入今年计划，预计月底前安装完成。", text(details, R.id.gov_content));
        // The detail screen stores its fetch time under a key made from the question id
        // ("ask_detail_501"). The default of 0 makes any positive value proof that the fetch was
        // recorded.
        long fetched = PreferenceUtils.getLongPreference("ask_detail_501", 0, details);
        assertTrue(fetched > 0);

        // a second open shows the cached question and asks the server nothing until the cache times out
        AskDetailsActivity again = open(AskDetailsActivity.class, intent);
        assertTrue(Backend.await(() -> "小区门口何时修路灯".equals(text(again, R.id.ask_title))));
        // An unchanged timestamp after the second open shows the question came from the cache and
        // no new fetch was stored.
        assertEquals(fetched, PreferenceUtils.getLongPreference("ask_detail_501", 0, again));

        // The collect action in the settings dialog sends a favor post, and the test signs in
        // before opening that dialog.
        signIn("13800005555", "secret");
        again.findViewById(R.id.next).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.news_details_setting_cbx_collection).performClick();
        assertTrue(Backend.await(() -> toastIs("收藏成功")));
        JsonObject favor = lastPost("/user/favor");
        // The field is named "itermids" as the request sends it, and favtype 1 is the value the
        // request carries for this question.
        assertEquals("501", favor.get("itermids").getAsString());
        assertEquals("1", favor.get("favtype").getAsString());
        // the session cookie went over TLS
        assertEquals("203.0.113.10:8443", lastHost("/user/favor"));
    }

    @Test
    public void cityPickerListsHotCitiesFirstAndReturnsThePick() {
        // The city picker is started with no extras, and the cities come from the server.
        SelectForumCityActivity cities = start(SelectForumCityActivity.class);
        ListView list = ((AlphabetListView) cities.findViewById(R.id.tsc_aListView)).getListView();
        // Three rows are expected: the hot-city group first, then cities grouped by initial, each
        // row joined with its section label as shown in the expected list.
        assertTrue(Backend.await(() -> rows(list).size() == 3));
        assertEquals(Arrays.asList("热门城市 北京", "C 成都", "H 杭州"), rows(list));
        // Clicking position 1, the first city after the hot group, must finish the picker with
        // that city's id "c2" in the result intent.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        assertTrue(cities.isFinishing());
        assertEquals("c2", shadowOf(cities).getResultIntent().getStringExtra("id"));
    }

    @Test
    public void tipOff() throws Exception {
        // The send button checks the fields in order: a title over 22 characters, content under
        // 20, content over 1000. The first failure stops the send with its toast, and each toast
        // text begins with a space.
        XinWenBaoLiaoActivity tip = start(XinWenBaoLiaoActivity.class);
        type(tip, R.id.xwbl_name_et, "李女士");
        type(tip, R.id.xwbl_phone_et, "13800006666");
        type(tip, R.id.xwbl_title_et, "这个爆料主题写得实在是太长了已经超过了二十二个字");
        type(tip, R.id.xwbl_content_et, "河边有人倾倒垃圾");
        tip.findViewById(R.id.next).performClick();
        assertTrue(toastIs(" 爆料主题不得超过22字!"));
        type(tip, R.id.xwbl_title_et, "河边倾倒垃圾");
        tip.findViewById(R.id.next).performClick();
        assertTrue(toastIs(" 爆料内容不得少于20字!"));
        // A char array of 1001 NUL characters, each replaced, gives exactly 1001 characters, one
        // more than the 1000 allowed.
        type(tip, R.id.xwbl_content_et, new String(new char[1001]).replace('\0', '字'));
        tip.findViewById(R.id.next).performClick();
        assertTrue(toastIs(" 爆料内容不得多于1000字!"));

        type(tip, R.id.xwbl_content_et, "每天傍晚都有车辆在河边倾倒建筑垃圾，河水已经发黑发臭。");
        tip.findViewById(R.id.xwbl_upload_photo_hint).performClick();
        // The picture request is answered by hand with RESULT_OK and a file Uri. The hint then
        // counts one added and one more allowed, so at most two pictures can be attached.
        shadowOf(tip).receiveResult(shadowOf(tip).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picture());
        assertEquals("已添加1张,还可以添加1张", text(tip, R.id.xwbl_hint_tv));
        tip.findViewById(R.id.next).performClick();
        // The screen closes only after the server accepts the tip-off, so the finish is awaited
        // rather than asserted at once.
        assertTrue(Backend.await(tip::isFinishing));
        JsonObject sent = lastPost("/i/views/reported.json");
        assertEquals("河边倾倒垃圾", sent.get("title").getAsString());
        assertEquals("13800006666", sent.get("contact").getAsString());
        // The picture URL prefix shows that the picture was uploaded before the form and that its
        // server address, not the local file, is sent.
        assertTrue(sent.get("picurl").getAsString().startsWith("http://203.0.113.161/upload/"));
    }

    @Test
    public void weibo() throws Exception {
        WeiBoHuDongActivity timeline = start(WeiBoHuDongActivity.class);
        ListView posts = ((PullToRefreshListView) timeline.findViewById(R.id.lv_weibo_content_list)).getRefreshableView();
        // Two posts come back for the timeline, and the first row must start with the first post's
        // text.
        assertTrue(Backend.await(() -> rows(posts).size() == 2));
        assertTrue(rows(posts).get(0).startsWith("全国人大常委会会议今日开幕。"));
        // Header views shift positions, so getHeaderViewsCount() is the position of the first data
        // row. The view argument is null because only the position is used for the click.
        posts.performItemClick(null, posts.getHeaderViewsCount(), 0);
        WeiboContentActivity post = open(WeiboContentActivity.class, shadowOf(timeline).getNextStartedActivity());
        assertEquals("全国人大常委会会议今日开幕。", text(post, R.id.tv_weibo_content));

        post.findViewById(R.id.iv_weibo_content_comment).performClick();
        SinaWeiboCommentActivity comment = open(SinaWeiboCommentActivity.class, shadowOf(post).getNextStartedActivity());
        type(comment, R.id.et_comment_etEdit, "支持");
        comment.findViewById(R.id.btn_comment_Send).performClick();
        // the request leaves the UI thread: the click returns before the answer closes the screen
        assertFalse(comment.isFinishing());
        assertTrue(Backend.await(comment::isFinishing));
        assertTrue(posted("/2/comments/create.json", "comment", "支持"));
        // The comment request must also carry id "8002".
        assertEquals("8002", lastPost("/2/comments/create.json").get("id").getAsString());

        post.findViewById(R.id.ll_weibo_commentlists).performClick();
        SinaCommentListActivity comments = open(SinaCommentListActivity.class, shadowOf(post).getNextStartedActivity());
        ListView commentList = (ListView) comments.findViewById(R.id.lv_comment_list);
        // The comment list gets its adapter only after loading; the adapter check is awaited
        // together with the row texts.
        assertTrue(Backend.await(() -> commentList.getAdapter() != null && anyContains(rows(commentList), "支持")));

        post.findViewById(R.id.iv_weibo_content_repost).performClick();
        ShareWeiboActivity repost = open(ShareWeiboActivity.class, shadowOf(post).getNextStartedActivity());
        type(repost, R.id.etEdit, "转发学习");
        repost.findViewById(R.id.btnSend).performClick();
        // Repost follows the same pattern as the comment: the click returns first, and the screen
        // closes once the answer arrives, with a success toast.
        assertFalse(repost.isFinishing());
        assertTrue(Backend.await(repost::isFinishing));
        assertEquals("转发成功", ShadowToast.getTextOfLatestToast());
        assertTrue(posted("/2/statuses/repost.json", "status", "转发学习"));
    }
}
