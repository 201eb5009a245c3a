/*
 * Declares lookup of a report, or of its descriptor, by name.
 */
package com.fenrozo.report;

public interface ISharedReports {
	public Report getReport( String reportsName );
	
	public ReportDescriptor getReportDescriptor( String reportName );
	
}
