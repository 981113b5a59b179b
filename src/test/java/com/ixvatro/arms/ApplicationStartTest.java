/*
 * Boots the Application that the manifest declares under Robolectric and checks, in one test, that
 * the framework's dependency graph was built at start-up. The AppComponent is reached from the
 * Application through ArmsUtils, and each library is checked by what it does rather than by its
 * settings object. The OkHttp client is run against a local MockWebServer, so the headers its
 * interceptors add can be read from the recorded request. LitePal and ARouter come last because
 * both work only after application start-up has initialised them.
 */
package com.ixvatro.arms;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvatro.arms.base.BaseApplication;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.utils.ArmsUtils;
import com.ixvatro.comment.bean.CommentPhraise;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import okhttp3.Request;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The Application that the manifest names starts, and GlobalConfiguration's work is seen.
 */
@RunWith(RobolectricTestRunner.class)
public class ApplicationStartTest {

    @Test
    public void applicationFromManifestBuildsTheFrameworkAsGlobalConfigurationSaysIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof BaseApplication);
        // The static context has to be the same instance Robolectric created, not a second
        // Application.
        assertSame(app, BaseApplication.getContext());

        AppComponent component = ArmsUtils.obtainAppComponentFromContext(app);
        assertSame(app, component.application());
        // A non-null service shows the repository manager can create a Retrofit service for an
        // interface of another module.
        assertNotNull(component.repositoryManager().obtainRetrofitService(com.ixvatro.main.app.ApiService.class));
        assertNotNull(component.imageLoader());
        // Gson: nulls are written out
        assertEquals("{\"a\":null}", component.gson().toJson(Collections.singletonMap("a", null)));

        // OkHttp: the timeouts, the common headers and user agent, and the URL manager's hook
        assertEquals(25000, component.okHttpClient().connectTimeoutMillis());
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("{}"));
        server.start();
        try {
            // The Domain-Name header is sent only to watch it go: a null value on the recorded
            // request shows the URL manager's hook ran on this client.
            component.okHttpClient().newCall(new Request.Builder().url(server.url("/x"))
                    .header("Domain-Name", "testapi").build()).execute().close();
            // execute() has already returned, so the server holds the request and takeRequest does
            // not wait.
            RecordedRequest request = server.takeRequest();
            assertEquals("android", request.getHeader("platform"));
            assertEquals("2", request.getHeader("devicetype"));
            assertTrue(request.getHeader("User-Agent").contains(app.getPackageName()));
            assertNull(request.getHeader("Domain-Name"));
        } finally {
            // Shutdown is in finally so a failed assertion does not leave the server running for
            // later tests.
            server.shutdown();
        }

        // LitePal: a model is saved and found
        CommentPhraise phraise = new CommentPhraise();
        phraise.setCommentId("c-1");
        phraise.setFlag("1");
        // A successful save and a where-query that finds the row by both columns show LitePal's
        // database was set up at application start.
        assertTrue(phraise.save());
        assertNotNull(DataSupport.where("commentId = ? and flag = ?", "c-1", "1").findFirst(CommentPhraise.class));

        // ARouter: initialised (build() throws before init)
        assertNotNull(ARouter.getInstance().build("/main/none"));
    }
}
