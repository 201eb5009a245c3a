/*
 * Declares the warehouse operations the rest of the program calls: paged lookups of ware cards,
 * types, kinds, suppliers, recipients, store orders, invoices, payments and client sewings, plus
 * totals, defaults, next document numbers and balance recalculation. Every method except
 * isSameMonth takes the acting AppUser first. Listing methods hand back results in one of three
 * ways: by filling a DataModel the caller supplies, by returning an Eclipse databinding
 * WritableList that can be bound straight to the UI, or by returning plain lists of DTOs.
 */
package com.fenrozo.warehouseservice;

import com.fenrozo.core.data.DataModel;
import com.fenrozo.model.AppUser;
import com.fenrozo.model.Client;
import com.fenrozo.model.ClientSewing;
import com.fenrozo.model.Invoice;
import com.fenrozo.model.StoreOrder;
import com.fenrozo.model.StoreOrderType;
import com.fenrozo.model.WareCard;
import com.fenrozo.model.WareGroup;
import com.fenrozo.model.WareKind;
import com.fenrozo.model.WareRecipient;
import com.fenrozo.model.WareSupplier;
import com.fenrozo.model.WareType;
import com.fenrozo.model.dto.ClientInvoiceDTO;
import com.fenrozo.model.dto.ClientStoreOrderDTO;

import java.util.Date;
import java.util.List;
import java.util.Set;

import org.eclipse.core.databinding.observable.list.WritableList;
import org.eclipse.core.databinding.observable.set.WritableSet;

public interface IWarehouseService {

	public abstract String findNextWareCardNo(AppUser principalUser);

	/**
	 * Returns nothing, so the page of cards picked by pageNumber and sort reaches the caller only
	 * through the DataModel it passes in.
	 */
	public abstract void findAllWareCards(AppUser principalUser, Integer pageNumber, String sort, DataModel dataModel);

	/**
	 * Totals come back as untyped rows, so each caller must know the column order inside every
	 * Object array.
	 */
	public abstract List<Object[]> getWareCardTotals(AppUser currentAppUser, DataModel dataModel);

	public abstract void findAllWareTypes(AppUser principalUser, Integer pageNumber, String sort, DataModel dataModel);

	public abstract void findAllWareRecipients(AppUser principalUser, Integer pageNumber, String sort,
			DataModel dataModel);

	public abstract void findAllStoreOrders(AppUser principalUser, Integer pageNumber, String sort,
			DataModel dataModel);

	/**
	 * Returns an observable list scoped to one Client, unlike the findAll methods, which fill a
	 * DataModel.
	 */
	public abstract WritableList findClientStoreOrdersWritableList(AppUser principalUser, Integer pageNumber,
			String sort, Client client);

	public abstract List<Object[]> getClientStoreOrdersTotals(AppUser principalUser, Client client);

	/**
	 * Filters by a raw where string instead of a Client object, and returns typed DTO rows.
	 */
	public abstract List<ClientStoreOrderDTO> findClientStoreOrders(AppUser principalUser, Integer pageNumber,
			String sort, String where);

	public abstract List<ClientInvoiceDTO> findClientInvoices(AppUser principalUser, Integer pageNumber,
			String sort, String where);

	/**
	 * Takes no page number, so everything between the start and end dates comes back in one list.
	 */
	public abstract List<ClientStoreOrderDTO> findClientStoreOrdersOnDate(AppUser principalUser, String sort, Date startDate,
			Date endDate);

	public abstract void findAllInvoices(AppUser principalUser, Integer pageNumber, String sort, DataModel dataModel);

	public abstract WritableSet getWareRecipientsSet(AppUser currentAppUser);

	/**
	 * Covers only the cards marked dirty; recalcWareCardBalance below targets a single card by its
	 * number.
	 */
	public abstract void recalcDirtyWareCardsBalance(AppUser currentAppUser);

	public abstract void recalcWareCardBalance(AppUser currentAppUser, String wareCardNo);

	public abstract void recalcDirtyClientsBalance(AppUser currentAppUser);

	public abstract WritableList findWareInvoiceItems(AppUser currentAppUser, Integer pageNumber, String sort,
			String where);

	public abstract List<Object[]> getClientSewingTotals(AppUser currentAppUser);

	/**
	 * Declared to throw Exception, so callers of the delete methods must handle a failed deletion.
	 */
	public abstract void deleteClientSewing(AppUser appUser, ClientSewing selectedClientSewing) throws Exception;

