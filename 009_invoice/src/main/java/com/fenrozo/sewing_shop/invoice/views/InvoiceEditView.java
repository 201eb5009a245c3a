/*
 * Empty subclass of EditViewBase whose canonical name serves as InvoiceEdit.VIEW_ID.
 */
package com.fenrozo.sewing_shop.invoice.views;

import com.fenrozo.sewing_shop.invoice.editor.EditViewBase;

public class InvoiceEditView extends EditViewBase {

}
