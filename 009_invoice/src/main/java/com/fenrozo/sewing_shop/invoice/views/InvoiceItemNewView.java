/*
 * Empty subclass of InvoiceItemEditView3 whose canonical name serves as InvoiceItemNew.VIEW_ID.
 */
package com.fenrozo.sewing_shop.invoice.views;

import com.fenrozo.sewing_shop.invoice.editor.InvoiceItemEditView3;

public class InvoiceItemNewView extends InvoiceItemEditView3 {

}
