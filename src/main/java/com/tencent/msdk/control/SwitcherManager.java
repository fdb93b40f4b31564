/*
 * Keeps cloud feature switches as a JSON object parsed from a string stored in shared preferences
 * under cloud_switch, and answers whether a named feature is on. init must run first: it keeps the
 * context, writes an empty object plus a first-state flag on first use, then loads the stored
 * string into mSwitchJson. updateSwitchData replaces both the stored string and the parsed object.
 * A foreign-network flag forces local log reporting on.
 */
package com.tencent.msdk.control;

import android.content.Context;

import com.tencent.msdk.locallog.SaveLogHelper;
import com.tencent.msdk.remote.api.SafeJSONObject;
import com.tencent.msdk.tools.Logger;
import com.tencent.msdk.tools.SharedPreferencesTool;

import org.json.JSONException;
import org.json.JSONObject;

public class SwitcherManager
{
	private static final String WG_PUSH_MSDK = "WGPushMSDK";
	private static final String WG_LOCAL_LOG_REPORT = "WGLocalLogReport";
	
	private boolean mIsForeignNet = false;
	
	private JSONObject mSwitchJson = null;
	
	private Context mContext;
	
	/**
	 * This uses double-checked locking, and the volatile field keeps other threads from seeing a
	 * half-built instance.
	 */
	public static SwitcherManager getInstance()
	{
		if (mInstance == null)
		{
			synchronized (SwitcherManager.class)
			{
				if (mInstance == null)
				{
					mInstance = new SwitcherManager();
				}
			}
		}
		return mInstance;
	}
	
	private static volatile SwitcherManager mInstance = null;
	
	public boolean isUseMsdkPush()
	{
		return isHaveFunc(WG_PUSH_MSDK);
	}
	
	public boolean isUseLocalLogReport()
	{
		boolean localLogReport = false;

		// The foreign flag wins even when the switch is missing or set to 0.
		if (mIsForeignNet)
		{
			Logger.d("foreignet mIsForeignNet is true");
			return true;
		}

		localLogReport = isHaveFunc(WG_LOCAL_LOG_REPORT);

		return localLogReport;
	}
	
	private void saveDefaultData()
	{
		String defaultSwitchString = "{}";

		// Only the first run writes the default, so later init calls keep whatever
		// updateSwitchData stored.
		if (!isExisted())
		{
			this.saveFirstWriteData(defaultSwitchString);
		}
	}
	
	private void saveFirstWriteData(String defaultValue)
	{
		SharedPreferencesTool.putDouble(mContext, "switch_first_state", true, "cloud_switch", defaultValue);
		this.setCloudSwitch(defaultValue);
	}
	
	private boolean isExisted()
	{
		boolean pbool = SharedPreferencesTool.getBoolean(mContext, "switch_first_state", false);
		return pbool;
	}
	
	public void init(Context ctx)
	{
		mContext = ctx;
		
		// init clears the foreign flag, so setIsForeignUser only takes effect when called after
		// init.
		mIsForeignNet = false;
		
		saveDefaultData();
		
		readSwitchFromPreference();
	}
	
	public void setIsForeignUser(boolean foreign)
	{
		mIsForeignNet = foreign;
	}
	
	private void readSwitchFromPreference()
	{
		String value = getSwitchData();
		
		// When nothing is stored, mSwitchJson keeps its previous value, which is null before any
		// successful parse.
		if (value == null)
		{
			Logger.e("SwitcherMng readSwitchData value is null");
		}
		else
		{
			this.setCloudSwitch(value);
		}
	}
	
	private void setCloudSwitch(String jsonSwitch)
	{
		if (jsonSwitch != null)
		{
			try
			{
				// A null or unparsable string leaves mSwitchJson unchanged.
				mSwitchJson = new SafeJSONObject(jsonSwitch);
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
		return;
	}
	
	private boolean isHaveFunc(String func)
	{
		boolean pbool = false;
		
		try
		{
			// Only the integer 1 counts as on. For example, {"WGPushMSDK":1} gives true, while 0,
			// 2 or a missing key give false, and a non-integer value throws here and also gives
			// false.
			if (mSwitchJson != null && mSwitchJson.has(func))
			{
				int enable = mSwitchJson.getInt(func);
				
				if (1 == enable)
				{
					pbool = true;
				}
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
			return false;
		}
		
		return pbool;
	}

	/**
	 * This checks the push switch in a caller-supplied string and leaves the stored switches
	 * untouched.
	 */
	public boolean currentUseMsdkPush(String switchStr)
	{
		boolean pbool = false;

		try
		{
			JSONObject curSwitchJson = new SafeJSONObject(switchStr);

			if (curSwitchJson != null && curSwitchJson.has(WG_PUSH_MSDK))
			{
				int enable = curSwitchJson.getInt(WG_PUSH_MSDK);

				if (1 == enable)
				{
					pbool = true;
				}
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
			return false;
		}

		return pbool;
	}
	
	public void updateSwitchData(String jsonSwitch)
	{
		// The raw string is saved before parsing, so a string that fails to parse is still stored
		// while the in-memory switches stay as they were.
		SharedPreferencesTool.putString(mContext, "cloud_switch", jsonSwitch);
		this.setCloudSwitch(jsonSwitch);
		
		// 是本地上报拉取到开关开户立马上报一次
		if (this.isUseLocalLogReport())
		{
			SaveLogHelper.getInstance().reportAllLog();
		}
		
		Logger.d("msdkpush:" + this.isUseMsdkPush() + ",localreport:" + isUseLocalLogReport() + ", mIsForeignNet:" + mIsForeignNet);
	}
	
	private String getSwitchData()
	{
		String value = SharedPreferencesTool.getString(mContext, "cloud_switch", null);
		
		return value;
	}
}
