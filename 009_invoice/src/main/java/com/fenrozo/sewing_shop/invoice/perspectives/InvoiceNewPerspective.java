/*
 * Empty subclass of InvoiceNewPerspective2 whose canonical name serves as
 * InvoiceNew.PERSPECTIVE_ID.
 */
package com.fenrozo.sewing_shop.invoice.perspectives;

import com.fenrozo.sewing_shop.invoice.perspectives2.InvoiceNewPerspective2;

public class InvoiceNewPerspective extends InvoiceNewPerspective2 {

}
