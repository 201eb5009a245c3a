package com.fenrozo.report;

import java.io.File;
import java.io.FilenameFilter;
import java.util.regex.Pattern;

/**
 * A file filter that verifies a name of report.
 */
public class RtfFilter implements FilenameFilter
{
	// *************************************************************************
	// Overrides FilenameFilter Methods
	// *************************************************************************
	@Override
	public boolean accept( File dir, String name )
	{
		// Accepts names like the temp files from the RTF export. The whole name must match:
		// rpt123.rtf passes, myrpt.rtf does not.
		return Pattern.matches( "rpt.*\\.rtf", name ); //$NON-NLS-1$
	}
}
