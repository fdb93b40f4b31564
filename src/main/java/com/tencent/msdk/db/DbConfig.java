/*
 * Sets the database file name and schema version; a version change makes DbManager recreate all
 * its tables.
 */
package com.tencent.msdk.db;

public class DbConfig
{
	public static final String DB_NAME = "WEGAMEDB2";
	public static final int DB_VERSION = 22;
}
