package com.fenrozo.sewing_shop.store_order;

import com.fenrozo.api.CoreServiceFacade;
import com.fenrozo.core.rcp.AbstractPluginController;
import com.fenrozo.core.rcp.CoreActivatorRCP;
import com.fenrozo.core.rcp.Navigation;
import com.fenrozo.core.rcp.ViewForm;
import com.fenrozo.core.rcp.exception.DefaultExceptionHandler;
import com.fenrozo.model.Client;
import com.fenrozo.model.ModelConstants;
import com.fenrozo.model.StoreOrder;
import com.fenrozo.model.StoreOrderItem;
import com.fenrozo.model.StoreOrderType;
import com.fenrozo.model.WareCard;
import com.fenrozo.model.WareSupplier;
import com.fenrozo.model.WareType;
import com.fenrozo.model.Warehouse;
import com.fenrozo.sewing_shop.store_order.forms.StoreOrderDetail;
import com.fenrozo.sewing_shop.store_order.forms.StoreOrderEdit;
import com.fenrozo.sewing_shop.store_order.forms.StoreOrderItemEdit;
import com.fenrozo.sewing_shop.store_order.forms.StoreOrderItemNew;
import com.fenrozo.sewing_shop.store_order.forms.StoreOrderNew;
import com.fenrozo.sewing_shop.store_order.forms.StoreOrderOverview;
import com.fenrozo.sewing_shop.store_order.views.IStoreOrderItemEditView;
import com.fenrozo.sewing_shop.store_order.views.StoreOrderEditView;
import com.fenrozo.sewing_shop.store_order.views.StoreOrderNewView;
import com.fenrozo.sewing_shop.store_order.views.StoreOrderOverviewView;
import com.fenrozo.warehouseservice.IWarehouseService;
import com.fenrozo.warehouseservice.WarehouseService;

import java.util.Date;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.PlatformUI;

/**
 * Routes store order actions (business process 4700) to views. After items or orders are saved or
 * deleted, it recalculates ware card and client balances.
 */
public class StoreOrderPluginController extends AbstractPluginController {

	private static StoreOrderPluginController sharedController;

	private IWarehouseService warehouseService;

	/**
	 * Creates a default WarehouseService on first use unless one was set through
	 * setWarehouseService.
	 */
	public IWarehouseService getWarehouseService() {
		if (warehouseService == null) {
			setWarehouseService(new WarehouseService());
		}
		return warehouseService;
	}

	public void setWarehouseService(IWarehouseService warehouseService) {
		this.warehouseService = warehouseService;
	}

	/**
	 * Returns the single instance; the first call also registers the StoreOrder navigation (the
	 * detail view's edit action opens the edit ids, a new order the new ids).
	 */
	public static synchronized StoreOrderPluginController getInstance() {
		if (sharedController == null) {
			sharedController = new StoreOrderPluginController();
			getNavigationMap().put(StoreOrder.class.getSimpleName(),
					new Navigation(StoreOrder.class.getSimpleName(), StoreOrderEdit.PERSPECTIVE_ID, StoreOrderEdit.VIEW_ID,
							StoreOrderDetail.PERSPECTIVE_ID, StoreOrderDetail.VIEW_ID, StoreOrderOverview.PERSPECTIVE_ID,
							StoreOrderOverview.VIEW_ID, StoreOrderNew.PERSPECTIVE_ID, StoreOrderNew.VIEW_ID));
		}
		return sharedController;
	}

	private Shell activeShell() {
		return PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
	}

	private void returnToOverview(Properties params) {
		super.back(StoreOrderOverview.PERSPECTIVE_ID, StoreOrderOverview.VIEW_ID, params, true);
	}

	private StoreOrderEditView backToStoreOrderEdit(Properties params) {
		return (StoreOrderEditView) super.back(StoreOrderEdit.PERSPECTIVE_ID, StoreOrderEdit.VIEW_ID, params);
	}

	/**
	 * Handles the actions only while business process "4700" is current.
	 */
	@Override
	public void processAction(String actionId, Properties params) {
		String processId = CoreActivatorRCP.getDefault().getCurrentSession().getCurrentBusinessProcessId();
		if ("4700".equals(processId)) {
			checkStoreOrder(actionId, params, this);
		} else {
			super.processAction(actionId, params);
		}
	}

