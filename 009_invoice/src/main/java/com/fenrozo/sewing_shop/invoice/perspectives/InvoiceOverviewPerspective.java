/*
 * Empty subclass of InvoiceOverviewPerspective2 whose canonical name serves as
 * InvoiceOverview.PERSPECTIVE_ID.
 */
package com.fenrozo.sewing_shop.invoice.perspectives;

import com.fenrozo.sewing_shop.invoice.perspectives2.InvoiceOverviewPerspective2;

public class InvoiceOverviewPerspective extends InvoiceOverviewPerspective2 {

}
