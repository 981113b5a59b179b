/*
 * Walks the three-step question flow under Robolectric. Step 0 picks a department's leader, step 2
 * a type and a domain, and step 1 the title, content, contact and pictures; each step is started
 * for result by the one before, and RESULT_OK closes them back down the chain. Tests tap the real
 * screens by their visible texts, capture each started intent and build the next step from it,
 * then read the requests through Backend.posts. The server is shared by the class and keeps posts
 * across tests, so counts are compared against a snapshot taken at the start. The step1 helper
 * skips the first screens, and pick hands picture results back as the picker would.
 */
package com.ixvatro.ask;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ixvatro.ask.bean.AskSubmitInfo;
import com.ixvatro.ask.mvp.ui.activity.AskEditStep0Activity;
import com.ixvatro.ask.mvp.ui.activity.AskEditStep1Activity;
import com.ixvatro.ask.mvp.ui.activity.AskEditStep2Activity;
import com.ixvatro.ask.mvp.ui.activity.MyAskListActivity;
import com.ixvatro.ask.widget.AskSuccessDialog;
import com.ixvatro.host.Backend;
import com.ixvatro.router.RouterHelper;
import com.ixvatro.usercenter.manager.UserManager;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import static com.ixvatro.host.AppStart.dialog;
import static com.ixvatro.host.AppStart.launchToMain;
import static com.ixvatro.host.AppStart.open;
import static com.ixvatro.host.AppStart.started;
import static com.ixvatro.host.AppStart.tap;
import static com.ixvatro.host.AppStart.text;
import static com.ixvatro.host.AppStart.visibleTexts;
import static com.ixvatro.usercenter.UserCentreTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Posting a question in three steps (a department's or a city's leader, type and domain, then
 * title, content, contact and pictures), against the stand-in backend (stubs/data/ask.json).
 */
@RunWith(RobolectricTestRunner.class)
public class AskPostTest {
    /**
     * The path of the question post; posted() and lastPosted(ADD) count and read the requests sent
     * to it.
     */
    private static final String ADD = "/api/v2/threads/addThreads";
    private static Backend server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = Backend.start();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    private static String toast() {
        // Reads the message TextView inside the latest toast's custom view rather than the toast's
        // plain text, and returns null when no toast has been shown yet.
        return ShadowToast.getLatestToast() == null ? null : ((TextView) ShadowToast.getLatestToast().getView().findViewById(com.ixvatro.commonsdk.R.id.message)).getText().toString();
    }

    /** How many questions the server has been sent. */
    private static int posted() {
        return posted(ADD);
    }