	public void checkStoreOrder(final String actionId, final Properties params, final AbstractPluginController controller) {
		StoreOrderActivator.getDefault().logInfo("checkStoreOrder(" + ModelConstants.ACTIONS_MAP.get(actionId) + "," + params + ")");

		if (actionId.equals("4706")) {
			this.switchPerspective("com.fenrozo.garment_crm.home.HomePerspective");
		} else if (actionId.equals("4701")) {
			// The order date, warehouse and order type are NOT NULL and not on the screen, so they
			// are filled here; Properties rejects null values, so missing defaults are left out.
			Properties propsForAdd = new Properties();
			propsForAdd.put(StoreOrder.STORE_ORDER_NO, CoreServiceFacade.findNextStoreOrderNo(getCurrentUser()));
			propsForAdd.put(StoreOrder.STORE_ORDER_DATE, new Date());
			WareSupplier supplier = getWarehouseService().findDefaultWareSupplier(getCurrentUser());
			if (supplier != null) {
				propsForAdd.put(StoreOrder.WARE_SUPPLIER, supplier);
			}
			Warehouse warehouse = CoreServiceFacade.findDefaultWarehouse(getCurrentUser());
			if (warehouse != null) {
				propsForAdd.put(StoreOrder.WAREHOUSE, warehouse);
			}
			StoreOrderType orderType = getWarehouseService().findDefaultStoreOrderType(getCurrentUser());
			if (orderType != null) {
				propsForAdd.put(StoreOrder.STORE_ORDER_TYPE, orderType);
			}
			this.gotoEntityAdd(StoreOrder.class, StoreOrderNew.PERSPECTIVE_ID, StoreOrderNew.VIEW_ID, controller, propsForAdd);
		} else if (actionId.equals("4702")) {
			this.gotoEntityEdit(StoreOrder.class, StoreOrderEdit.PERSPECTIVE_ID, StoreOrderEdit.VIEW_ID, controller, params);
		} else if (actionId.equals("4708")) {
			this.gotoEntityDetail(StoreOrder.class, StoreOrderDetail.PERSPECTIVE_ID, StoreOrderDetail.VIEW_ID, controller, params);
		} else if (actionId.equals("4703") || actionId.equals("4709") || actionId.equals("4710") || actionId.equals("4714")
				|| actionId.equals("4715")) {
			this.returnToOverview(params);
		} else if (actionId.equals("4704")) {
			this.processSaveStoreOrderAction(params);
			this.returnToOverview(params);
		} else if (actionId.equals("4705")) {
			this.processDeleteStoreOrder(params);
			this.returnToOverview(params);
		} else if (actionId.equals("4711")) {
			// The new order is persisted only while the new-order view is open, then its first item
			// is entered.
			StoreOrder order = (StoreOrder) params.get("persistenceObject");
			IViewPart viewPart = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().findView(StoreOrderNew.VIEW_ID);
			if (order != null && viewPart instanceof StoreOrderNewView) {
				try {
					CoreServiceFacade.persistObject(getCurrentUser(), order);
					gotoStoreOrderItemAdd(order, controller);
				} catch (Exception ex) {
					DefaultExceptionHandler.handleException(activeShell(), ex);
				}
			}
		} else if (actionId.equals("4718")) {
			StoreOrder order = (StoreOrder) params.get("parentPersistenceObject");
			if (order == null) {
				throw new IllegalArgumentException("StoreOrderEditView view not found");
			}
			gotoStoreOrderItemAdd(order, controller);
		} else if (actionId.equals("4712")) {
			this.openStoreOrderEdit(params, controller);
		} else if (actionId.equals("4713")) {
			if (this.processSaveNewStoreOrderItem(params)) {
				this.openStoreOrderEdit(params, controller);
			}
		} else if (actionId.equals("7719")) {
			try {
				StoreOrderItem item = (StoreOrderItem) CoreServiceFacade.findById(getCurrentUser(), StoreOrderItem.class, params.get("selectedObjectId"));
				// wareType is transient: the combo shows the type of the item's card
				item.setWareType(item.getWareCard().getWareType());
				Properties props = new Properties();
				props.put("persistenceObject", item);
				this.gotoEntityEdit(StoreOrderItem.class, StoreOrderItemEdit.PERSPECTIVE_ID, StoreOrderItemEdit.VIEW_ID, controller, props);
			} catch (Exception ex) {
				DefaultExceptionHandler.handleException(activeShell(), ex);
			}
		} else if (actionId.equals("4716") || actionId.equals("7721")) {
			this.backToStoreOrderEdit(params).reloadChildData();
		} else if (actionId.equals("4717")) {
			if (this.processSaveStoreOrderItem(params)) {
				this.refreshClientBalance(this.backToStoreOrderEdit(params));
			}
		} else if (actionId.equals("7720")) {
			StoreOrderEditView prevView = this.backToStoreOrderEdit(params);
			this.processDeleteStoreOrderItem(params, prevView.getEditComposite().getShell());
			this.refreshClientBalance(prevView);
		} else if (actionId.equals("7722")) {
			// The ware type overview's select (5007) and back (5006) come back here, because the
			// business process stays 4700.
			this.selectItem("com.fenrozo.ware_type.perspectives.WareTypeOverviewPerspective", "com.fenrozo.ware_type.views.WareTypeOverviewView",
					controller, params);
		} else if ((actionId.equals("5007") || actionId.equals("5006")) && params.get("fromForm") instanceof ViewForm) {
			ViewForm fromForm = (ViewForm) params.get("fromForm");
			this.switchPerspective(fromForm.getPerspectiveId());
			try {
				IStoreOrderItemEditView view = (IStoreOrderItemEditView) PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
						.showView(fromForm.getViewId());
				view.updateWareTypeData();
				if (actionId.equals("5007")) {
					view.getStoreOrderItem().setWareType((WareType) CoreServiceFacade.findById(getCurrentUser(), WareType.class, params.get("selectedObjectId")));
				}
			} catch (Exception ex) {
				DefaultExceptionHandler.handleException(activeShell(), ex);
			}
		}
	}

