/*
 * Extends the base DataModel with the sort state of a view: which column item is sorted and in
 * which SWT direction. Every other member here overrides a DataModel method and only calls the
 * superclass version, so paging, filtering, search and row data behave exactly as in DataModel.
 */
package com.fenrozo.core.rcp.model;

import com.fenrozo.core.data.DataModel;

import java.util.List;
import java.util.Properties;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Item;

public class ViewDataModel extends DataModel {
	private static final long serialVersionUID = 1L;

	/**
	 * Null until one of the setSortColumn overloads is called; it holds the SWT Item of the sorted
	 * column.
	 */
	private Item sortColumn;
	/**
	 * Starts as SWT.UP, so a model that is never configured reports an ascending direction.
	 */
	private int sortDirection = SWT.UP;

	@Override
	public Object getFilterId() {
		return super.getFilterId();
	}

	@Override
	public void setFilterId(Object filterId) {
		super.setFilterId(filterId);
	}

	public Item getSortColumn() {
		return sortColumn;
	}

	/**
	 * Sets column and direction in one call; for example, setSortColumn(column, SWT.DOWN) replaces
	 * both of the earlier values.
	 */
	public void setSortColumn(Item sortColumn, int sortDirection) {
		this.sortColumn = sortColumn;
		this.sortDirection = sortDirection;
	}

	public int getSortDirection() {
		return sortDirection;
	}

	public void setSortDirection(int sortDirection) {
		this.sortDirection = sortDirection;
	}

	/**
	 * Changes only the column and keeps the current direction, which is SWT.UP unless it was set
	 * before.
	 */
	public void setSortColumn(Item sortColumn) {
		this.sortColumn = sortColumn;
	}

	/**
	 * From here on, the overrides pass straight through to DataModel, so any rules for paging, row
	 * counts or value lookup come from the superclass.
	 */
	@Override
	public List getRowData() {
		return super.getRowData();
	}

	@Override
	public int getColumnCount() {
		return super.getColumnCount();
	}

	@Override
	public String getColumnName(int column) {
		return super.getColumnName(column);
	}

	@Override
	public String[] getColumnNames() {
		return super.getColumnNames();
	}

	@Override
	public Integer getCurrentPage() {
		return super.getCurrentPage();
	}

	@Override
	public Properties getFilters() {
		return super.getFilters();
	}

	@Override
	public Integer getPageCount() {
		return super.getPageCount();
	}

	@Override
	public int getPageSize() {
		return super.getPageSize();
	}

	@Override
	public int getRowCount() {
		return super.getRowCount();
	}

	@Override
	public Integer getRowCountAsInteger() {
		return super.getRowCountAsInteger();
	}

	@Override
	public int getSearchResultCount() {
		return super.getSearchResultCount();
	}

	@Override
	public boolean hasNextPage() {
		return super.hasNextPage();
	}

	@Override
	public boolean isFirstPage() {
		return super.isFirstPage();
	}

	@Override
	public boolean isPagingSupport() {
		return super.isPagingSupport();
	}

	@Override
	public String getSearchText() {
		return super.getSearchText();
	}

	@Override
	public int getStartPosition() {
		return super.getStartPosition();
	}

	@Override
	public void setColumnCount(int columnCount) {
		super.setColumnCount(columnCount);
	}

	@Override
	public void setColumnNames(String[] columnNames) {
		super.setColumnNames(columnNames);
	}

	@Override
	public void setCurrentPage(int page) {
		super.setCurrentPage(page);
	}

	@Override
	public void setCurrentPage(Integer currentPage) {
		super.setCurrentPage(currentPage);
	}

	@Override
	public void setFilters(Properties filters) {
		super.setFilters(filters);
	}

	@Override
	public void setPageSize(int pageSize) {
		super.setPageSize(pageSize);
	}

	@Override
	public void setPagingSupport(boolean pagingSupport) {
		super.setPagingSupport(pagingSupport);
	}

	@Override
	public void setRowCount(int totalRowCount) {
		super.setRowCount(totalRowCount);
	}

	@Override
	public void setRowData(List dataItems) {
		super.setRowData(dataItems);
	}

	@Override
	public void setSearchResultCount(int searchResultCount) {
		super.setSearchResultCount(searchResultCount);
	}

	@Override
	public void setSearchText(String searchText) {
		super.setSearchText(searchText);
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		return super.getValueAt(rowIndex, columnIndex);
	}

}
