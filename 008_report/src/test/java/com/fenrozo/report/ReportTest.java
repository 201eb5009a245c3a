/*
 * Checks that Report.printReport writes one new file per format into the system temp directory,
 * given a JRXML resource, a two-row TableModel and a TITLE parameter. It then checks that each
 * file begins with the signature of its format. The new file is found by listing rpt*<ext> names
 * before and after the call and taking the difference.
 */
package com.fenrozo.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.swing.table.DefaultTableModel;

import org.junit.Test;

public class ReportTest {

	private static final File TMP = new File(System.getProperty("java.io.tmpdir"));

	/** A JRXML and a TableModel become an RTF, a PDF and an XLS file. */
	@Test
	public void printReportWritesRtfPdfAndXls() throws Exception {
		File jrxml = new File(getClass().getResource("items.jrxml").toURI());
		DefaultTableModel data = new DefaultTableModel(
				new Object[][] { { "Cotton" }, { "Silk" } }, new Object[] { "ware" });
		Map<String, Object> params = new HashMap<>();
		params.put("TITLE", "Wares");

		assertStartsWith(export(jrxml, data, params, Report.TO_RTF, ".rtf"), "{\\rtf");
		assertStartsWith(export(jrxml, data, params, Report.TO_PDF, ".pdf"), "%PDF");
		// XLS is an OLE2 compound file
		assertStartsWith(export(jrxml, data, params, Report.TO_XLS, ".xls"), "\u00d0\u00cf\u0011\u00e0");
	}

	private File export(File jrxml, DefaultTableModel data, Map<String, Object> params, int format,
			String ext) {
		Set<String> before = reportFiles(ext);
		new Report().printReport(jrxml, data, params, format);
		Set<String> created = reportFiles(ext);
		// Removing the earlier names means that rpt files left over from earlier runs do not
		// count.
		created.removeAll(before);
		assertEquals("one new rpt*" + ext + " file", 1, created.size());
		return new File(TMP, created.iterator().next());
	}

	private Set<String> reportFiles(String ext) {
		String[] names = TMP.list((dir, name) -> name.startsWith("rpt") && name.endsWith(ext));
		return new HashSet<>(Arrays.asList(names));
	}

	private void assertStartsWith(File file, String magic) throws Exception {
		byte[] head = new byte[magic.length()];
		try (InputStream in = new FileInputStream(file)) {
			// A short read fails here rather than leaving part of the buffer zeroed.
			assertEquals(head.length, in.read(head));
		}
		// ISO-8859-1 maps each byte to the char of the same value, so the signatures compare byte
		// for byte, including the XLS bytes above 0x7F.
		assertEquals(file.getName(), magic, new String(head, "ISO-8859-1"));
	}
}
