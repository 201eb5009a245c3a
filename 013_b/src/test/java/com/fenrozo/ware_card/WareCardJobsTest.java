/*
 * Drives the ware card list and the opened card end to end against real data in a bare Shell. A
 * subclassed plugin controller records each workbench navigation as a string in calls, and each
 * test compares that log and the rendered table and label texts with expected strings.
 * startProgram creates the data once for both tests, and each test body runs inside the display
 * realm through inRealm.
 */
package com.fenrozo.ware_card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenrozo.api.CoreServiceFacade;
import com.fenrozo.core.rcp.AbstractPluginController;
import com.fenrozo.core.rcp.CoreActivatorRCP;
import com.fenrozo.model.*;
import com.fenrozo.testing.ShopData;
import com.fenrozo.ware_card.a.b.WareCardOverviewView;
import com.fenrozo.ware_card.a.b.a.WareCardEditView;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.Callable;

import javax.persistence.EntityManager;

import org.eclipse.core.databinding.observable.Realm;
import org.eclipse.jface.databinding.swt.DisplayRealm;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.*;
import org.eclipse.ui.IPerspectiveDescriptor;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.forms.widgets.Section;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The ware card jobs on embedded H2: list, filter, sort, footer totals, open a card with its
 * movements, back. Only the workbench part of the navigation (switching perspectives, showing
 * views) is recorded instead of done.
 */
public class WareCardJobsTest {

	/**
	 * Shared by both tests and cleared at the start of each, so a test sees only its own
	 * navigation.
	 */
	static List<String> calls = new ArrayList<String>();
	/**
	 * The card with movements; its id appears in the expected navigation log.
	 */
	static WareCard bolt;

	/**
	 * Overrides the three workbench steps to record what they were given and return null:
	 * gotoEntityEdit records the view ID and the selectedObjectId property, back the view ID,
	 * switchPerspective the perspective ID.
	 */
	static WareCardPluginController navigation = new WareCardPluginController() {
		public IViewPart gotoEntityEdit(Class<?> c, String p, String v, AbstractPluginController ctl, Properties props) {
			calls.add(v + " " + props.get("selectedObjectId"));
			return null;
		}
		public IViewPart back(String p, String v, Properties props, boolean reload) {
			calls.add(v);
			return null;
		}
		public IPerspectiveDescriptor switchPerspective(String p) {
			calls.add(p);
			return null;
		}
	};

	@BeforeClass
	public static void startProgram() throws Exception {
		EntityManager em = ShopData.start("ware_card");
		// Two cards: this one with quantity 5, price 2 and amount 10, and one with quantity 0 that
		// the default filter hides, as the first list assertion shows.
		bolt = card(em, "1", ShopData.wareType(em, "Bolt"), "5", "2", "10");
		card(em, "2", ShopData.wareType(em, "Anchor"), "0", "3", "0");
		ShopData.acmeInAndOut(em, bolt);
		ShopData.login(em, "5200");
	}

	/**
	 * Quantity, price and amount are parsed as BigDecimal from the given strings; the notice
	 * becomes "n" plus the number, e.g. "n1", and the company comes from the ware type.
	 */
	static WareCard card(EntityManager em, String no, WareType type, String quantity, String price, String amount) {
		WareCard card = new WareCard();
		card.setWareCardNo(no);
		card.setWareCardDate(new Date());
		card.setWareType(type);
		card.setQuantity(new BigDecimal(quantity));
		card.setPrice(new BigDecimal(price));
		card.setAmount(new BigDecimal(amount));
		card.setNotice("n" + no);
		card.setAppCompany(type.getAppCompany());
		card.setUpdated(new Date());
		em.persist(card);
		return card;
	}

	/**
	 * Joins the cells of each row with "|" and ends the row with ";", e.g. two rows of two columns
	 * give "a|b;c|d;"; an empty table gives "".
	 */
	static String rows(Table table) {
		StringBuilder text = new StringBuilder();
		for (TableItem item : table.getItems()) {
			for (int i = 0; i < table.getColumnCount(); i++) {
				text.append(item.getText(i)).append(i + 1 < table.getColumnCount() ? "|" : ";");
			}
		}
		return text.toString();
	}

	/**
	 * Walks the tree depth first and appends each Label's text plus a space, so a composite's
	 * labels appear where it sits among its siblings; other controls are skipped.
	 */
	static String labels(Composite composite) {
		StringBuilder text = new StringBuilder();
		for (Control control : composite.getChildren()) {
			if (control instanceof Label) {
				text.append(((Label) control).getText()).append(" ");
			} else if (control instanceof Composite) {
				text.append(labels((Composite) control));
			}
		}
		return text.toString();
	}

	/**
	 * Runs a test in the display realm, as the workbench runs the program.
	 */
	static void inRealm(Callable<Void> body) {
		Realm.runWithDefault(DisplayRealm.getRealm(Display.getDefault()), () -> {
			try {
				body.call();
			} catch (Exception e) {
				// Wrapping lets checked exceptions from the body fail the test through the
				// Runnable.
				throw new RuntimeException(e);
			}
		});
	}

