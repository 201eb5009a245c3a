/*
 * Sorts WareSupplier viewer elements by client name using case-sensitive String.compareTo; a
 * ClassCastException from a non-supplier element yields 0, which leaves that pair unordered.
 */
package com.fenrozo.sewing_shop.store_order.ui;

import com.fenrozo.model.WareSupplier;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;

final class ClientNameSorter2 extends ViewerSorter 
{
	ClientNameSorter2(StoreOrderNewView2 newView)
	{
		
	}
	
	public int compare(Viewer viewer, Object e1, Object e2)
	{
		try
		{
	        String s1 = ((WareSupplier)e1).getClientName();
	        String s2 = ((WareSupplier)e2).getClientName();
	        return s1.compareTo(s2);
		}
		catch(ClassCastException e)
		{
			return 0;
		}
	}
}
