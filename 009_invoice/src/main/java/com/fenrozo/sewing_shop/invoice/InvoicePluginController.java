/*
 * Singleton controller for the invoice module that turns UI action IDs into navigation between
 * invoice and invoice-item views and into persistence calls through CoreServiceFacade.
 * processAction hands actions to checkInvoice only while the session's current business process ID
 * is "4800", and to the superclass otherwise. Saves and deletes of items, and deletes of invoices,
 * are followed by warehouse-service recalculation of the affected ware card balances and of the
 * client balance. The warehouse service is created lazily unless one was set first, and the
 * Invoice navigation entry is registered once, when the singleton is first created.
 */
package com.fenrozo.sewing_shop.invoice;

import com.fenrozo.api.CoreServiceFacade;
import com.fenrozo.core.rcp.AbstractPluginController;
import com.fenrozo.core.rcp.CoreActivatorRCP;
import com.fenrozo.core.rcp.Navigation;
import com.fenrozo.core.rcp.exception.DefaultExceptionHandler;
import com.fenrozo.model.Client;
import com.fenrozo.model.Invoice;
import com.fenrozo.model.InvoiceItem;
import com.fenrozo.model.ModelConstants;
import com.fenrozo.model.WareCard;
import com.fenrozo.model.WareRecipient;
import com.fenrozo.sewing_shop.invoice.forms.InvoiceDetail;
import com.fenrozo.sewing_shop.invoice.forms.InvoiceEdit;
import com.fenrozo.sewing_shop.invoice.forms.InvoiceItemEdit;
import com.fenrozo.sewing_shop.invoice.forms.InvoiceItemNew;
import com.fenrozo.sewing_shop.invoice.forms.InvoiceNew;
import com.fenrozo.sewing_shop.invoice.forms.InvoiceOverview;
import com.fenrozo.sewing_shop.invoice.views.InvoiceEditView;
import com.fenrozo.sewing_shop.invoice.views.InvoiceNewView;
import com.fenrozo.sewing_shop.invoice.views.InvoiceOverviewView;
import com.fenrozo.warehouseservice.IWarehouseService;
import com.fenrozo.warehouseservice.WarehouseService;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.PlatformUI;

public class InvoicePluginController extends AbstractPluginController {

	/**
	 * Created by getInstance, which is synchronized so only one instance and one navigation
	 * registration are made.
	 */
	private static InvoicePluginController sharedController;

	private IWarehouseService warehouseService;

	public IWarehouseService getWarehouseService() {
		// A WarehouseService is made on first use unless setWarehouseService supplied one earlier;
		// setting null makes the next call create a new one.
		if (warehouseService == null) {
			setWarehouseService(new WarehouseService());
		}
		return warehouseService;
	}

	public void setWarehouseService(IWarehouseService warehouseService) {
		this.warehouseService = warehouseService;
	}

	/**
	 * Returns single instance of this class
	 * 
	 * @return single instance of this class
	 */
	public static synchronized InvoicePluginController getInstance() {
		if (sharedController == null) {
			sharedController = new InvoicePluginController();
			// Maps the Invoice simple name to the edit, detail, overview and new perspective and
			// view ID pairs, in that order.
			getNavigationMap().put(Invoice.class.getSimpleName(),
					new Navigation(Invoice.class.getSimpleName(), InvoiceEdit.PERSPECTIVE_ID, InvoiceEdit.VIEW_ID, InvoiceDetail.PERSPECTIVE_ID,
							InvoiceDetail.VIEW_ID, InvoiceOverview.PERSPECTIVE_ID, InvoiceOverview.VIEW_ID, InvoiceNew.PERSPECTIVE_ID, InvoiceNew.VIEW_ID));
		}
		return sharedController;
	}

	private void returnToOverview(Properties params) {
		// Uses the four-argument back with true; the item branches use the three-argument form and
		// cast its result to InvoiceEditView.
		super.back(InvoiceOverview.PERSPECTIVE_ID, InvoiceOverview.VIEW_ID, params, true);
	}

