/*
 * Describes a report by URL and turns it into a local file path on first request, caching that
 * path in the inherited field.
 */
package com.fenrozo.report;

import java.io.IOException;
import java.net.URL;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;

public class URLReportDescriptor extends ReportDescriptor
{
	private static final String FILE_PROTOCOL = "file";

	private URL url;

	URLReportDescriptor(URL url)
	{
		this.url = url;
	}

	/**
	 * Equality and hashCode both depend on the wrapped URL alone.
	 */
	@Override
	public boolean equals(Object o)
	{
		if (!(o instanceof URLReportDescriptor))
			return false;
		return ((URLReportDescriptor) o).url.equals(url);
	}

	@Override
	public int hashCode()
	{
		return url.hashCode();
	}

	@Override
	public String toString()
	{
		return new StringBuilder("URLReportDescriptor(").append(url).append(")").toString();
	}

	@Override
	public String getFilePath()
	{
		try {
			// Only a URL that FileLocator resolves to the file protocol gets cached; otherwise
			// null is returned and the next call tries again.
			if (super.getFilePath() == null) {
				URL locatedURL = FileLocator.toFileURL(url);
				if (FILE_PROTOCOL.equalsIgnoreCase(locatedURL.getProtocol())) {
					String filePath = new Path(locatedURL.getPath()).toOSString();
					super.setFilePath(filePath);
				}
			}
			return super.getFilePath();
		} catch (IOException e) {
			return null;
		}
	}
}
