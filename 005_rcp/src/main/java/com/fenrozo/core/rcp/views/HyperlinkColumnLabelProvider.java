package com.fenrozo.core.rcp.views;

import com.fenrozo.core.rcp.Messages;
import com.fenrozo.model.PersistenceObject;

import java.util.Vector;

import org.eclipse.jface.resource.JFaceColors;
import org.eclipse.jface.viewers.ColumnViewer;
import org.eclipse.jface.viewers.StyledCellLabelProvider;
import org.eclipse.jface.viewers.StyledString;
import org.eclipse.jface.viewers.ViewerCell;
import org.eclipse.jface.viewers.ViewerColumn;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.MouseMoveListener;
import org.eclipse.swt.events.MouseTrackListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.TextStyle;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Widget;

/**
 * Label provider for columns whose labels act as hyperlinks when the user clicks on them.
 * 
 * <br>
 * Call {@link #getLinkText(Object)} for determining the column-text.
 * <br>
 * Call {@link #linkActivated(Object)} once the user has clicked on this column.
 * <br>
 * Objects that map to the same column must return same text.
 * 
 * <br>
 * Uses {@link StyledCellLabelProvider}.
 * 
 */
public abstract class HyperlinkColumnLabelProvider extends StyledCellLabelProvider {

	private int idIndex;

	/**
	 * A null item gives a null id. Object[] rows use idIndex, Vector rows always use element 0,
	 * and PersistenceObject uses getId(). Any other type throws IllegalArgumentException.
	 */
	public Object getId(Object item) {
		Object objectId = null;

		if (item != null) {
			if (item instanceof Object[])
				objectId = ((Object[])item)[idIndex];
			else if (item instanceof Vector)
				objectId = ((Vector)item).get(0);
			else if (item instanceof PersistenceObject)
				objectId = ((PersistenceObject)item).getId();
			else
				throw new IllegalArgumentException(Messages.AbstractOverviewControl_InvalidIitemType);
		}
		return objectId;
	}

	/**
	 * Whether the link's text shall be underlined.
	 * 
	 * @return true => underline the link-text
	 */
	public boolean underlineLink() {
		return true;
	}

	/**
	 * Specifies the color of the label's hyperlinks.
	 * <br>
	 * Returning <tt>null</tt> lets this label provider use {@link SWT#COLOR_BLUE}.
	 * 
	 * @param disp
	 *            the display
	 * @return the link color
	 */
	public Color linkColor(Display disp) {
		return toColor(LinkColor.Normal, disp);
	}

	/**
	 * The color used when the user hovers with the mouse over an active hyperlink. <br>
	 * Returning <tt>null</tt> lets the <tt>HyperlinkColumnLabelProvider</tt> use {@link SWT#COLOR_RED}.
	 * 
	 * @param disp
	 *            the display
	 * @return the link color
	 */
	public Color activeLinkColor(Display disp) {
		return toColor(LinkColor.Active, disp);
	}

	private static final boolean USE_UPDATE = true;

	/**
	 * A link-color. <br>
	 * (It does not matter whether the user can see that label as a link <em>now</em>)
	 */
	public static final class LinkColor {
		private LinkColor() {
		}

		public static final LinkColor Normal = new LinkColor();
		public static final LinkColor Active = new LinkColor();
		public static final LinkColor Blue = new LinkColor();
	}

	/**
	 * Sets only the underline. The link colour is applied separately as the cell foreground in
	 * update.
	 */
	private static class LinkStyler extends StyledString.Styler {
		public LinkStyler(boolean underline) {
			this.underline = underline;
		}

		private final boolean underline;

		@Override
		public final void applyStyles(TextStyle textStyle) {
			textStyle.underline = underline;
		}
	}

	private StyledString.Styler styler;
	private Color linkColor;
	private Color activeLinkColor;
	private Cursor linkCursor;
	private Cursor busyCursor;
	private Control viewerCtrl;

	/**
	 * Clears the hovered cell when its item is disposed, so no disposed item is repainted or keeps
	 * the listener.
	 */
	private DisposeListener itemDeletionListener = new DisposeListener() {
		@Override
		public void widgetDisposed(DisposeEvent e) {
			setActiveCell(null);
		}
	};

