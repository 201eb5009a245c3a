/*
 * Inherits all behaviour unchanged; its canonical class name serves as the view ID.
 */
package com.fenrozo.sewing_turnover.views;

import com.fenrozo.sewing_turnover.a.a.TurnoverOverviewViewInternal;

public class TurnoverOverviewView extends TurnoverOverviewViewInternal {
	//No-op
	
}
