/*
 * Labels a column with the string at FIRST_NAME_COLUMN of each Object[] row. Null or non-array
 * elements give null, and the controller argument is ignored.
 */
package com.fenrozo.admin.appuser;

import org.eclipse.jface.viewers.ColumnLabelProvider;

final class CodeColumnLabelProvider extends ColumnLabelProvider
{

    CodeColumnLabelProvider(AppUserOverviewView2 controller)
    {
        super();
    }
    
    public String getText(Object element)
    {

        if ((element == null) || (!(element instanceof Object[])))
        {
            return null;
        }
        return (String) ((Object[]) element)[AppUserOverviewView2.FIRST_NAME_COLUMN];

    }

	
}
