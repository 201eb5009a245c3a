/*
 * Logs to standard output when the OSGi framework starts or stops this bundle; neither callback
 * uses the bundle context.
 */
package com.fenrozo.warehouseservice;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

public class Activator implements BundleActivator {

	public void start(BundleContext bundleContext) throws Exception {
		System.out.println("Starting warehouseservice bundle");
	}

	public void stop(BundleContext bundleContext) throws Exception {
		System.out.println("Stoping warehouseservice bundle");
	}

}
