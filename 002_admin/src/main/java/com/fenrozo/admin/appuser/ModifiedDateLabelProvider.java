/*
 * Renders the UPDATED_COLUMN value of each Object[] row as text. It uses the date format from
 * AppUserOverviewView2, matching the created-date column. Null or non-array elements yield null.
 */
package com.fenrozo.admin.appuser;

import java.util.Date;

import org.eclipse.jface.viewers.ColumnLabelProvider;

final class ModifiedDateLabelProvider extends ColumnLabelProvider
{

	private AppUserOverviewView2 controller;

    ModifiedDateLabelProvider(AppUserOverviewView2 controller)
    {
        super();
        this.controller = controller;
    }
    
    public String getText(Object element)
    {

        if ((element == null) || (!(element instanceof Object[])))
        {
            return null;
        }
        Date date = (Date) ((Object[]) element)[AppUserOverviewView2.UPDATED_COLUMN];
        return this.controller.getDateFormat().format(date);
    }
	
}
