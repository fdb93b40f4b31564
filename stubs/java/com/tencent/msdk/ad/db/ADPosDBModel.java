/*
 * Stand-in for Tencent MSDK's advert position table model: the SQL that creates and drops its table.
 */
package com.tencent.msdk.ad.db;

public class ADPosDBModel {
	private static final String TABLE = "ad_pos_info";

	public static String getCreateTblSql() {
		return "CREATE TABLE " + TABLE + " (pos_id TEXT PRIMARY KEY, ad_id TEXT)";
	}

	public static String getDropTblSql() {
		return "DROP TABLE IF EXISTS " + TABLE;
	}
}
