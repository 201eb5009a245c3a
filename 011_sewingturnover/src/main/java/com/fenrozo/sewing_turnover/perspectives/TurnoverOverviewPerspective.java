/*
 * Reuses the turnover layout unchanged; its class name serves as the perspective ID.
 */
package com.fenrozo.sewing_turnover.perspectives;

import com.fenrozo.sewing_turnover.a.b.TurnoverLayoutPerspective;

public class TurnoverOverviewPerspective extends TurnoverLayoutPerspective {
	// No-op
	
}
