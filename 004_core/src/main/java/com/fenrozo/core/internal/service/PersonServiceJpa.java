/*
 * Reads persons, phone and fax types and clients for the company the user has selected, each call
 * opening its own entity manager from the activator's factory and closing it before returning.
 * Every query filters on currentUser.getSelectedCompany().getCompanyId(), so the user and the
 * selected company must be non-null. findPersonsList writes a count and one page of rows into the
 * caller's DataModel, while the other methods return their results. All queries carry
 * EclipseLink's read-only hint.
 */
package com.fenrozo.core.internal.service;

import com.fenrozo.core.data.DataModel;
import com.fenrozo.core.data.DataModelActivator;
import com.fenrozo.core.service.PersonService;
import com.fenrozo.model.AppUser;
import com.fenrozo.model.Client;
import com.fenrozo.model.FaxType;
import com.fenrozo.model.PhoneType;

import java.util.Calendar;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Query;

import org.eclipse.core.databinding.observable.list.WritableList;
import org.eclipse.core.databinding.observable.set.WritableSet;
import org.eclipse.persistence.config.HintValues;
import org.eclipse.persistence.config.QueryHints;

/**
 * Persons, phone and fax types, and the clients of the selected company.
 */
public class PersonServiceJpa implements PersonService {

	public void stop() {
	}

	/**
	 * Fetched from the activator on every call; the list and set methods treat a null factory as
	 * no data.
	 */
	public EntityManagerFactory getEntityManagerFactory() {
		return DataModelActivator.getDefault().getEntityManagerFactory();
	}

	@SuppressWarnings("unchecked")
	@Override
	public void findPersonsList(AppUser currentUser, Integer sortColumnId, String sortDirection, DataModel tableModelState) {
		// Start of the duration logged in the finally block, which also runs on the early return
		// for zero rows.
		long startTime = Calendar.getInstance().getTimeInMillis();
		DataModelActivator.getDefault().logInfo("findPersonsList(..)");
		// Only "desc" in any case, with surrounding spaces ignored, stays descending; null or any
		// other text becomes "asc", so only these two words reach the query text. Example: " DESC
		// " gives desc, "down" gives asc.
		sortDirection = ((sortDirection != null) && "desc".equalsIgnoreCase(sortDirection.trim())) ? "desc" : "asc";
		EntityManager em = null;
		EntityManagerFactory emf = getEntityManagerFactory();
		if (emf != null) {
			try {
				em = emf.createEntityManager();
				Query countQuery = em.createQuery("select count(P.personId) from Person as P where P.appCompany.companyId = ?1");
				countQuery.setParameter(1, currentUser.getSelectedCompany().getCompanyId())
						.setHint(QueryHints.READ_ONLY, HintValues.TRUE);
				Long totalRowCount = (Long) countQuery.getSingleResult();
				// The total over all pages, while the row data below holds only the current page.
				tableModelState.setRowCount(totalRowCount.intValue());
				// With no persons the old rows are cleared and the page query is skipped.
				if (totalRowCount <= 0L) {
					tableModelState.getRowData().clear();
					return;
				}
				// Rows come back as Object[] in this select order: id, full, last, first and
				// middle name, created, updated. Sort ids 1 to 6 follow the same order after the
				// id.
				StringBuilder qry = new StringBuilder("select P.personId, P.fullName, P.lastName, P.firstName, P.middleName, P.created, P.updated from Person as P where P.appCompany.companyId = ?1");
				// A null or unknown id such as 0 or 7 adds no order by; e.g. 3 with desc appends "
				// order by P.firstName desc".
				if (sortColumnId != null) {
					switch (sortColumnId) {
					case 1: {
						qry.append(" order by P.fullName ").append(sortDirection);
						break;
						}
					case 2: {
						qry.append(" order by P.lastName ").append(sortDirection);
						break;
						}
					case 3: {
						qry.append(" order by P.firstName ").append(sortDirection);
						break;
						}
					case 4: {
						qry.append(" order by P.middleName ").append(sortDirection);
						break;
						}
					case 5: {
						qry.append(" order by P.created ").append(sortDirection);
						break;
						}
					case 6: {
						qry.append(" order by P.updated ").append(sortDirection);
						break;
						}
					default: {}
					}
				}
				DataModelActivator.getDefault().logInfo(qry.toString());
				// The page window comes from the DataModel: start 40 with page size 20 fetches
				// rows 41 to 60 of the result.
				List<Object[]> tmpList = em.createQuery(qry.toString())
						.setParameter(1, currentUser.getSelectedCompany().getCompanyId())
						.setHint(QueryHints.READ_ONLY, HintValues.TRUE)
						.setFirstResult(tableModelState.getStartPosition())
						.setMaxResults(tableModelState.getPageSize())
						.getResultList();
				tableModelState.setRowData(new WritableList(tmpList, Object[].class));
			} finally {
				if (em != null) {
					em.close();
				}
				long t = Calendar.getInstance().getTimeInMillis() - startTime;
				DataModelActivator.getDefault().logInfo(new StringBuilder("findPersonsList() time = ").append(t).append(" ms.").toString());
			}
			return;
		}
		// Without a factory only the rows are cleared; the row count keeps its earlier value.
		tableModelState.getRowData().clear();
	}

