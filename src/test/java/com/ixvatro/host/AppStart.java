package com.ixvatro.host;

import android.app.Application;

import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.integration.ConfigModule;
import com.ixvatro.arms.integration.ManifestParser;
import com.ixvatro.arms.utils.ArmsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command (see README): Robolectric, the host, creates the Application that the manifest
 * names, as a device would, and this prints what came up.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        Application app = RuntimeEnvironment.getApplication();
        AppComponent component = ArmsUtils.obtainAppComponentFromContext(app);
        StringBuilder report = new StringBuilder("\n=== ").append(app.getClass().getName()).append(" started\n");
        for (ConfigModule module : new ManifestParser(app).parse()) {
            report.append("ConfigModule: ").append(module.getClass().getName()).append('\n');
        }
        report.append("AppComponent: ").append(component.getClass().getSimpleName()).append('\n')
                .append("  repository manager: ").append(component.repositoryManager().getClass().getSimpleName()).append('\n')
                .append("  OkHttp interceptors: ").append(component.okHttpClient().interceptors().size()).append('\n')
                .append("  image loader: ").append(component.imageLoader().getClass().getSimpleName()).append('\n')
                .append("  activities alive: ").append(component.appManager().getTopActivity() == null ? 0 : 1).append('\n');
        System.out.println(report);
    }
}
