package com.fenrozo.ware_card.a.b;

import com.fenrozo.api.CoreServiceFacade;
import com.fenrozo.ware_card.Messages;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.forms.IFormColors;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * Footer of the ware card list with the total quantity and the total amount of the cards. The
 * overview form gives it a FormLayout, so the children are placed with FormData.
 */
final class WareCardTotalsComposite extends Composite {

	private Label quantityValue;
	private Label amountValue;

	WareCardTotalsComposite(Composite parent, int style, FormToolkit toolkit) {
		super(parent, style);
		toolkit.adapt(this);

		// Created in reading order; the amount value is pinned to the right edge and each label
		// sits left of the next one: "Total quantity: 12   Total amount: 340.50".
		Label quantityLabel = toolkit.createLabel(this, Messages.WareCardOverviewView_TotalQuantity);
		quantityValue = toolkit.createLabel(this, "0", SWT.RIGHT); //$NON-NLS-1$
		Label amountLabel = toolkit.createLabel(this, Messages.WareCardOverviewView_TotalAmount);
		amountValue = toolkit.createLabel(this, "0", SWT.RIGHT); //$NON-NLS-1$
		quantityLabel.setForeground(toolkit.getColors().getColor(IFormColors.TITLE));
		amountLabel.setForeground(toolkit.getColors().getColor(IFormColors.TITLE));

		FormData amountValueData = new FormData();
		amountValueData.top = new FormAttachment(0, 2);
		amountValueData.right = new FormAttachment(100, -5);
		amountValueData.width = 100;
		amountValue.setLayoutData(amountValueData);

		FormData amountLabelData = new FormData();
		amountLabelData.top = new FormAttachment(amountValue, 0, SWT.TOP);
		amountLabelData.right = new FormAttachment(amountValue, -5, SWT.LEFT);
		amountLabel.setLayoutData(amountLabelData);

		FormData quantityValueData = new FormData();
		quantityValueData.top = new FormAttachment(amountValue, 0, SWT.TOP);
		quantityValueData.right = new FormAttachment(amountLabel, -20, SWT.LEFT);
		quantityValueData.width = 100;
		quantityValue.setLayoutData(quantityValueData);

		FormData quantityLabelData = new FormData();
		quantityLabelData.top = new FormAttachment(amountValue, 0, SWT.TOP);
		quantityLabelData.right = new FormAttachment(quantityValue, -5, SWT.LEFT);
		quantityLabel.setLayoutData(quantityLabelData);
	}

	/**
	 * Shows the row {sum of quantity, sum of amount} of getWareCardTotals. A null sum, as with no
	 * cards at all, shows as 0.
	 */
	void setTotals(Object[] totals) {
		quantityValue.setText(totals[0] == null ? "0" //$NON-NLS-1$
				: CoreServiceFacade.getDecimalFormatter().format(totals[0]));
		amountValue.setText(totals[1] == null ? "0" //$NON-NLS-1$
				: CoreServiceFacade.getDecimalFormatter().format(totals[1]));
		layout();
	}
}