	/**
	 * Opens the new-item view for the order with the next item number and the default ware type.
	 */
	private void gotoStoreOrderItemAdd(StoreOrder order, AbstractPluginController controller) {
		Properties propsForAdd = new Properties();
		propsForAdd.put(StoreOrderItem.STORE_ORDER, order);
		propsForAdd.put(StoreOrderItem.STORE_ORDER_ITEM_NO, CoreServiceFacade.findNextStoreOrderItemNo(getCurrentUser(), order));
		WareType wareType = getWarehouseService().findDefaultWareType(getCurrentUser());
		if (wareType != null) {
			propsForAdd.put(StoreOrderItem.WARE_TYPE, wareType);
		}
		this.gotoEntityAdd(StoreOrderItem.class, StoreOrderItemNew.PERSPECTIVE_ID, StoreOrderItemNew.VIEW_ID, controller, propsForAdd);
	}

	/**
	 * Merges the edited order when a persistenceObject is present.
	 */
	public void processSaveStoreOrderAction(final Properties params) {
		StoreOrder order = (StoreOrder) params.get("persistenceObject");
		if (order != null) {
			this.merge(order);
		}
	}

	/**
	 * Opens the edit view of the order of the item in params, reloads its items and the supplier's
	 * balance.
	 */
	private void openStoreOrderEdit(final Properties params, final AbstractPluginController controller) {
		StoreOrderItem item = (StoreOrderItem) params.get("persistenceObject");
		params.put("persistenceObject", item.getStoreOrder());
		StoreOrderEditView view = (StoreOrderEditView) this.gotoEntityEdit(StoreOrder.class, StoreOrderEdit.PERSPECTIVE_ID, StoreOrderEdit.VIEW_ID,
				controller, params);
		this.refreshClientBalance(view);
	}

	/**
	 * Reloads the items, then recalculates the balance of the supplier's client when there is one.
	 */
	private void refreshClientBalance(StoreOrderEditView view) {
		view.reloadChildData();
		StoreOrder order = view.getStoreOrder();
		if (order != null && order.getWareSupplier() != null && order.getWareSupplier().getClient() != null) {
			this.getWarehouseService().recalcClientBalance(getCurrentUser(), order.getWareSupplier().getClient());
		}
	}

	/**
	 * Returns the card of the item's ware type, creating it when the type has none yet; null when
	 * no ware type was chosen (the blank type of a new item has no name).
	 */
	private WareCard findOrCreateWareCard(StoreOrderItem item) {
		WareType wareType = item.getWareType();
		if (wareType == null || wareType.getWareTypeName() == null) {
			return null;
		}
		WareCard card = getWarehouseService().findWareCard(getCurrentUser(), wareType.getWareTypeId());
		if (card == null) {
			card = new WareCard();
			card.setWareCardNo(getWarehouseService().findNextWareCardNo(getCurrentUser()));
			card.setWareCardDate(new Date());
			card.setWareType(wareType);
			card.setPrice(item.getPrice());
			this.persistEntity(card);
		}
		return card;
	}

