/*
 * Tests the organisation screens under Robolectric against a class-wide Backend. The entry point
 * is the JavaScript bridge that the gov tab's WebView exposes as ForJsMethods, called directly as
 * the portal's scripts would. Each bridge call records a started intent, and open checks that
 * intent for the expected activity before building it. organisation and card chain these steps and
 * wait for the server's data to arrive. The card test first grants permissions and mounts storage,
 * then saves the QR code, shares the card and pins it.
 */
package com.ixvatro.gov.mvp.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvatro.gov.R;
import com.ixvatro.detail.mvp.ui.activity.newdetail.NewsDetailActivity;
import com.ixvatro.host.Backend;
import com.ixvatro.main.mvp.ui.activity.MainActivity;
import com.ixvatro.share.ShareDialog;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import static com.ixvatro.host.AppStart.find;
import static com.ixvatro.host.AppStart.first;
import static com.ixvatro.host.AppStart.homeList;
import static com.ixvatro.host.AppStart.launchToMain;
import static com.ixvatro.host.AppStart.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The organisation pages against the stand-in backend: the gov portal's calls (an organisation,
 * all of them, an article), the organisation's page and card (QR code saved, shared, pinned to the
 * home screen), and the home list's organisation row.
 */
@RunWith(RobolectricTestRunner.class)
public class GovOrgTest {
    private static Backend server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = Backend.start();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    /** The portal's bridge, as the page's scripts reach it on the gov tab. */
    private static GovWebFragment.GovJsBridge portal() {
        // Each call launches the main screen afresh. The second child of tab_layout selects the
        // gov tab, whose fragment is then found by TAG_GOV.
        MainActivity main = launchToMain().get();
        ((android.view.ViewGroup) main.findViewById(com.ixvatro.main.R.id.tab_layout)).getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        View tab = main.getSupportFragmentManager().findFragmentByTag(MainActivity.TAG_GOV).getView();
        // The bridge comes from the first WebView in the tab's view, under the name the portal's
        // scripts use.
        return (GovWebFragment.GovJsBridge) shadowOf(find(tab, WebView.class)).getJavascriptInterface("ForJsMethods");
    }

    private static <T extends Activity> T open(Class<T> kind) {
        // Takes the next started intent off the queue. It fails when nothing was started or a
        // different activity was.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(kind.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(kind, intent).setup().get();
    }