	/**
	 * Process actions for this module
	 * 
	 * @param actionId
	 * @param params
	 */
	@Override
	public void processAction(String actionId, Properties params) {
		String processId = CoreActivatorRCP.getDefault().getCurrentSession().getCurrentBusinessProcessId();
		// The process ID must not be null, because equals is called on it; any other ID falls
		// through to the superclass.
		if (processId.equals("4800")) {
			checkInvoice(actionId, params, this);
		} else {
			super.processAction(actionId, params);
		}
	}

	/**
	 * In this method we will process actions for this module
	 * 
	 * @param actionId
	 * @param params
	 */
	public void checkInvoice(final String actionId, final Properties params, final AbstractPluginController controller) {

		// The action is logged at info level with its name from ModelConstants.ACTIONS_MAP and the
		// raw params; an ID matched by no branch below is only logged.
		InvoiceActivator.getDefault().logInfo("checkInvoice(" + ModelConstants.ACTIONS_MAP.get(actionId) + "," + params + ")");

		// Switch perspective
		if (actionId.equals("4806")) {
			// Leaves the invoice module by switching to another perspective by its ID; params are
			// not used.
			this.switchPerspective("com.fenrozo.garment_crm.home.HomePerspective");
		}

		// Goto InvoiceAddView
		else if (actionId.equals("4801")) {
			// Prepare properties to pass to Add dialog
			Properties propsForAdd = new Properties();
			// Prepare Invoice No
			String newInvoiceNo = CoreServiceFacade.findNextInvoiceNo(CoreActivatorRCP.getDefault().getCurrentSession().getCurrentUser());
			// A fresh invoice number is computed for the current user and preset for the add view.
			propsForAdd.put("invoiceNo", newInvoiceNo);

			// Check for default Ware Recipient
			WareRecipient defaultRecipient = this.getWarehouseService().findDefaultWareRecipient(CoreActivatorRCP.getDefault().getCurrentSession().getCurrentUser());
			// Properties is a Hashtable, which rejects null values, so the recipient is put only
			// when one is found.
			if (defaultRecipient != null) {
				propsForAdd.put(Invoice.WARE_RECIPIENT, defaultRecipient);
			}

			// The incoming params are not forwarded; the add view receives only propsForAdd.
			this.gotoEntityAdd(Invoice.class, InvoiceNew.PERSPECTIVE_ID, InvoiceNew.VIEW_ID, controller, propsForAdd);
		}

		// Goto InvoiceEdit
		else if (actionId.equals("4802")) {
			// The edit, detail and item-edit branches pass the incoming params through unchanged.
			this.gotoEntityEdit(Invoice.class, InvoiceEdit.PERSPECTIVE_ID, InvoiceEdit.VIEW_ID, controller, params);
		} else if (actionId.equals("4808")) {
			this.gotoEntityDetail(Invoice.class, InvoiceDetail.PERSPECTIVE_ID, InvoiceDetail.VIEW_ID, controller, params);
		} else if (actionId.equals("4810")) {
			this.gotoEntityEdit(InvoiceItem.class, InvoiceItemEdit.PERSPECTIVE_ID, InvoiceItemEdit.VIEW_ID, controller, params);
		} else if (actionId.equals("4819")) {
			this.processSaveInvoiceItem(params);
			// The item is saved first; back must return an InvoiceEditView for the cast, and that
			// view is then reloaded and its client balance recalculated.
			this.refreshClientBalance((InvoiceEditView) super.back(InvoiceEdit.PERSPECTIVE_ID, InvoiceEdit.VIEW_ID, params));
		}

		// Return to overview
		else if (actionId.equals("4803")) {
			// Both this ID and the next return to the overview with the same params.
			this.returnToOverview(params);
		}

		// Return to overview
		else if (actionId.equals("4809")) {
			this.returnToOverview(params);
		} else if (actionId.equals("4804")) {
			this.processSaveInvoiceAction(params);
			// A missing persistenceObject skips the merge, but the return to the overview still
			// happens.
			this.returnToOverview(params);
		} else if (actionId.equals("4805")) {
			this.processDeleteInvoice(params);
			// The return to the overview happens even when deletion is cancelled or finds nothing.
			this.returnToOverview(params);
		}

		else if (actionId.equals("4814")) {

			// The new invoice is persisted only while InvoiceNewView is open in the active page.
			// It must be persisted before findNextInvoiceItemNo, which takes the invoice. Any
			// exception ends the action with no navigation and is shown to the user.
			Invoice inv = (Invoice) params.get("persistenceObject");
			if (inv != null) {
				try {

					// The view is looked up in the active page of the active window; if it is not
					// an InvoiceNewView, the branch ends with no save, dialog or navigation.
					IViewPart viewPart = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().findView(InvoiceNew.VIEW_ID);
					if (viewPart != null && viewPart instanceof InvoiceNewView) {
						// Now persist the new invoice
						CoreServiceFacade.persistObject(CoreActivatorRCP.getDefault().getCurrentSession().getCurrentUser(), inv);

						// Prepare properties to pass to Add dialog
						Properties propsForAdd = new Properties();
						propsForAdd.put(InvoiceItem.INVOICE, inv);
						// Prepare Invoice Item No
						String newItemNo = CoreServiceFacade.findNextInvoiceItemNo(CoreActivatorRCP.getDefault().getCurrentSession().getCurrentUser(), inv);
						propsForAdd.put(InvoiceItem.INVOICE_ITEM_NO, newItemNo);

						// Check for default Ware Card
						WareCard defauldCard = this.getWarehouseService().findDefaultWareCard(CoreActivatorRCP.getDefault().getCurrentSession().getCurrentUser());
						if (defauldCard != null) {
							// The card is put only when found, for the same Hashtable reason as
							// the default recipient.
							propsForAdd.put(InvoiceItem.WARE_CARD, defauldCard);

						}
						this.gotoEntityAdd(InvoiceItem.class, InvoiceItemNew.PERSPECTIVE_ID, InvoiceItemNew.VIEW_ID, controller, propsForAdd);
					}
				} catch (Exception ex) {
					DefaultExceptionHandler.handleException(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), ex);
				}
			}
		}

