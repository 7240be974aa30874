package com.belderix.anxin;

/**
 * Automatic generated resource index
 */
public final class Manifest {

	/**
	 * permission Index
	 */
	public static final class permission {

		/**
		 * value:"getui.permission.GetuiService.com.belderix.anxin"
		 */
		public static final String anxin = "getui.permission.GetuiService.com.belderix.anxin";
	}
}