    private static void tap(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String toast() {
        View view = ShadowToast.getLatestToast().getView();
        // This assumes a custom toast view with R.id.message, and throws for a plain toast.
        return ((TextView) view.findViewById(R.id.message)).getText().toString();
    }

    /** The organisation's page, opened by the portal, once the server's organisation is in. */
    private static GovListActivity organisation(String id) {
        // Only the id is passed; the other two arguments are empty.
        portal().goInstitutionDetail(id, "", "");
        ShadowLooper.idleMainLooper();
        GovListActivity page = open(GovListActivity.class);
        // The wait's result is ignored. For an id the server does not know, the page comes back
        // after 3000 ms with an empty title, which the last test relies on.
        Backend.await(() -> !text(page, R.id.gov_title).isEmpty(), 3000);
        return page;
    }

    /** The card of organisation 101, once its QR code is drawn. */
    private static GovOrgInfoActivity card() {
        tap(organisation("101").findViewById(R.id.detail));
        GovOrgInfoActivity card = open(GovOrgInfoActivity.class);
        ImageView qr = card.findViewById(R.id.qr_code_img);
        // The card counts as ready only once the QR bitmap is drawn at 300 px wide.
        assertTrue(Backend.await(() -> qr.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) qr.getDrawable()).getBitmap().getWidth() == 300));
        return card;
    }

    @Test
    public void thePortalsOrganisationOpensItsPageAndItsCard() {
        GovListActivity page = organisation("101");
        assertEquals("市政务服务中心", text(page, R.id.gov_title));
        WebView web = find(page.findViewById(R.id.webcontainer), WebView.class);
        // The page's WebView loads the organisation's portal page for id 101.
        assertEquals("https://share.example/gov/#/org/101", shadowOf(web).getLastLoadedUrl());

        GovOrgInfoActivity card = card();
        assertEquals("市政务服务中心", text(card, R.id.gov_name));
        assertEquals("一站式办理全市政务服务事项，发布办事指南和政策解读。", text(card, R.id.gov_descr));

        // the portal's article opens the article screen as a gov article, with the server's page
        portal().goDetail("g1001", "", "", "101", "", "", "");
        ShadowLooper.idleMainLooper();
        Intent article = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("g1001", article.getStringExtra("articleId"));
        // A portal article opens NewsDetailActivity with sysCode gov.
        assertEquals("gov", article.getStringExtra("sysCode"));
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, article).setup().get();
        WebView articlePage = find(detail.getWindow().getDecorView(), WebView.class);
        // The page loads only after the detail fetch, hence the wait. For this article the font
        // parameters sit before the fragment part of the URL.
        assertTrue(Backend.await(() -> "https://share.example/gov/?fontsize=3&_apv=30#/article/g1001".equals(shadowOf(articlePage).getLastLoadedUrl())));
    }

    @Test
    public void allOrganisationsOpenTheMenuAndTheHomeRowsOrganisationItsPage() {
        portal().goAllOrg("");
        ShadowLooper.idleMainLooper();
        GovAllActivity all = open(GovAllActivity.class);
        assertTrue(visibleTexts(all.getWindow().getDecorView()).contains("全部地方号"));
        // The all-organisations screen loads the fixed URL that GovAllActivity declares.
        assertEquals(GovAllActivity.URL, shadowOf(find(all.findViewById(R.id.webcontainer), WebView.class)).getLastLoadedUrl());

        View list = homeList(launchToMain().get(), "要闻", "推荐地方号");
        View name = first(list, v -> v instanceof TextView && "市交通运输局".equals(((TextView) v).getText().toString()));
        assertNotNull(visibleTexts(list).toString(), name);
        // Climbs to the nearest clickable ancestor of the name, just as tappable does in the
        // article tests.
        while (!name.hasOnClickListeners()) {
            name = (View) name.getParent();
        }
        tap(name);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GovListActivity.class.getName(), opened.getComponent().getClassName());
        // The home row opens the organisation's page by its id, which is 102 here.
        assertEquals("102", opened.getStringExtra("id"));
    }

    @Test
    public void anUnknownOrganisationShowsNothingAndTheCardSavesSharesAndPins() {
        GovListActivity unknown = organisation("999");
        assertEquals("", text(unknown, R.id.gov_title));
        tap(unknown.findViewById(R.id.detail));
        // With no organisation loaded, the detail button starts nothing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // Grants storage access for saving the QR code and the launcher permission for the
        // shortcut.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, "com.android.launcher.permission.INSTALL_SHORTCUT");
        // the device's storage, mounted, with its camera folder, where the code is saved
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera").mkdirs();
        GovOrgInfoActivity card = card();
        tap(card.findViewById(R.id.download_qr));
        assertTrue(toast(), toast().startsWith("二维码已经生成"));
        // A second save of the same code finds the file already there and toasts that, without
        // saving again.
        tap(card.findViewById(R.id.download_qr));
        assertTrue(toast(), toast().startsWith("二维码已经存在"));

        tap(card.findViewById(R.id.share));
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);

        tap(card.findViewById(R.id.create_shortcut));
        // Robolectric's shortcut manager keeps the requested pin, so exactly one shortcut must be
        // pinned. It opens GovListActivity for id 101.
        List<ShortcutInfo> pinned = card.getSystemService(ShortcutManager.class).getPinnedShortcuts();
        assertEquals(1, pinned.size());
        assertEquals(GovListActivity.class.getName(), pinned.get(0).getIntent().getComponent().getClassName());
        assertEquals("101", pinned.get(0).getIntent().getStringExtra("id"));
    }
}
