package com.sylanix.screenmatch;

/**
 * This class contains all variable integer IDs.
 */
public class BR {
	/**
	 * The ID 0 refreshes every bound variable at once.
	 */
	public static final int _all = 0;
	public static final int progress = 1;
}
