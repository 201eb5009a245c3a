package com.fenrozo.core.internal.data;

import com.fenrozo.core.util.ReflectionUtils;
import com.fenrozo.model.PersistenceObject;

import java.lang.reflect.InvocationTargetException;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Properties;

import javax.swing.table.AbstractTableModel;

import org.eclipse.core.databinding.observable.list.WritableList;

// Implementation of AbstractTableModel
public class DataModelImpl extends AbstractTableModel {

	private static final long serialVersionUID = 1L;

	/**
	 * Read only when an instance is created, so changing it affects only models created
	 * afterwards.
	 */
	public static int DEFAULT_PAGE_SIZE = 15;

	private List rowData; // Writable data

	private int pageSize = DEFAULT_PAGE_SIZE; // The amount of records per page.
												// 0 or less - all on one page.

	private boolean pagingSupport = false; // Is there paging support.

	private Integer currentPage = 1; // Current page number

	/**
	 * Stays -1 until setRowCount is called. getPageCount then gives (-1 - 1) / 15 + 1 = 1, because
	 * Java integer division truncates toward zero.
	 */
	private int rowCount = -1;
	private int columnCount = 0;
	private String[] columnNames = null;

	// Search/ Filtering requests
	private int searchResultCount = 0;
	private String searchText = null;
	private Properties filters;

	/**
	 * Shared by every instance, so setDecimalFormatter changes cell formatting in all models. For
	 * example, "0.00" turns 3.456 into "3.46".
	 */
	private static DecimalFormat decimalFormatter = new DecimalFormat("0.00");

	private Object filterId;

	public Object getFilterId() {
		return filterId;
	}

	public void setFilterId(Object filterId) {
		this.filterId = filterId;
	}

	public DataModelImpl() {
		rowData = new WritableList();
		filters = new Properties();
	}

	/**
	 * @return the data
	 */
	public List getRowData() {
		return rowData;
	}

	/**
	 * @param dataItems
	 *            the data to set
	 */
	public void setRowData(List dataItems) {
		if (!(dataItems instanceof WritableList)) {
			dataItems = new WritableList(dataItems, Object[].class);
		}
		this.rowData = dataItems;
	}

	/**
	 * Total pages computed
	 * 
	 * @return the page count
	 */
	public Integer getPageCount() {
		int rowCount = this.rowCount;
		if (rowCount == 0) {
			return 1;
		}
		if (pageSize <= 0) {
			return 1;
		}
		// Ceiling division. For example, 31 rows at 15 per page gives 30 / 15 + 1 = 3 pages.
		return (rowCount - 1) / pageSize + 1;
	}

	// Returns startPosition for "SQL Limit" request by page (as Page number
	// offset).
	public int getStartPosition() {
		// Compute current item position
		return (currentPage - 1) * getPageSize();
	}

	/**
	 * @return the pageNum
	 */
	public Integer getCurrentPage() {
		return currentPage;
	}

	/**
	 * @param page
	 *            the pageNum to set
	 */
	public void setCurrentPage(int page) {
		// The page is clamped into 1..getPageCount(). That range depends on rowCount and pageSize,
		// so set both before choosing a page.
		if (page < 1) {
			this.currentPage = 1;
		} else if (page > getPageCount()) {
			this.currentPage = getPageCount();
		} else {
			this.currentPage = page;
		}
	}

	/**
	 * @param currentPage
	 *            the pageNum to set
	 */
	public void setCurrentPage(Integer currentPage) {
		// Unboxing throws NullPointerException when currentPage is null.
		setCurrentPage(currentPage.intValue());
	}

	/**
	 * @return the pageSize
	 */
	public int getPageSize() {
		return pageSize;
	}

