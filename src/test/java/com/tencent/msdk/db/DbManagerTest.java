package com.tencent.msdk.db;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.tencent.msdk.WeGame;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DbManagerTest {
	private static final List<String> TABLES = Arrays.asList("ad_info", "ad_pos_info", "app_info", "notice_info",
			"permission_info", "qq_login_info", "wx_login_info");

	@Test
	public void createsItsTablesAndRebuildsThemOnAnotherVersion() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		WeGame.getInstance().setActivity(activity);
		DbManager manager = DbManager.gDefault.get();
		SQLiteDatabase db = manager.getWritableDatabase();
		assertEquals(activity.getDatabasePath(DbConfig.DB_NAME).getPath(), db.getPath());
		assertEquals(DbConfig.DB_VERSION, db.getVersion());
		assertEquals(TABLES, tables(db));

		for (int version : new int[] { DbConfig.DB_VERSION - 1, DbConfig.DB_VERSION + 1 }) {
			ContentValues row = new ContentValues();
			row.put("open_id", "qq-openid");
			db.insert("qq_login_info", null, row);
			db.setVersion(version);
			manager.close();
			db = manager.getWritableDatabase();
			assertEquals(DbConfig.DB_VERSION, db.getVersion());
			assertEquals(TABLES, tables(db));
			assertEquals(0, DatabaseUtils.queryNumEntries(db, "qq_login_info"));
		}
		manager.close();
	}

	private static List<String> tables(SQLiteDatabase db) {
		Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name NOT IN ('android_metadata', 'sqlite_sequence') ORDER BY name", null);
		String[] names = new String[c.getCount()];
		while (c.moveToNext()) {
			names[c.getPosition()] = c.getString(0);
		}
		c.close();
		return Arrays.asList(names);
	}
}
