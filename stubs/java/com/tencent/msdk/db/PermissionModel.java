/*
 * Stand-in for Tencent MSDK's login permission table model: the SQL that creates and drops its table.
 */
package com.tencent.msdk.db;

public class PermissionModel {
	private static final String TABLE = "permission_info";

	public static String getCreateTblSql() {
		return "CREATE TABLE " + TABLE + " (open_id TEXT PRIMARY KEY, permission TEXT)";
	}

	public static String getDropTblSql() {
		return "DROP TABLE IF EXISTS " + TABLE;
	}
}
