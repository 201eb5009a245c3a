/*
 * Empty subclass of InvoiceItemNewPerspective2 whose canonical name serves as
 * InvoiceItemNew.PERSPECTIVE_ID.
 */
package com.fenrozo.sewing_shop.invoice.perspectives;

import com.fenrozo.sewing_shop.invoice.perspectives2.InvoiceItemNewPerspective2;

public class InvoiceItemNewPerspective extends InvoiceItemNewPerspective2 {

}