	/**
	 * @param pageSize
	 *            the pageSize to set
	 */
	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;

	}

	/**
	 * @return the pagingSupport
	 */
	public boolean isPagingSupport() {
		return pagingSupport;
	}

	/**
	 * @param pagingSupport
	 *            the pagingSupport to set
	 */
	public void setPagingSupport(boolean pagingSupport) {
		this.pagingSupport = pagingSupport;
	}

	/**
	 * @return the rowCount
	 */
	public Integer getRowCountAsInteger() {
		return rowCount;
	}

	/**
	 * @param totalRowCount
	 *            count of rows
	 */
	public void setRowCount(int totalRowCount) {
		this.rowCount = totalRowCount;
	}

	// Provide additional formatter for representation in Table
	/**
	 * @return the decimalFormatter
	 */
	public static DecimalFormat getDecimalFormatter() {
		return decimalFormatter;
	}

	/**
	 * @param decimalFormatter
	 *            the decimalFormatter to set
	 */
	public static void setDecimalFormatter(DecimalFormat decimalFormatter) {
		DataModelImpl.decimalFormatter = decimalFormatter;
	}

	public boolean isFirstPage() {
		// The Integer is unboxed here, so pages are compared by value.
		if (this.currentPage == 1) {
			return true;
		}
		return false;
	}

	public boolean hasNextPage() {
		Integer pageCount = this.getPageCount();
		if ((this.currentPage < pageCount)) {
			return true;
		}
		return false;
	}

	public String getSearchText() {
		return searchText;
	}

	public void setSearchText(String searchText) {
		this.searchText = searchText;
	}

	public int getSearchResultCount() {
		return searchResultCount;
	}

	public void setSearchResultCount(int searchResultCount) {
		this.searchResultCount = searchResultCount;
	}

	/**
	 * @return the filters
	 */
	public Properties getFilters() {
		return filters;
	}

	/**
	 * @param filters
	 *            the filters to set
	 */
	public void setFilters(Properties filters) {
		this.filters = filters;
	}

	@Override
	public int getRowCount() {
		if (rowData != null) {
			return Math.min(rowCount, rowData.size());
		}
		return rowCount;
	}

	/**
	 * @return the columnNames
	 */
	public String[] getColumnNames() {
		return columnNames;
	}

	/**
	 * @param columnNames
	 *            the columnNames to set
	 */
	public void setColumnNames(String[] columnNames) {
		this.columnNames = columnNames;
	}

	@Override
	public int getColumnCount() {
		if (columnNames != null) {
			return columnNames.length;
		}
		// When column names are set, their length wins over the explicit column count.
		return columnCount;
	}

	public void setColumnCount(int columnCount) {
		this.columnCount = columnCount;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		if (rowData != null && rowData.get(rowIndex) != null) {
			// An array row shorter than the column index yields null instead of throwing.
			if (rowData.get(rowIndex) instanceof Object[]
					&& ((Object[]) rowData.get(rowIndex)).length > columnIndex) {
				Object value = ((Object[]) rowData.get(rowIndex))[columnIndex];
				if (value instanceof BigDecimal) {
					return decimalFormatter.format(value);
				}
				return value;
			} else if (rowData.get(rowIndex) instanceof PersistenceObject
					&& this.getColumnCount() >= 0) {
				PersistenceObject obj = (PersistenceObject) rowData
						.get(rowIndex);
				// For persistence rows the column name is used as the property name. Column names
				// must therefore hold property names; otherwise the spreadsheet-style name ("A"
				// for 0) is looked up.
				String propertyName = this.getColumnName(columnIndex);
				Object value = null;
				try {
					// Reflection failures are only printed, and the cell then shows null.
					value = ReflectionUtils.getObjectPropertyValue(obj,
							propertyName);
				} catch (NoSuchMethodException e) {
					e.printStackTrace();
				} catch (InvocationTargetException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
				if (value instanceof BigDecimal) {
					return decimalFormatter.format(value);
				}
				return value;
			}
		}
		return null;
	}

	/**
	 * prepare field name to show as column name in table header
	 */
	@Override
	public String getColumnName(int column) {
		// apply name from user-defined property
		if (columnNames != null && columnNames.length > column) {
			// Indexes past the end of columnNames fall through to the inherited name.
			return columnNames[column];
		}
		// fall back to the default spreadsheet-style name
		return super.getColumnName(column);
	}

}
