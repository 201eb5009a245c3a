/*
 * Provides a column's text as the group name of each AppUserGroup element, with an empty string
 * for null. Non-null elements must be AppUserGroup, and the constructor's view argument is not
 * stored.
 */
package com.fenrozo.admin.appuser;

import com.fenrozo.model.AppUserGroup;

import org.eclipse.jface.viewers.ColumnLabelProvider;

final class GroupNameLabelProvider extends ColumnLabelProvider
{

    GroupNameLabelProvider( UserEditView viewer )
    {
        super();

    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * org.eclipse.jface.viewers.ColumnLabelProvider#getText(java.lang.Object)
     */
    @Override
    public String getText( Object element )
    {
        if (element == null)
            return ""; //$NON-NLS-1$
        else
            return (( AppUserGroup ) element).getGroupName();
    }
}
