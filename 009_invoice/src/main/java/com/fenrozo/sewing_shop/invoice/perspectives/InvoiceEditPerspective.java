/*
 * Empty subclass of InvoiceEditPerspective2 whose canonical name serves as
 * InvoiceEdit.PERSPECTIVE_ID.
 */
package com.fenrozo.sewing_shop.invoice.perspectives;

import com.fenrozo.sewing_shop.invoice.perspectives2.InvoiceEditPerspective2;

public class InvoiceEditPerspective extends InvoiceEditPerspective2 {

}