		else if (actionId.equals("4815")) {
			// Return back
			this.returnToOverview(params);
		} else if (actionId.equals("4817")) {
			// First save item
			this.processSaveNewInvoiceItem(params);
			// reload invoice edit view
			openInvoiceEdit(params, controller);
		} else
		// Edit invoice from invoice new
		if (actionId.equals("4816")) {
			// Return back
			openInvoiceEdit(params, controller);
		}

		else if (actionId.equals("4813")) {
			// The parent invoice comes from the params, not from a view; when it is missing,
			// IllegalArgumentException propagates to the caller, since this branch has no try.
			Invoice invoice = (Invoice) params.get("parentPersistenceObject");
			if (invoice == null) {
				throw new IllegalArgumentException("InvoiceEditView view not found");
			}
			// Prepare properties to pass to Add dialog
			Properties propsForAdd = new Properties();
			propsForAdd.put(InvoiceItem.INVOICE, invoice);
			// Prepare Invoice Item No
			String newItemNo = CoreServiceFacade.findNextInvoiceItemNo(CoreActivatorRCP.getDefault().getCurrentSession().getCurrentUser(), invoice);
			propsForAdd.put(InvoiceItem.INVOICE_ITEM_NO, newItemNo);

			// Check for default Ware Card
			WareCard defauldCard = this.getWarehouseService().findDefaultWareCard(CoreActivatorRCP.getDefault().getCurrentSession().getCurrentUser());

			if (defauldCard != null) {
				propsForAdd.put(InvoiceItem.WARE_CARD, defauldCard);
			}
			this.gotoEntityAdd(InvoiceItem.class, InvoiceItemNew.PERSPECTIVE_ID, InvoiceItemNew.VIEW_ID, controller, propsForAdd);
		}

