/*
 * Stand-in for Tencent MSDK's app info table model: the SQL that creates and drops its table.
 */
package com.tencent.msdk.db;

public class AppDBModel {
	private static final String TABLE = "app_info";

	public static String getCreateTblSql() {
		return "CREATE TABLE " + TABLE + " (app_id TEXT PRIMARY KEY, app_key TEXT)";
	}

	public static String getDropTblSql() {
		return "DROP TABLE IF EXISTS " + TABLE;
	}
}
