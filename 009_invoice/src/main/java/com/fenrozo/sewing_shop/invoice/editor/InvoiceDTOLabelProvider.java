/*
 * Maps an InvoiceDTO to the text of the column chosen at construction. The date is formatted
 * without its time, the amount with the decimal formatter, and every other value is trimmed as a
 * string. Elements of any other type give null.
 */
package com.fenrozo.sewing_shop.invoice.editor;

import com.fenrozo.api.CoreServiceFacade;
import com.fenrozo.model.dto.InvoiceDTO;

import org.eclipse.jface.viewers.ColumnLabelProvider;

/**
 * Shows one column of an invoice overview row (an InvoiceDTO); a missing value shows as empty
 * text.
 */
final class InvoiceDTOLabelProvider extends ColumnLabelProvider {

	static final int INVOICE_NO = 1;
	static final int DATE = 2;
	static final int RECEIPT = 3;
	static final int AMOUNT = 4;
	static final int NOTICE = 5;

	private int column;

	InvoiceDTOLabelProvider(int column) {
		this.column = column;
	}

	@Override
	public String getText(Object element) {
		if (!(element instanceof InvoiceDTO)) {
			return null;
		}
		InvoiceDTO invoice = (InvoiceDTO) element;
		// Any column number other than 1 to 4, NOTICE included, reads the notice.
		Object value = column == INVOICE_NO ? invoice.getInvoiceNo() : column == DATE ? invoice.getInvoiceDate()
				: column == RECEIPT ? invoice.getReceiptName() : column == AMOUNT ? invoice.getAmount() : invoice.getNotice();
		if (value == null) {
			return "";
		}
		if (column == DATE) {
			return CoreServiceFacade.getDateWithoutTimeFormat().format(value);
		}
		return column == AMOUNT ? CoreServiceFacade.getDecimalFormatter().format(value) : ((String) value).trim();
	}
}