	/** the link-cell where the mouse is over (may be null) */
	private ViewerCell activeCell;

	/**
	 * Detach from the old item, attach to the new one, then repaint both. The old cell then drops
	 * back to the normal colour. A disposed old cell is skipped rather than updated.
	 */
	private void setActiveCell(ViewerCell cell) {
		ViewerCell oldCell = activeCell;

		if (oldCell != null) {
			// remove the delete-listener from prev
			final Widget oldItem = oldCell.getItem();
			if (!oldItem.isDisposed()) {
				oldItem.removeDisposeListener(itemDeletionListener);
			} else {
				oldCell = null; // no need to update that disposed cell later
			}
		}

		activeCell = cell;

		if (cell != null) {
			// add a delete-listener to new
			final Widget newItem = cell.getItem();
			if (!newItem.isDisposed()) {
				newItem.addDisposeListener(itemDeletionListener);
			}
		}

		// update both
		if (oldCell != null) {
			update(oldCell);
		}
		if (cell != null) {
			update(cell);
		}
	}

	private final void handleCursor(MouseEvent e) {
		Point pt = new Point(e.x, e.y);
		ViewerCell cell = getViewer().getCell(pt);
		if (cell != null && isLinkCell(cell)) {

			// Moving from link cell A straight to link cell B first clears A. B becomes active
			// only on the next move event.
			if (activeCell != null && !activeCell.getItem().isDisposed()) {
				if (!cell.equals(activeCell)) {
					setActiveCell(null);
				}
			} else {
				setActiveCell(cell);
			}

			// The flag keeps the hand cursor from being set again on every move inside links.
			if (!linkEntered) {
				viewerCtrl.setCursor(linkCursor);
				linkEntered = true;
			}
		} else {
			resetCursor();
		}
	}

	private final void resetCursor() {
		if (linkEntered) {
			viewerCtrl.setCursor(null);
			linkEntered = false;
		}
		setActiveCell(null);
	}

	/**
	 * Only cells in this provider's column count. Before the first update sets colIndex from -1,
	 * no cell is a link.
	 */
	private final boolean isLinkCell(ViewerCell cell) {
		final int colIdx = cell.getColumnIndex();
		if (colIdx == colIndex) {
			final Object element = cell.getElement();
			return isLink(element);
		} else {
			return false;
		}
	}

	private MouseTrackListener listener = new MouseTrackListener() {

		@Override
		public void mouseHover(MouseEvent e) {
			// not needed here
		}

		@Override
		public void mouseExit(MouseEvent e) {
			resetCursor();
		}

		@Override
		public void mouseEnter(MouseEvent e) {
			handleCursor(e);
		}
	};

	private MouseMoveListener listener2 = new MouseMoveListener() {
		@Override
		public void mouseMove(MouseEvent e) {
			handleCursor(e);
		}
	};

	private MouseListener listener3 = new MouseAdapter() {

		@Override
		public void mouseDown(MouseEvent e) {
			// A second press arrives with count 2 and is skipped here, so a double click calls
			// linkActivated once, for the first press.
			if (e.count != 2)
				handleMouseDown(e);
		}

		@Override
		public void mouseDoubleClick(MouseEvent e) {
			// The first press of the double click has already activated the link.
		}

		private final void handleMouseDown(MouseEvent e) {
			Point pt = new Point(e.x, e.y);
			ViewerCell cell = getViewer().getCell(pt);
			if (cell != null && isLinkCell(cell)) {
				// linkActivated runs synchronously on the UI thread, so the wait cursor shows for
				// its duration.
				viewerCtrl.setCursor(busyCursor);
				linkActivated(cell.getElement());
				viewerCtrl.setCursor(linkCursor);
			}
		}

	};

	private int colIndex = -1;