	@SuppressWarnings("unchecked")
	@Override
	public WritableSet getPhoneTypesSet(AppUser currentUser) {
		List<PhoneType> resultList = null;
		EntityManager em = null;
		EntityManagerFactory emf = getEntityManagerFactory();
		if (emf != null) {
			try {
				em = emf.createEntityManager();
				resultList = em.createQuery("select T from PhoneType T where T.appCompany.companyId = ?1 order by T.phoneTypeName")
						.setParameter(1, currentUser.getSelectedCompany().getCompanyId())
						.setHint(QueryHints.READ_ONLY, HintValues.TRUE)
						.getResultList();
				// Returning inside the try still runs the finally block, so the entity manager is
				// closed after the set is built.
				return new WritableSet(resultList, PhoneType.class);
			} finally {
				if (em != null) {
					em.close();
				}
			}
		}
		return new WritableSet();
	}

	@SuppressWarnings("unchecked")
	@Override
	public PhoneType findDefaultPhoneType(AppUser currentUser) {
		PhoneType item = null;
		EntityManager em = null;
		try {
			em = getEntityManagerFactory().createEntityManager();
			// setMaxResults(1) keeps one row if several phone types are flagged default; with
			// none, null is returned.
			List<PhoneType> resultList = em.createQuery("select T from PhoneType T where T.appCompany.companyId = ?1 and T.defaultSign = 1")
					.setParameter(1, currentUser.getSelectedCompany().getCompanyId())
					.setHint(QueryHints.READ_ONLY, HintValues.TRUE)
					.setMaxResults(1)
					.getResultList();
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

	@SuppressWarnings("unchecked")
	@Override
	public FaxType findDefaultFaxType(AppUser currentUser) {
		FaxType item = null;
		EntityManager em = null;
		try {
			em = getEntityManagerFactory().createEntityManager();
			// Same rule as the phone type lookup: at most one flagged fax type, or null.
			List<FaxType> resultList = em.createQuery("select T from FaxType T where T.appCompany.companyId = ?1 and T.defaultSign = 1")
					.setParameter(1, currentUser.getSelectedCompany().getCompanyId())
					.setHint(QueryHints.READ_ONLY, HintValues.TRUE)
					.setMaxResults(1)
					.getResultList();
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

	@SuppressWarnings("unchecked")
	@Override
	public WritableSet getFaxTypesSet(AppUser currentUser) {
		List<FaxType> resultList = null;
		EntityManager em = null;
		EntityManagerFactory emf = getEntityManagerFactory();
		if (emf != null) {
			try {
				em = emf.createEntityManager();
				resultList = em.createQuery("select T from FaxType T where T.appCompany.companyId = ?1 order by T.faxTypeName")
						.setParameter(1, currentUser.getSelectedCompany().getCompanyId())
						.setHint(QueryHints.READ_ONLY, HintValues.TRUE)
						.getResultList();
				return new WritableSet(resultList, FaxType.class);
			} finally {
				if (em != null) {
					em.close();
				}
			}
		}
		return new WritableSet();
	}

	@SuppressWarnings("unchecked")
	@Override
	public WritableSet getClientsSet(AppUser currentUser) {
		List<Client> resultList = null;
		EntityManager em = null;
		EntityManagerFactory emf = getEntityManagerFactory();
		if (emf != null) {
			try {
				em = emf.createEntityManager();
				resultList = em.createQuery("select C from Client C where C.appCompany.companyId = ?1 order by C.clientName")
						.setParameter(1, currentUser.getSelectedCompany().getCompanyId())
						.setHint(QueryHints.READ_ONLY, HintValues.TRUE)
						.getResultList();
				return new WritableSet(resultList, Client.class);
			} finally {
				if (em != null) {
					em.close();
				}
			}
		}
		return new WritableSet();
	}
}
