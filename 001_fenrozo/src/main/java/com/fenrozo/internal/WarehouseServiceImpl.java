/*
 * Implements the warehouse service with JPA, using EclipseLink query hints. Each public method
 * gets a new EntityManager from the activator's factory, runs JPQL scoped to the current user's
 * selected company or to one client, and closes the manager in a finally block. Table methods
 * write a row count, an optional search count and a page of rows into a DataModel; lookup methods
 * return entities, sets or DTO lists. Client statements group payments, invoices and store orders
 * by month, and the summary and turnover methods build nested month, day and client totals.
 * Balances are kept through dirty flags: deletes and single-card recalculation flag records, and
 * the recalcDirty methods then recompute every flagged record in its own transaction.
 */
package com.fenrozo.internal;

import com.fenrozo.core.data.DataModel;
import com.fenrozo.core.data.DataModelActivator;
import com.fenrozo.core.service.Messages;
import com.fenrozo.model.AppUser;
import com.fenrozo.model.Client;
import com.fenrozo.model.ClientSewing;
import com.fenrozo.model.Invoice;
import com.fenrozo.model.InvoiceItem;
import com.fenrozo.model.PersistenceObject;
import com.fenrozo.model.StoreOrder;
import com.fenrozo.model.StoreOrderItem;
import com.fenrozo.model.StoreOrderType;
import com.fenrozo.model.WareCard;
import com.fenrozo.model.WareGroup;
import com.fenrozo.model.WareKind;
import com.fenrozo.model.WareRecipient;
import com.fenrozo.model.WareSupplier;
import com.fenrozo.model.WareType;
import com.fenrozo.model.dto.ClientDayStateDTO;
import com.fenrozo.model.dto.ClientInvoiceDTO;
import com.fenrozo.model.dto.ClientMonthStateDTO;
import com.fenrozo.model.dto.ClientPaymentDTO;
import com.fenrozo.model.dto.ClientStoreOrderDTO;
import com.fenrozo.model.dto.ClientWareTypeDTO;
import com.fenrozo.model.dto.TurnoverClientDayStateDTO;
import com.fenrozo.model.dto.TurnoverDayStateDTO;
import com.fenrozo.model.dto.TurnoverMonthStateDTO;
import com.fenrozo.model.dto.WareCardItemDTO;
import com.fenrozo.util.DateUtils;
import com.fenrozo.warehouseservice.IWarehouseService;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Query;

import org.eclipse.core.databinding.observable.list.WritableList;
import org.eclipse.core.databinding.observable.set.WritableSet;
import org.eclipse.persistence.config.HintValues;
import org.eclipse.persistence.config.QueryHints;

/**
 * Implements IWarehouseService and takes shared query texts from WarehouseServiceSqlConstants.
 * Apart from the static constants below, the class keeps no state. No EntityManager or transaction
 * is shared between methods: each call opens and closes its own manager. Methods that call other
 * methods of this class, such as the recalc and summary methods, therefore work through several
 * managers during one call.
 */
