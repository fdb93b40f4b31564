/*
 * Opens the app's SQLite database through SQLiteOpenHelper, with one shared instance built lazily
 * from the game's activity. A fresh database gets login, permission, app, notice, ad and
 * ad-position tables. Any version change, up or down, drops and recreates those tables, so rows
 * are discarded rather than migrated. Errors are printed and swallowed, so a failing statement
 * skips the rest of its batch without failing the open.
 */
package com.tencent.msdk.db;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;

import com.tencent.msdk.Singleton;
import com.tencent.msdk.WeGame;
import com.tencent.msdk.ad.db.ADDBModel;
import com.tencent.msdk.ad.db.ADPosDBModel;
import com.tencent.msdk.tools.Logger;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class DbManager extends SQLiteOpenHelper
{
	/**
	 * The instance is built from WeGame's current activity, so that activity must be available
	 * when create runs.
	 */
	public static final Singleton<DbManager> gDefault = new Singleton<DbManager>()
	{
		@Override
		protected DbManager create()
		{
			return new DbManager(WeGame.getInstance().getActivity());
		}
	};
	
	private DbManager(Context context, String name, CursorFactory factory, int version)
	{
		super(context, name, factory, version);
	}
	
	private DbManager(Context context)
	{
		this(context, DbConfig.DB_NAME, null, DbConfig.DB_VERSION);
	}
	
	@Override
	public void onCreate(SQLiteDatabase db)
	{
		try
		{
			// A single try wraps all statements, so if one fails, the tables after it are not
			// created.
			db.execSQL(QQLoginModel.getCreateTblSql());
			db.execSQL(WxLoginModel.getCreateTblSql());
			db.execSQL(PermissionModel.getCreateTblSql());
			db.execSQL(AppDBModel.getCreateTblSql());
			db.execSQL(NoticeDBModel.getCreateTableSql());
			db.execSQL(ADDBModel.getCreateTblSql());
			db.execSQL(ADPosDBModel.getCreateTblSql());
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		Logger.d("onUpgrade");
		try
		{
			// The old and new versions are ignored, and each table is dropped before it is
			// recreated from its model's SQL.
			db.execSQL(QQLoginModel.getDropTblSql());
			db.execSQL(QQLoginModel.getCreateTblSql());
			
			db.execSQL(WxLoginModel.getDropTblSql());
			db.execSQL(WxLoginModel.getCreateTblSql());
			
			db.execSQL(PermissionModel.getDropTblSql());
			db.execSQL(PermissionModel.getCreateTblSql());
			
			db.execSQL(AppDBModel.getDropTblSql());
			db.execSQL(AppDBModel.getCreateTblSql());
			
			db.execSQL(NoticeDBModel.getDropTableSql());
			db.execSQL(NoticeDBModel.getCreateTableSql());
			
			db.execSQL(ADDBModel.getDropTblSql());
			db.execSQL(ADDBModel.getCreateTblSql());
			
			db.execSQL(ADPosDBModel.getDropTblSql());
			db.execSQL(ADPosDBModel.getCreateTblSql());
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * SQLiteOpenHelper's default onDowngrade throws, so opening with a lower DB_VERSION would
	 * otherwise fail. Here a downgrade takes the same drop-and-recreate path.
	 */
	@SuppressLint("Override")
	@Override
	public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		Logger.d("onDowngrade");
		onUpgrade(db, oldVersion, newVersion);
	}
}
