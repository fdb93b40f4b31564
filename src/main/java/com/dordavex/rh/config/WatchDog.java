/*
 * Holds two mutable static flags shared process-wide; ifOpenSelf starts as "1".
 */
package com.dordavex.rh.config;

public class WatchDog {
	public static String ifOpenSelf="1";

	public static boolean ifInitEd=false;

}