    private static int posted(String path) {
        try {
            // The checked exception is rethrown unchecked so this count can be used inside the
            // lambdas passed to Backend.await.
            return Backend.posts(path).size();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The last post the server kept under the path. */
    private static JsonObject lastPosted(String path) throws Exception {
        // The last element is at index count minus one; with no post for the path this index is -1
        // and the call throws.
        return Backend.posts(path).get(posted(path) - 1).getAsJsonObject();
    }

    /** Taps a text of the screen, after the click guard's second. */
    private static void tapText(Activity screen, String text) {
        // Advances the main looper by a second so the tap lands outside the one-second guard
        // window opened by the previous tap, which two consecutive taps in a test would otherwise
        // fall inside.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        tap(text(screen.getWindow().getDecorView(), text));
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** The last step opened by route with the earlier steps' choices. */
    private static AskEditStep1Activity step1(int fid) {
        // fid picks the leader the question goes to: 1011 and 2011 are accepted by the server,
        // while 999 is used to make the post fail. The type and domain ids are fixed at 2 and 3.
        AskSubmitInfo info = new AskSubmitInfo();
        info.setFid(fid);
        info.setTypeId(2);
        info.setDomainId(3);
        AskEditStep1Activity step1 = Robolectric.buildActivity(AskEditStep1Activity.class,
                new Intent().putExtra("data", info)).setup().get();
        // Title, content and phone are the fields step 1 requires, so a submit from this helper
        // passes the screen's own checks.
        type(step1, R.id.ed_title, "南城路口红绿灯");
        type(step1, R.id.ed_content, "路口红绿灯时间太短。");
        type(step1, R.id.phone, "13800000000");
        return step1;
    }

    /** Hands the picker's result back: the picture files. */
    private static void pick(AskEditStep1Activity step1, File... pictures) {
        ArrayList<LocalMedia> media = new ArrayList<>();
        for (File picture : pictures) {
            // Each LocalMedia is read back by LocalMedia.CREATOR from a hand-written parcel: the
            // file path, four strings of which only the fourth (the mime type "image/png") is set,
            // then two zero bytes. The position is reset to 0 before reading, and the parcel is
            // recycled after.
            Parcel parcel = Parcel.obtain();
            parcel.writeString(picture.getPath());
            for (int i = 0; i < 4; i++) {
                parcel.writeString(i == 3 ? "image/png" : null);
            }
            parcel.writeByte((byte) 0);
            parcel.writeByte((byte) 0);
            parcel.setDataPosition(0);
            media.add(LocalMedia.CREATOR.createFromParcel(parcel));
            parcel.recycle();
        }
        // onActivityResult is protected, so it is called reflectively with the picker's request
        // code, RESULT_OK and the selection under the picker's result extra.
        ReflectionHelpers.callInstanceMethod(Activity.class, step1, "onActivityResult",
                ClassParameter.from(int.class, PictureConfig.CHOOSE_REQUEST), ClassParameter.from(int.class, Activity.RESULT_OK),
                ClassParameter.from(Intent.class, new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, media)));
    }

    @Test
    public void aSignedInUserPostsAQuestionToADepartmentsLeaderThroughTheThreeSteps() throws Exception {
        // Taken before anything is sent, so the unchanged count after the failed submits shows
        // that none of them reached the server.
        int before = posted();
        signIn();
        View square = AskSquareTest.square();
        // The square's post entry starts step 0, which the test then builds itself with open.
        tap(text(square, "我要留言"));
        AskEditStep0Activity step0 = open(AskEditStep0Activity.class);
        // the first department is chosen, its leaders listed; no leader yet
        assertTrue(Backend.await(() -> text(step0.getWindow().getDecorView(), "省发展改革委主任") != null));
        assertTrue(visibleTexts(step0.getWindow().getDecorView()).contains("省发展改革委"));
        // Tapping next before any leader is chosen only shows the choose toast and starts nothing.
        tapText(step0, "下一步");
        assertEquals("请选择", toast());
        tapText(step0, "省发展改革委主任");
        tapText(step0, "下一步");
        // The intent step 0 started carries the chosen leader; step 2 is built from that very
        // intent so the choice travels on.
        Intent toStep2 = started(AskEditStep2Activity.class);
        AskEditStep2Activity step2 = Robolectric.buildActivity(AskEditStep2Activity.class, toStep2).setup().get();

        assertTrue(Backend.await(() -> text(step2.getWindow().getDecorView(), "教育") != null
                && text(step2.getWindow().getDecorView(), "咨询") != null));
        // Step 2 checks the type before the domain: with neither chosen the type toast shows, and
        // with only the type chosen the domain toast shows.
        tapText(step2, "下一步");
        assertEquals("请选择类别", toast());
        tapText(step2, "咨询");
        tapText(step2, "下一步");
        assertEquals("请选择领域", toast());
        tapText(step2, "教育");
        tapText(step2, "下一步");
        Intent toStep1 = started(AskEditStep1Activity.class);
        AskEditStep1Activity step1 = Robolectric.buildActivity(AskEditStep1Activity.class, toStep1).setup().get();
        // Step 1 must show all three earlier choices, which proves the intent passed them along.
        assertTrue(visibleTexts(step1.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("省发展改革委主任", "咨询", "教育")));

        // each empty field stops the post with its toast
        tapText(step1, "提交");
        // Step 1 checks the phone, then the title, then the content, and shows one toast per
        // submit for the first empty field.
        assertEquals("请填写联系电话", toast());
        type(step1, R.id.phone, "13800000000");
        tapText(step1, "提交");
        assertEquals("请填写问题标题", toast());
        type(step1, R.id.ed_title, "高校食堂价格");
        tapText(step1, "提交");
        assertEquals("请填写问题内容", toast());
        // The condition never holds, so this is a plain 300 ms wait that gives a stray request
        // time to arrive before the count is compared.
        Backend.await(() -> false, 300);
        assertEquals(before, posted());

        type(step1, R.id.ed_content, "食堂饭菜价格上涨较快。");
        type(step1, R.id.realName, "王五");
        tapText(step1, "提交");
        assertTrue(Backend.await(() -> dialog(AskSuccessDialog.class) != null));
        JsonObject body = lastPosted(ADD).getAsJsonObject("body");
        // The fid, typeId and domainId sent are the ids behind the leader, type and domain tapped
        // in the earlier steps.
        assertEquals(1011, body.get("fid").getAsInt());
        assertEquals(1, body.get("typeId").getAsInt());
        assertEquals(1, body.get("domainId").getAsInt());
        assertEquals("高校食堂价格", body.get("subject").getAsString());
        assertEquals("食堂饭菜价格上涨较快。", body.get("content").getAsString());
        assertEquals("13800000000", body.get("mobile").getAsString());
        assertEquals("王五", body.getAsJsonObject("info").get("realName").getAsString());
        // userId must be the signed-in user's open id and non-empty, which ties the post to the
        // sign-in done at the start.
        assertEquals(UserManager.getOpenId(RuntimeEnvironment.getApplication()), body.get("userId").getAsString());
        assertFalse(body.get("userId").getAsString().isEmpty());

        // the dialog closes by itself; each step hands RESULT_OK back and closes
        assertTrue(Backend.await(step1::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(step1).getResultCode());
        // Step 1 was not started by step 2 inside Robolectric, so RESULT_OK is handed back by hand
        // with the intents that launched each step. Each step must finish on receiving it.
        shadowOf(step2).receiveResult(toStep1, Activity.RESULT_OK, null);
        assertTrue(step2.isFinishing());
        shadowOf(step0).receiveResult(toStep2, Activity.RESULT_OK, null);
        assertTrue(step0.isFinishing());
    }

    @Test
    public void theUsersQuestionsListTheirPost() throws Exception {
        launchToMain();
        signIn();
        // The route to the user's list is opened only after the success dialog shows, so the new
        // question is on the server by then.
        tapText(step1(2021), "提交");
        assertTrue(Backend.await(() -> dialog(AskSuccessDialog.class) != null));
        RouterHelper.open(RuntimeEnvironment.getApplication(), "/ask/myask");
        MyAskListActivity mine = open(MyAskListActivity.class);
        assertTrue(Backend.await(() -> text(mine.getWindow().getDecorView(), "南城路口红绿灯") != null));
        // none of the data's questions: they are other users'
        assertEquals(null, text(mine.getWindow().getDecorView(), "北城公交线路调整"));
    }

    @Test
    public void aPictureIsUploadedFirstAndAnEmptyOneStopsThePost() throws Exception {
        int before = posted();
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        // A zero-byte picture makes the upload fail: the failure toast shows, and the question
        // itself is never posted.
        File empty = new File(dir, "empty.png");
        Files.write(empty.toPath(), new byte[0]);
        AskEditStep1Activity failing = step1(1011);
        pick(failing, empty);
        tapText(failing, "提交");
        assertTrue(Backend.await(() -> "上传图片失败".equals(toast())));
        assertEquals(before, posted());

        File picture = new File(dir, "road.png");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        AskEditStep1Activity step1 = step1(2011);
        // five pictures fill the grid; one taken out brings the add tile back at the end, and the
        // grid is told of both
        pick(step1, picture, picture, picture, picture, picture);
        RecyclerView grid = step1.findViewById(R.id.picList);
        // The RecyclerView creates and binds its child views only after measure and layout, so the
        // grid is laid out at a fixed size before getChildAt is used.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 2000);
        // The count starts at the adapter's item count and moves by each removal and insertion
        // notification. With five pictures the grid holds five items; deleting one leaves four
        // pictures plus the add tile, so the count must come back to five through one removal and
        // one insertion.
        int[] told = {grid.getAdapter().getItemCount()};
        grid.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeRemoved(int start, int count) {
                told[0] -= count;
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                told[0] += count;
            }
        });
        grid.getChildAt(0).findViewById(R.id.ll_del).performClick();
        assertEquals(grid.getAdapter().getItemCount(), told[0]);
        // Laid out again so the holder at position 4, right after the four pictures left, exists
        // to be checked.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 2000);
        // The add tile's tips view is visible at position 4, at the end of the grid.
        assertEquals(View.VISIBLE, grid.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.tips).getVisibility());
        pick(step1, picture);
        tapText(step1, "提交");
        assertTrue(Backend.await(() -> dialog(AskSuccessDialog.class) != null));
        JsonObject upload = lastPosted("/api/upload/files");
        // The upload request carries the picture's file name, road.png.
        assertEquals("road.png", upload.getAsJsonArray("body").get(0).getAsJsonObject().get("filename").getAsString());
        // the server's address of the file, not the local path
        String sent = lastPosted(ADD).getAsJsonObject("body").getAsJsonArray("imageList").get(0).getAsJsonObject().get("attachment").getAsString();
        // The attachment must be an address on the upload server ending in "-road.png".
        assertTrue(sent, sent.startsWith("https://upload.example/files/") && sent.endsWith("-road.png"));
    }

    @Test
    public void aQuestionToNoLeaderOfTheServerFailsAndCanBeSentAgain() throws Exception {
        int before = posted();
        AskEditStep1Activity step1 = step1(999);
        tapText(step1, "提交");
        // fid 999 still reaches the server, so the count rises by one, but the failure toast
        // follows.
        assertTrue(Backend.await(() -> posted() == before + 1 && "提交失败".equals(toast())));
        // After the failure, the submit button is enabled again and the screen stays open, so the
        // same question can be sent again.
        assertTrue(step1.findViewById(R.id.submit).isEnabled());
        assertFalse(step1.isFinishing());
    }
}
