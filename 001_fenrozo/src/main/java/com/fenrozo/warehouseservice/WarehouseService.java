/*
 * Concrete service type that inherits all of its behavior unchanged from WarehouseServiceImpl.
 */
package com.fenrozo.warehouseservice;

import com.fenrozo.internal.WarehouseServiceImpl;

public class WarehouseService extends WarehouseServiceImpl {

}
