/*
 * Holds a report's file path; createFromURL returns null for a null URL, otherwise a URL-backed
 * descriptor that resolves its path lazily.
 */
package com.fenrozo.report;

import java.net.URL;

public class ReportDescriptor
{
	private String filePath;

	public static ReportDescriptor createFromURL( URL url )
	{
		if ( url == null ) {
			return null;
		}
		return new URLReportDescriptor( url );
	}

	public String getFilePath()
	{
		return filePath;
	}
	
	public void setFilePath( String filePath )
	{
		this.filePath = filePath;
	}

}
