package com.fenrozo.sewing_turnover.views;

import com.fenrozo.sewing_turnover.a.a.c;

/**
 * Its canonical name is the view ID that TurnoverOverview publishes.
 */
public class TurnoverOverviewView extends c {
	//No-op
	
}
