/*
 * Looks up localized strings in a resource bundle that is loaded once, when the class is
 * initialized.
 */
package visualization.vtk5.osgi;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Access to the localized messages of this bundle.
 *
 */
public class Messages {

	private static final String BUNDLE_NAME =
        "visualization.vtk5.osgi.messages"; //$NON-NLS-1$

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle
			.getBundle(BUNDLE_NAME);

	/**
	 * Constructor
	 */
	private Messages() {
	}

	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			// A missing key such as Foo comes back as !Foo! instead of throwing.
			return '!' + key + '!';
		}
	}
	
}
