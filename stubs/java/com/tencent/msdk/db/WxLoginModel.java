/*
 * Stand-in for Tencent MSDK's WeChat login table model: the SQL that creates and drops its table.
 */
package com.tencent.msdk.db;

public class WxLoginModel {
	private static final String TABLE = "wx_login_info";

	public static String getCreateTblSql() {
		return "CREATE TABLE " + TABLE + " (open_id TEXT PRIMARY KEY, access_token TEXT, refresh_token TEXT, pf TEXT, pf_key TEXT)";
	}

	public static String getDropTblSql() {
		return "DROP TABLE IF EXISTS " + TABLE;
	}
}