	/**
	 * Only null means "no link"; an empty string still counts as a link. emptyToNull converts ""
	 * to null.
	 */
	protected boolean isLink(Object element) {
		String txt = getLinkText(element);
		if (txt != null) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Called once the user has clicked on the specified element's link.
	 * <br>
	 * i.e. informs the container of that hyperlink that it has been activated
	 * 
	 * @param element
	 *            the element whose link was clicked
	 */
	protected abstract void linkActivated(Object element);

	/**
	 * Specifies the <em>link-text</em> for the specified element. <br>
	 * Used to determine whether to show that link or not
	 * 
	 * @param item
	 *            the item to look at
	 * @return the link-text or <code>null</code> if not to show that specified entity's link
	 */
	protected abstract String getLinkText(Object item);

	/**
	 * Specifies the text for non-link cells in the column this label provider is responsable for. <br>
	 * Note, that this method is not responsable for the actual link column.
	 * 
	 * @param cell
	 *            the cell to update
	 */
	protected void updateNonLink(ViewerCell cell) {
		cell.setText(null);
		cell.setStyleRanges(null);
		cell.setForeground(null);
	}

	@Override
	public final void update(ViewerCell cell) {
		// The column index is taken from the first cell updated, so one instance serves exactly
		// one column.
		if (colIndex == -1) // update init
			colIndex = cell.getColumnIndex();

		final Object element = cell.getElement();
		final String txt = getLinkText(element);
		if (txt != null) {
			final StyledString styledString = new StyledString(txt, styler);
			cell.setText(styledString.toString());
			cell.setStyleRanges(styledString.getStyleRanges());
			// The test is whether this cell is the hovered one.
			final Color fg = activeCell != null && cell.equals(activeCell) ? activeLinkColor : linkColor;
			cell.setForeground(fg);
		} else {
			updateNonLink(cell);
		}

		// Called after setting text, style ranges and foreground so that StyledCellLabelProvider
		// renders them.
		super.update(cell);
	}

	private boolean linkEntered;

	@Override
	public void initialize(ColumnViewer viewer, ViewerColumn column) {
		super.initialize(viewer, column);

		// The hooks are read once, here, so later changes in an override have no effect. A null
		// colour falls back to system blue, or system red for the active colour.
		final boolean theUnderlineLink = underlineLink();
		final Control theControl = viewer.getControl();
		final Display disp = theControl.getDisplay();
		final Color theLinkColor = linkColor(disp);
		final Color theActiveLinkColor = activeLinkColor(disp);

		viewerCtrl = theControl;
		linkColor = theLinkColor;
		if (linkColor == null) {
			linkColor = disp.getSystemColor(SWT.COLOR_BLUE);
		}

		activeLinkColor = theActiveLinkColor;
		if (activeLinkColor == null) {
			activeLinkColor = disp.getSystemColor(SWT.COLOR_RED);
		}
		// System cursors and colours belong to the display. dispose only drops the references and
		// never frees them.
		linkCursor = disp.getSystemCursor(SWT.CURSOR_HAND);
		busyCursor = disp.getSystemCursor(SWT.CURSOR_WAIT);

		viewerCtrl.addMouseTrackListener(listener);
		viewerCtrl.addMouseMoveListener(listener2);
		viewerCtrl.addMouseListener(listener3);

		styler = new LinkStyler(theUnderlineLink);
	}

	/**
	 * Helper for getLinkText implementations, because an empty string would otherwise render as a
	 * link.
	 */
	public static final String emptyToNull(String s) {
		if (s == null || s.length() == 0) {
			return null;
		} else {
			return s;
		}
	}

	public static final Color toColor(LinkColor c, Display disp) {
		if (c == LinkColor.Active) {
			return JFaceColors.getActiveHyperlinkText(disp);
		} else if (c == LinkColor.Normal) {
			return JFaceColors.getHyperlinkText(disp);
		} else {
			return disp.getSystemColor(SWT.COLOR_BLUE);
		}
	}

	@Override
	public void dispose() {
		// Listeners are removed only while the control still exists. Nulling each one keeps a
		// repeated dispose from removing it twice.
		if (viewerCtrl != null && !viewerCtrl.isDisposed()) {
			if (listener != null) {
				viewerCtrl.removeMouseTrackListener(listener);
				listener = null;
			}
			if (listener2 != null) {
				viewerCtrl.removeMouseMoveListener(listener2);
				listener2 = null;
			}
			if (listener3 != null) {
				viewerCtrl.removeMouseListener(listener3);
				listener3 = null;
			}

			linkCursor = null;
			busyCursor = null;
			linkColor = null;
			viewerCtrl = null;
		}
		super.dispose();
	}

}
