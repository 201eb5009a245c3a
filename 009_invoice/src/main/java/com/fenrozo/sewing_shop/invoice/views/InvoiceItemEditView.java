/*
 * Empty subclass of InvoiceItemEditView2 whose canonical name serves as InvoiceItemEdit.VIEW_ID.
 */
package com.fenrozo.sewing_shop.invoice.views;

import com.fenrozo.sewing_shop.invoice.editor.InvoiceItemEditView2;

public class InvoiceItemEditView extends InvoiceItemEditView2 {


}
