/*
 * Holds query text for warehouse stock, documents, clients and turnover as string constants; being
 * declared in an interface, each field is implicitly public, static and final. Most are JPQL over
 * entity names with numbered parameters, and in most of them ?1 is the company id, so one
 * company's rows are kept apart from another's. Queries keyed by a client instead take the client
 * id as ?1. Several entities have a leading-space from fragment, a list query and a count query
 * over the same from clause, so the count matches the rows the list returns. The final two
 * constants are native SQL updates on table and column names with unnumbered ? markers.
 */
package com.fenrozo.internal;

public interface WarehouseServiceSqlConstants {

	String SELECT_WARE_CARDS_COUNT_QRY =
			"select count(S.wareCardId) from WareCard as S where S.appCompany.companyId = ?1";
	/**
	 * The condition is quantity <> 0, so cards with a negative quantity are counted as well as
	 * positive ones.
	 */
	String SELECT_WARE_CARDS_COUNT_NON_ZERO_QRY =
			"select count(S.wareCardId) from WareCard as S where S.appCompany.companyId = ?1 and S.quantity <> 0";
	/**
	 * Returns a single row of two sums, quantity then amount; when the company has no cards, JPQL
	 * sum yields null for both, not zero.
	 */
	String SELECT_WARE_CARDS_TOTAL_QRY =
			"select sum(C.quantity) ,sum(C.amount)  from WareCard as C where C.appCompany.companyId = ?1";
	/**
	 * The constructor expression requires a WareCardDTO constructor taking these eight values in
	 * exactly this order and with compatible types; reordering the select list breaks the mapping.
	 */
	String SELECT_WARE_CARDS_QRY =
			"select new com.fenrozo.model.dto.WareCardDTO(C.wareCardId,C.wareCardNo," +
			"C.wareType.wareTypeName,C.wareType.wareTypeModel," +
			"C.quantity ,C.price ,C.amount ,C.notice) from WareCard as C where C.appCompany.companyId = ?1";
	/**
	 * Starts with a space so a select clause can be placed in front of it without running words
	 * together.
	 */
	String SELECT_WARE_TYPES_FROM =
			" from WareType as S where S.appCompany.companyId = ?1";
	String SELECT_WARE_TYPES_QRY =
			"select new com.fenrozo.model.dto.WareTypeDTO(S.wareTypeId,S.wareTypeName,S.wareTypeModel,S.price,S.notice) from WareType as S where S.appCompany.companyId = ?1";
	String SELECT_WARE_TYPES_COUNT_QRY =
			"select count(S.wareTypeId) from WareType as S where S.appCompany.companyId = ?1";
	/**
	 * The comma join to YesNo keeps only recipients whose defaultSign equals some yesNoId; a
	 * recipient with a value that has no YesNo row drops out of the results.
	 */
	String SELECT_WARE_RECIPIENTS_FROM =
			" from WareRecipient as S, YesNo Y join S.client as C where S.appCompany.companyId = ?1 and Y.yesNoId = S.defaultSign";
	String SELECT_WARE_RECIPIENTS_QRY =
			"select S.wareRecipientId,C.clientName,Y.yesNoName from WareRecipient as S, YesNo Y join S.client as C where S.appCompany.companyId = ?1 and Y.yesNoId = S.defaultSign";
	/**
	 * Uses the same joins and conditions as the list query above, so the count agrees with the
	 * number of rows that query returns.
	 */
	String SELECT_WARE_RECIPIENTS_COUNT_QRY = 
			"select count(S.wareRecipientId) from WareRecipient as S, YesNo Y join S.client as C where S.appCompany.companyId = ?1 and Y.yesNoId = S.defaultSign";
	/**
	 * Returns whole entities ordered by the client's name, with no paging, for use as a full
	 * selection list.
	 */
	String SELECT_WARE_RECIPIENTS_SET_QRY =
			"select S from WareRecipient S where S.appCompany.companyId = ?1 order by S.client.clientName";
	/**
	 * Selects cards whose dirtyTotals flag is 1; the native updates at the end of this interface
	 * write the same flag through its column.
	 */
	String SELECT_DIRTY_WARE_CARDS_QRY =
			"select W from WareCard W where W.appCompany.companyId = ?1 and W.dirtyTotals = 1";
	/**
	 * ?2 is the ware card id; the result is the total quantity on that card's store order items,
	 * or null when there are none.
	 */
	String SELECT_WARE_CARD_ORDERS_SUM_QRY =
			"select sum(II.quantity) from StoreOrderItem II where II.appCompany.companyId = ?1 and II.wareCard.wareCardId = ?2";
	String SELECT_WARE_CARD_INVOICES_SUM_QRY =
			"select sum(II.quantity) from InvoiceItem II where II.appCompany.companyId = ?1 and II.wareCard.wareCardId = ?2";
	String SELECT_CLIENT_SEWINGS_TOTAL_SUM_QRY = 
			"select count(C.clientId) ,sum(C.debtSum)  from ClientSewing as C where C.appCompany.companyId = ?1";
	/**
	 * Not company-scoped; ?1 is the invoice id alone. The ware card is left-joined, and each row
	 * holds six values in the order selected.
	 */
	String SELECT_WARE_INVOICE_ITEMS_QRY = 
			"select II.invoiceItemId,II.invoiceItemNo,II.quantity,II.price,II.amount,C.wareType.wareTypeName from InvoiceItem as II left join II.wareCard as C where II.invoice.invoiceId = ?1";
	/**
	 * Nothing limits the match to one row, so if more than one supplier has defaultSign = 1,
	 * several come back.
	 */
	String SELECT_FIND_DEFAULT_WARE_SUPPLIER =
			"select S from WareSupplier S where S.appCompany.companyId = ?1 and S.defaultSign = 1";
	String SELECT_FIND_DEFAULT_CLIENT_SEWING = 
			"select S from ClientSewing S where S.appCompany.companyId = ?1 and S.defaultSign = 1";
	/**
	 * The three left joins keep clients with no service station, car model or equipment set; their
	 * last three columns in the list query are then null.
	 */
	String SELECT_SEWING_SHOP_CLIENTS_FROM = 
			" from ClientAuto as C left join C.serviceStation as SS left join C.carModel as M left join C.setOfEquipment as EQ where C.appCompany.companyId = ?1";
	String SELECT_SEWING_SHOP_CLIENTS_QRY =
			"select C.clientId, C.accountNo, C.setupDate, C.shortName, C.simCard, C.phoneNo, C.email, C.debtSum, C.custStateDescribe, SS.guideName, M.guideName, EQ.guideName " +
			"from ClientAuto as C left join C.serviceStation as SS left join C.carModel as M left join C.setOfEquipment as EQ where C.appCompany.companyId = ?1";
	/**
	 * Counts over the same left-joined from clause as the list query above, so every client is
	 * counted once, whatever its optional links.
	 */
	String SELECT_SEWING_SHOP_CLIENTS_COUNT_QRY = 
			"select count(C.clientId) " +
			"from ClientAuto as C left join C.serviceStation as SS left join C.carModel as M left join C.setOfEquipment as EQ where C.appCompany.companyId = ?1";
	String SELECT_WARE_KINDS_FROM =
			" from WareKind as S where S.appCompany.companyId = ?1";
	String SELECT_WARE_KINDS_QRY =
			"select S.wareKindId,S.wareKindName,S.created,S.updated from WareKind as S where S.appCompany.companyId = ?1";
	String SELECT_WARE_KINDS_COUNT_QRY =
			"select count(S.wareKindId) from WareKind as S where S.appCompany.companyId = ?1";

