/*
 * Builds one ware card dated 10 March with price 1, a client's movements from ShopData and a cash
 * payment of 5 on 15 April, then logs in under process 5550. The test drives the view inside an
 * SWT display realm. The rows helper flattens the expanded tree into indented text, so a whole
 * tree is compared as one string. After switching the period it checks both month orders, then
 * that a selection enables the detail action and that back records the home perspective.
 */
package com.fenrozo.sewing_turnover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenrozo.api.CoreServiceFacade;
import com.fenrozo.model.*;
import com.fenrozo.sewing_turnover.views.TurnoverOverviewView;
import com.fenrozo.testing.ShopData;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;

import org.eclipse.core.databinding.observable.Realm;
import org.eclipse.jface.databinding.swt.DisplayRealm;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.*;
import org.eclipse.ui.IPerspectiveDescriptor;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The turnover job on embedded H2: the period filter, the month / day / client / ware-type tree
 * with its figures, the date sort and back. Switching the perspective is recorded instead of done.
 */
public class TurnoverJobsTest {

	/**
	 * Perspective ids passed to the overridden switchPerspective, in call order; static so the
	 * anonymous controller and the asserts share it.
	 */
	static List<String> calls = new ArrayList<String>();

	@BeforeClass
	public static void startProgram() throws Exception {
		EntityManager em = ShopData.start("turnover");
		WareType type = ShopData.wareType(em, "Bolt");
		AppCompany company = type.getAppCompany();
		WareCard card = new WareCard();
		card.setWareCardNo("1");
		// The deprecated Date constructor takes years since 1900 and a 0-based month, so month 2
		// is March and month 3 below is April.
		card.setWareCardDate(new Date(120, 2, 10));
		card.setWareType(type);
		card.setPrice(BigDecimal.ONE);
		card.setAppCompany(company);
		card.setUpdated(new Date());
		em.persist(card);
		ClientSewing acme = ShopData.acmeInAndOut(em, card);
		PaySource cash = new PaySource(1, "Cash", BigDecimal.ZERO, BigDecimal.ZERO, company);
		cash.setDefaultSign((short) 0);
		cash.setUpdated(new Date());
		em.persist(cash);
		Payment payment = new Payment();
		payment.setDocNo("P1");
		payment.setPaySource(cash);
		payment.setClient(acme);
		payment.setPayDate(new Date(120, 3, 15));
		payment.setPaySum(new BigDecimal("5"));
		payment.setAppCompany(company);
		payment.setUpdated(new Date());
		em.persist(payment);
		// Process 5550 is the one TurnoverPluginController handles itself, so the back action
		// reaches its switchPerspective instead of the superclass.
		ShopData.login(em, "5550");
	}

	static void rows(TreeItem[] items, String indent, StringBuilder text) {
		for (TreeItem item : items) {
			text.append(indent);
			// Only the first five columns are written, leaving out the empty trailing column; each
			// cell ends with "|", so an empty cell shows as "||".
			for (int i = 0; i < 5; i++) {
				text.append(item.getText(i)).append("|");
			}
			// The newline is appended while the arguments are evaluated, before the recursive call
			// runs, so each row ends its line before its children, which get one more space of
			// indent.
			rows(item.getItems(), indent + " ", text.append("\n"));
		}
	}

	static String rows(TreeViewer viewer) {
		// expandAll comes first, since a collapsed JFace tree need not have created its child
		// items yet.
		viewer.expandAll();
		StringBuilder text = new StringBuilder();
		rows(viewer.getTree().getItems(), "", text);
		return text.toString();
	}

	@Test
	public void periodTreeSortAndBack() throws Exception {
		// The view's selection observable needs a default realm; the checked exception is wrapped
		// because the lambda cannot throw it.
		Realm.runWithDefault(DisplayRealm.getRealm(Display.getDefault()), () -> {
			try {
				periodTreeSortAndBackInRealm();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
	}

	void periodTreeSortAndBackInRealm() throws Exception {
		Shell shell = new Shell(Display.getDefault());
		TurnoverOverviewView view = new TurnoverOverviewView();
		view.setPluginController(new TurnoverPluginController() {
			public IPerspectiveDescriptor switchPerspective(String p) {
				calls.add(p);
				return null;
			}
		});
		view.createPartControl(shell);
		TreeViewer viewer = (TreeViewer) view.getOverviewController().getColumnViewer();

		// The period starts as today, which has no movements; then "All".
		assertEquals("", rows(viewer));
		// The tree sits two levels below the list section, whose text client is the toolbar; the
		// period drop-down is its last item because it is created after the refresh action.
		ToolBar toolBar = (ToolBar) ((org.eclipse.ui.forms.widgets.Section) viewer.getTree().getParent().getParent()).getTextClient();
		ToolItem period = toolBar.getItem(toolBar.getItemCount() - 1);
		Object selector = ((TypedListener) period.getListeners(SWT.Selection)[0]).getEventListener();
		// The selector keeps its menu in a private field named "menu", read by reflection so an
		// item can be fired directly.
		Field menu = selector.getClass().getDeclaredField("menu");
		menu.setAccessible(true);
		((Menu) menu.get(selector)).getItems()[5].notifyListeners(SWT.Selection, new Event());

		String march = CoreServiceFacade.getMonthDateFormat().format(new Date(120, 2, 1)) + "|14|0|0|14|\n"
				+ " " + CoreServiceFacade.getDateWithoutTimeFormat().format(new Date(120, 2, 10)) + "|14|0|0|14|\n"
				+ "  Acme|14|0|0|14|\n"
				+ "   Bolt|7 x 2 (14)||||\n";
		// April's payment column holds 5, the persisted payment; each day row sits under its month
		// and the client row under the day.
		String april = CoreServiceFacade.getMonthDateFormat().format(new Date(120, 3, 1)) + "|0|8|5|11|\n"
				+ " " + CoreServiceFacade.getDateWithoutTimeFormat().format(new Date(120, 3, 15)) + "|0|8|5|11|\n"
				+ "  Acme|0|8|5|11|\n"
				+ "   Bolt||2 x 4 (8)|||\n";
		assertEquals(march + april, rows(viewer));
		// A click on the date header flips the direction that was set to SWT.UP at creation, so
		// the two months swap.
		viewer.getTree().getColumn(0).notifyListeners(SWT.Selection, new Event());
		assertEquals(april + march, rows(viewer));

		// A selected row updates the actions (S5); back goes home.
		assertFalse(view.getOverviewController().getDetailItemAction().isEnabled());
		// After the swap, item 0 holds the April month row.
		viewer.setSelection(new StructuredSelection(viewer.getTree().getItem(0).getData()));
		assertTrue(view.getOverviewController().getDetailItemAction().isEnabled());
		// Back ends in the overridden switchPerspective, which records the home perspective id
		// instead of switching.
		view.getBackAction().run();
		assertEquals("[com.fenrozo.garment_crm.home.HomePerspective]", calls.toString());
		shell.dispose();
	}
}