public class WarehouseServiceImpl implements IWarehouseService,
		WarehouseServiceSqlConstants {

	/**
	 * Key under which a table model's filters hold a Boolean. When that value is TRUE,
	 * findAllWareCards and getWareCardTotals add a quantity <> 0 condition, so the row count, the
	 * rows and the totals all cover the same set of cards. The key is public so that code setting
	 * the filter and this service use the same string.
	 */
	public static String NON_ZERO_FILTER_KEY = "nonZeroFilter";
	/**
	 * Positions in the ten-column rows read by findWareCardItems. Both of its queries put the id
	 * in columns 0 to 2, the party's short name at 3, the document date at 4, the document number
	 * at 5, quantity at 6 and price at 7. The item amount is selected twice, at 8 and 9, so
	 * receipt rows read it from 8 and issue rows from 9 without a second query shape.
	 */
	private static int CUSTOMER_IDX = 3;
	private static int ITEM_DATE_IDX = 4;
	private static int QUANTITY_IDX = 6;
	private static int PRICE_IDX = 7;
	private static int RECEIPT_AMOUNT_IDX = 8;
	private static int INVOICE_AMOUNT_IDX = 9;

	/**
	 * Does nothing because no manager, transaction or cache is held between calls; each method
	 * closes what it opens before it returns.
	 */
	public void stop() {
	}

	/**
	 * Returns the activator's factory, which may be null. The table, totals and number methods
	 * check this result and fall back to an empty or default answer. The single-entity finders and
	 * the delete methods call the activator directly and do not make that check.
	 */
	public EntityManagerFactory getEntityManagerFactory() {
		return DataModelActivator.getDefault().getEntityManagerFactory();
	}

	/**
	 * Orders card history rows by operation date, oldest first, for findWareCardItems. When either
	 * row or either date is null, the pair compares as equal, so such a row is not moved ahead of
	 * or behind the row it is compared with.
	 */
	public class WareCardItemsComparator implements Comparator<WareCardItemDTO> {
		@Override
		public int compare(WareCardItemDTO o1, WareCardItemDTO o2) {
			if (o1 != null && o1.getOperationDate() != null && o2 != null
					&& o2.getOperationDate() != null) {
				return o1.getOperationDate().compareTo(o2.getOperationDate());
			} else {
				return 0;
			}
		}
	}

	/**
	 * Orders suppliers by client name without regard to case, so getWareSuppliersSet gets "alpha"
	 * before "Beta" even where a case-sensitive order would put "Beta" first. When either side or
	 * its name is null, the pair compares as equal.
	 */
	public class WareSuppliersComparator implements
			Comparator<WareSupplier> {
		@Override
		public int compare(WareSupplier o1,
				WareSupplier o2) {
			if (o1 != null && o1.getClientName() != null && o2 != null
					&& o2.getClientName() != null) {
				return o1.getClientName().compareToIgnoreCase(o2.getClientName());
			} else {
				return 0;
			}
		}
	}

	/**
	 * Fills tableModelState for the company's ClientAuto rows. It sets the total count first, then
	 * a prefix-search count, then a page of twelve-column rows. The left joins bring in the
	 * service station, car model and equipment names. When search text is set and has matches, the
	 * page chosen is the first one that holds a client whose short name starts with that text,
	 * ignoring case.
	 */
	@Override
	public void findSewingShopClientsList(final AppUser currentUser,
			final Integer sortColumnId, final String sortDirection,
			final DataModel tableModelState) {
		// The start time feeds both log lines below. The first log line reports only the time
		// taken by the count query, and the one in finally reports the whole call.
		long startTime = Calendar.getInstance().getTimeInMillis();
		WritableList resultList = null;
		EntityManager em = null;
		EntityManagerFactory emf = getEntityManagerFactory();
		if (emf != null) {
			try {
				em = emf.createEntityManager();
				// Determine row count
				Query countQuery = em
						.createQuery("select count(C.clientId) from ClientAuto as C left join C.serviceStation as SS left join C.carModel as M left join C.setOfEquipment as EQ where C.appCompany.companyId = ?1")
						.setParameter(1, currentUser.getSelectedCompany().getCompanyId())
						.setHint(QueryHints.READ_ONLY, HintValues.TRUE);
				// count() returns a Long that is 0, not null, when the company has no such
				// clients, so the early exit below covers the empty table and clears rows left
				// over from an earlier call.
				Long totalRowCount = (Long) countQuery.getSingleResult();
				tableModelState.setRowCount(totalRowCount.intValue());
				long t1 = Calendar.getInstance().getTimeInMillis() - startTime;
				DataModelActivator
						.getDefault()
						.logInfo(
								"There are " + totalRowCount + " clients. time = "
										+ t1 + " ms.");
				if (totalRowCount <= 0) {
					tableModelState.getRowData().clear();
					return;
				}
				// The prefix count uses like with the text followed by %, so the text "Ab" counts
				// names starting with "Ab". Any count above zero makes the page scan below run.
				if (tableModelState.getSearchText() != null) {
					Query searchQuery = em
							.createQuery("select count(C.clientId) from ClientAuto as C left join C.serviceStation as SS left join C.carModel as M left join C.setOfEquipment as EQ where C.appCompany.companyId = ?1"
									+ " and C.shortName like ?2");
					searchQuery.setParameter(1,
							currentUser.getSelectedCompany().getCompanyId())
							.setParameter(2, tableModelState.getSearchText() + "%")
							.setHint(QueryHints.READ_ONLY, HintValues.TRUE);
					Long searchResultCount = (Long) searchQuery
							.getSingleResult();
					tableModelState.setSearchResultCount(searchResultCount
							.intValue());
				} else {
					// Without search text the count is reset to 0, so a count left from an earlier
					// search cannot start the page scan on this call.
					tableModelState.setSearchResultCount(0);
				}
				// assemble query
				StringBuilder qry = new StringBuilder(
						"select C.clientId, C.accountNo, C.setupDate, C.shortName, C.simCard, C.phoneNo, C.email, C.debtSum, C.custStateDescribe, SS.guideName, M.guideName, EQ.guideName from ClientAuto as C left join C.serviceStation as SS left join C.carModel as M left join C.setOfEquipment as EQ where C.appCompany.companyId = ?1");
				// sortDirection is appended as text after the column, so it must be a JPQL
				// ordering keyword such as asc or desc. A null or unknown column id leaves the
				// rows in the order the database returns them. Cases 9 to 11 sort on names reached
				// through left joins, where a client without that link has a null name.
				if (sortColumnId != null) {
					switch (sortColumnId) {
					case 1: // accountNo
						qry.append(" order by C.accountNo ").append(
								sortDirection);
						break;
					case 2: // setupDate
						qry.append(" order by C.setupDate ").append(
								sortDirection);
						break;
					case 3: // shortName
						qry.append(" order by C.shortName ").append(
								sortDirection);
						break;
					case 4: // simCard
						qry.append(" order by C.simCard ").append(
								sortDirection);
						break;
					case 5: // phoneNo
						qry.append(" order by C.phoneNo ").append(
								sortDirection);
						break;
					case 6: // email
						qry.append(" order by C.email ").append(
								sortDirection);
						break;
					case 7: // debtSum
						qry.append(" order by C.debtSum ").append(
								sortDirection);
						break;
					case 8: // custStateDescribe
						qry.append(" order by C.custStateDescribe ").append(
								sortDirection);
						break;
					case 9: // serviceStation
						qry.append(" order by SS.guideName ").append(
								sortDirection);
						break;
					case 10: // carModel
						qry.append(" order by M.guideName ").append(
								sortDirection);
						break;
					case 11: // setOfEquipment
						qry.append(" order by EQ.guideName ").append(
								sortDirection);
						break;
					default:
						break;
					}
				}
				List tmpList = null;
				DataModelActivator.getDefault().logInfo(qry.toString());
				// A non-zero count means at least one client matched the prefix. The scan starts
				// at page 1 and moves one page at a time until a row matches or the last page is
				// reached, so any match is on the page returned.
				if (tableModelState.getSearchResultCount() != 0) {
					// The scan always starts from page 1, not from the page that was showing, so
					// the page it lands on depends only on the sort order and the search text.
					tableModelState.setCurrentPage(1);
					Query resultQuery = em
							.createQuery(qry.toString())
							.setParameter(
									1,
									currentUser.getSelectedCompany()
											.getCompanyId()).setHint(
									QueryHints.READ_ONLY, HintValues.TRUE)
							.setFirstResult(tableModelState.getStartPosition())
							.setMaxResults(tableModelState.getPageSize());
					tmpList = resultQuery.getResultList();
					Boolean found = Boolean.FALSE;
					while (found.equals(Boolean.FALSE)) {
						// Column 3 of each row is the short name. The text and the name are both
						// lowercased before startsWith, so "ab" matches "Abbot". The first match
						// stops both the for loop and, through found, the outer while loop.
						for (Object item : tmpList) {
							if (found.equals(Boolean.FALSE)
									&& item instanceof Object[]) {
								System.out.println(((Object[]) item)[3]
										.toString());
								if (((Object[]) item)[3].toString() != null
										&& ((Object[]) item)[3].toString()
												.toLowerCase().startsWith(
														tableModelState
																.getSearchText()
																.toLowerCase())) {
									found = Boolean.TRUE;
									break;
								}
							}
						}
						if (found.equals(Boolean.FALSE)) {
							// When there is no next page, the loop stops with the last fetched
							// page kept as the result, even if nothing on it matched.
							if (!tableModelState.hasNextPage()) {
								break;
							}
							// The page number is advanced first, so the start position read next
							// belongs to the new page. The same Query object is reused with only
							// the offset and limit set again.
							tableModelState.setCurrentPage(tableModelState
									.getCurrentPage() + 1);
							resultQuery
									.setParameter(
											1,
											currentUser.getSelectedCompany()
													.getCompanyId())
									.setHint(QueryHints.READ_ONLY,
											HintValues.TRUE)
									.setFirstResult(
											tableModelState.getStartPosition())
									.setMaxResults(
											tableModelState.getPageSize());
							tmpList = resultQuery.getResultList();
						}
					}
				} else {
					// With no search hit, the page the model already points at is loaded
					// unchanged, so ordinary paging and sorting keep their place.
					Query resultQuery = em
							.createQuery(qry.toString())
							.setParameter(
									1,
									currentUser.getSelectedCompany()
											.getCompanyId()).setHint(
									QueryHints.READ_ONLY, HintValues.TRUE)
							.setFirstResult(tableModelState.getStartPosition())
							.setMaxResults(tableModelState.getPageSize());
					tmpList = resultQuery.getResultList();
				}
				// Rows are Object[] in select order, so a column's index in the view must follow
				// the position of that field in the select list above.
				tableModelState.setRowData(new WritableList(tmpList,
						Object[].class));
			} finally {
				// Runs on every exit, including the early return for an empty table, so the
				// manager is closed and the timing is logged either way.
				if (em != null) {
					em.close();
				}
				long endTime = Calendar.getInstance().getTimeInMillis();
				long t = endTime - startTime;
				int size = 0;
				if (resultList != null) {
					size = resultList.size();
				}
				DataModelActivator.getDefault().logInfo(
						"findSewingShopClientsList " + size
								+ " customers. time = " + t + " ms.");
			}
		} else {
			tableModelState.getRowData().clear();
		}
	}

	/**
	 * Pages the company's ware kinds into tableModelState as [id, name, created, updated] rows.
	 * The count is set first, and a zero count clears the old rows and stops. Sort columns 1 to 3
	 * map to name, created and updated, and paging always applies.
	 */
	@Override
	public void findAllWareKinds(final AppUser currentUser,
			final Integer sortColumnId, final String sortDirection,
			final DataModel tableModelState) {
		long startTime = Calendar.getInstance().getTimeInMillis();
		DataModelActivator.getDefault().logInfo("findAllWareKinds(..)");
		EntityManager em = null;
		EntityManagerFactory emf = getEntityManagerFactory();
		if (emf != null) {
			try {
				em = emf.createEntityManager();
				// Determine row count
				Query countQuery = em.createQuery("select count(S.wareKindId) from WareKind as S where S.appCompany.companyId = ?1")
						.setParameter(1,
								currentUser.getSelectedCompany().getCompanyId())
						.setHint(QueryHints.READ_ONLY, HintValues.TRUE);
				Long totalRowCount = (Long) countQuery.getSingleResult();
				tableModelState.setRowCount(totalRowCount.intValue());
				long t1 = Calendar.getInstance().getTimeInMillis() - startTime;
				DataModelActivator.getDefault().logInfo(
						"There are " + totalRowCount + " records. time = " + t1
								+ " ms.");
				// Clearing on a zero count keeps rows from a previous call from being shown
				// against a row count of 0.
				if (totalRowCount <= 0) {
					tableModelState.getRowData().clear();
					return;
				}
				// assemble query
				StringBuilder qry = new StringBuilder("select S.wareKindId,S.wareKindName,S.created,S.updated from WareKind as S where S.appCompany.companyId = ?1");
				if (sortColumnId != null) {
					switch (sortColumnId) {
					case 1:
						qry.append(" order by S.wareKindName ").append(
								sortDirection);
						break;
					case 2:
						qry.append(" order by S.created ")
								.append(sortDirection);
						break;
					case 3:
						qry.append(" order by S.updated ").append(
								sortDirection);
						break;
					default:
						break;
					}
				}
				DataModelActivator.getDefault().logInfo(qry.toString());
				List tmpList = em
						.createQuery(qry.toString())
						.setParameter(1,
								currentUser.getSelectedCompany().getCompanyId())
						.setHint(QueryHints.READ_ONLY, HintValues.TRUE)
						.setFirstResult(tableModelState.getStartPosition())
						.setMaxResults(tableModelState.getPageSize())
						.getResultList();
				tableModelState.setRowData(new WritableList(tmpList,
						Object[].class));
			} finally {
				if (em != null) {
					em.close();
				}
				long endTime = Calendar.getInstance().getTimeInMillis();
				long t = endTime - startTime;
				DataModelActivator.getDefault().logInfo(
						"findAllWareKinds()" + " time = " + t + " ms.");
			}
		} else {
			tableModelState.getRowData().clear();
		}
	}

	/**
	 * Proposes the next sewing client account number as the company's ClientSewing count plus one,
	 * returned as text. For example, 41 clients give "42" and no clients give "1", because count()
	 * returns 0 for an empty table. When there is no factory the answer is "1" as well.
	 */
	@Override
	public String findNextClientSewingAccountNo(final AppUser currentUser) {
		long startTime = Calendar.getInstance().getTimeInMillis();
		DataModelActivator.getDefault().logInfo(
				"findNextClientSewingAccountNo(..)");
		EntityManager em = null;
		EntityManagerFactory emf = getEntityManagerFactory();
		if (emf != null) {
			try {
				em = emf.createEntityManager();
				// Determine row count
				Query countQuery = em
						.createQuery("select count(C.clientId) from ClientSewing C where C.appCompany.companyId = ?1")
						.setParameter(1,
								currentUser.getSelectedCompany().getCompanyId())
						.setHint(QueryHints.READ_ONLY, HintValues.TRUE);
				Long totalRowCount = (Long) countQuery.getSingleResult();
				if (totalRowCount != null) {
					totalRowCount = (totalRowCount + 1);
				}
				return totalRowCount.toString();
			} finally {
				if (em != null) {
					em.close();
				}
				long endTime = Calendar.getInstance().getTimeInMillis();
				long t = endTime - startTime;
				DataModelActivator.getDefault().logInfo(
						"findNextClientSewingAccountNo(..)" + "  time = " + t
								+ " ms.");
			}
		}
		return "1";
	}

	/**
	 * Pages the company's suppliers as [id, client name, yes/no label] rows. The label comes from
	 * YesNo, cross-joined and matched on defaultSign, so a supplier whose defaultSign matches no
	 * YesNo row is left out of both the count and the page. Only column 1, client name, can be
	 * sorted.
	 */
	@Override
	public void findAllWareSuppliers(final AppUser currentUser,
			final Integer sortColumnId, final String sortDirection,
			final DataModel tableModelState) {
		long startTime = Calendar.getInstance().getTimeInMillis();
		DataModelActivator.getDefault().logInfo("findAllWareSuppliers(..)");
		EntityManager em = null;
		EntityManagerFactory emf = getEntityManagerFactory();
		if (emf != null) {
			try {
				em = emf.createEntityManager();
				// Determine row count
				Query countQuery = em
						.createQuery("select count(S.wareSupplierId) from WareSupplier as S, YesNo Y join S.client as C where S.appCompany.companyId = ?1 and Y.yesNoId = S.defaultSign")
						.setParameter(1,
								currentUser.getSelectedCompany().getCompanyId())
						.setHint(QueryHints.READ_ONLY, HintValues.TRUE);
				Long totalRowCount = (Long) countQuery.getSingleResult();
				tableModelState.setRowCount(totalRowCount.intValue());
				long t1 = Calendar.getInstance().getTimeInMillis() - startTime;
				DataModelActivator.getDefault().logInfo(
						"There are " + totalRowCount + " records. time = " + t1
								+ " ms.");
				if (totalRowCount <= 0) {
					tableModelState.getRowData().clear();
					return;
				}
				// assemble query
				StringBuilder qry = new StringBuilder("select S.wareSupplierId,C.clientName,Y.yesNoName from WareSupplier as S, YesNo Y join S.client as C where S.appCompany.companyId = ?1 and Y.yesNoId = S.defaultSign");
				if (sortColumnId != null) {
					switch (sortColumnId) {
					case 1:
						qry.append(" order by C.clientName ").append(
								sortDirection);
						break;
					default:
						break;
					}
				}
				DataModelActivator.getDefault().logInfo(qry.toString());
				List tmpList = em
						.createQuery(qry.toString())
						.setParameter(1,
								currentUser.getSelectedCompany().getCompanyId())
						.setHint(QueryHints.READ_ONLY, HintValues.TRUE)
						.setFirstResult(tableModelState.getStartPosition())
						.setMaxResults(tableModelState.getPageSize())
						.getResultList();
				tableModelState.setRowData(new WritableList(tmpList,
						Object[].class));
			} finally {
				if (em != null) {
					em.close();
				}
				long endTime = Calendar.getInstance().getTimeInMillis();
				long t = endTime - startTime;
				DataModelActivator.getDefault().logInfo(
						"findAllWareSuppliers()" + " time = " + t + " ms.");
			}
		} else {
			tableModelState.getRowData().clear();
		}
	}

	/**
	 * Returns the company's card for the given ware type id, or null if there is none. With
	 * several cards for one type, setMaxResults(1) keeps one of them without any order to decide
	 * which.
	 */
	@Override
	public WareCard findWareCard(final AppUser currentUser,
			final String wareTypeId) {
		WareCard item = null;
		EntityManager em = null;
		try {
			em = DataModelActivator.getDefault().getEntityManagerFactory()
					.createEntityManager();
			List<WareCard> resultList = em
					.createQuery("select S from WareCard S where S.appCompany.companyId = ?1 and S.wareType.wareTypeId = ?2")
					.setParameter(1,
							currentUser.getSelectedCompany().getCompanyId())
					.setParameter(2, wareTypeId)
					.setHint(QueryHints.READ_ONLY, HintValues.TRUE)
					.setMaxResults(1).getResultList();
			if (resultList.size() > 0) {
				item = resultList.get(0);
			}
		} finally {
			if (em != null) {
				em.close();
			}
		}
		return item;
	}

	/**
	 * Returns the company's recipient with defaultSign 1, or null if none is marked.
	 * findWareRecipientForClient uses this as its fallback when the client has no recipient of its
	 * own.
	 */
	@Override
	public WareRecipient findDefaultWareRecipient(final AppUser currentUser) {
		WareRecipient item = null;
		EntityManager em = null;
		try {
			em = DataModelActivator.getDefault().getEntityManagerFactory()
					.createEntityManager();
			List<WareRecipient> resultList = em
					.createQuery("select S from WareRecipient S where S.appCompany.companyId = ?1 and S.defaultSign = 1")
					.setParameter(1,
							currentUser.getSelectedCompany().getCompanyId())
					.setHint(QueryHints.READ_ONLY, HintValues.TRUE)
					.setMaxResults(1).getResultList();
			if (resultList.size() > 0) {
				item = resultList.get(0);
			}
		} finally {
			if (em != null) {
				em.close();
			}
		}
		return item;
	}

	/**
	 * Next payment document number as text: the company's payment count plus one. For example, 9
	 * payments give "10" and an empty table gives "1". With no factory the answer is also "1".
	 */
	@Override
	public String findNextPaymentDocNo(final AppUser currentUser) {
		long startTime = Calendar.getInstance().getTimeInMillis();
		DataModelActivator.getDefault().logInfo("findNextPaymentDocNo(..)");
		EntityManager em = null;
		EntityManagerFactory emf = getEntityManagerFactory();
		if (emf != null) {
			try {
				em = emf.createEntityManager();
				// Determine row count
				Query countQuery = em
						.createQuery("select count(P.paymentId) from Payment P where P.appCompany.companyId = ?1")
						.setParameter(1,
								currentUser.getSelectedCompany().getCompanyId())
						.setHint(QueryHints.READ_ONLY, HintValues.TRUE);
				Long totalRowCount = (Long) countQuery.getSingleResult();
				if (totalRowCount != null) {
					totalRowCount = (totalRowCount + 1);
				}
				return totalRowCount.toString();
			} finally {
				if (em != null) {
					em.close();
				}
				long endTime = Calendar.getInstance().getTimeInMillis();
				long t = endTime - startTime;
				DataModelActivator.getDefault().logInfo(
						"findNextPaymentDocNo(..)" + "  time = " + t + " ms.");
			}
		}
		return "1";
	}

	/**
	 * Loads every card of the company, ordered by ware type name, and wraps the list in a
	 * WritableSet for data binding. Without a factory an empty set comes back instead of null.
	 */
	@Override
	public WritableSet getWareCardsSet(final AppUser currentUser) {
		List<WareCard> resultList = null;
		EntityManager em = null;
		EntityManagerFactory emf = getEntityManagerFactory();
		if (emf != null) {
			try {
				em = emf.createEntityManager();
				// find selected ware cards
				resultList = em.createQuery("select S from WareCard S where S.appCompany.companyId = ?1 order by S.wareType.wareTypeName")
						.setParameter(1,
								currentUser.getSelectedCompany().getCompanyId())
						.setHint(QueryHints.READ_ONLY, HintValues.TRUE)
						.getResultList();
				return new WritableSet(resultList, WareCard.class);
			} finally {
				if (em != null) {
					em.close();
				}
			}
		} else {
			return new WritableSet();
		}
	}

	/**
	 * Prefers the card marked defaultSign 1. If none is marked, it takes any card of the company
	 * with a second query through the same manager. Null is returned only when the company has no
	 * cards at all.
	 */
	@Override
	public WareCard findDefaultWareCard(final AppUser currentUser) {
		WareCard item = null;
		EntityManager em = null;
		try {
			em = DataModelActivator.getDefault().getEntityManagerFactory()
					.createEntityManager();
			List<WareCard> resultList = em
					.createQuery("select S from WareCard S where S.appCompany.companyId = ?1 and S.defaultSign = 1")
					.setParameter(1,
							currentUser.getSelectedCompany().getCompanyId())
					.setHint(QueryHints.READ_ONLY, HintValues.TRUE)
					.setMaxResults(1).getResultList();
			if (resultList.size() > 0) {
				item = resultList.get(0);
			} else {
				// try find any
				resultList = em.createQuery("select S from WareCard S where S.appCompany.companyId = ?1")
						.setParameter(1,
								currentUser.getSelectedCompany().getCompanyId())
						.setHint(QueryHints.READ_ONLY, HintValues.TRUE)
						.setMaxResults(1).getResultList();
				if (resultList.size() > 0) {
					item = resultList.get(0);
				}
			}
		} finally {
			if (em != null) {
				em.close();
			}
		}
		return item;
	}

	/**
	 * Stores the sum of the order's item amounts in storeOrder.amount instead of returning it. The
	 * order and its id must be non-null, or IllegalArgumentException is thrown before any query
	 * runs. A JPQL sum over no rows is a single null row, so an order with no items receives a
	 * null amount from the first branch.
	 */
	@Override
	public void getStoreOrderAmount(AppUser currentUser,
			StoreOrder storeOrder) {
		long startTime = Calendar.getInstance().getTimeInMillis();
		DataModelActivator.getDefault().logInfo("getStoreOrderAmount(..)");
		if (storeOrder == null || storeOrder.getStoreOrderId() == null) {
			throw new IllegalArgumentException("storeOrderItemId is null");
		}
		EntityManager em = null;
		EntityManagerFactory emf = getEntityManagerFactory();
		if (emf != null) {
			try {
				em = emf.createEntityManager();
				// assemble query
				StringBuilder qry = new StringBuilder(
						"select sum(II.amount) from StoreOrderItem as II where II.appCompany.companyId = ?1 and II.storeOrder.storeOrderId = ?2");
				DataModelActivator.getDefault().logInfo(qry.toString());
				Query query = em.createQuery(qry.toString()).setParameter(1,
						currentUser.getSelectedCompany().getCompanyId());
				query.setParameter(2, storeOrder.getStoreOrderId()).setHint(
						QueryHints.READ_ONLY, HintValues.TRUE);
				List tmpList = query.getResultList();
				// The aggregate query gives one row. For example, items of 10.00 and 2.50 set the
				// order amount to 12.50.
				if (tmpList.size() > 0) {
					BigDecimal amount = (BigDecimal) tmpList.get(0);
					storeOrder.setAmount(amount);
				} else {
					storeOrder.setAmount(BigDecimal.ZERO);
				}
			} finally {
				if (em != null) {
					em.close();
				}
				long endTime = Calendar.getInstance().getTimeInMillis();
				long t = endTime - startTime;
				DataModelActivator.getDefault().logInfo(
						("getStoreOrderAmount() " + t + " ms."));
			}
		}
	}

	/**
	 * Invoice counterpart of getStoreOrderAmount. It sums the company's item amounts for this
	 * invoice into invoice.amount, and it also requires a non-null invoice and id. Items of 10.00
	 * and 2.50 give 12.50; an invoice with no items receives null.
	 */
	@Override
	public void getInvoiceAmount(AppUser currentUser, Invoice invoice) {
		long startTime = Calendar.getInstance().getTimeInMillis();
		DataModelActivator.getDefault().logInfo("getInvoiceAmount(..)");
		if (invoice == null || invoice.getInvoiceId() == null) {
			throw new IllegalArgumentException("invoiceId is null");
		}
		EntityManager em = null;
		EntityManagerFactory emf = getEntityManagerFactory();
		if (emf != null) {
			try {
				em = emf.createEntityManager();
				// assemble query
				StringBuilder qry = new StringBuilder(
						"select sum(II.amount) from InvoiceItem as II where II.appCompany.companyId = ?1 and II.invoice.invoiceId = ?2");
				DataModelActivator.getDefault().logInfo(qry.toString());
				Query query = em.createQuery(qry.toString()).setParameter(1,
						currentUser.getSelectedCompany().getCompanyId());
				query.setParameter(2, invoice.getInvoiceId()).setHint(
						QueryHints.READ_ONLY, HintValues.TRUE);
				List tmpList = query.getResultList();
				if (tmpList.size() > 0) {
					BigDecimal amount = (BigDecimal) tmpList.get(0);
					invoice.setAmount(amount);
				} else {
					invoice.setAmount(BigDecimal.ZERO);
				}
			} finally {
				if (em != null) {
					em.close();
				}
				long endTime = Calendar.getInstance().getTimeInMillis();
				long t = endTime - startTime;
				DataModelActivator.getDefault().logInfo(
						("getInvoiceAmount() " + t + " ms."));
			}
		}
	}

	/**
	 * Returns a one-element list with the sum of invoice item amounts over all recipients tied to
	 * the client. No company filter is applied. The element is the sum itself, null when the
	 * client has no invoices, and the list is null when there is no factory.
	 */
	@Override
	public List<Object[]> getClientInvoicesTotals(final AppUser currentUser,
			final Client client) {
		long startTime = Calendar.getInstance().getTimeInMillis();
		DataModelActivator.getDefault().logInfo("getClientInvoicesTotals(..)");
		EntityManager em = null;
		EntityManagerFactory emf = getEntityManagerFactory();
		if (emf != null) {
			try {
				em = emf.createEntityManager();
				// assemble query
				Query qry = em
						.createQuery("select sum(II.amount)  from InvoiceItem as II where II.invoice.wareRecipient.client.clientId = ?1")
						.setParameter(1, client.getClientId())
						.setHint(QueryHints.READ_ONLY, HintValues.TRUE);
				return qry.getResultList();
			} finally {
				if (em != null) {
					em.close();
				}
				long endTime = Calendar.getInstance().getTimeInMillis();
				long t = endTime - startTime;
				DataModelActivator.getDefault().logInfo(
						"getClientInvoicesTotals()" + " time = " + t + " ms.");
			}
		} else {
			return null;
		}
	}

	/**
	 * Returns the recipient linked to the client if there is one. Otherwise it returns the
	 * company's default recipient with its client set, in memory, to the given client; nothing is
	 * saved here. A default recipient must exist, because the fallback result is used directly.
	 */
	@Override
	public WareRecipient findWareRecipientForClient(
			final AppUser currentUser, final Client client) {
		WareRecipient item = null;
		EntityManager em = null;
		try {
			em = DataModelActivator.getDefault().getEntityManagerFactory()
					.createEntityManager();
			List<WareRecipient> resultList = em
					.createQuery("select S from WareRecipient S where S.client.clientId = ?1")
					.setParameter(1, client.getClientId())
					.setHint(QueryHints.READ_ONLY, HintValues.TRUE)
					.setMaxResults(1).getResultList();
			if (resultList.size() > 0) {
				item = resultList.get(0);
			} else {
				item = findDefaultWareRecipient(currentUser);
				item.setClient(client);
			}
		} finally {
			if (em != null) {
				em.close();
			}
		}
		return item;
	}

	/**
	 * Supplier counterpart of findWareRecipientForClient. It returns the supplier linked to the
	 * client, or the company's default supplier with the given client set on it in memory. A
	 * default supplier must exist for the fallback.
	 */
	@Override
	public WareSupplier findWareSupplierForClient(
			final AppUser currentUser, final Client client) {
		WareSupplier item = null;
		EntityManager em = null;
		try {
			em = DataModelActivator.getDefault().getEntityManagerFactory()
					.createEntityManager();
			List<WareSupplier> resultList = em
					.createQuery("select S from WareSupplier S where S.client.clientId = ?1")
					.setParameter(1, client.getClientId())
					.setHint(QueryHints.READ_ONLY, HintValues.TRUE)
					.setMaxResults(1).getResultList();
			if (resultList.size() > 0) {
				item = resultList.get(0);
			} else {
				item = findDefaultWareSupplier(currentUser);
				item.setClient(client);
			}
		} finally {
			if (em != null) {
				em.close();
			}
		}
		return item;
	}

	/**
	 * Returns a one-element list with the sum of the client's payments, null when there are none.
	 * The list is null when there is no factory. recalcClientBalance runs the same sum itself
	 * rather than calling this method.
	 */
	@Override
	public List<Object[]> getClientPaymentsTotals(final AppUser currentUser,
			final Client client) {
		long startTime = Calendar.getInstance().getTimeInMillis();
		DataModelActivator.getDefault()
				.logInfo("getClientPaymentsTotals(..)");
		EntityManager em = null;
		EntityManagerFactory emf = getEntityManagerFactory();
		if (emf != null) {
			try {
				em = emf.createEntityManager();
				// assemble query
				Query qry = em
						.createQuery("select sum(P.paySum) from Payment P where P.client.clientId = ?1")
						.setParameter(1, client.getClientId())
						.setHint(QueryHints.READ_ONLY, HintValues.TRUE);
				return qry.getResultList();
			} finally {
				if (em != null) {
					em.close();
				}
				long endTime = Calendar.getInstance().getTimeInMillis();
				long t = endTime - startTime;
				DataModelActivator.getDefault().logInfo(
						"getClientPaymentsTotals()" + " time = " + t + " ms.");
			}
		} else {
			return null;
		}
	}

	/**
	 * Same shape as getClientPaymentsTotals, but the query text comes from
	 * SELECT_CLIENT_PAYMENTS_TOTAL_AFTER_DATE_SUM_QRY. Parameter 1 is the client id and parameter
	 * 2 is firstOperDayDate, so that query must declare both positions.
	 */
	@Override
	public List<Object[]> getClientPaymentsTotalsAfterDate(
			final AppUser currentUser, final Client client,
			final Date firstOperDayDate) {
		long startTime = Calendar.getInstance().getTimeInMillis();
		DataModelActivator.getDefault().logInfo(
				"getClientPaymentsTotalsAfterDate(..)");
		EntityManager em = null;
		EntityManagerFactory emf = getEntityManagerFactory();
		if (emf != null) {
			try {
				em = emf.createEntityManager();
				// assemble query
				Query qry = em
						.createQuery(SELECT_CLIENT_PAYMENTS_TOTAL_AFTER_DATE_SUM_QRY)
						.setParameter(1, client.getClientId())
						.setParameter(2, firstOperDayDate)
						.setHint(QueryHints.READ_ONLY, HintValues.TRUE);
				return qry.getResultList();
			} finally {
				if (em != null) {
					em.close();
				}
				long endTime = Calendar.getInstance().getTimeInMillis();
				long t = endTime - startTime;
				DataModelActivator.getDefault().logInfo(
						"getClientPaymentsTotalsAfterDate()" + " time = " + t
								+ " ms.");
			}
		} else {
			return null;
		}
	}

	/**
	 * Loads the company's suppliers, sorts them by client name without regard to case using
	 * WareSuppliersComparator, and wraps them in a WritableSet. Without a factory an empty set
	 * comes back.
	 */
	@Override
	public Set<WareSupplier> getWareSuppliersSet(final AppUser currentUser) {
		List<WareSupplier> resultList = null;
		EntityManager em = null;
		EntityManagerFactory emf = getEntityManagerFactory();
		if (emf != null) {
			try {
				em = emf.createEntityManager();
				// find selected ware suppliers
				resultList = em
						.createQuery("select S from WareSupplier S where S.appCompany.companyId = ?1 order by S.client.clientName")
						.setParameter(1,
								currentUser.getSelectedCompany().getCompanyId())
						.setHint(QueryHints.READ_ONLY, HintValues.TRUE)
						.getResultList();
				// The query's order by follows the database's comparison rules; this sort applies
				// the comparator's case-insensitive order before the set is built.
				WareSuppliersComparator comparator = new WareSuppliersComparator();
				Collections.sort(resultList, comparator);
				Set resultSet = new WritableSet(resultList, WareSupplier.class);
				return resultSet;
			} finally {
				if (em != null) {
					em.close();
				}
			}
		} else {
			return new WritableSet();
		}
	}

	/**
	 * Returns the company's store order type with defaultSign 1, or null if none is marked. If
	 * several are marked, one of them is returned with no order to decide which.
	 */
	@Override
	public StoreOrderType findDefaultStoreOrderType(final AppUser currentUser) {
		StoreOrderType item = null;
		EntityManager em = null;
		try {
			em = DataModelActivator.getDefault().getEntityManagerFactory()
					.createEntityManager();
			List<StoreOrderType> resultList = em
					.createQuery("select S from StoreOrderType S where S.appCompany.companyId = ?1 and S.defaultSign = 1")
					.setParameter(1,
							currentUser.getSelectedCompany().getCompanyId())
					.setHint(QueryHints.READ_ONLY, HintValues.TRUE)
					.setMaxResults(1).getResultList();
			if (resultList.size() > 0) {
				item = resultList.get(0);
			}
		} finally {
			if (em != null) {
				em.close();
			}
		}
		return item;
	}

	/**
	 * Returns the company's ware kind with defaultSign 1, or null. The same single-row rule as the
	 * other default finders applies when several are marked.
	 */
	@Override
	public WareKind findDefaultWareKind(final AppUser currentUser) {
		WareKind item = null;
		EntityManager em = null;
		try {
			em = DataModelActivator.getDefault().getEntityManagerFactory()
					.createEntityManager();
			List<WareKind> resultList = em
					.createQuery("select S from WareKind S where S.appCompany.companyId = ?1 and S.defaultSign = 1")
					.setParameter(1,
							currentUser.getSelectedCompany().getCompanyId())
					.setHint(QueryHints.READ_ONLY, HintValues.TRUE)
					.setMaxResults(1).getResultList();
			if (resultList.size() > 0) {
				item = resultList.get(0);
			}
		} finally {
			if (em != null) {
				em.close();
			}
		}
		return item;
	}

	/**
	 * Returns the company's ware group with defaultSign 1, or null if none is marked. Only one row
	 * is fetched.
	 */
	@Override
	public WareGroup findDefaultWareGroup(final AppUser currentUser) {
		WareGroup item = null;
		EntityManager em = null;
		try {
			em = DataModelActivator.getDefault().getEntityManagerFactory()
					.createEntityManager();
			List<WareGroup> resultList = em
					.createQuery("select S from WareGroup S where S.appCompany.companyId = ?1 and S.defaultSign = 1")
					.setParameter(1,
							currentUser.getSelectedCompany().getCompanyId())
					.setHint(QueryHints.READ_ONLY, HintValues.TRUE)
					.setMaxResults(1).getResultList();
			if (resultList.size() > 0) {
				item = resultList.get(0);
			}
		} finally {
			if (em != null) {
				em.close();
			}
		}
		return item;
	}

	/**
	 * Returns the company's ware type with defaultSign 1, or null if none is marked. Only one row
	 * is fetched.
	 */
	@Override
	public WareType findDefaultWareType(final AppUser currentUser) {
		WareType item = null;
		EntityManager em = null;
		try {
			em = DataModelActivator.getDefault().getEntityManagerFactory()
					.createEntityManager();
			List<WareType> resultList = em
					.createQuery("select S from WareType S where S.appCompany.companyId = ?1 and S.defaultSign = 1")
					.setParameter(1,
							currentUser.getSelectedCompany().getCompanyId())
					.setHint(QueryHints.READ_ONLY, HintValues.TRUE)
					.setMaxResults(1).getResultList();
			if (resultList.size() > 0) {
				item = resultList.get(0);
			}
		} finally {
			if (em != null) {
				em.close();
			}
		}
		return item;
	}

	/**
	 * Returns the company's supplier with defaultSign 1, or null. findWareSupplierForClient relies
	 * on this when a client has no supplier of its own.
	 */
	@Override
	public WareSupplier findDefaultWareSupplier(final AppUser currentUser) {
		WareSupplier item = null;
		EntityManager em = null;
		try {
			em = DataModelActivator.getDefault().getEntityManagerFactory()
					.createEntityManager();
			List<WareSupplier> resultList = em
					.createQuery("select S from WareSupplier S where S.appCompany.companyId = ?1 and S.defaultSign = 1")
					.setParameter(1,
							currentUser.getSelectedCompany().getCompanyId())
					.setHint(QueryHints.READ_ONLY, HintValues.TRUE)
					.setMaxResults(1).getResultList();
			if (resultList.size() > 0) {
				item = resultList.get(0);
			}
		} finally {
			if (em != null) {
				em.close();
			}
		}
		return item;
	}

	/**
	 * Returns the company's sewing client with defaultSign 1, or null if none is marked. Only one
	 * row is fetched.
	 */
	@Override
	public ClientSewing findDefaultClientSewing(final AppUser currentUser) {
		ClientSewing item = null;
		EntityManager em = null;
		try {
			em = DataModelActivator.getDefault().getEntityManagerFactory()
					.createEntityManager();
			List<ClientSewing> resultList = em
					.createQuery("select S from ClientSewing S where S.appCompany.companyId = ?1 and S.defaultSign = 1")
					.setParameter(1,
							currentUser.getSelectedCompany().getCompanyId())
					.setHint(QueryHints.READ_ONLY, HintValues.TRUE)
					.setMaxResults(1).getResultList();
			if (resultList.size() > 0) {
				item = resultList.get(0);
			}
		} finally {
			if (em != null) {
				em.close();
			}
		}
		return item;
	}

	/**
	 * Copies a card's price onto its ware type when the two differ, inside one transaction. A null
	 * id does nothing. Any failure, including a missing ware type, is printed and rolled back and
	 * does not reach the caller. For example, a card price of 12.00 against a type price of 10.00
	 * sets the type to 12.00; equal prices commit with no change.
	 */
	@Override
	public void synchronizeWareTypePriceWithWareCard(final AppUser currentUser,
			final String wareCardId) {
		long startTime = Calendar.getInstance().getTimeInMillis();
		DataModelActivator.getDefault().logInfo("synchronizeWareTypePric(..)");
		EntityManager em = null;
		EntityManagerFactory emf = getEntityManagerFactory();
		if (emf != null) {
			try {
				em = emf.createEntityManager();
				if (wareCardId != null) {
					em.getTransaction().begin();
					// The card is loaded by primary key; its ware type id then selects the type,
					// and that type must belong to the user's selected company.
					WareCard wareCard = em.find(WareCard.class, wareCardId);
					WareType wareType = null;
					List<WareType> resultList = em
							.createQuery("select S from WareType S where S.appCompany.companyId = ?1 and S.wareTypeId = ?2")
							.setParameter(
									1,
									currentUser.getSelectedCompany()
											.getCompanyId())
							.setParameter(2,
									wareCard.getWareType().getWareTypeId())
							.setHint(QueryHints.READ_ONLY, HintValues.TRUE)
							.setMaxResults(1).getResultList();
					if (resultList.size() > 0) {
						wareType = resultList.get(0);
					} else {
						// A checked exception is thrown here so control passes to the catch below,
						// which rolls back the transaction begun above.
						throw new Exception(
								"Ware Type not found for id="
										+ wareCard.getWareType().getWareTypeId());
					}
					// BigDecimal.equals also compares scale, so 10.0 against 10.00 counts as a
					// difference and causes a merge of the same value.
					if (!wareCard.getPrice().equals(wareType.getPrice())) {
						wareType.setPrice(wareCard.getPrice());
						em.merge(wareType);
						em.flush();
					}
					em.getTransaction().commit();
				}
			} catch (Exception e) {
				e.printStackTrace();
				if (em != null && em.getTransaction().isActive()) {
					em.getTransaction().rollback();
				}
			} finally {
				if (em != null) {
					em.close();
				}
				long endTime = Calendar.getInstance().getTimeInMillis();
				long t = endTime - startTime;
				DataModelActivator.getDefault().logInfo(
						"synchronizeWareTypePric(..)" + "  time = " + t
								+ " ms.");
			}
		}
	}

	/**
	 * Builds the movement history of one card. Every store order item of the company for the card
	 * becomes an incoming row, and every invoice item becomes an outgoing row. The rows are merged
	 * into one list, sorted by date and numbered from 1. A null card id is rejected; without a
	 * factory an empty list comes back.
	 */
	@Override
	public WritableList findWareCardItems(final AppUser currentUser,
			final Integer sortColumnId, final String sortDirection,
			final String wareCardId) {
		long startTime = Calendar.getInstance().getTimeInMillis();
		DataModelActivator.getDefault().logInfo("findWareCardItems(..)");
		if (wareCardId == null) {
			throw new IllegalArgumentException("wareCardId is null");
		}
		List resultList = null;
		EntityManager em = null;
		EntityManagerFactory emf = getEntityManagerFactory();
		if (emf != null) {
			try {
				em = emf.createEntityManager();
				// assemble query
				DataModelActivator.getDefault().logInfo(
						"select II.storeOrderItemId,II.storeOrderItemId,II.storeOrderItemId,II.storeOrder.wareSupplier.client.shortName,II.storeOrder.storeOrderDate,II.storeOrder.storeOrderNo,II.quantity,II.price,II.amount,II.amount from StoreOrderItem as II join II.wareCard as WC where II.appCompany.companyId = ?1 and II.wareCard.wareCardId = ?2");
				Query query = em
						.createQuery("select II.storeOrderItemId,II.storeOrderItemId,II.storeOrderItemId,II.storeOrder.wareSupplier.client.shortName,II.storeOrder.storeOrderDate,II.storeOrder.storeOrderNo,II.quantity,II.price,II.amount,II.amount from StoreOrderItem as II join II.wareCard as WC where II.appCompany.companyId = ?1 and II.wareCard.wareCardId = ?2")
						.setParameter(1,
								currentUser.getSelectedCompany().getCompanyId());
				query.setParameter(2, wareCardId).setHint(
						QueryHints.READ_ONLY, HintValues.TRUE);
				List tmpList = query.getResultList();
				resultList = new ArrayList();
				Iterator<Object[]> it = tmpList.iterator();
				while (it.hasNext()) {
					Object[] storeOrderItemArray = it.next();
					WareCardItemDTO wareCardItem = new WareCardItemDTO();
					// Receipt rows take their amount from index 8 and leave the invoice amount
					// null, so each row fills only one of the two amount columns.
					wareCardItem.setOperation(Messages.CoreService_In);
					wareCardItem
							.setCustomerName((String) storeOrderItemArray[CUSTOMER_IDX]);
					wareCardItem
							.setOperationDate((Date) storeOrderItemArray[ITEM_DATE_IDX]);
					if (storeOrderItemArray[QUANTITY_IDX] != null) {
						wareCardItem
								.setQuantity((BigDecimal) storeOrderItemArray[QUANTITY_IDX]);
					} else {
						wareCardItem.setQuantity(null);
					}
					if (storeOrderItemArray[PRICE_IDX] != null) {
						wareCardItem
								.setPrice((BigDecimal) storeOrderItemArray[PRICE_IDX]);
					} else {
						wareCardItem.setPrice(null);
					}
					if (storeOrderItemArray[RECEIPT_AMOUNT_IDX] != null) {
						wareCardItem
								.setReceiptAmount((BigDecimal) storeOrderItemArray[RECEIPT_AMOUNT_IDX]);
					} else {
						wareCardItem.setReceiptAmount(null);
					}
					wareCardItem.setInvoiceAmount(null);
					resultList.add(wareCardItem);
				}
				DataModelActivator.getDefault().logInfo(
						"select II.invoiceItemId,II.invoiceItemId,II.invoiceItemId,II.invoice.wareRecipient.client.shortName,II.invoice.invoiceDate,II.invoice.invoiceNo,II.quantity,II.price,II.amount,II.amount from InvoiceItem as II join II.wareCard as WC where II.appCompany.companyId = ?1 and II.wareCard.wareCardId = ?2");
				query = em
						.createQuery("select II.invoiceItemId,II.invoiceItemId,II.invoiceItemId,II.invoice.wareRecipient.client.shortName,II.invoice.invoiceDate,II.invoice.invoiceNo,II.quantity,II.price,II.amount,II.amount from InvoiceItem as II join II.wareCard as WC where II.appCompany.companyId = ?1 and II.wareCard.wareCardId = ?2")
						.setParameter(1,
								currentUser.getSelectedCompany().getCompanyId());
				query.setParameter(2, wareCardId).setHint(
						QueryHints.READ_ONLY, HintValues.TRUE);
				tmpList = query.getResultList();
				it = tmpList.iterator();
				while (it.hasNext()) {
					Object[] invoiceItemArray = it.next();
					WareCardItemDTO wareCardItem = new WareCardItemDTO();
					// Issue rows mirror receipt rows but read the amount from index 9 and leave
					// the receipt amount null.
					wareCardItem.setOperation(Messages.CoreService_Out);
					wareCardItem
							.setCustomerName((String) invoiceItemArray[CUSTOMER_IDX]);
					wareCardItem
							.setOperationDate((Date) invoiceItemArray[ITEM_DATE_IDX]);
					if (invoiceItemArray[QUANTITY_IDX] != null) {
						wareCardItem
								.setQuantity((BigDecimal) invoiceItemArray[QUANTITY_IDX]);
					} else {
						wareCardItem.setQuantity(null);
					}
					if (invoiceItemArray[PRICE_IDX] != null) {
						wareCardItem
								.setPrice((BigDecimal) invoiceItemArray[PRICE_IDX]);
					} else {
						wareCardItem.setPrice(null);
					}
					if (invoiceItemArray[INVOICE_AMOUNT_IDX] != null) {
						wareCardItem
								.setInvoiceAmount((BigDecimal) invoiceItemArray[INVOICE_AMOUNT_IDX]);
					} else {
						wareCardItem.setInvoiceAmount(null);
					}
					wareCardItem.setReceiptAmount(null);
					resultList.add(wareCardItem);
				}
				WareCardItemsComparator comparator = new WareCardItemsComparator();
				// Collections.sort is stable, so rows with the same date keep the order in which
				// they were added. All receipts of a date therefore come before that date's
				// issues, because receipts are added first.
				Collections.sort(resultList, comparator);
				// Numbering runs after the sort, so npp follows date order. Rows added on days 5,
				// 2 and 9, in that order, end up numbered 2, 1 and 3.
				int npp = 0;
				Iterator<WareCardItemDTO> it2 = resultList.iterator();
				while (it2.hasNext()) {
					npp++;
					WareCardItemDTO wareCardItem = it2.next();
					wareCardItem.setNpp(npp);
				}
				return new WritableList(resultList, WareCardItemDTO.class);
			} finally {
				if (em != null) {
					em.close();
				}
				long endTime = Calendar.getInstance().getTimeInMillis();
				long t = endTime - startTime;
				DataModelActivator.getDefault().logInfo(
						("findWareCardItems() " + (resultList != null ? resultList.size() : "") + " recs. "
								+ t + " ms."));
			}
		}
		return new WritableList();
	}

	/**
	 * Same flow as findSewingShopClientsList, applied to ClientSewing rows [id, accountNo,
	 * shortName, phoneNo, debtSum, notice]. The differences are that offset and limit are applied
	 * only when the model supports paging, and that column names are set on the model after the
	 * rows.
	 */
	@Override
	public void findClientSewingsList(final AppUser currentUser,
			final Integer sortColumnId, final String sortDirection,
			final DataModel tableModelState) {
		long startTime = Calendar.getInstance().getTimeInMillis();
		DataModelActivator.getDefault().logInfo("findClientSewingsList(..)");
		WritableList resultList = null;
		EntityManager em = null;
		EntityManagerFactory emf = getEntityManagerFactory();
		if (emf != null) {
			try {
				em = emf.createEntityManager();
				// Determine row count
				Query countQuery = em
						.createQuery("select count(C.clientId) from ClientSewing C where C.appCompany.companyId = ?1")
						.setParameter(1,
								currentUser.getSelectedCompany().getCompanyId())
						.setHint(QueryHints.READ_ONLY, HintValues.TRUE);
				Long totalRowCount = (Long) countQuery.getSingleResult();
				tableModelState.setRowCount(totalRowCount.intValue());
				long t1 = Calendar.getInstance().getTimeInMillis() - startTime;
				DataModelActivator.getDefault().logInfo(
						"There are " + totalRowCount + " customers. time = "
								+ t1 + " ms.");
				// A company with no sewing clients gets its old rows cleared, and the method
				// returns before the search count and column names are set.
				if (totalRowCount <= 0) {
					tableModelState.getRowData().clear();
					return;
				}
				// Search clients
				if (tableModelState.getSearchText() != null) {
					Query searchQuery = em
							.createQuery("select count(C.clientId) from ClientSewing C where C.appCompany.companyId = ?1"
									+ " and C.shortName like ?2");
					searchQuery.setParameter(1,
							currentUser.getSelectedCompany().getCompanyId())
							.setParameter(2, tableModelState.getSearchText() + "%")
							.setHint(QueryHints.READ_ONLY, HintValues.TRUE);
					Long searchResultCount = (Long) searchQuery
							.getSingleResult();
					tableModelState.setSearchResultCount(searchResultCount
							.intValue());
				} else {
					tableModelState.setSearchResultCount(0);
				}
				// assemble query
				StringBuilder qry = new StringBuilder(
						"select C.clientId, C.accountNo, C.shortName, C.phoneNo, C.debtSum, C.notice from ClientSewing C where C.appCompany.companyId = ?1");
				if (sortColumnId != null) {
					switch (sortColumnId) {
					case 1: // accountNo
						qry.append(" order by C.accountNo ").append(
								sortDirection);
						break;
					case 2: // shortName
						qry.append(" order by C.shortName ").append(
								sortDirection);
						break;
					case 3: // phoneNo
						qry.append(" order by C.phoneNo ").append(
								sortDirection);
						break;
					case 5: // notice
						qry.append(" order by C.notice ").append(
								sortDirection);
						break;
					default:
						break;
					}
				}
				DataModelActivator.getDefault().logInfo(qry.toString());
				List tmpList = null;
				DataModelActivator.getDefault().logInfo(qry.toString());
				if (tableModelState.getSearchResultCount() != 0) {
					tableModelState.setCurrentPage(1);
					Query resultQuery = em
							.createQuery(qry.toString())
							.setParameter(
									1,
									currentUser.getSelectedCompany()
											.getCompanyId()).setHint(
									QueryHints.READ_ONLY, HintValues.TRUE);
					// Without paging support the query returns all rows at once, so the scan below
					// looks through them once and then stops.
					if (tableModelState.isPagingSupport()) {
						resultQuery.setFirstResult(
								tableModelState.getStartPosition())
								.setMaxResults(tableModelState.getPageSize());
					}
					tmpList = resultQuery.getResultList();
					Boolean found = Boolean.FALSE;
					while (found.equals(Boolean.FALSE)) {
						for (Object item : tmpList) {
							if (found.equals(Boolean.FALSE)
									&& item instanceof Object[]) {
								System.out.println(item);
								// In this select the short name is at index 2, not 3 as in the
								// ClientAuto query.
								if (((Object[]) item)[2].toString() != null
										&& ((Object[]) item)[2].toString()
												.toLowerCase().startsWith(
														tableModelState
																.getSearchText()
																.toLowerCase())) {
									found = Boolean.TRUE;
									break;
								}
							}
						}
						if (found.equals(Boolean.FALSE)) {
							// The scan ends without a match either on the last page or, when
							// paging is off, right after the first pass, since there is no next
							// page to fetch.
							if (!tableModelState.isPagingSupport() || !tableModelState.hasNextPage()) {
								break;
							}
							tableModelState
									.setCurrentPage(tableModelState
											.getCurrentPage() + 1);
							resultQuery
									.setParameter(
											1,
											currentUser.getSelectedCompany()
													.getCompanyId())
									.setHint(QueryHints.READ_ONLY,
											HintValues.TRUE);
							if (tableModelState.isPagingSupport()) {
								resultQuery.setFirstResult(
										tableModelState.getStartPosition())
										.setMaxResults(
												tableModelState.getPageSize());
							}
							tmpList = resultQuery.getResultList();
						}
					}
				} else {
					Query resultQuery = em
							.createQuery(qry.toString())
							.setParameter(
									1,
									currentUser.getSelectedCompany()
											.getCompanyId()).setHint(
									QueryHints.READ_ONLY, HintValues.TRUE);
					if (tableModelState.isPagingSupport()) {
						resultQuery.setFirstResult(
								tableModelState.getStartPosition())
								.setMaxResults(tableModelState.getPageSize());
					}
					tmpList = resultQuery.getResultList();
				}
				tableModelState.setRowData(new WritableList(tmpList,
						Object[].class));
				String[] columns = new String[] { "clientId", "accountNo",
						"shortName", "phoneNo", "debtSum" };
				tableModelState.setColumnNames(columns);
			} finally {
				if (em != null) {
					em.close();
				}
				long endTime = Calendar.getInstance().getTimeInMillis();
				long t = endTime - startTime;
				int size = 0;
				if (resultList != null) {
					size = resultList.size();
				}
				DataModelActivator.getDefault().logInfo(
						"findClientSewingsList " + size + " records. time = "
								+ t + " ms.");
			}
		} else {
			tableModelState.getRowData().clear();
		}
	}

	/**
	 * Lists the client's payments in the selected company as ClientPaymentDTO rows and marks month
	 * groups. The first row of each run of same-month rows gets monthDate and the run's total in
	 * monthSum. Grouping follows row order, which is by date only when sortColumnId is 3. The
	 * inner join to paySource means only payments that have a pay source are listed.
	 */
	@Override
	public WritableList findClientPayments(final AppUser currentUser,
			final Integer sortColumnId, final String sortDirection,
			final Client client) {
		long startTime = Calendar.getInstance().getTimeInMillis();
		DataModelActivator.getDefault().logInfo("findClientPayments(..)");
		if (client == null) {
			throw new IllegalArgumentException("client is null");
		}
		EntityManager em = null;
		WritableList resultList = null;
		EntityManagerFactory emf = getEntityManagerFactory();
		if (emf != null) {
			try {
				em = emf.createEntityManager();
				// assemble query
				StringBuilder qry = new StringBuilder(
						"select new com.fenrozo.model.dto.ClientPaymentDTO(  CP.paymentId, CP.payDate, CP.paySum, CP.notice) from Payment as CP join CP.paySource as PS where CP.appCompany.companyId = ?1 and CP.client.clientId = ?2");
				if (sortColumnId != null) {
					switch (sortColumnId) {
					case 3:
						qry.append(" order by CP.payDate ").append(sortDirection);
						break;
					default:
						break;
					}
				}
				DataModelActivator.getDefault().logInfo(qry.toString());
				Query query = em.createQuery(qry.toString()).setParameter(1,
						currentUser.getSelectedCompany().getCompanyId())
						.setParameter(2, client.getClientId()).setHint(
								QueryHints.READ_ONLY, HintValues.TRUE);
				List tmpList = query.getResultList();
				Date nextMonth = null;
				BigDecimal monthSum = null;
				ClientPaymentDTO monthDto = null;
				Iterator<ClientPaymentDTO> it = tmpList.iterator();
				while (it.hasNext()) {
					ClientPaymentDTO dto = it.next();
					// Example: payments of 10 and 5 in one month, followed by 7 in the next, leave
					// 15 on the first row and 7 on the third; the second row gets no month values.
					if (nextMonth == null) {
						monthDto = dto;
						nextMonth = dto.getPaymentDate();
						dto.setMonthDate(nextMonth);
						monthSum = dto.getPaymentSum();
						// A one-row list closes its only group here, because no later row will
						// arrive to close it.
						if (!it.hasNext()) {
							dto.setMonthSum(monthSum);
						}
					} else {
						// A month change first writes the finished sum onto the previous group's
						// first row, then starts a new sum from the current row.
						if (!isSameMonth(nextMonth, dto.getPaymentDate())) {
							if (monthDto != null) {
								monthDto.setMonthSum(monthSum);
							}
							monthSum = dto.getPaymentSum();
							nextMonth = dto.getPaymentDate();
							dto.setMonthDate(nextMonth);
							monthDto = dto;
							if (!it.hasNext()) {
								monthDto.setMonthSum(monthSum);
							}
						} else {
							// Within a month the running sum is written back on every row, so the
							// group's first row holds the right total whenever the list ends.
							monthSum = monthSum.add(dto.getPaymentSum());
							if (monthDto != null) {
								monthDto.setMonthSum(monthSum);
							}
						}
					}
				}
				resultList = new WritableList(tmpList, ClientPaymentDTO.class);
				return resultList;
			} finally {
				if (em != null) {
					em.close();
				}
				long endTime = Calendar.getInstance().getTimeInMillis();
				long t = endTime - startTime;
				DataModelActivator.getDefault().logInfo(
						("findClientPayments() "
								+ (resultList != null ? resultList.size() : "")
								+ " recs. " + t + " ms."));
			}
		}
		return new WritableList();
	}

	/**
	 * Lists every invoice item for recipients linked to clientId as ClientInvoiceDTO rows, across
	 * companies, and groups them by month as findClientPayments does, using invoice date and item
	 * amount. A null clientId is rejected. findClientMonthSummaries and findAllTurnovers call this
	 * with sort 0, so their rows come in database order.
	 */
	@Override
	public List<ClientInvoiceDTO> findClientInvoices(final AppUser currentUser, final Integer sortColumnId,
			final String sortDirection, final String clientId) {
		long startTime = Calendar.getInstance().getTimeInMillis();
		DataModelActivator.getDefault().logInfo("findClientInvoices(..)");
		if (clientId == null) {
			throw new IllegalArgumentException("client is null");
		}
		EntityManager em = null;
		List<ClientInvoiceDTO> tmpList = null;
		EntityManagerFactory emf = getEntityManagerFactory();
		if (emf != null) {
			try {
				em = emf.createEntityManager();
				// assemble query
				StringBuilder qry = new StringBuilder("select new com.fenrozo.model.dto.ClientInvoiceDTO( II.invoice.invoiceId,II.invoice.invoiceDate,II.invoice.invoiceNo,WC.wareType.wareTypeName,II.quantity,II.price,II.amount,II.notice) from InvoiceItem as II left join II.wareCard as WC where II.invoice.wareRecipient.client.clientId = ?1");
				if (sortColumnId != null) {
					switch (sortColumnId) {
					case 3:
						qry.append(" order by II.invoice.invoiceDate ").append(sortDirection);
						break;
					default:
						break;
					}
				}
				DataModelActivator.getDefault().logInfo(qry.toString());
				Query query = em.createQuery(qry.toString()).setParameter(1,
						clientId).setHint(QueryHints.READ_ONLY,
						HintValues.TRUE);
				tmpList = query.getResultList();
				Date nextMonth = null;
				BigDecimal monthSum = null;
				ClientInvoiceDTO monthDto = null;
				Iterator<ClientInvoiceDTO> it = tmpList.iterator();
				while (it.hasNext()) {
					ClientInvoiceDTO dto = it.next();
					// The first row opens a group. A later row in a different month closes it and
					// opens the next; a row in the same month adds its amount to the running sum
					// held on the group's first row.
					if (nextMonth == null) {
						monthDto = dto;
						nextMonth = dto.getInvoiceDate();
						dto.setMonthDate(nextMonth);
						monthSum = dto.getAmount();
						if (!it.hasNext()) {
							dto.setMonthSum(monthSum);
						}
					} else {
						if (!isSameMonth(nextMonth, dto.getInvoiceDate())) {
							if (monthDto != null) {
								monthDto.setMonthSum(monthSum);
							}
							monthSum = dto.getAmount();
							nextMonth = dto.getInvoiceDate();
							dto.setMonthDate(nextMonth);
							monthDto = dto;
							if (!it.hasNext()) {
								monthDto.setMonthSum(monthSum);
							}
						} else {
							monthSum = monthSum.add(dto.getAmount());
							if (monthDto != null) {
								monthDto.setMonthSum(monthSum);
							}
						}
					}
				}
				return tmpList;
			} finally {
				if (em != null) {
					em.close();
				}
				long endTime = Calendar.getInstance().getTimeInMillis();
				long t = endTime - startTime;
				DataModelActivator.getDefault().logInfo(
						("findClientInvoices() " + (tmpList != null ? tmpList.size() : "")
								+ " recs. " + t + " ms."));
			}
		}
		return new ArrayList(0);
	}

	/**
	 * Wraps findClientInvoices for data binding. client must be non-null, because its id is read
	 * here before the delegate's own null check runs.
	 */
	@Override
	public WritableList findClientInvoicesWritableList(
			final AppUser currentUser, final Integer sortColumnId,
			final String sortDirection, final Client client) {
		List<ClientInvoiceDTO> tmpList = this.findClientInvoices(currentUser, sortColumnId, sortDirection, client.getClientId());
		return new WritableList(tmpList, ClientInvoiceDTO.class);
	}

	/**
	 * Returns one row [total quantity, total amount] over the company's ware cards, leaving out
	 * cards with zero quantity when the non-zero filter is true, as the list does. Each sum is null
	 * when there are no cards.
	 */
	@Override
	public List<Object[]> getWareCardTotals(final AppUser currentUser,
			final DataModel tableModelState) {
		long startTime = Calendar.getInstance().getTimeInMillis();
		// The filters must hold a Boolean under NON_ZERO_FILTER_KEY, since it is compared with
		// equals below without a null check.
		Boolean nonZeroFilter = (Boolean) tableModelState.getFilters().get(
				NON_ZERO_FILTER_KEY);
		EntityManager em = null;
		EntityManagerFactory emf = getEntityManagerFactory();
		if (emf != null) {
			try {
				em = emf.createEntityManager();
				StringBuffer qry = new StringBuffer("select sum(C.quantity) ,sum(C.amount)  from WareCard as C where C.appCompany.companyId = ?1");
				// The same quantity condition as findAllWareCards keeps these totals matched to
				// the rows shown with the same filter.
				if (nonZeroFilter.equals(Boolean.TRUE)) {
					qry.append(" and C.quantity <> 0");
				}
				Query query = em.createQuery(qry.toString());
				query.setParameter(1,
						currentUser.getSelectedCompany().getCompanyId()).setHint(
						QueryHints.READ_ONLY, HintValues.TRUE);
				return query.getResultList();
			} finally {
				if (em != null) {
					em.close();
				}
				long endTime = Calendar.getInstance().getTimeInMillis();
				long t = endTime - startTime;
				DataModelActivator.getDefault().logInfo(
						"getWareCardTotals()" + " time = " + t + " ms.");
			}
		} else {
			return null;
		}
	}

	/**
	 * Next card number as text: the company's card count plus one. For example, 7 cards give "8"
	 * and none give "1". A null count returns "0", and a missing factory returns "1".
	 */
	@Override
	public String findNextWareCardNo(final AppUser currentUser) {
		long startTime = Calendar.getInstance().getTimeInMillis();
		DataModelActivator.getDefault().logInfo("findNextWareCardNo(..)");
		EntityManager em = null;
		EntityManagerFactory emf = getEntityManagerFactory();
		if (emf != null) {
			try {
				em = emf.createEntityManager();
				// Determine row count
				Query countQuery = em
						.createQuery("select count(S.wareCardId) from WareCard as S where S.appCompany.companyId = ?1")
						.setParameter(1,
								currentUser.getSelectedCompany().getCompanyId())
						.setHint(QueryHints.READ_ONLY, HintValues.TRUE);
				Long totalRowCount = (Long) countQuery.getSingleResult();
				if (totalRowCount == null) {
					return "0";
				}
				totalRowCount = (totalRowCount + 1);
				return totalRowCount.toString();
			} finally {
				if (em != null) {
					em.close();
				}
				long endTime = Calendar.getInstance().getTimeInMillis();
				long t = endTime - startTime;
				DataModelActivator.getDefault().logInfo(
						"findNextWareCardNo(..)" + "  time = " + t + " ms.");
			}
		}
		return "1";
	}

	/**
	 * Loads every matching card into the model as WareCardDTO rows, not just one page, because no
	 * first result or limit is set. The count query and the row query share the non-zero
	 * condition, so the row count matches the rows loaded. Columns 1, 2 and 7 can be sorted.
	 */
	@Override
	public void findAllWareCards(final AppUser currentUser,
			final Integer sortColumnId, final String sortDirection,
			final DataModel tableModelState) {
		long startTime = Calendar.getInstance().getTimeInMillis();
		DataModelActivator.getDefault().logInfo("findAllWareCards(..)");
		Boolean nonZeroFilter = (Boolean) tableModelState.getFilters().get(
				NON_ZERO_FILTER_KEY);
		EntityManager em = null;
		EntityManagerFactory emf = getEntityManagerFactory();
		if (emf != null) {
			try {
				em = emf.createEntityManager();
				// Determine row count
				Query countQuery = null;
				if (nonZeroFilter.equals(Boolean.TRUE)) {
					countQuery = em
							.createQuery("select count(S.wareCardId) from WareCard as S where S.appCompany.companyId = ?1"
									+ " and S.quantity <> 0");
				} else {
					countQuery = em.createQuery("select count(S.wareCardId) from WareCard as S where S.appCompany.companyId = ?1");
				}
				countQuery.setParameter(1,
						currentUser.getSelectedCompany().getCompanyId()).setHint(
						QueryHints.READ_ONLY, HintValues.TRUE);
				Long totalRowCount = (Long) countQuery.getSingleResult();
				tableModelState.setRowCount(totalRowCount.intValue());
				long t1 = Calendar.getInstance().getTimeInMillis() - startTime;
				DataModelActivator.getDefault().logInfo(
						"There are " + totalRowCount + " records. time = " + t1
								+ " ms.");
				if (totalRowCount <= 0) {
					tableModelState.getRowData().clear();
					return;
				}
				// assemble query
				StringBuffer qry = new StringBuffer("select new com.fenrozo.model.dto.WareCardDTO(C.wareCardId,C.wareCardNo,C.wareType.wareTypeName,C.wareType.wareTypeModel,C.quantity ,C.price ,C.amount ,C.notice) from WareCard as C where C.appCompany.companyId = ?1");
				if (nonZeroFilter.equals(Boolean.TRUE)) {
					qry.append(" and C.quantity <> 0");
				}
				if (sortColumnId != null) {
					switch (sortColumnId) {
					case 1:
						qry.append(" order by C.wareCardNo ").append(
								sortDirection);
						break;
					case 2:
						// Sorting by ware type also orders by model within equal names, with both
						// columns in the same direction.
						qry.append(" order by C.wareType.wareTypeName ")
								.append(sortDirection)
								.append(",C.wareType.wareTypeModel ").append(
										sortDirection);
						break;
					case 7:
						qry.append(" order by C.notice ").append(sortDirection);
						break;
					default:
						break;
					}
				}
				DataModelActivator.getDefault().logInfo(qry.toString());
				List tmpList = em.createQuery(qry.toString()).setParameter(1,
						currentUser.getSelectedCompany().getCompanyId())
						.setHint(QueryHints.READ_ONLY, HintValues.TRUE)
						.getResultList();
				tableModelState.setRowData(new WritableList(tmpList,
						Object[].class));
				// Property names in display order, set on the model after the rows so the table
				// can bind columns to DTO fields.
				String[] columns = new String[] { "wareCardId", "wareCardNo",
						"wareTypeName", "wareTypeModel", "quantity", "price",
						"amount", "notice", "linkName" };
				tableModelState.setColumnNames(columns);
			} finally {
				if (em != null) {
					em.close();
				}
				long endTime = Calendar.getInstance().getTimeInMillis();
				long t = endTime - startTime;
				DataModelActivator.getDefault().logInfo(
						"findAllWareCards()" + " time = " + t + " ms.");
			}
		} else {
			tableModelState.getRowData().clear();
		}
	}

	/**
	 * Recipient counterpart of findAllWareSuppliers. It returns [id, client name, yes/no label]
	 * rows with the same YesNo inner match, one page at a time, and only column 1 can be sorted.
	 */
	@Override
	public void findAllWareRecipients(final AppUser currentUser,
			final Integer sortColumnId, final String sortDirection,
			final DataModel tableModelState) {
		long startTime = Calendar.getInstance().getTimeInMillis();
		DataModelActivator.getDefault().logInfo("findAllWareRecipients(..)");
		EntityManager em = null;
		EntityManagerFactory emf = getEntityManagerFactory();
		if (emf != null) {
			try {
				em = emf.createEntityManager();
				// Determine row count
				Query countQuery = em
						.createQuery("select count(S.wareRecipientId) from WareRecipient as S, YesNo Y join S.client as C where S.appCompany.companyId = ?1 and Y.yesNoId = S.defaultSign")
						.setParameter(1,
								currentUser.getSelectedCompany().getCompanyId())
						.setHint(QueryHints.READ_ONLY, HintValues.TRUE);
				Long totalRowCount = (Long) countQuery.getSingleResult();
				tableModelState.setRowCount(totalRowCount.intValue());
				long t1 = Calendar.getInstance().getTimeInMillis() - startTime;
				DataModelActivator.getDefault().logInfo(
						"There are " + totalRowCount + " records. time = " + t1
								+ " ms.");
				if (totalRowCount <= 0) {
					tableModelState.getRowData().clear();
					return;
				}
				// assemble query
				StringBuilder qry = new StringBuilder(
						"select S.wareRecipientId,C.clientName,Y.yesNoName from WareRecipient as S, YesNo Y join S.client as C where S.appCompany.companyId = ?1 and Y.yesNoId = S.defaultSign");
				if (sortColumnId != null) {
					switch (sortColumnId) {
					case 1:
						qry.append(" order by C.clientName ").append(
								sortDirection);
						break;
					default:
						break;
					}
				}
				DataModelActivator.getDefault().logInfo(qry.toString());
				List tmpList = em
						.createQuery(qry.toString())
						.setParameter(1,
								currentUser.getSelectedCompany().getCompanyId())
						.setHint(QueryHints.READ_ONLY, HintValues.TRUE)
						.setFirstResult(tableModelState.getStartPosition())
						.setMaxResults(tableModelState.getPageSize())
						.getResultList();
				tableModelState.setRowData(new WritableList(tmpList,
						Object[].class));
			} finally {
				if (em != null) {
					em.close();
				}
				long endTime = Calendar.getInstance().getTimeInMillis();
				long t = endTime - startTime;
				DataModelActivator.getDefault().logInfo(
						"findAllWareRecipients()" + " time = " + t + " ms.");
			}
		} else {
			tableModelState.getRowData().clear();
		}
	}

	/**
	 * Pages the company's store orders as StoreOrderDTO rows whose amount is the sum of their item
	 * amounts. The left join with group by keeps orders that have no items, with a null sum.
	 * Offset and limit are applied only when the model supports paging.
	 */
	@Override
	public void findAllStoreOrders(final AppUser currentUser,
			final Integer sortColumnId, final String sortDirection,
			final DataModel tableModelState) {
		long startTime = Calendar.getInstance().getTimeInMillis();
		DataModelActivator.getDefault().logInfo("findAllStoreOrders(..)");
		EntityManager em = null;
		EntityManagerFactory emf = getEntityManagerFactory();
		if (emf != null) {
			try {
				em = emf.createEntityManager();
				// Determine row count
				Query countQuery = em
						.createQuery("select count(S.storeOrderId) from StoreOrder as S where S.appCompany.companyId = ?1")
						.setParameter(1,
								currentUser.getSelectedCompany().getCompanyId())
						.setHint(QueryHints.READ_ONLY, HintValues.TRUE);
				Long totalRowCount = (Long) countQuery.getSingleResult();
				tableModelState.setRowCount(totalRowCount.intValue());
				long t1 = Calendar.getInstance().getTimeInMillis() - startTime;
				DataModelActivator.getDefault().logInfo(
						"There are " + totalRowCount + " records. time = " + t1
								+ " ms.");
				if (totalRowCount <= 0) {
					tableModelState.getRowData().clear();
					return;
				}
				// assemble query
				StringBuilder qry = new StringBuilder(
						"select new com.fenrozo.model.dto.StoreOrderDTO( S.storeOrderId,S.storeOrderNo,S.storeOrderDate ,S.wareSupplier.client.clientName ,sum(I.amount),S.notice) from StoreOrder as S left join S.storeOrderItems I where S.appCompany.companyId = ?1 group by S.storeOrderId, S.storeOrderNo, S.storeOrderDate, S.wareSupplier.client.clientName,S.notice");
				if (sortColumnId != null) {
					switch (sortColumnId) {
					case 1:
						qry.append(" order by S.storeOrderNo ").append(
								sortDirection);
						break;
					case 2:
						qry.append(" order by S.storeOrderDate ").append(
								sortDirection);
						break;
					case 3:
						qry.append(" order by S.wareSupplier.client.clientName ")
								.append(sortDirection);
						break;
					default:
						break;
					}
				}
				DataModelActivator.getDefault().logInfo(qry.toString());
				Query query = em.createQuery(qry.toString()).setParameter(1,
						currentUser.getSelectedCompany().getCompanyId())
						.setHint(QueryHints.READ_ONLY, HintValues.TRUE);
				if (tableModelState.isPagingSupport()) {
					query.setFirstResult(tableModelState.getStartPosition())
							.setMaxResults(tableModelState.getPageSize());
				}
				List tmpList = query.getResultList();
				tableModelState.setRowData(new WritableList(tmpList,
						Object[].class));
			} finally {
				if (em != null) {
					em.close();
				}
				long endTime = Calendar.getInstance().getTimeInMillis();
				long t = endTime - startTime;
				DataModelActivator.getDefault().logInfo(
						"findAllStoreOrders()" + " time = " + t + " ms.");
			}
		} else {
			tableModelState.getRowData().clear();
		}
	}

	/**
	 * Returns a one-element list with the sum of store order item amounts for suppliers tied to
	 * the client, across companies. The element is null when there are no orders, and the list is
	 * null when there is no factory.
	 */
	@Override
	public List<Object[]> getClientStoreOrdersTotals(
			final AppUser currentUser, final Client client) {
		long startTime = Calendar.getInstance().getTimeInMillis();
		DataModelActivator.getDefault().logInfo(
				"getClientStoreOrdersTotals(..)");
		EntityManager em = null;
		EntityManagerFactory emf = getEntityManagerFactory();
		if (emf != null) {
			try {
				em = emf.createEntityManager();
				// assemble query
				Query qry = em
						.createQuery("select sum(II.amount) from StoreOrderItem II where II.storeOrder.wareSupplier.client.clientId = ?1")
						.setParameter(1, client.getClientId())
						.setHint(QueryHints.READ_ONLY, HintValues.TRUE);
				return qry.getResultList();
			} finally {
				if (em != null) {
					em.close();
				}
				long endTime = Calendar.getInstance().getTimeInMillis();
				long t = endTime - startTime;
				DataModelActivator.getDefault().logInfo(
						"getClientStoreOrdersTotals()" + " time = " + t
								+ " ms.");
			}
		} else {
			return null;
		}
	}

	/**
	 * Invoice counterpart of findAllStoreOrders. Each invoice row carries the sum of its item
	 * amounts through a left join, so invoices without items show a null sum. Sort column 4 orders
	 * by that sum itself.
	 */
	@Override
	public void findAllInvoices(final AppUser currentUser,
			final Integer sortColumnId, final String sortDirection,
			final DataModel tableModelState) {
		long startTime = Calendar.getInstance().getTimeInMillis();
		DataModelActivator.getDefault().logInfo("findAllInvoices(..)");
		EntityManager em = null;
		EntityManagerFactory emf = getEntityManagerFactory();
		if (emf != null) {
			try {
				em = emf.createEntityManager();
				// Determine row count
				Query countQuery = em
						.createQuery("select count(S.invoiceId) from Invoice as S where S.appCompany.companyId = ?1")
						.setParameter(1,
								currentUser.getSelectedCompany().getCompanyId())
						.setHint(QueryHints.READ_ONLY, HintValues.TRUE);
				Long totalRowCount = (Long) countQuery.getSingleResult();
				tableModelState.setRowCount(totalRowCount.intValue());
				long t1 = Calendar.getInstance().getTimeInMillis() - startTime;
				DataModelActivator.getDefault().logInfo(
						"There are " + totalRowCount + " records. time = " + t1
								+ " ms.");
				if (totalRowCount <= 0) {
					tableModelState.getRowData().clear();
					return;
				}
				// assemble query
				StringBuilder qry = new StringBuilder(
						"select new com.fenrozo.model.dto.InvoiceDTO( S.invoiceId,S.invoiceNo,S.invoiceDate,S.wareRecipient.client.shortName,sum(II.amount),S.notice) from Invoice as S left join S.invoiceItems II where S.appCompany.companyId = ?1 group by S.invoiceId, S.invoiceNo, S.invoiceDate, S.wareRecipient.client.shortName, S.notice");
				if (sortColumnId != null) {
					switch (sortColumnId) {
					case 1:
						qry.append(" order by S.invoiceNo ").append(
								sortDirection);
						break;
					case 2:
						qry.append(" order by S.invoiceDate ").append(
								sortDirection);
						break;
					case 3:
						qry.append(
								" order by S.wareRecipient.client.shortName ")
								.append(sortDirection);
						break;
					case 4:
						qry.append(" order by sum(II.amount) ").append(
								sortDirection);
						break;
					default:
						break;
					}
				}
				DataModelActivator.getDefault().logInfo(qry.toString());
				Query query = em.createQuery(qry.toString()).setParameter(1,
						currentUser.getSelectedCompany().getCompanyId())
						.setHint(QueryHints.READ_ONLY, HintValues.TRUE);
				if (tableModelState.isPagingSupport()) {
					query.setFirstResult(tableModelState.getStartPosition())
							.setMaxResults(tableModelState.getPageSize());
				}
				List tmpList = query.getResultList();
				tableModelState.setRowData(new WritableList(tmpList,
						Object[].class));
			} finally {
				if (em != null) {
					em.close();
				}
				long endTime = Calendar.getInstance().getTimeInMillis();
				long t = endTime - startTime;
				DataModelActivator.getDefault().logInfo(
						"findAllInvoices()" + " time = " + t + " ms.");
			}
		} else {
			tableModelState.getRowData().clear();
		}
	}

	/**
	 * Loads the company's recipients ordered by client name into a WritableSet, or returns an
	 * empty set when there is no factory.
	 */
	@Override
	public WritableSet getWareRecipientsSet(final AppUser currentUser) {
		List<WareRecipient> resultList = null;
		EntityManager em = null;
		EntityManagerFactory emf = getEntityManagerFactory();
		if (emf != null) {
			try {
				em = emf.createEntityManager();
				// find selected ware recipients
				resultList = em
						.createQuery("select S from WareRecipient S where S.appCompany.companyId = ?1 order by S.client.clientName")
						.setParameter(1,
								currentUser.getSelectedCompany().getCompanyId())
						.setHint(QueryHints.READ_ONLY, HintValues.TRUE)
						.getResultList();
				return new WritableSet(resultList, WareRecipient.class);
			} finally {
				if (em != null) {
					em.close();
				}
			}
		} else {
			return new WritableSet();
		}
	}

	/**
	 * Returns the invoice's items as [id, number, quantity, price, amount, ware type name] rows,
	 * selected by invoice id alone. The id must be non-null; without a factory an empty list comes
	 * back.
	 */
	@Override
	public WritableList findWareInvoiceItems(final AppUser currentUser,
			final Integer sortColumnId, final String sortDirection,
			final String parentInvoiceId) {
		long startTime = Calendar.getInstance().getTimeInMillis();
		DataModelActivator.getDefault().logInfo("findWareInvoiceItems(..)");
		if (parentInvoiceId == null) {
			throw new IllegalArgumentException("parentInvoiceId is null");
		}
		WritableList resultList = null;
		EntityManager em = null;
		EntityManagerFactory emf = getEntityManagerFactory();
		if (emf != null) {
			try {
				em = emf.createEntityManager();
				// assemble query
				StringBuilder qry = new StringBuilder(
						"select II.invoiceItemId,II.invoiceItemNo,II.quantity,II.price,II.amount,C.wareType.wareTypeName from InvoiceItem as II left join II.wareCard as C where II.invoice.invoiceId = ?1");
				DataModelActivator.getDefault().logInfo(qry.toString());
				Query query = em.createQuery(qry.toString()).setParameter(1,
						parentInvoiceId).setHint(QueryHints.READ_ONLY,
						HintValues.TRUE);
				List tmpList = query.getResultList();
				resultList = new WritableList(tmpList, Object[].class);
				return resultList;
			} finally {
				if (em != null) {
					em.close();
				}
				long endTime = Calendar.getInstance().getTimeInMillis();
				long t = endTime - startTime;
				DataModelActivator.getDefault().logInfo(
						("findWareInvoiceItems() "
								+ (resultList != null ? resultList.size() : "")
								+ " recs. " + t + " ms."));
			}
		}
		return new WritableList();
	}

	/**
	 * Returns one row [number of sewing clients, sum of their debtSum] for the company. With no
	 * clients the count is 0 and the sum is null. The list is null when there is no factory.
	 */
	@Override
	public List<Object[]> getClientSewingTotals(final AppUser currentUser) {
		long startTime = Calendar.getInstance().getTimeInMillis();
		DataModelActivator.getDefault().logInfo("getClientSewingTotals(..)");
		EntityManager em = null;
		EntityManagerFactory emf = getEntityManagerFactory();
		if (emf != null) {
			try {
				em = emf.createEntityManager();
				Query qry = em
						.createQuery("select count(C.clientId) ,sum(C.debtSum)  from ClientSewing as C where C.appCompany.companyId = ?1")
						.setParameter(1,
								currentUser.getSelectedCompany().getCompanyId())
						.setHint(QueryHints.READ_ONLY, HintValues.TRUE);
				return qry.getResultList();
			} finally {
				if (em != null) {
					em.close();
				}
				long endTime = Calendar.getInstance().getTimeInMillis();
				long t = endTime - startTime;
				DataModelActivator.getDefault().logInfo(
						"getClientSewingTotals()" + " time = " + t + " ms.");
			}
		} else {
			return null;
		}
	}

	/**
	 * Pages the company's ware types as WareTypeDTO rows. Only name and model can be sorted, and
	 * paging applies only when the model supports it.
	 */
	@Override
	public void findAllWareTypes(final AppUser currentUser,
			final Integer sortColumnId, final String sortDirection,
			final DataModel tableModelState) {
		long startTime = Calendar.getInstance().getTimeInMillis();
		DataModelActivator.getDefault().logInfo("findAllWareTypes(..)");
		EntityManager em = null;
		EntityManagerFactory emf = getEntityManagerFactory();
		if (emf != null) {
			try {
				em = emf.createEntityManager();
				// Determine row count
				Query countQuery = em.createQuery("select count(S.wareTypeId) from WareType as S where S.appCompany.companyId = ?1")
						.setParameter(1,
								currentUser.getSelectedCompany().getCompanyId())
						.setHint(QueryHints.READ_ONLY, HintValues.TRUE);
				Long totalRowCount = (Long) countQuery.getSingleResult();
				tableModelState.setRowCount(totalRowCount.intValue());
				long t1 = Calendar.getInstance().getTimeInMillis() - startTime;
				DataModelActivator.getDefault().logInfo(
						"There are " + totalRowCount + " records. time = " + t1
								+ " ms.");
				if (totalRowCount <= 0) {
					tableModelState.getRowData().clear();
					return;
				}
				// assemble query
				StringBuilder qry = new StringBuilder(
						"select new com.fenrozo.model.dto.WareTypeDTO(S.wareTypeId,S.wareTypeName,S.wareTypeModel,S.price,S.notice) from WareType as S where S.appCompany.companyId = ?1");
				if (sortColumnId != null) {
					switch (sortColumnId) {
					case 1:
						qry.append(" order by S.wareTypeName ").append(
								sortDirection);
						break;
					case 2:
						qry.append(" order by S.wareTypeModel ").append(
								sortDirection);
						break;
					default:
						break;
					}
				}
				DataModelActivator.getDefault().logInfo(qry.toString());
				Query query = em.createQuery(qry.toString()).setParameter(1,
						currentUser.getSelectedCompany().getCompanyId())
						.setHint(QueryHints.READ_ONLY, HintValues.TRUE);
				if (tableModelState.isPagingSupport()) {
					query.setFirstResult(tableModelState.getStartPosition())
							.setMaxResults(tableModelState.getPageSize());
				}
				List tmpList = query.getResultList();
				tableModelState.setRowData(new WritableList(tmpList,
						Object[].class));
			} finally {
				if (em != null) {
					em.close();
				}
				long endTime = Calendar.getInstance().getTimeInMillis();
				long t = endTime - startTime;
				DataModelActivator.getDefault().logInfo(
						"findAllWareTypes()" + " time = " + t + " ms.");
			}
		} else {
			tableModelState.getRowData().clear();
		}
	}

	/**
	 * Deletes a sewing client while keeping card balances correct. Every card reached through the
	 * client's recipients and invoices, or its suppliers and store orders, is flagged dirty in the
	 * same transaction as the removal. After commit, recalcDirtyWareCardsBalance recomputes those
	 * cards. On any failure the transaction is rolled back, a new Exception with only the message
	 * is thrown, and recalculation does not run.
	 */
	@Override
	public void deleteClientSewing(final AppUser currentUser,
			final ClientSewing clientSewing) throws Exception {
		EntityManager em = null;
		try {
			em = DataModelActivator.getDefault().getEntityManagerFactory()
					.createEntityManager();
			// A new manager normally has no active transaction; committing one if it exists lets
			// begin() below start without error.
			if (em.getTransaction().isActive()) {
				em.getTransaction().commit();
			}
			em.getTransaction().begin();
			// mark affected ware cards for totals recalculation
			Set<WareRecipient> wareRecipients = clientSewing
					.getWareRecipientsCollection();
			// Cards are flagged before the client is removed, while the paths from the client to
			// them can still be followed. A card reached through several items is merged each time
			// with the same flag.
			for (WareRecipient wareRecipient : wareRecipients) {
				Set<Invoice> invoicesCollection = wareRecipient
						.getInvoicesCollection();
				for (Invoice invoice : invoicesCollection) {
					Set<InvoiceItem> invoiceItemsCollection = invoice
							.getInvoiceItems();
					for (InvoiceItem invoiceItem : invoiceItemsCollection) {
						WareCard wareCard = invoiceItem.getWareCard();
						if (wareCard != null) {
							wareCard.setDirtyTolalsBool(Boolean.TRUE);
							em.merge(wareCard);
						}
					}
				}
			}
			Set<WareSupplier> wareSuppliers = clientSewing
					.getWareSuppliersCollection();
			for (WareSupplier wareSupplier : wareSuppliers) {
				Set<StoreOrder> storeOrdersCollection = wareSupplier
						.getStoreOrdersCollection();
				for (StoreOrder storeOrder : storeOrdersCollection) {
					Set<StoreOrderItem> storeOrderItemsCollection = storeOrder
							.getStoreOrderItems();
					for (StoreOrderItem storeOrderItem : storeOrderItemsCollection) {
						WareCard wareCard = storeOrderItem.getWareCard();
						if (wareCard != null) {
							wareCard.setDirtyTolalsBool(Boolean.TRUE);
							em.merge(wareCard);
						}
					}
				}
			}
			// The client passed in usually comes from another manager. remove needs an instance
			// this manager holds, so a client it does not hold is found by id and refreshed first.
			if (em.contains(clientSewing)) {
				em.remove(clientSewing);
			} else {
				Object storedObj = em.find(clientSewing.getClass(),
						clientSewing.getId());
				em.refresh(storedObj);
				em.remove(storedObj);
			}
			em.flush();
			em.getTransaction().commit();

		} catch (Exception e) {
			DataModelActivator.getDefault().logError(e.getMessage());
			// Only the message is passed on; the original exception and its stack trace are not
			// attached to the new one.
			throw new Exception(e.getMessage());
		} finally {
			if (em != null) {
				// After a successful commit the transaction is no longer active, so this rollback
				// only takes effect when something failed earlier.
				if (em.getTransaction().isActive()) {
					em.getTransaction().rollback();
				}
				em.close();
			}
		}
		// recalculate all dirty ware card balances
		this.recalcDirtyWareCardsBalance(currentUser);
	}

	/**
	 * Same pattern as deleteClientSewing: every card of the ware type is flagged dirty, the type
	 * is removed in the same transaction, and dirty cards are recomputed after commit. On failure
	 * the exception is rethrown with its message only, and no recalculation runs.
	 */
	@Override
	public void deleteWareType(final AppUser currentUser,
			final WareType wareType) throws Exception {
		EntityManager em = null;
		try {
			em = DataModelActivator.getDefault().getEntityManagerFactory()
					.createEntityManager();
			if (em.getTransaction().isActive()) {
				em.getTransaction().commit();
			}
			em.getTransaction().begin();
			// mark affected ware cards for totals recalculation
			for (WareCard wareCard : wareType.getWareCardsCollection()) {
				if (wareCard != null) {
					wareCard.setDirtyTolalsBool(Boolean.TRUE);
					em.merge(wareCard);
				}
			}
			// A ware type that this manager does not hold is found by id and refreshed before
			// removal, as in deleteClientSewing.
			if (em.contains(wareType)) {
				em.remove(wareType);
			} else {
				Object storedObj = em.find(wareType.getClass(),
						wareType.getId());
				em.refresh(storedObj);
				em.remove(storedObj);
			}
			em.flush();
			em.getTransaction().commit();
		} catch (Exception e) {
			DataModelActivator.getDefault().logError(e.getMessage());
			throw new Exception(e.getMessage());
		} finally {
			if (em != null) {
				if (em.getTransaction().isActive()) {
					em.getTransaction().rollback();
				}
				em.close();
			}
		}
		// recalculate all dirty ware card balances
		this.recalcDirtyWareCardsBalance(currentUser);
	}

	/**
	 * True when both dates fall in the same year and month in the default time zone's calendar;
	 * day and time are ignored. The last day of one month and the first day of the next give
	 * false, and so does the same month in two different years. Neither date may be null.
	 */
	@Override
	public boolean isSameMonth(Date date1, Date date2) {
		Calendar calendar1 = Calendar.getInstance();
		calendar1.setTime(date1);
		Calendar calendar2 = Calendar.getInstance();
		calendar2.setTime(date2);
		if (calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR)
				&& calendar1.get(Calendar.MONTH) == calendar2
						.get(Calendar.MONTH)) {
			return true;
		}
		return false;
	}

	/**
	 * Recomputes a client's debtSum as payments plus store order amounts minus invoice amounts,
	 * over all of the client's records, and clears the client's dirty flag in one transaction. For
	 * example, payments of 100, orders of 50 and invoices of 30 give 120. It returns the refreshed
	 * client, or null when any step fails; in that case the error is only printed.
	 */
	@Override
	public Client recalcClientBalance(final AppUser currentUser,
			Client client) {
		long startTime = Calendar.getInstance().getTimeInMillis();
		DataModelActivator.getDefault().logInfo(
				"recalcClientBalance(" + client + ")");
		EntityManager em = null;
		EntityManagerFactory emf = getEntityManagerFactory();
		if (emf != null) {
			try {
				em = emf.createEntityManager();
				Query sumQuery = em.createQuery("select sum(P.paySum) from Payment P where P.client.clientId = ?1");
				if (sumQuery != null) {
					sumQuery.setParameter(1, client.getClientId()).setHint(
							QueryHints.READ_ONLY, HintValues.TRUE);
					BigDecimal totalPaymentsSum = (BigDecimal) sumQuery
							.getSingleResult();
					// adds store orders amount
					sumQuery = em.createQuery("select sum(II.amount) from StoreOrderItem as II where II.storeOrder.wareSupplier.client.clientId = ?1");
					sumQuery.setParameter(1, client.getClientId()).setHint(
							QueryHints.READ_ONLY, HintValues.TRUE);
					BigDecimal totalOrdersSum = (BigDecimal) sumQuery
							.getSingleResult();
					// subtracts invoices amount
					sumQuery = em.createQuery("select sum(II.amount) from InvoiceItem as II where II.invoice.wareRecipient.client.clientId = ?1");
					sumQuery.setParameter(1, client.getClientId()).setHint(
							QueryHints.READ_ONLY, HintValues.TRUE);
					BigDecimal totalInvoicesSum = (BigDecimal) sumQuery
							.getSingleResult();
					// update client
					if (client != null) {
						em.getTransaction().begin();
						// refresh reloads the stored state, so unsaved changes on the passed
						// object are discarded and only the computed balance and the flag are
						// written.
						if (em.contains(client)) {
							em.refresh(client);
						} else {
							// A client that this manager does not hold is replaced by the instance
							// found by id. That instance is the one updated and returned.
							PersistenceObject storedObj = (PersistenceObject) em.find(((Object) client).getClass(),
									client.getId());
							em.refresh(storedObj);
							client = (Client) (Object) storedObj;
						}

						// A null sum means no rows. A null payment sum starts the total at zero,
						// and null order or invoice sums are skipped, so a client with no records
						// ends at 0.
						BigDecimal totalSum = null;
						if (totalPaymentsSum == null) {
							totalSum = BigDecimal.ZERO;
						} else {
							totalSum = totalPaymentsSum;
						}
						if (totalOrdersSum != null) {
							totalSum = totalSum.add(totalOrdersSum);
						}
						if (totalInvoicesSum != null) {
							totalSum = totalSum.add(totalInvoicesSum.negate());
						}
						// compareTo ignores scale, so 120.0 against 120.00 counts as equal and
						// nothing is written. updated and updatedBy change only when the balance
						// really changes.
						if (client.getDebtSum().compareTo(totalSum) != 0) {
							client.setDebtSum(totalSum);
							client.setUpdated(new Date());
							client.setUpdatedBy(currentUser);
							em.merge(client);
							em.flush();
						}
						// The flag is cleared even when the balance was already correct, so the
						// client drops out of the next recalcDirtyClientsBalance query.
						if (client.getDirtyTolalsBool().equals(true)) {
							client.setDirtyTolalsBool(false);
							em.merge(client);
							em.flush();
						}
						em.getTransaction().commit();
					}
				}
				return client;
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			} finally {
				if (em != null) {
					em.close();
				}
				long endTime = Calendar.getInstance().getTimeInMillis();
				long t = endTime - startTime;
				DataModelActivator.getDefault().logInfo(
						"recalcClientBalance(..)" + "  time = " + t + " ms.");
			}
		}
		return client;
	}

	/**
	 * Finds the client by id in its own manager and passes it to recalcClientBalance. That method
	 * opens a second manager, does not hold the instance there, and so reloads it by id. Errors
	 * are printed, not thrown.
	 */
	@Override
	public void recalcClientBalanceById(final AppUser currentUser,
			final Object clientId) {
		long startTime = Calendar.getInstance().getTimeInMillis();
		DataModelActivator.getDefault().logInfo(
				"recalcClientBalance(clientId=" + clientId + ")");
		EntityManager em = null;
		EntityManagerFactory emf = getEntityManagerFactory();
		if (emf != null) {
			try {
				em = emf.createEntityManager();
				Object client = em.find(Client.class, clientId);
				this.recalcClientBalance(currentUser, (Client) client);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (em != null) {
					em.close();
				}
				long endTime = Calendar.getInstance().getTimeInMillis();
				long t = endTime - startTime;
				DataModelActivator.getDefault().logInfo(
						"recalcClientBalance(clientId=" + clientId + ")" + "  time = " + t
								+ " ms.");
			}
		}
	}

	/**
	 * Recalculates every company client whose dirtyTotals is 1, with one call and one transaction
	 * per client. recalcClientBalance catches its own errors and returns null, so one failing
	 * client does not stop the loop.
	 */
	@Override
	public void recalcDirtyClientsBalance(final AppUser currentUser) {
		long startTime = Calendar.getInstance().getTimeInMillis();
		DataModelActivator.getDefault().logInfo("recalcDirtyClientsBalance(..)");
		EntityManager em = null;
		EntityManagerFactory emf = getEntityManagerFactory();
		if (emf != null) {
			try {
				em = emf.createEntityManager();
				// find all dirty clients
				List<Client> clientsList = em.createQuery("select C from Client C where C.appCompany.companyId = ?1 and C.dirtyTotals = 1")
						.setParameter(1, currentUser.getSelectedCompany().getCompanyId())
						.setHint(QueryHints.READ_ONLY, HintValues.TRUE)
						.getResultList();
				if (!clientsList.isEmpty()) {
	    			ListIterator<Client> listIterator = clientsList.listIterator();
	    			while ( listIterator.hasNext()) {
	    				Client client = listIterator.next();
	    				this.recalcClientBalance(currentUser, client);
	    			}
	    		}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (em != null) {
					em.close();
				}
				long endTime = Calendar.getInstance().getTimeInMillis();
				long t = endTime - startTime;
				DataModelActivator.getDefault().logInfo("recalcDirtyClientsBalance(..)" + "  time = " + t + " ms.");
			}
		}
	}

	/**
	 * Lists the client's store order items as ClientStoreOrderDTO rows, across companies, and
	 * groups them by month as findClientPayments does, using order date and item amount. The inner
	 * joins to card and ware type leave out items that have neither. A null clientId is rejected.
	 */
	@Override
	public List<ClientStoreOrderDTO> findClientStoreOrders(final AppUser currentUser, final Integer sortColumnId, final String sortDirection, final String clientId) {
		long startTime = Calendar.getInstance().getTimeInMillis();
		DataModelActivator.getDefault().logInfo("findClientStoreOrders(..)");
		if (clientId == null) {
			throw new IllegalArgumentException("client is null");
		}
		EntityManager em = null;
		EntityManagerFactory emf = getEntityManagerFactory();
		List<ClientStoreOrderDTO> tmpList = null;
		if (emf != null) {
			try {
				em = emf.createEntityManager();
				// assemble query
				StringBuilder qry = new StringBuilder("select new com.fenrozo.model.dto.ClientStoreOrderDTO( II.storeOrder.storeOrderId,II.storeOrder.storeOrderDate,II.storeOrder.storeOrderNo,WT.wareTypeName,II.quantity,II.price,II.amount,II.notice) from StoreOrderItem II join II.wareCard as WC join WC.wareType as WT where II.storeOrder.wareSupplier.client.clientId = ?1");
				if (sortColumnId != null) {
					switch (sortColumnId) {
					case 3:
						qry.append(" order by II.storeOrder.storeOrderDate ").append(sortDirection);
						break;
					default:
						break;
					}
				}
				DataModelActivator.getDefault().logInfo(qry.toString());
				Query query = em.createQuery(qry.toString());
				query.setParameter(1, clientId).setHint(
						QueryHints.READ_ONLY, HintValues.TRUE);
				tmpList = query.getResultList();
				Date nextMonth = null;
				BigDecimal monthSum = null;
				ClientStoreOrderDTO monthDto = null;
				Iterator<ClientStoreOrderDTO> it = tmpList.iterator();
				while (it.hasNext()) {
					ClientStoreOrderDTO dto = it.next();
					// The first row opens a group. A different month closes it and opens the next;
					// the same month adds to the running sum written back to the group's first
					// row.
					if (nextMonth == null) {
						monthDto = dto;
						nextMonth = dto.getStoreOrderDate();
						dto.setMonthDate(nextMonth);
						monthSum = dto.getAmount();
						if (!it.hasNext()) {
							dto.setMonthSum(monthSum);
						}
					} else {
						if (!isSameMonth(nextMonth, dto.getStoreOrderDate())) {
							if (monthDto != null) {
								monthDto.setMonthSum(monthSum);
							}
							monthSum = dto.getAmount();
							nextMonth = dto.getStoreOrderDate();
							dto.setMonthDate(nextMonth);
							monthDto = dto;
							if (!it.hasNext()) {
								monthDto.setMonthSum(monthSum);
							}
						} else {
							monthSum = monthSum.add(dto.getAmount());
							if (monthDto != null) {
								monthDto.setMonthSum(monthSum);
							}
						}
					}
				}
				return tmpList;
			} finally {
				if (em != null) {
					em.close();
				}
				long endTime = Calendar.getInstance().getTimeInMillis();
				long t = endTime - startTime;
				DataModelActivator.getDefault().logInfo(
						("findClientStoreOrders() "
								+ (tmpList == null ? "" : tmpList.size())
								+ " recs. " + t + " ms."));
			}
		}
		return new ArrayList<ClientStoreOrderDTO>();
	}

	/**
	 * Same as findClientStoreOrders, but limited to order dates from startDate to endDate
	 * inclusive, since between includes both ends, and without a sort option. findAllTurnovers
	 * passes the same day as both bounds to get one day's lines.
	 */
	@Override
	public List<ClientStoreOrderDTO> findClientStoreOrdersOnDate(final AppUser currentUser, final String clientId, final Date startDate, final Date endDate) {
		long startTime = Calendar.getInstance().getTimeInMillis();
		DataModelActivator.getDefault().logInfo("findClientStoreOrdersOnDate(..)");
		if (clientId == null) {
			throw new IllegalArgumentException("client is null");
		}
		EntityManager em = null;
		EntityManagerFactory emf = getEntityManagerFactory();
		List<ClientStoreOrderDTO> tmpList = null;
		if (emf != null) {
			try {
				em = emf.createEntityManager();
				// assemble query
				StringBuilder qry = new StringBuilder("select new com.fenrozo.model.dto.ClientStoreOrderDTO( II.storeOrder.storeOrderId,II.storeOrder.storeOrderDate,II.storeOrder.storeOrderNo,WT.wareTypeName,II.quantity,II.price,II.amount,II.notice) from StoreOrderItem II join II.wareCard as WC join WC.wareType as WT where II.storeOrder.wareSupplier.client.clientId = ?1 and II.storeOrder.storeOrderDate between ?2 and ?3");
				DataModelActivator.getDefault().logInfo(qry.toString());
				Query query = em.createQuery(qry.toString());
				query.setParameter(1, clientId).setParameter(2, startDate).setParameter(3, endDate).setHint(
						QueryHints.READ_ONLY, HintValues.TRUE);
				tmpList = query.getResultList();
				Date nextMonth = null;
				BigDecimal monthSum = null;
				ClientStoreOrderDTO monthDto = null;
				Iterator<ClientStoreOrderDTO> it = tmpList.iterator();
				while (it.hasNext()) {
					ClientStoreOrderDTO dto = it.next();
					if (nextMonth == null) {
						monthDto = dto;
						nextMonth = dto.getStoreOrderDate();
						dto.setMonthDate(nextMonth);
						monthSum = dto.getAmount();
						if (!it.hasNext()) {
							dto.setMonthSum(monthSum);
						}
					} else {
						if (!isSameMonth(nextMonth, dto.getStoreOrderDate())) {
							if (monthDto != null) {
								monthDto.setMonthSum(monthSum);
							}
							monthSum = dto.getAmount();
							nextMonth = dto.getStoreOrderDate();
							dto.setMonthDate(nextMonth);
							monthDto = dto;
							if (!it.hasNext()) {
								monthDto.setMonthSum(monthSum);
							}
						} else {
							monthSum = monthSum.add(dto.getAmount());
							if (monthDto != null) {
								monthDto.setMonthSum(monthSum);
							}
						}
					}
				}
				return tmpList;
			} finally {
				if (em != null) {
					em.close();
				}
				long endTime = Calendar.getInstance().getTimeInMillis();
				long t = endTime - startTime;
				DataModelActivator.getDefault().logInfo(
						("findClientStoreOrders() "
								+ (tmpList == null ? "" : tmpList.size())
								+ " recs. " + t + " ms."));
			}
		}
		return new ArrayList<ClientStoreOrderDTO>();
	}
	
	/**
	 * Wraps findClientStoreOrders for data binding. client must be non-null, because its id is
	 * read before the delegate's null check.
	 */
	@Override
	public WritableList findClientStoreOrdersWritableList(final AppUser currentUser, final Integer sortColumnId, final String sortDirection, final Client client) {
		List tmpList = this.findClientStoreOrders(currentUser, sortColumnId, sortDirection, client.getClientId());
		WritableList resultList = new WritableList(tmpList, Object[].class);
		return resultList;
	}
	
	/**
	 * Builds a month-by-month statement for one client. It collects every distinct date with an
	 * order, invoice or payment and groups those dates under month keys. For each month it queries
	 * opening and closing totals; for each active day it adds day totals and one ClientWareTypeDTO
	 * per order or invoice line of that day. Months and days come out in ascending order.
	 */
	@Override
	public WritableList findClientMonthSummaries(
			final AppUser currentUser, final Integer sortColumnId,
			final String sortDirection, final Client client) {
		long startTime = Calendar.getInstance().getTimeInMillis();
		DataModelActivator.getDefault().logInfo("findClientSummaries(..)");
		if (client == null) {
			throw new IllegalArgumentException("client is null");
		}
		WritableList resultList = null;
		EntityManager em = null;
		EntityManagerFactory emf = getEntityManagerFactory();
		if (emf != null) {
			try {
				em = emf.createEntityManager();
				// The union lists each active date once. All three parts use the same client id as
				// parameter 1.
				StringBuilder qry1 = new StringBuilder("select distinct SOI.storeOrder.storeOrderDate from StoreOrderItem SOI where SOI.storeOrder.wareSupplier.client.clientId = ?1 union select distinct II.invoice.invoiceDate from InvoiceItem as II where II.invoice.wareRecipient.client.clientId = ?1 union select distinct P.payDate from Payment P where P.client.clientId = ?1");

				DataModelActivator.getDefault().logInfo(qry1.toString());
				Query query = em.createQuery(qry1.toString()).setParameter(1,
						client.getClientId()).setHint(
								QueryHints.READ_ONLY, HintValues.TRUE);
				List tmpList1 = query.getResultList();
				
				// Both maps are TreeMaps, so keys stay in ascending order. The day map is scanned
				// again for each month to pick out that month's days.
				TreeMap<Date,Date> monthMap = new TreeMap<Date,Date>();
				TreeMap<Date,Date> dayMap = new TreeMap<Date,Date>();
				Date date, firstDay;
				for(int i = 0; i < tmpList1.size(); i++) {
					date = (Date)tmpList1.get(i); 
					dayMap.put(date, date);
					date = DateUtils.getFirstDayOfMonth((Date)tmpList1.get(i));
					// Dates in the same month get the same key from DateUtils.getFirstDayOfMonth,
					// so two dates in one month and one date in the next give two month entries.
					if (!monthMap.containsKey(date)) {
						monthMap.put(date, date);
					}
				} 
				// find clients orders
				List<ClientStoreOrderDTO> clientOrders = this.findClientStoreOrders(
						currentUser, 0, "", client.getClientId());
				// find clients invoices
				List<ClientInvoiceDTO> clientInvoices = this.findClientInvoices(
						currentUser, 0, "", client.getClientId());
				// The order and invoice lists loaded above are fetched once and reused for every
				// month and day, instead of being queried per day.
				resultList = new WritableList();
				Iterator<Date> keySet = monthMap.keySet().iterator();
				while (keySet.hasNext()) {
					firstDay = keySet.next();
					Date lastDay = DateUtils.getLastDayOfMonth(
							(Date)firstDay);
					ClientMonthStateDTO clientMonthState = null;
					// The DTO constructor receives, in order: orders before firstDay, orders up to
					// lastDay, payments before, payments up to, invoices before, invoices up to.
					// Changing the order of the subselects changes which DTO field each sum lands
					// in. Each sum is null when nothing qualifies.
					query = em.createQuery("select new com.fenrozo.model.dto.ClientMonthStateDTO((select sum(SIB.amount) from StoreOrderItem SIB   where SIB.storeOrder.wareSupplier.client.clientId = C.clientId  and SIB.storeOrder.storeOrderDate < ?2),(select sum(SIT.amount) from StoreOrderItem SIT   where SIT.storeOrder.wareSupplier.client.clientId = C.clientId  and SIT.storeOrder.storeOrderDate <= ?3),(select sum(P.paySum) from Payment P  where P.client.clientId = C.clientId and P.payDate < ?4),(select sum(PT.paySum) from Payment PT  where PT.client.clientId = C.clientId and PT.payDate <= ?5),(select sum(IIB.amount) from InvoiceItem as IIB  where IIB.invoice.wareRecipient.client.clientId = C.clientId  and IIB.invoice.invoiceDate < ?6),(select sum(IIT.amount) from InvoiceItem as IIT  where IIT.invoice.wareRecipient.client.clientId = C.clientId  and IIT.invoice.invoiceDate <= ?7)) from Client C where C.clientId = ?1")
					.setParameter(1, client.getClientId())
					.setParameter(2, firstDay)
					.setParameter(3, lastDay)
					.setParameter(4, firstDay)
					.setParameter(5, lastDay)
					.setParameter(6, firstDay)
					.setParameter(7, lastDay)
					.setHint(QueryHints.READ_ONLY, HintValues.TRUE);
					List list = query.getResultList();
					// An empty month result returns an empty list at once, dropping any months
					// already built.
					if (list != null && !list.isEmpty()) {
						clientMonthState = (ClientMonthStateDTO) list.get(0);
						clientMonthState.setClientId(client.getClientId());
						clientMonthState.setFirstDay(firstDay);
						clientMonthState.setLastDay(lastDay);
						
						Iterator<Date> keySet2 = dayMap.keySet().iterator();
						while (keySet2.hasNext()) {
							Date day = keySet2.next();
							// Only days from the month's first day through its last day,
							// inclusive, are attached to that month.
							if (clientMonthState.getFirstDay().compareTo(day) <= 0 &&
									clientMonthState.getLastDay().compareTo(day) >= 0) {
								ClientDayStateDTO clientDay = null;
								// The day DTO takes payments, orders and invoices before the day,
								// then payments, orders and invoices on the day. This order
								// differs from the month DTO's, so each constructor must be kept
								// in step with its own query.
								query = em.createQuery(
										"select new com.fenrozo.model.dto.ClientDayStateDTO((select sum(PB.paySum) from Payment PB where PB.client.clientId = C.clientId and PB.payDate < ?2),(select sum(SIB.amount) from StoreOrderItem SIB where SIB.storeOrder.wareSupplier.client.clientId = C.clientId and SIB.storeOrder.storeOrderDate < ?3),(select sum(IIB.amount)  from InvoiceItem as IIB where IIB.invoice.wareRecipient.client.clientId = C.clientId and IIB.invoice.invoiceDate < ?4),(select sum(P.paySum) from Payment P where P.client.clientId = C.clientId and P.payDate = ?5),(select sum(SOI.amount) from StoreOrderItem SOI where SOI.storeOrder.wareSupplier.client.clientId = C.clientId and SOI.storeOrder.storeOrderDate = ?6),(select sum(II.amount)  from InvoiceItem as II where II.invoice.wareRecipient.client.clientId = C.clientId and II.invoice.invoiceDate = ?7)) from Client C where C.clientId = ?1")
										.setParameter(1, client.getClientId())
										.setParameter(2, day)
										.setParameter(3, day)
										.setParameter(4, day)
										.setParameter(5, day)
										.setParameter(6, day)
										.setParameter(7, day)
										.setHint(QueryHints.READ_ONLY,
												HintValues.TRUE);
								List totals = query.getResultList();
								if (totals != null && !totals.isEmpty()) {
									Object obj = totals.get(0);
									if (obj != null) { 
										clientDay =  (ClientDayStateDTO) obj;
										if (clientDay != null) {
											clientDay.setClientId(client.getClientId());
											clientDay.setDay(day);
											Iterator<ClientStoreOrderDTO> orderIterator = clientOrders.iterator();
											while (orderIterator.hasNext()) {
												ClientStoreOrderDTO clientStoreOrder = orderIterator.next();
												// Lines are matched with Date.equals, so an order's
												// date must equal the day exactly, time included, to
												// be listed under that day.
												if (clientStoreOrder.getStoreOrderDate().equals(day)) {
													ClientWareTypeDTO clientWareType = new ClientWareTypeDTO(client
															.getClientId(), day, clientStoreOrder.getWareTypeName());
													clientWareType.setOrderQuantity(clientStoreOrder.getQuantity());
													clientWareType.setOrderPrice(clientStoreOrder.getPrice());
													clientWareType.setOrderAmount(clientStoreOrder.getAmount());
													clientDay.getClientWareTypes().add(clientWareType);
												}
											}
											Iterator<ClientInvoiceDTO> invoiceIterator = clientInvoices.iterator();
											while (invoiceIterator.hasNext()) {
												ClientInvoiceDTO clientInvoice = invoiceIterator.next();
												// Invoice lines are matched the same way and are
												// added after the order lines of that day, each
												// filling only the invoice fields of its
												// ClientWareTypeDTO.
												if (clientInvoice.getInvoiceDate().equals(day)) {
													ClientWareTypeDTO clientWareType = new ClientWareTypeDTO(client
															.getClientId(), day, clientInvoice.getWareTypeName());
													clientWareType.setInvoiceQuantity(clientInvoice.getQuantity());
													clientWareType.setInvoicePrice(clientInvoice.getPrice());
													clientWareType.setInvoiceAmount(clientInvoice.getAmount());
													clientDay.getClientWareTypes().add(clientWareType);
												}
											}
											clientMonthState.getClientDayStates().add(clientDay);
										}
									}
								}
							}
						} 

						resultList.add(clientMonthState);
					} else {
						return new WritableList();
					}
				}
				return resultList;
			} finally {
				if (em != null) {
					em.close();
				}
				long endTime = Calendar.getInstance().getTimeInMillis();
				long t = endTime - startTime;
				DataModelActivator.getDefault().logInfo(
						("findClientSummaries() "
								+ (resultList != null ? resultList.size() : "")
								+ " recs. " + t + " ms."));
			}
		}
		return new WritableList();
	}

	/**
	 * Builds the company turnover tree for the table. Each month state holds opening and closing
	 * totals, each day state under it holds day totals, and each client day state under that holds
	 * the client's order and invoice lines. The period comes from the filters: "all" takes every
	 * date; otherwise fromDate and tillDate must both be set. The finished list replaces the
	 * model's row data.
	 */
	@Override
	public void findAllTurnovers(final AppUser currentUser,
			final Integer sortColumnId, final String sortDirection,
			final DataModel tableModel) {
			long startTime = Calendar.getInstance().getTimeInMillis();
			DataModelActivator.getDefault().logInfo("findAllTurnovers(..)");
			EntityManager em = null;
			EntityManagerFactory emf = getEntityManagerFactory();
			if (emf != null) {
				try {
					em = emf.createEntityManager();
					Properties filters = tableModel.getFilters();
					// periodFilter must be set, because equals is called on it before any query
					// runs.
					String filterName = (String) filters.getProperty("periodFilter");
					Date fromDate = null;
					Date tillDate = null;
					if (!filterName.equals("all")) {
						fromDate = (Date) filters.get("fromDate");
						tillDate = (Date) filters.get("tillDate");
					}
					System.out.println(fromDate);
					System.out.println(tillDate);
					Query query = null;
					StringBuilder qry1 = null;
					// With both bounds set, between includes both ends. With neither set, as under
					// "all", every date is loaded. A single bound is rejected with
					// IllegalArgumentException.
					if (fromDate != null && tillDate != null) {
						qry1 = new StringBuilder("select distinct SOI.storeOrder.storeOrderDate from StoreOrderItem SOI where SOI.appCompany.companyId = ?1 and SOI.storeOrder.storeOrderDate between ?2 and ?3 union select distinct II2.invoice.invoiceDate  from InvoiceItem as II2  where II2.appCompany.companyId = ?1 and II2.invoice.invoiceDate between ?2 and ?3 union select distinct P.payDate from Payment P where P.appCompany.companyId = ?1 and P.payDate between ?2 and ?3");
						DataModelActivator.getDefault().logInfo(qry1.toString());
						query = em.createQuery(qry1.toString()).setParameter(1,
								currentUser.getSelectedCompany().getCompanyId())
								.setParameter(2, fromDate).setParameter(3, tillDate).setHint(
										QueryHints.READ_ONLY, HintValues.TRUE);
					} else if (fromDate == null && tillDate == null) {
						qry1 = new StringBuilder("select distinct SOI.storeOrder.storeOrderDate from StoreOrderItem SOI where SOI.appCompany.companyId = ?1 union select distinct II2.invoice.invoiceDate  from InvoiceItem as II2  where II2.appCompany.companyId = ?1 union select  distinct P.payDate from Payment P where P.appCompany.companyId = ?1");
						DataModelActivator.getDefault().logInfo(qry1.toString());
						query = em.createQuery(qry1.toString()).setParameter(1,
								currentUser.getSelectedCompany().getCompanyId()).setHint(
										QueryHints.READ_ONLY, HintValues.TRUE);
					} else {
						throw new IllegalArgumentException("Period not supported");
					}

					List tmpList1 = query.getResultList();
					
					TreeMap<Date,Date> monthMap = new TreeMap<Date,Date>();
					TreeMap<Date,Date> dayMap = new TreeMap<Date,Date>();
					Date date, mfirstDay;
					for(int i = 0; i < tmpList1.size(); i++) {
						date = (Date)tmpList1.get(i); 
						dayMap.put(date, date);
						System.out.println(date);
						// Dates in the same month get the same key, so each month appears once in
						// ascending order, and every date is kept in the day map.
						mfirstDay = DateUtils.getFirstDayOfMonth((Date)date);
						System.out.println(mfirstDay);
						if (!monthMap.containsKey(mfirstDay)) {
							monthMap.put(mfirstDay, mfirstDay);
						}
					} 
					
					List<TurnoverMonthStateDTO> resultList = new WritableList(); 
			 
				Iterator<Date> keySet = monthMap.keySet().iterator();
	
				while (keySet.hasNext()) {
					TurnoverMonthStateDTO monthState = null;
					Date firstDay = keySet.next();
					Date lastDay = DateUtils.getLastDayOfMonth(
							(Date) firstDay);
					System.out.println(firstDay);
					System.out.println(lastDay);
					// Constructor order here is: orders before, orders up to, payments before,
					// payments up to, invoices before, invoices up to. Every sum is for the whole
					// company rather than one client, and each is null when nothing qualifies.
					query = em.createQuery("select new com.fenrozo.model.dto.TurnoverMonthStateDTO((select sum(II.amount) from StoreOrderItem II where II.appCompany.companyId = C.companyId and II.storeOrder.storeOrderDate < ?2),(select sum(SIT.amount) from StoreOrderItem SIT   where SIT.appCompany.companyId = C.companyId  and SIT.storeOrder.storeOrderDate <= ?3),(select sum(P.paySum) from Payment P  where P.appCompany.companyId = C.companyId  and P.payDate < ?4),(select sum(PT.paySum) from Payment PT  where PT.appCompany.companyId = C.companyId  and PT.payDate <= ?5),(select sum(IIB.amount) from InvoiceItem as IIB  where IIB.appCompany.companyId = C.companyId  and IIB.invoice.invoiceDate < ?6),(select sum(IIT.amount) from InvoiceItem as IIT  where IIT.appCompany.companyId = C.companyId  and IIT.invoice.invoiceDate <= ?7)) from AppCompany C where C.companyId = ?1")
					.setParameter(1,
							currentUser.getSelectedCompany().getCompanyId())
							.setParameter(2, firstDay)
							.setParameter(3, lastDay)
							.setParameter(4, firstDay)
							.setParameter(5, lastDay)
							.setParameter(6, firstDay)
							.setParameter(7, lastDay)
							.setHint(QueryHints.READ_ONLY, HintValues.TRUE);
					List totals = query.getResultList();
					if (totals != null && !totals.isEmpty()) {
						Object obj = totals.get(0);
						if (obj != null) {
							monthState =  (TurnoverMonthStateDTO) obj;
							monthState.setFirstDay(firstDay);
							monthState.setLastDay(lastDay);
							
							// add days for month
							Iterator<Date> keySet2 = dayMap.keySet().iterator();
							while (keySet2.hasNext()) {
								Date day = keySet2.next();
								if (monthState.getFirstDay().compareTo(day) <= 0 &&
										monthState.getLastDay().compareTo(day) >= 0) {
									// The company day DTO takes orders, invoices and payments
									// before the day, then orders, invoices and payments on the
									// day. This order differs from both the month DTO and the
									// client day DTO.
									query = em.createQuery("select new com.fenrozo.model.dto.TurnoverDayStateDTO((select sum(SOI.amount) from StoreOrderItem SOI where SOI.appCompany.companyId = C.companyId and SOI.storeOrder.storeOrderDate < ?2),(select sum(IIB.amount) from InvoiceItem as IIB  where IIB.appCompany.companyId = C.companyId  and IIB.invoice.invoiceDate < ?3),(select sum(PB.paySum) from Payment PB  where PB.appCompany.companyId = C.companyId  and PB.payDate < ?4),(select sum(SIT.amount) from StoreOrderItem SIT  where SIT.appCompany.companyId = C.companyId and SIT.storeOrder.storeOrderDate = ?5),(select sum(II.amount) from InvoiceItem as II  where II.appCompany.companyId = C.companyId  and II.invoice.invoiceDate = ?6),(select sum(P.paySum) from Payment P  where P.appCompany.companyId = C.companyId  and P.payDate = ?7)) from AppCompany C where C.companyId = ?1")
									.setParameter(1,
											currentUser.getSelectedCompany().getCompanyId())
									.setParameter(2, day)
									.setParameter(3, day)
									.setParameter(4, day)
									.setParameter(5, day)
									.setParameter(6, day)
									.setParameter(7, day)
									.setHint(QueryHints.READ_ONLY, HintValues.TRUE);
									List dayTotals = query.getResultList();
									if (dayTotals != null && !dayTotals.isEmpty()) {
										Object obj1 = dayTotals.get(0);
										if (obj1 != null) { 
											TurnoverDayStateDTO dayState =  (TurnoverDayStateDTO) obj1;
											if (dayState != null) {
												dayState.setDay(day);
												// add clients
												query = em.createQuery("select distinct  S.wareSupplier.client.clientId, S.wareSupplier.client.clientName from StoreOrder as S where S.appCompany.companyId = ?1 and S.storeOrderDate = ?2 union select distinct I.wareRecipient.client.clientId, I.wareRecipient.client.clientName from Invoice as I where I.appCompany.companyId = ?3 and I.invoiceDate = ?4 union select distinct P.client.clientId, P.client.clientName from Payment P where P.appCompany.companyId = ?5 and P.payDate = ?6 ")
													.setParameter(1, currentUser.getSelectedCompany().getCompanyId()).setParameter(2, day)
													.setParameter(3, currentUser.getSelectedCompany().getCompanyId()).setParameter(4, day)
													.setParameter(5, currentUser.getSelectedCompany().getCompanyId()).setParameter(6, day)
													.setHint(QueryHints.READ_ONLY, HintValues.TRUE);
											
												List<Object[]> resultsArray = query.getResultList();
												for (Object[] objArray : resultsArray) {
													String clientId = (String) objArray[0];
													Date startDate = day;
													Date endDate = day;
														// startDate and endDate are both the day, so the
														// before-sums use < day and the day sums use = day,
														// giving an opening balance and that day's movement
														// for the client.
														query = em.createQuery(
															"select new com.fenrozo.model.dto.TurnoverClientDayStateDTO((select sum(SIB.amount) from StoreOrderItem SIB   where SIB.storeOrder.wareSupplier.client.clientId = C.clientId  and SIB.storeOrder.storeOrderDate < ?2),(select sum(SIT.amount) from StoreOrderItem SIT   where SIT.storeOrder.wareSupplier.client.clientId = C.clientId  and SIT.storeOrder.storeOrderDate = ?3),(select sum(P.paySum) from Payment P  where P.client.clientId = C.clientId  and P.payDate < ?4),(select sum(PT.paySum) from Payment PT  where PT.client.clientId = C.clientId  and PT.payDate = ?5),(select sum(IIB.amount) from InvoiceItem as IIB  where IIB.invoice.wareRecipient.client.clientId = C.clientId  and IIB.invoice.invoiceDate < ?6),(select sum(IIT.amount) from InvoiceItem as IIT  where IIT.invoice.wareRecipient.client.clientId = C.clientId  and IIT.invoice.invoiceDate = ?7)) from Client C where C.clientId = ?1")
															.setParameter(1, clientId)
															.setParameter(2, startDate)
															.setParameter(3, endDate)
															.setParameter(4, startDate)
															.setParameter(5, endDate)
															.setParameter(6, startDate)
															.setParameter(7, endDate)
															.setHint(QueryHints.READ_ONLY,
																	HintValues.TRUE);
													List list = query.getResultList();
													if (list != null && !list.isEmpty()) {
														TurnoverClientDayStateDTO clientDay = (TurnoverClientDayStateDTO) list.get(0);
														clientDay.setClientId(clientId);
														clientDay.setClientName((String)objArray[1]);
														// Orders come back already limited to the day, so
														// every row is added. Invoices are loaded for all
														// dates and then filtered by equals below, which
														// means one full invoice query per client and day.
														List<ClientStoreOrderDTO> clientOrders = this.findClientStoreOrdersOnDate(currentUser, clientId, startDate, endDate);
														Iterator<ClientStoreOrderDTO> orderIterator = clientOrders.iterator();
														while (orderIterator.hasNext()) {
															ClientStoreOrderDTO clientStoreOrder = orderIterator.next();
															ClientWareTypeDTO clientWareType = new ClientWareTypeDTO(clientId, day, clientStoreOrder.getWareTypeName());
															clientWareType.setOrderQuantity(clientStoreOrder.getQuantity());
															clientWareType.setOrderPrice(clientStoreOrder.getPrice());
															clientWareType.setOrderAmount(clientStoreOrder.getAmount());
															clientDay.getClientWareTypes().add(clientWareType);
														}
														List<ClientInvoiceDTO> clientInvoices = this.findClientInvoices(currentUser, 0, "", clientId);
														Iterator<ClientInvoiceDTO> invoiceIterator = clientInvoices.iterator();
														while (invoiceIterator.hasNext()) {
															ClientInvoiceDTO clientInvoice = invoiceIterator.next();
															if (clientInvoice.getInvoiceDate().equals(day)) {
																ClientWareTypeDTO clientWareType = new ClientWareTypeDTO(clientId, day, clientInvoice.getWareTypeName());
																clientWareType.setInvoiceQuantity(clientInvoice.getQuantity());
																clientWareType.setInvoicePrice(clientInvoice.getPrice());
																clientWareType.setInvoiceAmount(clientInvoice.getAmount());
																clientDay.getClientWareTypes().add(clientWareType);
															}
														}
														dayState.getTurnoverClientDayStates().add(clientDay);
													}
												}
												monthState.getTurnoverDayStates().add(dayState);
											}
										}	
									}
								}
							}
						} else {
							// A null month result or an empty result list stops the month loop
							// before the current month is added. Months added earlier stay in the
							// list, and later months are not built.
							break;
						}
					} else {
						break;
					}
					resultList.add(monthState);
				}
				
				// The list is set even when the loop stopped early or no dates were found, so an
				// empty period clears the table.
				tableModel.setRowData(resultList);
			} finally {
				if (em != null) {
					em.close();
				}
				long endTime = Calendar.getInstance().getTimeInMillis();
				long t = endTime - startTime;
				DataModelActivator.getDefault().logInfo(
						"findAllTurnovers()" + " time = " + t + " ms.");
			}
		}
	}

	/**
	 * Tells whether any store order of the company uses this supplier; one row is enough, hence
	 * the limit of one. Errors are printed and count as false.
	 */
	@Override
	public boolean isWareSupplierForStoreOrder(final AppUser currentUser,
			final String wareSupplierId) {
		EntityManager em = null;
        try {
            em = DataModelActivator.getDefault().getEntityManagerFactory().createEntityManager();
            Query qry = em.createQuery("select S.wareSupplier from StoreOrder S where S.appCompany.companyId = ?1 and S.wareSupplier.wareSupplierId = ?2")
                    .setParameter(1, currentUser.getSelectedCompany().getCompanyId())
                    .setParameter(2, wareSupplierId)
					.setHint(QueryHints.READ_ONLY, HintValues.TRUE)
                    .setMaxResults(1);
            List resultList = qry.getResultList();
            if (resultList.size() > 0) {
            	return true;
            } else {
            	return false;
            }
         } catch (Exception e) {
            e.printStackTrace();
            return false;
         } finally {
            if (em != null) {
               em.close();
            }
         }
	}

	/**
	 * Loads the company's ware types ordered by name into a WritableSet, or returns an empty set
	 * when there is no factory.
	 */
	@Override
	public WritableSet getWareTypesSet(final AppUser currentUser) {
		List<WareType> resultList = null;
		EntityManager em = null;
		EntityManagerFactory emf = getEntityManagerFactory();
		if (emf != null) {
			try {
				em = emf.createEntityManager();
				// find selected ware types
				resultList = em
						.createQuery("select S from WareType S where S.appCompany.companyId = ?1 order by S.wareTypeName")
						.setParameter(1,
								currentUser.getSelectedCompany().getCompanyId())
						.setHint(QueryHints.READ_ONLY, HintValues.TRUE)
						.getResultList();
				return new WritableSet(resultList, WareType.class);
			} finally {
				if (em != null) {
					em.close();
				}
			}
		} else {
			return new WritableSet();
		}
	}

	/**
	 * Returns the order's items as [id, number, ware type name, model, quantity, price, amount]
	 * rows for the selected company. The order and its id must be non-null. The inner joins leave
	 * out items without a card or ware type.
	 */
	@Override
	public WritableList findStoreOrderItems(final AppUser currentUser,
			final Integer sortColumnId, final String sortDirection,
			final StoreOrder parentStoreOrder) {
		long startTime = Calendar.getInstance().getTimeInMillis();
		DataModelActivator.getDefault().logInfo("findStoreOrderItems(..)");
		if (parentStoreOrder == null || parentStoreOrder.getStoreOrderId() == null) {
			throw new IllegalArgumentException("parentStoreOrderItemId is null");
		}
		WritableList resultList = null;
		EntityManager em = null;
		EntityManagerFactory emf = getEntityManagerFactory();
		if (emf != null) {
			try {
				em = emf.createEntityManager();
				// assemble query
				StringBuilder qry = new StringBuilder(
						"select II.storeOrderItemId, II.storeOrderItemNo, WT.wareTypeName, WT.wareTypeModel, II.quantity, II.price, II.amount from StoreOrderItem as II join II.wareCard as WC join WC.wareType as WT where II.appCompany.companyId = ?1 and II.storeOrder.storeOrderId = ?2");
				DataModelActivator.getDefault().logInfo(qry.toString());
				Query query = em.createQuery(qry.toString()).setParameter(1,
						currentUser.getSelectedCompany().getCompanyId()).setParameter(2,
								parentStoreOrder.getStoreOrderId()).setHint(
										QueryHints.READ_ONLY, HintValues.TRUE);
				List tmpList = query.getResultList();
				resultList = new WritableList(tmpList, Object[].class);
				return resultList;
			} finally {
				if (em != null) {
					em.close();
				}
				long endTime = Calendar.getInstance().getTimeInMillis();
				long t = endTime - startTime;
				DataModelActivator.getDefault().logInfo(
						("findStoreOrderItems() "
								+ (resultList != null ? resultList.size() : "")
								+ " recs. " + t + " ms."));
			}
		}
		return new WritableList();
	}

	/**
	 * Flags one card dirty with native SQL in its own transaction, then runs
	 * recalcDirtyWareCardsBalance, which recomputes that card together with every other dirty card
	 * of the company. A null id skips the flagging but still runs the sweep, and a failed flag
	 * update is printed without stopping the sweep.
	 */
	@Override
	public void recalcWareCardBalance(final AppUser currentUser,
			final String wareCardId) {
		long startTime = Calendar.getInstance().getTimeInMillis();
		DataModelActivator.getDefault().logInfo("recalcWareCardBalance(..)");
		EntityManager em = null;
		EntityManagerFactory emf = getEntityManagerFactory();
		if (emf != null && wareCardId != null) {
			try {
				em = emf.createEntityManager();
				WareCard card = em.find(WareCard.class, wareCardId); 
		    			em.getTransaction().begin();
				// The flag is written directly to the table and committed before the sweep starts,
				// so the sweep's query, run through a new manager, finds this card.
				em.createNativeQuery("UPDATE WARE_CARD SET DIRTY_TOTALS = ? WHERE (WARE_CARD_ID = ?)") 
					.setParameter(1, 1)
					.setParameter(2, wareCardId)
				.executeUpdate();  
				em.getTransaction().commit();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (em != null) {
					em.close();
				}
				long endTime = Calendar.getInstance().getTimeInMillis();
				long t = endTime - startTime;
				DataModelActivator.getDefault().logInfo(
						"recalcWareCardBalance(..)" + "  time = "
								+ t + " ms.");
			}
		}
		this.recalcDirtyWareCardsBalance(currentUser);
	}

	/**
	 * For each company card with dirtyTotals 1, recomputes quantity as received minus issued and
	 * amount as quantity times price, then clears the flag, committing each card separately. For
	 * example, 10 received and 4 issued give 6; at a price of 2.50 the amount is 15.00. A failure
	 * is printed and rolls back only the current card: earlier cards stay committed and later
	 * cards are not processed.
	 */
	@Override
	public void recalcDirtyWareCardsBalance(
			final AppUser currentUser) {
		long startTime = Calendar.getInstance().getTimeInMillis();
		DataModelActivator.getDefault().logInfo("recalcWareCardBalance(..)");
		EntityManager em = null;
		EntityManagerFactory emf = getEntityManagerFactory();
		if (emf != null) {
			try {
				em = emf.createEntityManager();
				// find all dirty ware cards
				List<WareCard> wareCardList = em.createQuery("select W from WareCard W where W.appCompany.companyId = ?1 and W.dirtyTotals = 1")
						.setParameter(1, currentUser.getSelectedCompany().getCompanyId())
						.setHint(QueryHints.READ_ONLY, HintValues.TRUE)
						.getResultList();
				if (!wareCardList.isEmpty()) {
	    			ListIterator<WareCard> listIterator = wareCardList.listIterator();
	    			while ( listIterator.hasNext()) {
	    				WareCard wareCard = listIterator.next();
		    			// store orders quantity
			    		Query sumQuery = em.createQuery("select sum(II.quantity) from StoreOrderItem II where II.appCompany.companyId = ?1 and II.wareCard.wareCardId = ?2");
			    		sumQuery.setParameter(1,
								currentUser.getSelectedCompany().getCompanyId())
						.setParameter(2, wareCard.getWareCardId())
						.setHint(QueryHints.READ_ONLY, HintValues.TRUE);
			    		BigDecimal totalOrderQuantity = (BigDecimal) sumQuery.getSingleResult();
						// invoices quantity
						sumQuery = em.createQuery("select sum(II.quantity) from InvoiceItem II where II.appCompany.companyId = ?1 and II.wareCard.wareCardId = ?2");
						sumQuery.setParameter(1,
								currentUser.getSelectedCompany().getCompanyId())
						.setParameter(2, wareCard.getWareCardId())
						.setHint(QueryHints.READ_ONLY, HintValues.TRUE);
						// Both sums are null when a card has no items of that kind; the steps
						// below treat a null receipt sum as zero and skip a null issue sum.
						BigDecimal totalInvoicesSum = (BigDecimal) sumQuery.getSingleResult();						
			    		if (wareCard != null) {
			    			em.getTransaction().begin();
			    			wareCard.setDirtyTolalsBool(Boolean.FALSE);
			    			// A card from the read-only query that this manager does not hold is
			    			// replaced by the instance found by id and refreshed, and that
			    			// instance receives the new values.
			    			if (em.contains(wareCard)) {
			    				em.refresh(wareCard);
			    			} else {
								PersistenceObject storedObj = (PersistenceObject) em.find(((Object) wareCard).getClass(), wareCard.getId());
								em.refresh(storedObj);
								wareCard = (WareCard) (Object) storedObj; 
							}

			    			BigDecimal totalQuantity = null;
			    			if (totalOrderQuantity == null) {
			    				totalQuantity = BigDecimal.ZERO;
			    			} else {
			    				totalQuantity = totalOrderQuantity;
			    			}
							if (totalInvoicesSum != null) {
								totalQuantity = totalQuantity.add(totalInvoicesSum.negate());
							}
		    				if (totalQuantity.compareTo(wareCard.getQuantity()) != 0) {
		    					wareCard.setQuantity(totalQuantity);
		    				}
			    			// A card without a price gets an amount of zero, whatever its
			    			// quantity.
			    			if (wareCard.getPrice() == null) {
								wareCard.setAmount(BigDecimal.ZERO);
							} else {
								// set amount
								BigDecimal amount = totalQuantity.multiply(wareCard.getPrice());
								if (amount != null) {
									// compareTo ignores scale, so 15.0 against 15.00 leaves the
									// amount on the card as it is.
									if (amount.compareTo(wareCard.getAmount()) != 0) {
										wareCard.setAmount(amount);
									}
								}
							}

				    		// The native update writes the amount and clears the flag in the table
				    		// inside this card's transaction, so the card is no longer selected by
				    		// the next sweep.
				    		em.createNativeQuery("UPDATE WARE_CARD SET DIRTY_TOTALS = ?, AMOUNT = ? WHERE WARE_CARD_ID = ?") 
								.setParameter(1, 0)
								.setParameter(2, wareCard.getAmount())
								.setParameter(3, wareCard.getWareCardId())
							.executeUpdate();  
				    		em.getTransaction().commit();
						}
	    			}
	    		}
			} catch (Exception e) {
				e.printStackTrace();
				if (em != null && em.getTransaction().isActive()) {
					em.getTransaction().rollback();
				}
			} finally {
				if (em != null) {
					em.close();
				}
				long endTime = Calendar.getInstance().getTimeInMillis();
				long t = endTime - startTime;
				DataModelActivator.getDefault().logInfo(
						"recalcWareCardBalance(..)" + "  time = "
								+ t + " ms.");
			}
		}
	}
}
