/*
 * Labels a column with the string at LAST_NAME_COLUMN of each Object[] row. It returns null for
 * null or non-array elements, and the controller passed in is not kept.
 */
package com.fenrozo.admin.appuser;

import org.eclipse.jface.viewers.ColumnLabelProvider;

final class DescriptionColumnLabelProvider extends ColumnLabelProvider
{

    DescriptionColumnLabelProvider(AppUserOverviewView2 controller)
    {
        super();
    }
    
    public String getText(Object element)
    {

        if ((element == null) || (!(element instanceof Object[])))
        {
            return null;
        }
        return (String) ((Object[]) element)[AppUserOverviewView2.LAST_NAME_COLUMN];

    }

	
}
