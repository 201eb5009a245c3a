package com.fenrozo.sewing_shop.store_order.ui;

import com.fenrozo.model.WareType;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;

/**
 * Класс, используемый в комбовьювере для сортировки видов
 * номенклатуры по наименованиям.
 */
final class WareTypeNameSorter extends ViewerSorter {

    /**
     * Orders by String.compareTo on the names, so sorting is case-sensitive and follows character
     * codes.
     */
    public final int compare(final Viewer viewer, final Object obj1, final Object obj2) {
        try {
            return ((WareType) obj1).getWareTypeName()
                    .compareTo(((WareType) obj2).getWareTypeName());
        } catch (final ClassCastException e) {
            return 0; // Не произошло ничего интересного: это не номенклатура.
        }
    }
}
