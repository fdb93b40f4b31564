/*
 * Stand-in for Tencent MSDK's advert table model: the SQL that creates and drops its table.
 */
package com.tencent.msdk.ad.db;

public class ADDBModel {
	private static final String TABLE = "ad_info";

	public static String getCreateTblSql() {
		return "CREATE TABLE " + TABLE + " (ad_id TEXT PRIMARY KEY, pic_url TEXT, jump_url TEXT)";
	}

	public static String getDropTblSql() {
		return "DROP TABLE IF EXISTS " + TABLE;
	}
}
