/*
 * Supplies the JUnit runner for the Robolectric tests and the start class. It takes the default
 * instrumenting class-loader configuration and adds two exclusions, so the org.apache.http package
 * and SSLSocketFactory are loaded by the parent class loader rather than by the sandbox.
 */
package com.ralbefen.exam;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/** The runner that hosts the app here: android-all holds a few old org.apache.http classes (https fails on them),
 * so the app's HttpClient comes from its own jar. The class entry keeps this sandbox apart from the default one
 * (packages are not part of its key). */
public class AppRunner extends RobolectricTestRunner {
	public AppRunner(Class<?> c) throws InitializationError {
		super(c);
	}

	@Override
	protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod m) {
		// Building on the superclass configuration keeps all of its usual rules and adds only the
		// two http exclusions.
		return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(m)).doNotAcquirePackage("org.apache.http.")
				.doNotAcquireClass("org.apache.http.conn.ssl.SSLSocketFactory").build();
	}
}