	String SELECT_CLIENT_SEWINGS_QRY =
			"select C.clientId, C.accountNo, C.shortName, C.phoneNo, C.debtSum, C.notice from ClientSewing C where C.appCompany.companyId = ?1";
	String SELECT_CLIENT_SEWINGS_COUNT_QRY =
			"select count(C.clientId) from ClientSewing C where C.appCompany.companyId = ?1";
	/**
	 * ?2 is the store order id; the sum is null, not zero, when the order has no items.
	 */
	String SELECT_STORE_ORDER_AMOUNT_QRY =
			"select sum(II.amount) from StoreOrderItem as II where II.appCompany.companyId = ?1 and II.storeOrder.storeOrderId = ?2";
	String SELECT_INVOICE_AMOUNT_QRY = 
			"select sum(II.amount) from InvoiceItem as II where II.appCompany.companyId = ?1 and II.invoice.invoiceId = ?2";
	String SELECT_FIND_WARE_CARD_BY_WARE_TYPE = 
			"select S from WareCard S where S.appCompany.companyId = ?1 and S.wareType.wareTypeId = ?2";
	String SELECT_WARE_SUPPLIERS_FROM =
			" from WareSupplier as S, YesNo Y join S.client as C where S.appCompany.companyId = ?1 and Y.yesNoId = S.defaultSign";
	String SELECT_WARE_SUPPLIERS_QRY =
			"select S.wareSupplierId,C.clientName,Y.yesNoName from WareSupplier as S, YesNo Y join S.client as C where S.appCompany.companyId = ?1 and Y.yesNoId = S.defaultSign";
	String SELECT_WARE_SUPPLIERS_COUNT_QRY = 
			"select count(S.wareSupplierId) from WareSupplier as S, YesNo Y join S.client as C where S.appCompany.companyId = ?1 and Y.yesNoId = S.defaultSign";
	String SELECT_WARE_SUPPLIERS_SET_QRY = 
			"select S from WareSupplier S where S.appCompany.companyId = ?1 order by S.client.clientName";
	/**
	 * Returns the supplier once for each store order that references it; an empty result means no
	 * order uses that supplier.
	 */
	String SELECT_WARE_SUPPLIER_EXISTS =
			"select S.wareSupplier from StoreOrder S where S.appCompany.companyId = ?1 and S.wareSupplier.wareSupplierId = ?2";
	String SELECT_WARE_CARDS_SET_QRY =
			"select S from WareCard S where S.appCompany.companyId = ?1 order by S.wareType.wareTypeName";
	String SELECT_PAYMENT_COUNT_QRY = 
			"select count(P.paymentId) from Payment P where P.appCompany.companyId = ?1";
	/**
	 * Filters by client id alone, with no company condition, summing item amounts of store orders
	 * whose supplier belongs to that client.
	 */
	String SELECT_CLIENT_ORDERS_SUM_QRY =
			"select sum(II.amount) from StoreOrderItem as II where II.storeOrder.wareSupplier.client.clientId = ?1";
	String SELECT_CLIENT_INVOICESS_SUM_QRY = 
			"select sum(II.amount) from InvoiceItem as II where II.invoice.wareRecipient.client.clientId = ?1";
	/**
	 * Each row has ten columns, the item id in the first three and the amount in the last two; the
	 * layout matches the invoice-item query that follows column by column.
	 */
	String SELECT_WARE_CARD_ORDER_ITEMS_QRY = 
			"select II.storeOrderItemId,II.storeOrderItemId,II.storeOrderItemId,II.storeOrder.wareSupplier.client.shortName," +
			"II.storeOrder.storeOrderDate,II.storeOrder.storeOrderNo,II.quantity,II.price,II.amount,II.amount " +
			"from StoreOrderItem as II join II.wareCard as WC where II.appCompany.companyId = ?1 and II.wareCard.wareCardId = ?2";
	String SELECT_WARE_CARD_INVOICE_ITEMS_QRY = 
			"select II.invoiceItemId,II.invoiceItemId,II.invoiceItemId,II.invoice.wareRecipient.client.shortName," +
			"II.invoice.invoiceDate,II.invoice.invoiceNo,II.quantity,II.price,II.amount,II.amount " +
			"from InvoiceItem as II join II.wareCard as WC where II.appCompany.companyId = ?1 and II.wareCard.wareCardId = ?2";
	/**
	 * Scoped by client only, not company; if more than one recipient points to the client, all of
	 * them are returned.
	 */
	String SELECT_FIND_WARE_RECIPIENT_FOR_CLIENT = 
			"select S from WareRecipient S where S.client.clientId = ?1";
	String SELECT_FIND_WARE_SUPPLIER_FOR_CLIENT = 
			"select S from WareSupplier S where S.client.clientId = ?1";
	String SELECT_FIND_DEFAULT_WARE_RECIPIENT =
			"select S from WareRecipient S where S.appCompany.companyId = ?1 and S.defaultSign = 1";
	String SELECT_FIND_DEFAULT_WAREGROUP =
			"select S from WareGroup S where S.appCompany.companyId = ?1 and S.defaultSign = 1";
	String SELECT_FIND_DEFAULT_WARE_TYPE =
			"select S from WareType S where S.appCompany.companyId = ?1 and S.defaultSign = 1";
	String SELECT_FIND_DEFAULT_WARE_CARD =
			"select S from WareCard S where S.appCompany.companyId = ?1 and S.defaultSign = 1";
	/**
	 * Has no order by, so which card comes first is left to the database.
	 */
	String SELECT_FIND_FIRST_WARE_CARD =
			"select S from WareCard S where S.appCompany.companyId = ?1";
	String SELECT_FIND_DEFAULT_STORE_ORDER_TYPE =
			"select S from StoreOrderType S where S.appCompany.companyId = ?1 and S.defaultSign = 1";
	String SELECT_FIND_DEFAULT_WAREKIND =
			"select S from WareKind S where S.appCompany.companyId = ?1 and S.defaultSign = 1";
	String SELECT_FIND_WARE_TYPE =
			"select S from WareType S where S.appCompany.companyId = ?1 and S.wareTypeId = ?2";
	/**
	 * Has no company condition; a client with no payments yields null.
	 */
	String SELECT_CLIENT_PAYMENTS_TOTAL_SUM_QRY =
			"select sum(P.paySum) from Payment P where P.client.clientId = ?1";
	/**
	 * The comparison is strict, so payments dated exactly ?2 are excluded.
	 */
	String SELECT_CLIENT_PAYMENTS_TOTAL_AFTER_DATE_SUM_QRY =
			"select sum(P.paySum) from Payment P where P.client.clientId = ?1 and P.payDate > ?2";
	String SELECT_CLIENT_INVOICES_TOTAL_SUM_QRY = 
			"select sum(II.amount) " +
			" from InvoiceItem as II where II.invoice.wareRecipient.client.clientId = ?1";
	/**
	 * The inner join to paySource drops payments without a pay source, even though no pay source
	 * column is selected.
	 */
	String SELECT_CLIENT_PAYMENTS_QRY = 
			"select new com.fenrozo.model.dto.ClientPaymentDTO( " +
			" CP.paymentId, CP.payDate, CP.paySum, CP.notice)" +
			" from Payment as CP join CP.paySource as PS where CP.appCompany.companyId = ?1 and CP.client.clientId = ?2";
	/**
	 * The explicit left joins keep invoice items that have no ware card; WT.wareTypeName is then
	 * null in the DTO.
	 */
	String SELECT_CLIENT_INVOICES_QRY = 
			"select new com.fenrozo.model.dto.ClientInvoiceDTO( II.invoice.invoiceId,II.invoice.invoiceDate,II.invoice.invoiceNo,WT.wareTypeName," +
			"II.quantity,II.price,II.amount,II.notice)" +
			" from InvoiceItem as II left join II.wareCard as WC left join WC.wareType as WT where II.invoice.wareRecipient.client.clientId = ?1";
	String SELECT_CLIENT_STORE_ORDERS_TOTAL_SUM_QRY =
			"select sum(II.amount) from StoreOrderItem II where II.storeOrder.wareSupplier.client.clientId = ?1";
	/**
	 * Seven parameters: ?1 client id, then opening and closing bounds for orders (?2, ?3),
	 * payments (?4, ?5) and invoices (?6, ?7). Opening sums use < and closing sums use <=. With ?2
	 * as the 1st and ?3 as the 31st, an order dated the 1st counts only in the closing sum, and
	 * one dated the 31st also counts there. Each subquery yields null when nothing matches.
	 */
	String SELECT_CLIENT_TOTAL_SUM_QRY =
			"select new com.fenrozo.model.dto.ClientMonthStateDTO("+
			"(select sum(SIB.amount) from StoreOrderItem SIB  "+
			" where SIB.storeOrder.wareSupplier.client.clientId = C.clientId "+
			" and SIB.storeOrder.storeOrderDate < ?2),"+
			"(select sum(SIT.amount) from StoreOrderItem SIT  "+
			" where SIT.storeOrder.wareSupplier.client.clientId = C.clientId "+
			" and SIT.storeOrder.storeOrderDate <= ?3),"+
			"(select sum(P.paySum) from Payment P "+
			" where P.client.clientId = C.clientId and P.payDate < ?4),"+
			"(select sum(PT.paySum) from Payment PT "+
			" where PT.client.clientId = C.clientId and PT.payDate <= ?5),"+
			"(select sum(IIB.amount) from InvoiceItem as IIB "+
			" where IIB.invoice.wareRecipient.client.clientId = C.clientId "+
			" and IIB.invoice.invoiceDate < ?6),"+
			"(select sum(IIT.amount) from InvoiceItem as IIT "+
			" where IIT.invoice.wareRecipient.client.clientId = C.clientId "+
			" and IIT.invoice.invoiceDate <= ?7)) from Client C where C.clientId = ?1";
	/**
	 * Argument order differs from the query above: payments, orders and invoices before the date
	 * (< ?2, ?3, ?4), then the same three on the date itself (= ?5, ?6, ?7). ClientDayStateDTO's
	 * constructor must take them in that order.
	 */
	String SELECT_CLIENT_TOTALS_SUM_ON_DATE_QRY = 
			"select new com.fenrozo.model.dto.ClientDayStateDTO("+
			"(select sum(PB.paySum) from Payment PB where PB.client.clientId = C.clientId and PB.payDate < ?2),"+
			"(select sum(SIB.amount) from StoreOrderItem SIB where SIB.storeOrder.wareSupplier.client.clientId = C.clientId and SIB.storeOrder.storeOrderDate < ?3),"+
			"(select sum(IIB.amount)  from InvoiceItem as IIB where IIB.invoice.wareRecipient.client.clientId = C.clientId and IIB.invoice.invoiceDate < ?4),"+
			"(select sum(P.paySum) from Payment P where P.client.clientId = C.clientId and P.payDate = ?5),"+
			"(select sum(SOI.amount) from StoreOrderItem SOI where SOI.storeOrder.wareSupplier.client.clientId = C.clientId and SOI.storeOrder.storeOrderDate = ?6),"+
			"(select sum(II.amount)  from InvoiceItem as II where II.invoice.wareRecipient.client.clientId = C.clientId and II.invoice.invoiceDate = ?7)"+
			") from Client C where C.clientId = ?1";
	/**
	 * Inner joins to ware card and ware type drop order items lacking either, unlike the left
	 * joins in the client invoice query.
	 */
	String SELECT_CLIENT_STORE_ORDERS_QRY	=
			"select new com.fenrozo.model.dto.ClientStoreOrderDTO( " +
			"II.storeOrder.storeOrderId,II.storeOrder.storeOrderDate,II.storeOrder.storeOrderNo," +
			"WT.wareTypeName,II.quantity,II.price,II.amount,II.notice) "+
			"from StoreOrderItem II join II.wareCard as WC join WC.wareType as WT where II.storeOrder.wareSupplier.client.clientId = ?1";
	/**
	 * Between is inclusive, so orders dated ?2 or ?3 are both included.
	 */
	String SELECT_CLIENT_STORE_ORDERS_ON_DATES_QRY	=
			"select new com.fenrozo.model.dto.ClientStoreOrderDTO( " +
			"II.storeOrder.storeOrderId,II.storeOrder.storeOrderDate,II.storeOrder.storeOrderNo," +
			"WT.wareTypeName,II.quantity,II.price,II.amount,II.notice) "+
			"from StoreOrderItem II join II.wareCard as WC join WC.wareType as WT where II.storeOrder.wareSupplier.client.clientId = ?1 and II.storeOrder.storeOrderDate between ?2 and ?3";
	/**
	 * Reuses ?1 in all three branches; union removes duplicates, so a date with an order, an
	 * invoice and a payment appears once.
	 */
	String SELECT_CLIENT_SUMMARY_ORDER_DATES_QRY =
			"select distinct SOI.storeOrder.storeOrderDate from StoreOrderItem SOI where SOI.storeOrder.wareSupplier.client.clientId = ?1 "+
			"union select distinct II.invoice.invoiceDate from InvoiceItem as II where II.invoice.wareRecipient.client.clientId = ?1 "+
			"union select distinct P.payDate from Payment P where P.client.clientId = ?1";
	String SELECT_DIRTY_CLIENTS_QRY =
			"select C from Client C where C.appCompany.companyId = ?1 and C.dirtyTotals = 1";
	/**
	 * The left join with group by keeps orders that have no items, and their sum(I.amount) is
	 * null. The group by lists every non-aggregated column in the select.
	 */
	String SELECT_STORE_ORDERS_QRY =
			"select new com.fenrozo.model.dto.StoreOrderDTO( "+
			"S.storeOrderId,S.storeOrderNo,S.storeOrderDate ,S.wareSupplier.client.clientName ,sum(I.amount),S.notice) "+
			"from StoreOrder as S left join S.storeOrderItems I where S.appCompany.companyId = ?1 group by S.storeOrderId, S.storeOrderNo, S.storeOrderDate, S.wareSupplier.client.clientName,S.notice";
	/**
	 * Counts orders without joining items, which matches the one row per order produced by the
	 * grouped list query.
	 */
	String SELECT_STORE_ORDERS_COUNT_QRY = 
			"select count(S.storeOrderId) from StoreOrder as S where S.appCompany.companyId = ?1";
	/**
	 * Groups by the client's shortName, while the store order list above uses clientName.
	 */
	String SELECT_INVOICES_QRY = 
			"select new com.fenrozo.model.dto.InvoiceDTO( "+
			"S.invoiceId,S.invoiceNo,S.invoiceDate,S.wareRecipient.client.shortName,sum(II.amount),S.notice) "+
			"from Invoice as S left join S.invoiceItems II where S.appCompany.companyId = ?1 group by S.invoiceId, S.invoiceNo, S.invoiceDate, S.wareRecipient.client.shortName, S.notice";
	String SELECT_INVOICES_COUNT_QRY = 
			"select count(S.invoiceId) from Invoice as S where S.appCompany.companyId = ?1";
	/**
	 * Same union shape as the client date list, but scoped by company through each branch's
	 * appCompany.
	 */
	String SELECT_TURNOVER_SUMMARY_ORDER_DATES_QRY =
			"select distinct SOI.storeOrder.storeOrderDate from StoreOrderItem SOI where SOI.appCompany.companyId = ?1 "+
			"union select distinct II2.invoice.invoiceDate  from InvoiceItem as II2  where II2.appCompany.companyId = ?1 "+
			"union select  distinct P.payDate from Payment P where P.appCompany.companyId = ?1";
	/**
	 * ?2 and ?3 are reused in all three branches as inclusive bounds.
	 */
	String SELECT_TURNOVER_SUMMARY_ORDER_BETWEEN_DATES_QRY =
			"select distinct SOI.storeOrder.storeOrderDate from StoreOrderItem SOI where SOI.appCompany.companyId = ?1 and SOI.storeOrder.storeOrderDate between ?2 and ?3 "+
			"union select distinct II2.invoice.invoiceDate  from InvoiceItem as II2  where II2.appCompany.companyId = ?1 and II2.invoice.invoiceDate between ?2 and ?3 "+
			"union select distinct P.payDate from Payment P where P.appCompany.companyId = ?1 and P.payDate between ?2 and ?3";
	/**
	 * Same parameter layout as the client monthly query, but the subqueries are correlated to the
	 * AppCompany row instead of a client, so the sums cover every client of the company.
	 */
	String SELECT_TURNOVER_SUMMARY_TOTALS_QRY =
			"select new com.fenrozo.model.dto.TurnoverMonthStateDTO("+
			"(select sum(II.amount) from StoreOrderItem II where II.appCompany.companyId = C.companyId"+
			" and II.storeOrder.storeOrderDate < ?2),"+
			"(select sum(SIT.amount) from StoreOrderItem SIT  "+
			" where SIT.appCompany.companyId = C.companyId "+
			" and SIT.storeOrder.storeOrderDate <= ?3),"+
			"(select sum(P.paySum) from Payment P "+
			" where P.appCompany.companyId = C.companyId "+
			" and P.payDate < ?4),"+
			"(select sum(PT.paySum) from Payment PT "+
			" where PT.appCompany.companyId = C.companyId "+
			" and PT.payDate <= ?5),"+
			"(select sum(IIB.amount) from InvoiceItem as IIB "+
			" where IIB.appCompany.companyId = C.companyId "+
			" and IIB.invoice.invoiceDate < ?6),"+
			"(select sum(IIT.amount) from InvoiceItem as IIT "+
			" where IIT.appCompany.companyId = C.companyId "+
			" and IIT.invoice.invoiceDate <= ?7)) from AppCompany C where C.companyId = ?1";
	/**
	 * Order here is orders, invoices and payments before the date (?2, ?3, ?4), then orders,
	 * invoices and payments on it (?5, ?6, ?7); this differs from ClientDayStateDTO, so values
	 * must be bound by position, not by analogy.
	 */
	String SELECT_TURNOVER_TOTALS_SUM_ON_DATE_QRY = 
			"select new com.fenrozo.model.dto.TurnoverDayStateDTO("+
			"(select sum(SOI.amount) from StoreOrderItem SOI where SOI.appCompany.companyId = C.companyId and SOI.storeOrder.storeOrderDate < ?2),"+
			"(select sum(IIB.amount) from InvoiceItem as IIB "+
			" where IIB.appCompany.companyId = C.companyId "+
			" and IIB.invoice.invoiceDate < ?3),"+
			"(select sum(PB.paySum) from Payment PB "+
			" where PB.appCompany.companyId = C.companyId "+
			" and PB.payDate < ?4),"+
			"(select sum(SIT.amount) from StoreOrderItem SIT "+
			" where SIT.appCompany.companyId = C.companyId and SIT.storeOrder.storeOrderDate = ?5),"+
			"(select sum(II.amount) from InvoiceItem as II "+
			" where II.appCompany.companyId = C.companyId "+
			" and II.invoice.invoiceDate = ?6),"+
			"(select sum(P.paySum) from Payment P "+
			" where P.appCompany.companyId = C.companyId "+
			" and P.payDate = ?7"+
			")) from AppCompany C where C.companyId = ?1";
	/**
	 * Unlike the unions above, each branch has its own parameters: the company id must be bound to
	 * ?1, ?3 and ?5, and the date to ?2, ?4 and ?6. Binding only ?1 and ?2 leaves the others
	 * unset.
	 */
	String SELECT_TURNOVER_CLIENTS_ON_DATE_QRY =
			"select distinct  S.wareSupplier.client.clientId, S.wareSupplier.client.clientName from StoreOrder as S where S.appCompany.companyId = ?1 and S.storeOrderDate = ?2 "+
			"union select distinct I.wareRecipient.client.clientId, I.wareRecipient.client.clientName from Invoice as I where I.appCompany.companyId = ?3 and I.invoiceDate = ?4 "+
			"union select distinct P.client.clientId, P.client.clientName from Payment P where P.appCompany.companyId = ?5 and P.payDate = ?6 ";
	/**
	 * Pairs per kind, before and on the date: orders (< ?2, = ?3), payments (< ?4, = ?5), invoices
	 * (< ?6, = ?7). The on-date sums use = where the monthly query uses <=.
	 */
	String SELECT_TURNOVER_CLIENT_SUMMARY_ON_DATE_QRY =
			"select new com.fenrozo.model.dto.TurnoverClientDayStateDTO("+
			"(select sum(SIB.amount) from StoreOrderItem SIB   where SIB.storeOrder.wareSupplier.client.clientId = C.clientId  and SIB.storeOrder.storeOrderDate < ?2),"+
			"(select sum(SIT.amount) from StoreOrderItem SIT   where SIT.storeOrder.wareSupplier.client.clientId = C.clientId  and SIT.storeOrder.storeOrderDate = ?3),"+
			"(select sum(P.paySum) from Payment P  where P.client.clientId = C.clientId  and P.payDate < ?4),"+
			"(select sum(PT.paySum) from Payment PT  where PT.client.clientId = C.clientId  and PT.payDate = ?5),"+
			"(select sum(IIB.amount) from InvoiceItem as IIB  where IIB.invoice.wareRecipient.client.clientId = C.clientId  and IIB.invoice.invoiceDate < ?6),"+
			"(select sum(IIT.amount) from InvoiceItem as IIT  where IIT.invoice.wareRecipient.client.clientId = C.clientId  and IIT.invoice.invoiceDate = ?7)"+
			") from Client C where C.clientId = ?1";
	String SELECT_WARE_TYPES_SET_QRY =
			"select S from WareType S where S.appCompany.companyId = ?1 order by S.wareTypeName";
	/**
	 * Both joins are inner, so items without a ware card or ware type are left out. Each row holds
	 * seven values in the selected order.
	 */
	String SELECT_STORE_ORDER_ITEMS_QRY =
			"select II.storeOrderItemId, II.storeOrderItemNo, WT.wareTypeName, WT.wareTypeModel, " +
			"II.quantity, II.price, II.amount " +
			"from StoreOrderItem as II join II.wareCard as WC join WC.wareType as WT " +
			"where II.appCompany.companyId = ?1 and II.storeOrder.storeOrderId = ?2";
	/**
	 * Native SQL with unnumbered markers: bind the flag value first, then the ware card id.
	 */
	String SET_WARE_CARD_DIRTY =
			"UPDATE WARE_CARD SET DIRTY_TOTALS = ? WHERE (WARE_CARD_ID = ?)";
	/**
	 * Binds in order the flag, the new amount, then the ware card id; swapping the first two would
	 * write the amount into the flag column.
	 */
	String UPDATE_DIRTY_WARE_CARD_TOTAL =
			"UPDATE WARE_CARD SET DIRTY_TOTALS = ?, AMOUNT = ? WHERE WARE_CARD_ID = ?";
}
