/*
 * Boots an OSGi framework found through ServiceLoader, installs the compiled classes as a bundle
 * and starts it, then counts load-error lines in captured log output. It also checks that the
 * activator's static default is set while active and cleared after stop.
 */
package visualization.vtk5.osgi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.ServiceLoader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.WriterAppender;
import org.junit.Test;
import org.osgi.framework.Bundle;
import org.osgi.framework.launch.Framework;
import org.osgi.framework.launch.FrameworkFactory;

/**
 * Starts and stops the plug-in in an embedded Equinox, as its host does.
 *
 */
public class ActivatorTest {

	@Test
	public void startLogsEachLibraryThatCannotBeLoadedAndStopClearsDefault() throws Exception {
		StringWriter log = new StringWriter();
		// Attached before the framework starts so messages logged during bundle start are
		// captured.
		Logger.getRootLogger().addAppender(new WriterAppender(new PatternLayout("%p %m%n"), log));
		Map<String, String> config = new HashMap<String, String>();
		// The system bundle exports these host packages so the bundle's imports resolve.
		config.put("org.osgi.framework.system.packages.extra", "org.eclipse.ui.plugin,org.apache.log4j");
		config.put("org.osgi.framework.storage", "target/osgi-test");
		// Empties storage on first init so nothing installed by an earlier run is reused.
		config.put("org.osgi.framework.storage.clean", "onFirstInit");
		Framework framework = ServiceLoader.load(FrameworkFactory.class).iterator().next().newFramework(config);
		framework.start();
		try {
			Bundle bundle = framework.getBundleContext().installBundle(
					"reference:" + new File("target/classes").toURI());
			bundle.start();
			assertEquals(Bundle.ACTIVE, bundle.getState());
			// Each match is an ERROR line whose load-error text is directly followed by a
			// vtk-prefixed word.
			Matcher error = Pattern.compile("ERROR " + Pattern.quote(Messages.getString("Activator.VTKLoadError"))
					+ "vtk\\w+").matcher(log.toString());
			int errors = 0;
			while (error.find()) {
				errors++;
			}
			assertEquals(32, errors);
			// Loaded through the bundle, since the activator's static state lives in that class
			// copy, not the test's.
			Method getDefault = bundle.loadClass(Activator.class.getName()).getMethod("getDefault");
			assertNotNull(getDefault.invoke(null));
			bundle.stop();
			assertNull(getDefault.invoke(null));
		} finally {
			framework.stop();
			framework.waitForStop(10000);
		}
	}

}
