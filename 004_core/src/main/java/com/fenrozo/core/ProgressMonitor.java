package com.fenrozo.core;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.ProgressMonitorWrapper;

/**
 * Wraps the monitor of a running operation. Callers override beginLongOperation to show their
 * progress dialog once a long operation starts.
 */
public class ProgressMonitor extends ProgressMonitorWrapper {

	public ProgressMonitor(IProgressMonitor monitor) {
		super(monitor);
	}

	public void beginLongOperation() {
	}
}