	@Test
	public void listFilterSortTotalsOpenAndBack() {
		inRealm(this::listFilterSortTotalsOpenAndBackInRealm);
	}

	Void listFilterSortTotalsOpenAndBackInRealm() throws Exception {
		calls.clear();
		Shell shell = new Shell(Display.getDefault());
		WareCardOverviewView view = new WareCardOverviewView();
		view.setPluginController(navigation);
		view.createPartControl(shell);
		TableViewer viewer = (TableViewer) view.getOverviewController().getColumnViewer();

		// Non-zero cards only, at first.
		assertEquals("1|Bolt |5|2|10|n1;", rows(viewer.getTable()));
		assertTrue(labels(shell), labels(shell).contains("Total quantity: 5 Total amount: 10"));

		// "All", sorted by name; a click on the card no header sorts by number.
		ToolBar toolBar = (ToolBar) ((Section) viewer.getTable().getParent().getParent()).getTextClient();
		ToolItem filter = toolBar.getItem(toolBar.getItemCount() - 1);
		// Reads the private menu field of the filter item's listener by reflection and selects its
		// first item, which switches the filter to "All".
		Object selector = ((TypedListener) filter.getListeners(SWT.Selection)[0]).getEventListener();
		Field menu = selector.getClass().getDeclaredField("menu");
		menu.setAccessible(true);
		((Menu) menu.get(selector)).getItems()[0].notifyListeners(SWT.Selection, new Event());
		assertEquals("All", filter.getText());
		// With All, rows sort by name, so the zero card comes first; the header click then orders
		// by card number, 1 before 2.
		assertEquals("2|Anchor |0|3|0|n2;1|Bolt |5|2|10|n1;", rows(viewer.getTable()));
		viewer.getTable().getColumn(0).notifyListeners(SWT.Selection, new Event());
		assertEquals("1|Bolt |5|2|10|n1;2|Anchor |0|3|0|n2;", rows(viewer.getTable()));

		// Open a card by double click; back goes home.
		viewer.setSelection(new StructuredSelection(viewer.getElementAt(0)));
		assertTrue(view.getOverviewController().getEditItemAction().isEnabled());
		// The double click records the edit view ID with the card id, and the back action then
		// records the home perspective ID.
		viewer.getTable().notifyListeners(SWT.MouseDoubleClick, new Event());
		view.getBackAction().run();
		assertEquals("[com.fenrozo.ware_card.a.b.a.WareCardEditView " + bolt.getWareCardId()
				+ ", com.fenrozo.garment_crm.home.HomePerspective]", calls.toString());
		shell.dispose();
		return null;
	}

	@Test
	public void openedCardShowsItsMovementsNumberedByDate() {
		inRealm(this::openedCardShowsItsMovementsNumberedByDateInRealm);
	}

	Void openedCardShowsItsMovementsNumberedByDateInRealm() throws Exception {
		calls.clear();
		Shell shell = new Shell(Display.getDefault());
		WareCardEditView view = new WareCardEditView();
		view.createPartControl(shell);
		// What gotoEntityEdit does with the view it shows for 5202.
		view.setPersistenceObject(CoreServiceFacade.findById(
				CoreActivatorRCP.getDefault().getCurrentSession().getCurrentUser(), WareCard.class, bolt.getId()));
		view.initDataBindings();
		view.setPluginController(navigation);

		// The double space after the name matches the trailing space of the link name, also seen
		// in the list rows.
		assertTrue(labels(shell), labels(shell).contains("Card no 1 Name Bolt  Quantity 5 Price 2 Amount 10 Notice n1"));
		TableViewer items = (TableViewer) view.getWareCardItemsView().getItemsController().getColumnViewer();
		DateFormat date = CoreServiceFacade.getDateWithoutTimeFormat();
		// Movements come numbered by date: an in row of 7 at 2 gives 14 in the in-amount column,
		// an out row of 2 at 4 gives 8 in the last column and leaves the in-amount cell empty.
		assertEquals("1|" + com.fenrozo.core.service.Messages.CoreService_In + "|" + date.format(new Date(120, 2, 10))
				+ "|Acme|7|2|14|;2|" + com.fenrozo.core.service.Messages.CoreService_Out + "|"
				+ date.format(new Date(120, 3, 15)) + "|Acme|2|4||8;", rows(items.getTable()));

		// A selected movement enables the item actions (S4).
		items.setSelection(new StructuredSelection(items.getElementAt(0)));
		assertTrue(view.getWareCardItemsView().getItemsController().getEditItemAction().isEnabled());

		// Cancel records a return to the ware card list view ID.
		view.getEditComposite().getCloseButton().notifyListeners(SWT.Selection, new Event());
		assertEquals("[com.fenrozo.ware_card.a.b.WareCardOverviewView]", calls.toString());
		shell.dispose();
		return null;
	}
}
