package visualization.vtk5.osgi;

import org.apache.log4j.Logger;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * System for using VTK in OSGi environments.
 *
 */
public class Activator extends AbstractUIPlugin {

	private final Logger logger = Logger.getLogger(getClass());
	
	public static final String PLUGIN_ID = "visualization.vtk5";
	
	private static Activator plugin;
	
	/**
	 * Constructor
	 */
	public Activator() {
		plugin = this;
	}
	
	/*
	 * (non-Javadoc)
	 * @see org.osgi.framework.BundleActivator#start(org.osgi.framework.BundleContext)
	 */
	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		logger.debug("Starting VTK Plugin");
		// Failures never abort start: load() only logs, so every library in the list is still
		// tried and the bundle starts even when part of VTK is missing.
		load("vtkCommon");
		load("vtkCommonJava");
		load("vtkFiltering");
		load("vtkFilteringJava");
		load("vtkGraphics");
		load("vtkGraphicsJava");
		load("vtkGenericFiltering");
		load("vtkGenericFilteringJava");
		load("vtkfreetype");
		load("vtkftgl");
		load("vtkzlib");
		load("vtkjpeg");
		load("vtkpng");
		load("vtktiff");
		load("vtkDICOMParser");
		load("vtkexpat");
		load("vtkMPEG2Encode");
		load("vtkImaging");
		load("vtkImagingJava");
		load("vtkIO");
		load("vtkIOJava");
		load("vtkRendering");
		load("vtkRenderingJava");
		load("vtkNetCDF");
		load("vtkexoIIc");
		load("vtkHybrid");
		load("vtkHybridJava");
		load("vtkVolumeRendering");
		load("vtkVolumeRenderingJava");
		load("vtkWidgets");
		load("vtkWidgetsJava");
		load("vtksys");
	}

	/**
	 * Loads a native library, logging an error if it cannot be loaded.
	 * @param libraryName
	 * The file name of the library, without the file extension (e.g.: 
	 * libvtkDICOMParser could be loaded by the call Activator.load("vtkDICOMParser")).
	 */
	private void load(String libraryName) {
		try {
			// Throwable is caught because a missing library raises UnsatisfiedLinkError, an Error
			// that catching Exception would miss.
			System.loadLibrary(libraryName);
		} catch (Throwable e) {
			logger.error(Messages.getString("Activator.VTKLoadError")+libraryName);
		}
	}
	
	/*
	 * (non-Javadoc)
	 * @see org.osgi.framework.BundleActivator#stop(org.osgi.framework.BundleContext)
	 */
	@Override
	public void stop(BundleContext context) throws Exception {
		// Cleared before super.stop so getDefault() returns null once stopping begins.
		plugin = null;
		super.stop(context);
	}
	
	/**
	 * Returns the default activator for this bundle
	 * @return
	 * The default activator for this bundle;
	 */
	public static Activator getDefault() {
		// Null before the constructor runs and after stop().
		return plugin;
	}

}
