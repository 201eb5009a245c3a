/*
 * Empty subclass of InvoiceItemEditPerspective2 whose canonical name serves as
 * InvoiceItemEdit.PERSPECTIVE_ID.
 */
package com.fenrozo.sewing_shop.invoice.perspectives;

import com.fenrozo.sewing_shop.invoice.perspectives2.InvoiceItemEditPerspective2;

public class InvoiceItemEditPerspective extends InvoiceItemEditPerspective2 {

}
