/*
 * Renders the CREATED_COLUMN value of each Object[] row as text. It uses the date format held by
 * AppUserOverviewView2, so this and the modified-date column share one format. Null or non-array
 * elements yield null.
 */
package com.fenrozo.admin.appuser;

import java.util.Date;

import org.eclipse.jface.viewers.ColumnLabelProvider;

final class CreatedDateLabelProvider extends ColumnLabelProvider
{

	private AppUserOverviewView2 controller;

    CreatedDateLabelProvider(AppUserOverviewView2 controller)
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
        Date date = (Date) ((Object[]) element)[AppUserOverviewView2.CREATED_COLUMN];
        return this.controller.getDateFormat().format(date);
    }

}
