/*
 * Empty subclass of DetailViewBase whose canonical name serves as InvoiceDetail.VIEW_ID.
 */
package com.fenrozo.sewing_shop.invoice.views;

import com.fenrozo.sewing_shop.invoice.editor.DetailViewBase;

public class InvoiceDetailView extends DetailViewBase {

}