	public abstract void deleteWareType(AppUser appUser, WareType selectedWareType) throws Exception;

	public abstract void findSewingShopClientsList(AppUser principalUser, Integer pageNumber, String sort,
			DataModel dataModel);

	public abstract void findAllWareKinds(AppUser principalUser, Integer pageNumber, String sort, DataModel dataModel);

	public abstract WritableList findClientInvoicesWritableList(AppUser appUser, Integer pageNumber, String sort,
			Client client);

	/**
	 * Returns a Client, whereas recalcClientBalanceById further down takes only an id and returns
	 * nothing.
	 */
	public abstract Client recalcClientBalance(AppUser appUser, Client client);

	public abstract WritableList findClientPayments(AppUser appUser, Integer pageNumber, String sort, Client client);

	public abstract void findAllWareSuppliers(AppUser principalUser, Integer pageNumber, String sort,
			DataModel dataModel);

	public abstract boolean isWareSupplierForStoreOrder(AppUser appUser, String description);

	public abstract WareCard findDefaultWareCard(AppUser appUser);

	public abstract WareRecipient findDefaultWareRecipient(AppUser appUser);

	public abstract void findClientSewingsList(AppUser principalUser, Integer pageNumber, String sort,
			DataModel dataModel);

	/**
	 * Declared void, so the call itself returns nothing to the caller; getStoreOrderAmount has the
	 * same shape.
	 */
	public abstract void getInvoiceAmount(AppUser appUser, Invoice selectedInvoice);

	public abstract StoreOrderType findDefaultStoreOrderType(AppUser appUser);

	public abstract WareSupplier findDefaultWareSupplier(AppUser principalUser);

	public abstract String findNextClientSewingAccountNo(AppUser appUser);

	/**
	 * Unlike its sibling list methods, this one takes no sort argument, only a where string and
	 * the owning StoreOrder.
	 */
	public abstract WritableList findStoreOrderItems(AppUser appUser, Integer pageNumber, String where, StoreOrder storeOrder);

	public abstract WareCard findWareCard(AppUser appUser, String id);

	public abstract String findNextPaymentDocNo(AppUser appUser);

	public abstract WritableSet getWareCardsSet(AppUser currentAppUser);

	public abstract void getStoreOrderAmount(AppUser appUser, StoreOrder selectedStoreOrder);

	public abstract List<Object[]> getClientInvoicesTotals(AppUser appUser, Client client);

	public abstract WareRecipient findWareRecipientForClient(AppUser currentAppUser, Client client);

	public abstract WareSupplier findWareSupplierForClient(AppUser principalUser, Client client);

	public abstract List<Object[]> getClientPaymentsTotals(AppUser appUser, Client client);

	/**
	 * Adds a Date argument to the per-client payment totals query and returns the same untyped
	 * rows.
	 */
	public abstract List<Object[]> getClientPaymentsTotalsAfterDate(AppUser appUser, Client client, Date date);

	/**
	 * Typed as a plain java.util.Set of WareSupplier, while the other set getters return an
	 * untyped WritableSet.
	 */
	public abstract Set<WareSupplier> getWareSuppliersSet(AppUser currentAppUser);

	public abstract WareKind findDefaultWareKind(AppUser principalUser);

	public abstract WareGroup findDefaultWareGroup(AppUser principalUser);

	public abstract WareType findDefaultWareType(AppUser appUser);

	public abstract ClientSewing findDefaultClientSewing(AppUser principalUser);

	public abstract void synchronizeWareTypePriceWithWareCard(AppUser appUser, String wareCardId);

	public abstract WritableList findWareCardItems(AppUser appUser, Integer pageNumber, String sort, String where);

	public abstract void recalcClientBalanceById(AppUser appUser, Object clientId);

	public abstract WritableList findClientMonthSummaries(AppUser appUser, Integer pageNumber, String sort, Client client);

	/**
	 * The only method without an AppUser argument; it works from the two dates alone and needs no
	 * user context.
	 */
	public abstract boolean isSameMonth(Date currentDate, Date previousDate);

	public abstract void findAllTurnovers(AppUser principalUser, Integer pageNumber, String sort,
			DataModel dataModel);

	public abstract WritableSet getWareTypesSet(AppUser currentAppUser);

}
