package com.fenrozo.core.rcp.widgets;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * Scrollable one-column list of FilterConditionItem rows. Subclasses supply the content through
 * createContainerItem and an optional default row through getDefaultCondition.
 */
public class FilterConditionList extends Composite {

	/**
	 * Scrolled composite.
	 */
	private ScrolledComposite scrolledComposite;
	/**
	 * Keyed by item id. Iteration follows HashMap order, not insertion order, and a second item
	 * with the same id, null included, replaces the first.
	 */
	private Map<Long,FilterConditionItem> filterConditionItems;

	/** 
	 * The list of control elements.
	 */
	private Composite container;

	/**
	 * The box enables you to adapt your widgets to a form that you
	 * create within a scrolled composite.
	 */
	private FormToolkit formToolkit = null;

	private boolean modified;
	private int fVisibleItemCount=3;

	protected FormToolkit getFormToolkit() {
		if (formToolkit == null)
			formToolkit = new FormToolkit(Display.getCurrent());
		return formToolkit;

	}

	/**
	 * @param parent
	 * @param style
	 */
	public FilterConditionList(Composite parent, int style) {
		super(parent, style);
		filterConditionItems = new HashMap<Long, FilterConditionItem>();
		this.initialize();
	}

	public FilterConditionList(Composite parent, int style, FormToolkit formToolkit) {
		super(parent, style);
		this.formToolkit = formToolkit;
		filterConditionItems = new HashMap<Long, FilterConditionItem>();
		this.initialize();
	}

	private void initialize() {
		GridLayout gridLayout = new GridLayout(1, false);
		gridLayout.horizontalSpacing = 0;
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 0;
		gridLayout.verticalSpacing = 0;
		this.setLayout(gridLayout);
		this.setSize(new Point(562, 180));
		scrolledComposite =  new ScrolledComposite(this, SWT.H_SCROLL | SWT.V_SCROLL);
		GridData gridData = new GridData();
		gridData.grabExcessHorizontalSpace = true;
		gridData.horizontalAlignment = GridData.FILL;
		gridData.verticalAlignment = GridData.FILL;
		gridData.grabExcessVerticalSpace = true;
		scrolledComposite.setLayoutData(gridData);
		getFormToolkit().adapt(scrolledComposite);
		scrolledComposite.setExpandHorizontal(true);
		scrolledComposite.setExpandVertical(true);
		// If this composite's style gave it a vertical bar, each arrow step scrolls 10 pixels.
		if (getVerticalBar() != null) {
			getVerticalBar().setIncrement(10);
		}


		container = getFormToolkit().createComposite(scrolledComposite, SWT.NONE);

		// Zero margins; spacing stays at the Layouts default of 5.
		GridLayout containerLayout = Layouts.getGridLayout(1, 0, 0);
		container.setLayout(containerLayout);
		// The subclass hook runs before setContent and before any item is in the map.
		createContainerItem(container);
		container.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, true));
		scrolledComposite.setContent(container);

		// With expand on in both directions, the content stretches to fill the viewport and scroll
		// bars appear only when the viewport is smaller than this minimum.
		updateSize();
	}

	/**
	 * Update the min size of scrolled composite.
	 */
	private void updateSize() {
		// Must run after every add or remove, or the scroll range keeps the old content size.
		scrolledComposite.setMinSize(container.computeSize(SWT.DEFAULT, SWT.DEFAULT));
	}

	/**
	 * The id is read after dispose; it is a plain field, so the map lookup still works.
	 */
	void removeItem(FilterConditionItem item) {
		item.dispose();
		filterConditionItems.remove(item.getFilterConditionItemId());
		layout(true, true);
		update();
		updateSize();
	}

	/**
	 * @return the scrolledComposite
	 */
	public ScrolledComposite getScrolledComposite() {
		return scrolledComposite;
	}

	/**
	 * @return the filterConditionItems
	 */
	public Map<Long, FilterConditionItem> getFilterConditionItems() {
		return filterConditionItems;
	}

	/**
	 * Remove all items, then add the default condition if there is one.
	 */
	public void removeAllItems() {
		// Redraw is off so that disposing many rows repaints once. The finally block restores it
		// even if a dispose or a subclass hook throws.
		setRedraw(false);
		try {
			if (filterConditionItems.size() > 0) {
				// Iterates over a copy because removeItem removes entries from
				// filterConditionItems during the loop.
				Map<Long, FilterConditionItem> itemsToRemove = new HashMap<Long, FilterConditionItem>(filterConditionItems);
				Set<Long> keys = itemsToRemove.keySet();
				Iterator<Long> it = keys.iterator();
								
				while(it.hasNext()){
					Long key = it.next();
					FilterConditionItem itemToRemove = itemsToRemove.get(key);
					// Disposing the item's parent also disposes the item itself before removeItem
					// runs.
					itemToRemove.getParent().dispose();
					removeItem(itemToRemove);
				}
			}
			if (this.getDefaultCondition() != null) {
				this.addItem(getDefaultCondition());
			}
		} finally {
			setRedraw(true);
		}
		focusInput();
		// Set even when the list was already empty and no default was added.
		modified = true;
	}

	/**
	 * Adds a list item in the list.
	 * @param condition FilterConditionItem
	 */
	public void addItem(FilterConditionItem condition) {
		addItem(condition, filterConditionItems.size());
	}

	/**
	 * Puts the given condition into filterConditionItems when the index equals the current item count.
	 * @param condition FilterConditionItem
	 * @param index Item's index.
	 */
	public void addItem(FilterConditionItem condition, int index) {
		// Stores the item only when index equals the current count; any other index only
		// relayouts. Example: with 2 items, index 2 stores and index 0 does not.
		if (index == filterConditionItems.size())
			filterConditionItems.put(condition.getFilterConditionItemId(), condition);
		layout(true, true);
		update();
		updateSize();
	}
	
	public void focusInput() {
		focusInput(0);		
	}

	/**
	 * Focus on the first input control of list item at the given index.
	 *
	 * @param index
	 */
	public void focusInput(int index) {
		// Index counts in HashMap value order. An index at or beyond the size does nothing; a
		// negative index focuses the first value.
		if (this.filterConditionItems.size() > index) {
			Iterator<FilterConditionItem> items = this.filterConditionItems.values().iterator();
			for (int i = 0; i < index; i++) {
				items.next();
			}
			items.next().focusInput();
		}
	}
	/**
	 * Will be implemented in sub classes.
	 * Returns the DefaultCondition.
	 * @return FilterConditionItem
	 */
	public FilterConditionItem getDefaultCondition() {
		// Returning null makes removeAllItems leave the list empty.
		return null;
	}

	/**
	 * Will be implemented in sub classes. 
	 * Creates ContainerItem.
	 * @param parentComposite
	 */
	public void createContainerItem(Composite parentComposite){
		
	}

	/**
	 * Getter for container field. Convenience method.
	 * @return Composite
	 */
	public Composite getContainer() {
		return container;
	}

}
