/*
 * Empty subclass of InvoiceDetailPerspective2 whose canonical name serves as
 * InvoiceDetail.PERSPECTIVE_ID.
 */
package com.fenrozo.sewing_shop.invoice.perspectives;

import com.fenrozo.sewing_shop.invoice.perspectives2.InvoiceDetailPerspective2;

public class InvoiceDetailPerspective extends InvoiceDetailPerspective2 {

}