		else if (actionId.equals("4812")) {
			// back runs before the confirmation, so the dialog opens over this view's shell; the
			// reload and balance refresh at the end run whether or not anything was deleted.
			InvoiceEditView prevView = (InvoiceEditView) super.back(InvoiceEdit.PERSPECTIVE_ID, InvoiceEdit.VIEW_ID, params);
			Object objectToDeleteId = null;

			// The ID is read once inside the condition, and the branch runs only when it is
			// present.
			if ((objectToDeleteId = params.get("selectedObjectId")) != null) {
				try {
					InvoiceItem entityToDelete = (InvoiceItem) CoreServiceFacade.findById(CoreActivatorRCP.getDefault().getCurrentSession().getCurrentUser(), InvoiceItem.class,
							objectToDeleteId);
					if (entityToDelete != null) {
					// Button 0 (Yes) is the default, and MessageDialog.OK is 0, so the check below
					// is true exactly when Yes is chosen.
					MessageDialog confirmDialog = new MessageDialog(prevView.getEditComposite().getShell(), com.fenrozo.core.rcp.Messages.AbstractOverviewControl_Confirm
							, null, com.fenrozo.core.rcp.Messages.AbstractOverviewControl_AreYouSureDelete + " '" + Messages.InvoiceOverviewView_InvoiceItem + "': '"
							+ entityToDelete.getLinkName() + "'", MessageDialog.QUESTION, new String[] { com.fenrozo.core.rcp.Messages.AbstractOverviewControl_Yes, com.fenrozo.core.rcp.Messages.AbstractOverviewControl_No }, 0);
					confirmDialog.open();
					if (confirmDialog.getReturnCode() == MessageDialog.OK) {
						if (entityToDelete != null) {
							// Refer to WareCard to recalculate it's balance
							WareCard wareCard = entityToDelete.getWareCard();
							// The card and client are read before deleteObject, so they are still
							// at hand for the recalculations after the item is gone.
							Client client = entityToDelete.getInvoice().getWareRecipient().getClient();
							CoreServiceFacade.deleteObject(CoreActivatorRCP.getDefault().getCurrentSession().getCurrentUser(), entityToDelete);
							// Recalc WareCard balance
							this.getWarehouseService().recalcWareCardBalance(CoreActivatorRCP.getDefault().getCurrentSession().getCurrentUser(), wareCard.getWareCardId());
							// Recalc client balance
							this.getWarehouseService().recalcClientBalance(CoreActivatorRCP.getDefault().getCurrentSession().getCurrentUser(), client);
						}
					}
					}
				} catch (Exception ex) {
					ex.printStackTrace();
					DefaultExceptionHandler.handleException(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), ex);
				}
			}

