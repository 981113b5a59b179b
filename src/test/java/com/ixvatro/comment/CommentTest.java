/*
 * Drives the comment screens under Robolectric against a Backend that is started once for the
 * class, so every test shares one server and the posts it has kept. Screens are built either by
 * route or from the intents that earlier screens recorded as started, and Backend.await polls
 * until network results reach the adapters. Requests are checked through count and lastPost,
 * always against a count taken just before the action. Screens that were started for a result get
 * that result only when handBack delivers it, so each flow must be handed back step by step in the
 * order the screens were started.
 */
package com.ixvatro.comment;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ixvatro.arms.utils.PreferenceUtils;
import com.ixvatro.comment.bean.CommentData;
import com.ixvatro.comment.mvp.ui.activity.CommentEditActivity;
import com.ixvatro.comment.mvp.ui.activity.CommentListActivity;
import com.ixvatro.comment.mvp.ui.activity.MyCommentActivity;
import com.ixvatro.comment.mvp.ui.fragment.MyCommentFragment;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerView;
import com.ixvatro.commonview.widget.recycler.basequick.BaseQuickAdapter;
import com.ixvatro.commonsdk.utils.SystemManager;
import com.ixvatro.host.Backend;
import com.ixvatro.usercenter.manager.UserManager;
import com.ixvatro.usercenter.mvp.ui.activity.LoginActivity;
import com.scwang.smartrefresh.layout.constant.RefreshState;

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

