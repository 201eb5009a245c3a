/*
 * Lays out a fixed perspective that shows only the ware-kind detail view: after the
 * LogoPerspective base layout it hides the editor area and docks the view, untitled, above it at
 * the full 1f ratio.
 */
package com.fenrozo.ware_kind.internal.perspectives;

import com.fenrozo.core.rcp.perspective.LogoPerspective;
import com.fenrozo.ware_kind.forms.WareKindDetail;

import org.eclipse.ui.IPageLayout;

/**
 * Perspective containing WareKind detail view
 */
public class WareKindDetailPerspectiveInternal extends LogoPerspective {

    @Override
    public void createInitialLayout(IPageLayout layout) {
        super.createInitialLayout(layout);
        String editorArea = layout.getEditorArea();
        layout.setEditorAreaVisible(false);
        layout.setFixed(true);
        layout.addStandaloneView(WareKindDetail.VIEW_ID, false, IPageLayout.TOP, 1f, editorArea);
    }

}
