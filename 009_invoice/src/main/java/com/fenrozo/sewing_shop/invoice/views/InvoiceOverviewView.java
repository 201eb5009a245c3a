/*
 * Empty subclass of OverviewViewBase whose canonical name serves as InvoiceOverview.VIEW_ID.
 */
package com.fenrozo.sewing_shop.invoice.views;

import com.fenrozo.sewing_shop.invoice.editor.OverviewViewBase;

public class InvoiceOverviewView extends OverviewViewBase {

}
