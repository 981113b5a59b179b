/*
 * Runs Robolectric tests with a class loader that leaves org.apache.http classes to the jars on
 * the test class path, not to android-all's partial copy. Tests opt in with
 * @RunWith(LegacyHttpRunner.class), and the change is applied per test method when Robolectric
 * builds its class loader configuration.
 */
package com.ixvatro.host;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * The host for code on the Apache HTTP client: android-all holds only a part of that client
 * (its SSL socket factory among it, without the interfaces httpclient 4.5 calls), so this runner
 * leaves org.apache.http to the served httpclient and httpcore jars on the class path, as a
 * device's own copy of the client would serve it.
 */
public class LegacyHttpRunner extends RobolectricTestRunner {

    public LegacyHttpRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    /**
     * Starts from Robolectric's default configuration for the method, so every other setting stays
     * as it was. Only the Apache package and the SSL socket factory class are excluded from
     * instrumentation.
     */
    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // The class named as well: Robolectric shares a sandbox between configurations that differ
        // only in their packages, so this keeps the sandbox of these tests their own.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("org.apache.http.").doNotAcquireClass("org.apache.http.conn.ssl.SSLSocketFactory").build();
    }
}