			// Reload InvoiceEdit.Items overview
			prevView.reloadChildData();
			// refreshClientBalance reloads the child data a second time and then recalculates the
			// balance of the invoice's client, if it has one.
			this.refreshClientBalance(prevView);
		}

		else if (actionId.equals("4811") || actionId.equals("4818")) {
			// Both IDs return to the invoice edit view and reload its items without recalculating
			// any balance.
			InvoiceEditView prevView = (InvoiceEditView) super.back(InvoiceEdit.PERSPECTIVE_ID, InvoiceEdit.VIEW_ID, params);
			// Reload InvoiceEdit.Items overview
			prevView.reloadChildData();
		}

	}

	/**
	 * Method for processing saving of invoice
	 * 
	 * @param params
	 */
	public void processSaveInvoiceAction(final Properties params) {
		Invoice inv = (Invoice) params.get("persistenceObject");
		if (inv != null) {
			// merge is inherited from the superclass; no balance is recalculated for an invoice
			// save.
			this.merge(inv);
		}
	}

	/**
	 * Open InvoiceEdit if new invoice item saved
	 * 
	 * @param params
	 */
	private void openInvoiceEdit(final Properties params, final AbstractPluginController controller) {
		// params is changed in place: persistenceObject is replaced by the item's invoice, so the
		// edit view opens on the invoice and the caller's Properties keep that change.
		InvoiceItem itemToSave = (InvoiceItem) params.get("persistenceObject");
		// Open InvoiceEdit panel
		params.put("persistenceObject", itemToSave.getInvoice());
		// The result of gotoEntityEdit must be an InvoiceEditView; it is reloaded here and again
		// inside refreshClientBalance.
		InvoiceEditView newView = (InvoiceEditView) this.gotoEntityEdit(Invoice.class, InvoiceEdit.PERSPECTIVE_ID, InvoiceEdit.VIEW_ID, controller, params);

		newView.reloadChildData();
		// Refresh Client balance
		this.refreshClientBalance(newView);
	}

	/**
	 * Reloads the items, then recalculates the client balance only when invoice, ware recipient
	 * and client are all non-null; otherwise only the reload happens.
	 */
	private void refreshClientBalance(InvoiceEditView view) {
		// Reload InvoiceEdit.Items overview
		view.reloadChildData();

		// Refresh Client balance
		if (view.getInvoice() != null && view.getInvoice().getWareRecipient() != null && view.getInvoice().getWareRecipient().getClient() != null) {
			Client client = view.getInvoice().getWareRecipient().getClient();
			this.getWarehouseService().recalcClientBalance(CoreActivatorRCP.getDefault().getCurrentSession().getCurrentUser(), client);
		}
	}

	/**
	 * Method for saving new invoice product
	 * 
	 * @param params
	 */
	public void processSaveNewInvoiceItem(final Properties params) {
		InvoiceItem itemToSave = (InvoiceItem) params.get("persistenceObject");
		// With no item in the params nothing happens; the item is persisted before the
		// recalculation, so the card balance is computed after it exists.
		if (itemToSave != null) {
			// Persist object first
			this.persistEntity(itemToSave);
			// Refer to WareCard to recalculate it's balance
			WareCard wareCard = itemToSave.getWareCard();
			// Recalc WareCard balance
			this.getWarehouseService().recalcWareCardBalance(CoreActivatorRCP.getDefault().getCurrentSession().getCurrentUser(), wareCard.getWareCardId());
		}
	}

	/**
	 * Merges an edited item and recalculates its card, and the card it had before when that
	 * changed.
	 */
	public void processSaveInvoiceItem(final Properties params) {
		InvoiceItem item = (InvoiceItem) params.get("persistenceObject");
		try {
			// The stored copy is read before merge, so its ware card still reflects the value from
			// before the edit.
			InvoiceItem stored = (InvoiceItem) CoreServiceFacade.findById(CoreActivatorRCP.getDefault().getCurrentSession().getCurrentUser(), InvoiceItem.class, item.getId());
			this.merge(item);
			this.getWarehouseService().recalcWareCardBalance(CoreActivatorRCP.getDefault().getCurrentSession().getCurrentUser(), item.getWareCard().getWareCardId());
			// When the item moved to another card, both cards are recalculated: moved from card 7
			// to card 9, card 9 is done first, then card 7.
			if (!stored.getWareCard().getWareCardId().equals(item.getWareCard().getWareCardId())) {
				this.getWarehouseService().recalcWareCardBalance(CoreActivatorRCP.getDefault().getCurrentSession().getCurrentUser(), stored.getWareCard().getWareCardId());
			}
		} catch (Exception ex) {
			// Any failure in the lookup, merge or recalculation is shown in a dialog on the active
			// shell instead of being thrown.
			DefaultExceptionHandler.handleException(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), ex);
		}
	}

	/**
	 * Method for calculating amount for invoice
	 * 
	 * @param inv
	 */
	public void computeInvoiceAmount(final Invoice inv) {
		// Calculate invoice amount
		this.getWarehouseService().getInvoiceAmount(CoreActivatorRCP.getDefault().getCurrentSession().getCurrentUser(), inv);
	}

	/**
	 * Method for processing deleting of invoice
	 * 
	 * @param params
	 */
	public void processDeleteInvoice(final Properties params) {
		Object objectToDeleteId = params.get("selectedObjectId");
		// The overview view supplies the dialog's shell; without it, or without a selected ID, the
		// method returns with no dialog and no deletion.
		InvoiceOverviewView view = (InvoiceOverviewView) PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().findView(InvoiceOverview.VIEW_ID);
		if (view == null || objectToDeleteId == null) {
			return;
		} else {
			try {
				Invoice entityToDelete = (Invoice) CoreServiceFacade.findById(CoreActivatorRCP.getDefault().getCurrentSession().getCurrentUser(), Invoice.class, objectToDeleteId);
				if (entityToDelete != null) {
					// The title comes from the inherited getConfirmMessage; the default button and
					// the OK check work as in the item delete.
					MessageDialog confirmDialog = new MessageDialog(view.getForm().getShell(), this.getConfirmMessage(), null, com.fenrozo.core.rcp.Messages.AbstractOverviewControl_AreYouSureDelete + " "
							+ Messages.InvoiceOverviewView_Invoice + ": '" + entityToDelete.getLinkName() + "'", MessageDialog.QUESTION, new String[] { com.fenrozo.core.rcp.Messages.AbstractOverviewControl_Yes,
							com.fenrozo.core.rcp.Messages.AbstractOverviewControl_No }, 0);
					confirmDialog.open();
					if (confirmDialog.getReturnCode() == MessageDialog.OK) {
						// The cached invoice lacks the items saved after it was cached, so it is read again.
						CoreServiceFacade.refresh(CoreActivatorRCP.getDefault().getCurrentSession().getCurrentUser(), entityToDelete);
						// The invoice is fetched again after refresh, and this fresh copy supplies
						// the items, cards and client used below.
						entityToDelete = (Invoice) CoreServiceFacade.findById(CoreActivatorRCP.getDefault().getCurrentSession().getCurrentUser(), Invoice.class, objectToDeleteId);
						Set products = entityToDelete.getInvoiceItems();
						// A set collects the cards, so duplicates, as judged by WareCard's equals,
						// are recalculated once: items on cards 4, 4 and 5 give two
						// recalculations.
						Set productCards = new HashSet();
						// Read before the delete so the client balance can be recalculated
						// afterwards.
						Client client = entityToDelete.getWareRecipient().getClient();
						for (Iterator iter = products.iterator(); iter.hasNext();) {
							InvoiceItem product = (InvoiceItem) iter.next();
							productCards.add(product.getWareCard());
						}
						// First delete invoice
						CoreServiceFacade.deleteObject(CoreActivatorRCP.getDefault().getCurrentSession().getCurrentUser(), entityToDelete);
						// Then recalculate ware card balances
						for (Iterator iterator = productCards.iterator(); iterator.hasNext();) {
							// Each card was gathered before deleteObject, and its recalculation
							// runs after the invoice is gone.
							WareCard wareCard = (WareCard) iterator.next();
							// Recalc WareCard balance
							this.getWarehouseService().recalcWareCardBalance(CoreActivatorRCP.getDefault().getCurrentSession().getCurrentUser(), wareCard.getWareCardId());
						}
						// Recalc client balance
						this.getWarehouseService().recalcClientBalance(CoreActivatorRCP.getDefault().getCurrentSession().getCurrentUser(), client);
					}
				}
			} catch (Exception ex) {
				ex.printStackTrace();
				DefaultExceptionHandler.handleException(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), ex);
			}
		}
	}
}