	/**
	 * Saves a new item on the card of its ware type and recalculates that card. Returns false, and
	 * saves nothing, when no ware type was chosen.
	 */
	public boolean processSaveNewStoreOrderItem(final Properties params) {
		StoreOrderItem item = (StoreOrderItem) params.get("persistenceObject");
		WareCard card = item == null ? null : findOrCreateWareCard(item);
		if (card == null) {
			return false;
		}
		item.setWareCard(card);
		this.persistEntity(item);
		this.getWarehouseService().recalcWareCardBalance(getCurrentUser(), card.getWareCardId());
		return true;
	}

	/**
	 * Merges an edited item; when its ware type changed it moves to that type's card, and both
	 * cards are recalculated.
	 */
	public boolean processSaveStoreOrderItem(final Properties params) {
		StoreOrderItem item = (StoreOrderItem) params.get("persistenceObject");
		WareCard card = item == null ? null : findOrCreateWareCard(item);
		if (card == null) {
			return false;
		}
		String oldCardId = item.getWareCard().getWareCardId();
		item.setWareCard(card);
		this.merge(item);
		this.getWarehouseService().recalcWareCardBalance(getCurrentUser(), card.getWareCardId());
		if (!oldCardId.equals(card.getWareCardId())) {
			this.getWarehouseService().recalcWareCardBalance(getCurrentUser(), oldCardId);
		}
		return true;
	}

	/**
	 * Computes the order total from its items into the order's transient amount.
	 */
	public void computeStoreOrderAmount(final StoreOrder order) {
		this.getWarehouseService().getStoreOrderAmount(getCurrentUser(), order);
	}

	private boolean confirmDelete(Shell shell, String entityName, String linkName) {
		MessageDialog confirmDialog = new MessageDialog(shell, com.fenrozo.core.rcp.Messages.AbstractOverviewControl_Confirm, null,
				com.fenrozo.core.rcp.Messages.AbstractOverviewControl_AreYouSureDelete + " '" + entityName + "': '" + linkName + "'",
				MessageDialog.QUESTION, new String[] { com.fenrozo.core.rcp.Messages.AbstractOverviewControl_Yes,
						com.fenrozo.core.rcp.Messages.AbstractOverviewControl_No }, 0);
		return confirmDialog.open() == MessageDialog.OK;
	}

	/**
	 * Deletes the selected item after confirmation and recalculates its card.
	 */
	private void processDeleteStoreOrderItem(final Properties params, Shell shell) {
		Object id = params.get("selectedObjectId");
		if (id == null) {
			return;
		}
		try {
			StoreOrderItem item = (StoreOrderItem) CoreServiceFacade.findById(getCurrentUser(), StoreOrderItem.class, id);
			if (item != null && confirmDelete(shell, Messages.StoreOrderPluginController_StoreOrderItem, item.getLinkName())) {
				WareCard card = item.getWareCard();
				CoreServiceFacade.deleteObject(getCurrentUser(), item);
				this.getWarehouseService().recalcWareCardBalance(getCurrentUser(), card.getWareCardId());
			}
		} catch (Exception ex) {
			DefaultExceptionHandler.handleException(activeShell(), ex);
		}
	}

	/**
	 * Deletes the selected order (its items go with it) after confirmation, then recalculates each
	 * card it touched once and the supplier's balance.
	 */
	public void processDeleteStoreOrder(final Properties params) {
		Object id = params.get("selectedObjectId");
		StoreOrderOverviewView view = (StoreOrderOverviewView) PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
				.findView(StoreOrderOverview.VIEW_ID);
		if (view == null || id == null) {
			return;
		}
		try {
			StoreOrder order = (StoreOrder) CoreServiceFacade.findById(getCurrentUser(), StoreOrder.class, id);
			if (order != null && confirmDelete(view.getForm().getShell(), Messages.StoreOrderPluginController_StoreOrder, order.getLinkName())) {
				// The cached order lacks the items saved after it was cached, so it is read again.
				CoreServiceFacade.refresh(getCurrentUser(), order);
				order = (StoreOrder) CoreServiceFacade.findById(getCurrentUser(), StoreOrder.class, id);
				Set<String> cardIds = new HashSet<String>();
				for (StoreOrderItem item : order.getStoreOrderItems()) {
					cardIds.add(item.getWareCard().getWareCardId());
				}
				Client client = order.getWareSupplier().getClient();
				CoreServiceFacade.deleteObject(getCurrentUser(), order);
				for (String cardId : cardIds) {
					this.getWarehouseService().recalcWareCardBalance(getCurrentUser(), cardId);
				}
				this.getWarehouseService().recalcClientBalance(getCurrentUser(), client);
			}
		} catch (Exception ex) {
			DefaultExceptionHandler.handleException(activeShell(), ex);
		}
	}
}
