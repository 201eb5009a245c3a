/*
 * Compiles a JRXML report template, fills it with the rows of a Swing TableModel and a parameter
 * map, then either writes the result to a temporary RTF, PDF or XLS file or sends it straight to a
 * printer. Everything happens in printReport in that order: compile, fill, then the one export
 * branch chosen by outFormat. On Windows the exported file is then opened with the application
 * tied to its extension. Exceptions are caught and only printed, so callers get no sign of
 * failure.
 */
package com.fenrozo.report;

import java.awt.print.PrinterJob;
import java.io.File;
import java.util.Map;

import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Copies;
import javax.print.attribute.standard.MediaSize;
import javax.print.attribute.standard.MediaSizeName;
import javax.swing.table.TableModel;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRExporterParameter;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.data.JRTableModelDataSource;
import net.sf.jasperreports.engine.export.JRPrintServiceExporter;
import net.sf.jasperreports.engine.export.JRPrintServiceExporterParameter;
import net.sf.jasperreports.engine.export.JRRtfExporter;
import net.sf.jasperreports.engine.export.JRXlsExporter;
import net.sf.jasperreports.engine.export.JRXlsExporterParameter;

public class Report
{
	/**
	 * Read once when the class loads; it only decides whether an exported file is opened
	 * afterwards.
	 */
	private static final boolean IS_WINDOWS_OS = System.getProperty("os.name").indexOf("Windows") != -1;
	
	/**
	 * Codes accepted as outFormat by printReport; any other value fills the report but exports and
	 * opens nothing.
	 */
	public static final int TO_RTF     = 0;
	public static final int TO_PDF     = 1;
	public static final int TO_XLS     = 2;
	public static final int TO_PRINTER = 3;
	
	@SuppressWarnings("rawtypes")
	public void printReport( File jrxmlFile, TableModel data, Map parameters,
	                         int outFormat )
	{
		try {
			// The template is compiled again on every call, then filled with the table's rows as
			// its data source.
			JasperReport jasperReport = JasperCompileManager.compileReport( jrxmlFile.getAbsolutePath() );
			JRDataSource dataSource = new JRTableModelDataSource( data );
			JasperPrint jasperPrint = JasperFillManager.fillReport( jasperReport, parameters, dataSource );

			// Stays null for the printer branch and for unknown formats, which skips the open step
			// below.
			File destFile = null;
			
			switch ( outFormat ) {
			case TO_RTF: {
				// Each file branch creates a uniquely named temp file with prefix rpt and prints
				// its path.
				destFile = File.createTempFile( "rpt", ".rtf" );
				System.out.println( destFile.getAbsolutePath() );

				JRRtfExporter exporter = new JRRtfExporter();
				exporter.setParameter( JRExporterParameter.JASPER_PRINT, jasperPrint );
				exporter.setParameter( JRExporterParameter.OUTPUT_FILE_NAME, destFile.toString() );
				exporter.exportReport();
				
				// Deleted when the JVM exits, so the file lasts only as long as the running
				// application.
				destFile.deleteOnExit();
				break;
			}
			case TO_PDF:
				destFile = File.createTempFile( "rpt", ".pdf" );
				System.out.println( destFile.getAbsolutePath() );
				JasperExportManager.exportReportToPdfFile( jasperPrint, destFile.getAbsolutePath() );
				
				destFile.deleteOnExit();
				break;
			case TO_XLS: {
				destFile = File.createTempFile( "rpt", ".xls" );
				System.out.println( destFile.getAbsolutePath() );
				// xls
				JRXlsExporter xlsExporter = new JRXlsExporter();
				xlsExporter.setParameter( JRExporterParameter.JASPER_PRINT, jasperPrint );
				xlsExporter.setParameter( JRExporterParameter.OUTPUT_FILE_NAME, destFile.toString() );
				// FALSE keeps all pages on one sheet instead of starting a new sheet per page.
				xlsExporter.setParameter( JRXlsExporterParameter.IS_ONE_PAGE_PER_SHEET, Boolean.FALSE );
				xlsExporter.exportReport();
				
				destFile.deleteOnExit();
				break;
			}
			case TO_PRINTER: {
				// Every print service name is printed; the last one whose name contains HP is
				// chosen, otherwise the first. With no services at all, indexing services[0]
				// throws and the catch below prints it.
				PrintService[] services = PrintServiceLookup.lookupPrintServices( null, null );
				int selectedService = 0;
				for ( int i = 0; i < services.length; i++ ) {
					System.out.print( services[i].getName() );
					if ( services[i].getName().contains( "HP" ) ) {
						selectedService = i;
					}
				}

				PrinterJob job = PrinterJob.getPrinterJob();
				job.setPrintService( services[selectedService] );

				PrintRequestAttributeSet printRequestAttributeSet = new HashPrintRequestAttributeSet();
				// Asks for the standard media size closest to 4 by 4 inches, and one copy.
				MediaSizeName mediaSizeName = MediaSize.findMedia( 4, 4, MediaSize.INCH );
				printRequestAttributeSet.add( mediaSizeName );
				printRequestAttributeSet.add( new Copies( 1 ) );

				JRPrintServiceExporter printerExporter = new JRPrintServiceExporter();
				printerExporter.setParameter( JRExporterParameter.JASPER_PRINT, jasperPrint );
				printerExporter.setParameter( JRPrintServiceExporterParameter.PRINT_SERVICE, services[selectedService] );
				printerExporter.setParameter( JRPrintServiceExporterParameter.PRINT_SERVICE_ATTRIBUTE_SET,
				                              services[selectedService].getAttributes() );
				printerExporter.setParameter( JRPrintServiceExporterParameter.PRINT_REQUEST_ATTRIBUTE_SET,
				                              printRequestAttributeSet );
				// With both dialogs off, printing goes ahead without user interaction.
				printerExporter.setParameter( JRPrintServiceExporterParameter.DISPLAY_PAGE_DIALOG, Boolean.FALSE );
				printerExporter.setParameter( JRPrintServiceExporterParameter.DISPLAY_PRINT_DIALOG, Boolean.FALSE );

				printerExporter.exportReport();
				break;
			}
			}
			
			// open the exported file with its associated application
			if ( IS_WINDOWS_OS && destFile != null ) {
				// Hands the file path to rundll32's FileProtocolHandler, which opens it in its
				// associated application; waitFor then blocks until that launcher process exits.
				Process p = Runtime.getRuntime().exec( new StringBuilder("rundll32 url.dll,FileProtocolHandler ")
				                                       .append( destFile.getAbsolutePath() ).toString() );
				p.waitFor();
			}

			System.out.println( "Done." );

		} catch ( Exception e ) {
			// Any failure in compiling, filling, exporting or launching ends here.
			e.printStackTrace();
		}
	}
}
