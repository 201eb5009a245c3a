/*
 * Extends DataModelImpl and overrides each accessor it declares with a plain call to the same
 * superclass method, so paging, row and column counts, search state, filters and cell lookup all
 * behave exactly as DataModelImpl defines them. The only additions are public string constants: a
 * period filter key name, period values, and from/till date key names.
 */
package com.fenrozo.core.data;

import com.fenrozo.core.internal.data.DataModelImpl;

import java.util.List;
import java.util.Properties;

/**
 * Data table model with paging support. Filters can be set by a
 * properties object (key->value search a value on key position).
 */
public class DataModel extends DataModelImpl {
	/**
	 * A fixed serialVersionUID stops Java serialization from deriving one from the class shape,
	 * which would change whenever members are added or removed.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * These constants are plain strings and nothing in this class reads them, so their effect
	 * depends entirely on the code that compares against them.
	 */
	public final static String PERIOD_FILTER_KEY = "periodFilter";
	public final static String TODAY_PERIOD      = "today";
	public final static String CURRENT_MONTH     = "currentMonth";
	public final static String PREVIOUS_MONTH    = "previousMonth";
	public final static String CURRENT_YEAR      = "currentYear";
	public final static String PREVIOUS_YEAR     = "previousYear";
	public final static String SELECTED_PERIOD   = "selectedPeriod";
	public final static String ALL               = "all";
    public final static String FROM_DATE         = "fromDate";
    public final static String TILL_DATE         = "tillDate";

	@Override
    public Object getFilterId() {
		return super.getFilterId();
	}

	@Override
    public void setFilterId(Object filterId) {
		super.setFilterId(filterId);
	}

	@Override
    public List getRowData() {
		return super.getRowData();
	}

	/**
	 * The raw List in the signature matches getRowData, and the annotation only silences the
	 * raw-type and unchecked warnings this causes.
	 */
	@Override
    @SuppressWarnings( {"rawtypes", "unchecked"} )
    public void setRowData(List dataItems) {
		super.setRowData(dataItems);
	}

	@Override
    public Integer getPageCount() {
		return super.getPageCount();
	}

	@Override
    public int getStartPosition() {
		return super.getStartPosition();
	}

	@Override
    public Integer getCurrentPage() {
		return super.getCurrentPage();
	}

	/**
	 * Both setCurrentPage overloads, int here and Integer below, pass straight through, so
	 * primitive and boxed callers reach the same superclass logic.
	 */
	@Override
    public void setCurrentPage(int page) {
		super.setCurrentPage(page);
	}

	@Override
    public void setCurrentPage(Integer currentPage) {
		super.setCurrentPage(currentPage);
	}

	@Override
    public int getPageSize() {
		return super.getPageSize();
	}

	@Override
    public void setPageSize(int pageSize) {
		super.setPageSize(pageSize);
	}

	@Override
    public boolean isPagingSupport() {
		return super.isPagingSupport();
	}

	@Override
    public void setPagingSupport(boolean pagingSupport) {
		super.setPagingSupport(pagingSupport);
	}

	/**
	 * This is the boxed counterpart of getRowCount further down; both only delegate, so any
	 * difference between them is decided in DataModelImpl.
	 */
	@Override
    public Integer getRowCountAsInteger() {
		return super.getRowCountAsInteger();
	}

	@Override
    public void setRowCount(int totalRowCount) {
		super.setRowCount(totalRowCount);
	}

	@Override
    public boolean isFirstPage() {
		return super.isFirstPage();
	}

	@Override
    public boolean hasNextPage() {
		return super.hasNextPage();
	}

	@Override
    public String getSearchText() {
		return super.getSearchText();
	}

	@Override
    public void setSearchText(String searchText) {
		super.setSearchText(searchText);
	}

	@Override
    public int getSearchResultCount() {
		return super.getSearchResultCount();
	}

	@Override
    public void setSearchResultCount(int searchResultCount) {
		super.setSearchResultCount(searchResultCount);
	}

	/**
	 * The Properties instance is handed to and from the superclass without being copied in this
	 * class, so callers share it with the model.
	 */
	@Override
    public Properties getFilters() {
		return super.getFilters();
	}

	@Override
    public void setFilters(Properties filters) {
		super.setFilters(filters);
	}

	@Override
    public int getRowCount() {
		return super.getRowCount();
	}

	@Override
    public String[] getColumnNames() {
		return super.getColumnNames();
	}

	@Override
    public void setColumnNames(String[] columnNames) {
		super.setColumnNames(columnNames);
	}

	@Override
    public int getColumnCount() {
		return super.getColumnCount();
	}

	@Override
    public void setColumnCount(int columnCount) {
		super.setColumnCount(columnCount);
	}

	/**
	 * Cell lookup by row and column index is delegated unchanged, so any index range checks are
	 * those of DataModelImpl.
	 */
	@Override
    public Object getValueAt(int rowIndex, int columnIndex) {
		return super.getValueAt(rowIndex, columnIndex);
	}

	@Override
    public String getColumnName(int column) {
		return super.getColumnName(column);
	}
}