import static com.ixvatro.usercenter.UserCentreTest.count;
import static com.ixvatro.usercenter.UserCentreTest.lastPost;
import static com.ixvatro.usercenter.UserCentreTest.next;
import static com.ixvatro.usercenter.UserCentreTest.route;
import static com.ixvatro.usercenter.UserCentreTest.signIn;
import static com.ixvatro.usercenter.UserCentreTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Comments against the stand-in backend (stubs/data/comments.json): the full list and its pages,
 * writing (signing in first), liking, and deleting one's own.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentTest {
    /**
     * One server serves all tests. Checks compare a count taken before an action with the count
     * after it, so they hold whatever earlier tests posted.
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

    /**
     * Runs before every test, so each one starts with the cold-start flag set no matter what an
     * earlier test changed.
     */
    @Before
    public void coldStart() {
        SystemManager.setColdStart(true);
    }

    /**
     * These are the extras the comment screens read for an article. Its articleId of 1001 is the
     * value the posted comment body is checked against.
     */
    private static Bundle article() {
        Bundle extras = new Bundle();
        extras.putString("articleId", "1001");
        extras.putString("sysCode", "news");
        extras.putString("categoryId", "2");
        extras.putString("title", "城市轨道交通三号线今日开通运营");
        return extras;
    }

    /**
     * The cast is unchecked because getAdapter returns a plain RecyclerView.Adapter. It gives null
     * until the screen has set its adapter, which is why the waits test for null first.
     */
    @SuppressWarnings("unchecked")
    private static BaseQuickAdapter<CommentData, ?> adapter(SimpleRecyclerView list) {
        return (BaseQuickAdapter<CommentData, ?>) list.getRecyclerView().getAdapter();
    }

    /** The result that the finished screen hands back to the one that started it for a result. */
    private static void handBack(Activity to, Activity from) {
        // getNextStartedActivityForResult takes the request off the queue, so each call uses up
        // one started-for-result intent. The peek calls in the tests leave the request queued for
        // this call, and handBack calls must follow the order the screens were started, login
        // before editor.
        Intent request = shadowOf(to).getNextStartedActivityForResult().intent;
        // Finds the request code that belongs to the request intent and calls the starter's
        // onActivityResult with the finished screen's result code and data.
        shadowOf(to).receiveResult(request, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    @Test
    public void theListPagesAndACommentWrittenSignedOutSignsInFirstAndGoesOnTop() throws Exception {
        ActivityController<CommentListActivity> controller = route("/comment/list", article(), CommentListActivity.class);
        CommentListActivity list = controller.get();
        SimpleRecyclerView comments = list.findViewById(R.id.commentlist);
        // The server's first page holds 20 comments. The wait ends only once the adapter exists
        // and that page is in.
        assertTrue(Backend.await(() -> adapter(comments) != null && adapter(comments).getData().size() == 20));
        // Waits for the layout to go idle after the first load, so the load-more below starts on
        // its own and does not overlap the first load.
        assertTrue(Backend.await(() -> comments.getSmartRefreshLayout().getState() == RefreshState.None));
        comments.getSmartRefreshLayout().autoLoadMore();
        // 24 = 20 from the first page + 4 from the second, so a second page was fetched and
        // appended rather than replacing the first.
        assertTrue(Backend.await(() -> adapter(comments).getData().size() == 24));

        // While signed out, the comment bar starts the login screen for a result, not the editor.
        list.findViewById(R.id.commentlay).performClick();
        ShadowLooper.idleMainLooper();
        Intent toLogin = shadowOf(list).peekNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        signIn(login);
        // Only after login's result arrives does the list go on to start the editor, which the
        // idle on the next line lets run.
        handBack(list, login);

        ShadowLooper.idleMainLooper();
        Intent toEdit = shadowOf(list).peekNextStartedActivityForResult().intent;
        CommentEditActivity edit = Robolectric.buildActivity(CommentEditActivity.class, toEdit).setup().get();
        ((EditText) edit.findViewById(R.id.edit)).setText("换乘站的指引很清楚");
        edit.findViewById(R.id.save).performClick();
        // The editor finishes itself only after the server has answered the post.
        assertTrue(Backend.await(edit::isFinishing));
        assertEquals(edit.getString(R.string.text_submit_comment_success), toast());
        JsonObject posted = lastPost("/api/comments").getAsJsonObject("body");
        assertEquals("1001", posted.get("articleId").getAsString());
        // The posted userToken must equal the token that signIn left in UserManager.
        assertEquals(UserManager.getAccessToken(list), posted.get("userToken").getAsString());
        // Handing the editor's result back is what puts the new comment at index 0, without a
        // reload from the server.
        handBack(list, edit);
        assertEquals("换乘站的指引很清楚", adapter(comments).getData().get(0).getContent());

        // the first of the server's comments (under the header and the new one) liked
        RecyclerView rows = comments.getRecyclerView();
        // Without a measure and layout, the RecyclerView creates no child views and getChildAt
        // returns null. The 4000 px height lays out enough rows to reach child 2.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 4000);
        // This baseline is taken before the tap, so the like alone must raise the count by one.
        int likes = count("/api/comments/");
        rows.getChildAt(2).findViewById(R.id.praise_layout).performClick();
        // count can throw while the server is busy, so the lambda turns a failure into false and
        // the polling goes on.
        assertTrue(Backend.await(() -> {
            try {
                return count("/api/comments/") == likes + 1;
            } catch (Exception e) {
                return false;
            }
        }));
        // The last post under the prefix must be the like call, not some other request to a
        // comment.
        assertTrue(lastPost("/api/comments/").get("path").getAsString().endsWith("/like"));
    }

    @Test
    public void anEmptyCommentIsNotPostedAndARefusedOneToastsTheFailure() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Signs in first, so that an empty text is refused by the editor itself and not by the
        // login check.
        signIn();
        Intent intent = new Intent(app, CommentEditActivity.class).putExtras(article());
        CommentEditActivity edit = Robolectric.buildActivity(CommentEditActivity.class, intent).setup().get();
        int posts = count("/api/comments");
        // With the text empty, save only shows a prompt toast. The unchanged count on the next
        // check shows nothing was posted.
        edit.findViewById(R.id.save).performClick();
        assertEquals(edit.getString(R.string.text_submit_comment), toast());
        assertEquals(posts, count("/api/comments"));

        // Replaces the stored access token so the server turns the post down. The editor still
        // finishes and toasts the failure text instead of success.
        PreferenceUtils.saveStringPreference(UserManager.KEY_ACCESS_TOKEN, "expired", app);
        ((EditText) edit.findViewById(R.id.edit)).setText("不会被发布");
        edit.findViewById(R.id.save).performClick();
        assertTrue(Backend.await(edit::isFinishing));
        assertEquals(edit.getString(R.string.text_submit_comment_fail), toast());
    }

    /** Where the user's comment of comments.json is in the list, or -1. */
    private static int mine(SimpleRecyclerView list) {
        // A linear scan by id. The index found is also used as the child position when tapping,
        // which matches only while this list has no header rows and the row lies within the
        // laid-out height.
        for (int i = 0; i < adapter(list).getData().size(); i++) {
            if ("c-25".equals(adapter(list).getData().get(i).getId())) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void myOwnCommentIsDeletedWithMyOpenId() throws Exception {
        signIn();
        // This route needs no extras, so null is passed.
        MyCommentActivity mine = route("/comment/my_comment", null, MyCommentActivity.class).get();
        // The first fragment in the manager holds the list of the user's own comments.
        MyCommentFragment first = (MyCommentFragment) mine.getSupportFragmentManager().getFragments().get(0);
        SimpleRecyclerView list = first.getView().findViewById(R.id.commentlist);
        assertTrue(Backend.await(() -> adapter(list) != null && mine(list) >= 0));
        RecyclerView rows = list.getRecyclerView();
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 4000);
        // Tapping one's own row brings up a confirm dialog; the next line presses its positive
        // button.
        rows.getChildAt(mine(list)).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The row leaves the adapter only after the server has accepted the delete.
        assertTrue(Backend.await(() -> mine(list) < 0));
        JsonObject deleted = lastPost("/api/comments/c-25");
        // The delete is sent as a form, not a JSON body. Its openId is the one that belongs to the
        // signed-in user.
        assertEquals("u-13800138000", deleted.getAsJsonObject("form").get("openId").getAsString());
    }
}
