/*
 * Empty subclass of InvoiceEditView2 whose canonical name serves as InvoiceNew.VIEW_ID.
 */
package com.fenrozo.sewing_shop.invoice.views;

import com.fenrozo.sewing_shop.invoice.editor.InvoiceEditView2;

public class InvoiceNewView extends InvoiceEditView2 {

}
