/*
 * Stand-in for Tencent MSDK's notice table model: the SQL that creates and drops its table.
 */
package com.tencent.msdk.db;

public class NoticeDBModel {
	private static final String TABLE = "notice_info";

	public static String getCreateTableSql() {
		return "CREATE TABLE " + TABLE + " (msg_id TEXT PRIMARY KEY, title TEXT, content TEXT)";
	}

	public static String getDropTableSql() {
		return "DROP TABLE IF EXISTS " + TABLE;
	}
}
