package com.fenromex.sy4399;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.widget.Toast;

import com.example.rlsz.R;

import org.cocos2dx.lib.Cocos2dxActivity;

public class wlhd extends Cocos2dxActivity {

	private static SensorManager mSensorManager = null;

	// 加速度计读数以 "x,y,z" 交给Lua
	private static SensorEventListener mSensorListener = new SensorEventListener() {
		public void onSensorChanged(SensorEvent event) {
			final int luaFunc = JCNativeJava.getSensorLuaFunc();
			if (luaFunc == -1)
				return;
			final String values = event.values[0] + "," + event.values[1] + "," + event.values[2];
			JCNativeJava.getGameActivity().runOnGLThread(new Runnable() {
				public void run() {
					JCNativeCPP.callLuaFunctionWithString(luaFunc, values);
				}
			});
		}

		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 先选出要加载的游戏库(可能是热更新下载的so)，再启动引擎
		JCLibsUtil libsUtil = JCLibsUtil.getInstance();
		if (!libsUtil.init(this))
			Toast.makeText(this, getString(R.string.so_error), Toast.LENGTH_LONG).show();
		if (libsUtil.getSoPath().length() > 0)
			System.load(libsUtil.getSoPath());
		else
			System.loadLibrary(getString(R.string.lib_name));

		super.onCreate(savedInstanceState);
		mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		JCNativeJava.init(this);
		JCNativeJava.initGame();
		JCLogUtil logUtil = JCLogUtil.getInstance(this);
		if (logUtil.checkAndSaveDumpFile())
			logUtil.saveLastLog();
		logUtil.start();
	}

	protected static void registeSensor() {
		mSensorManager.registerListener(mSensorListener, mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				JCNativeJava.getSensorRate() * 1000);
	}

	protected static void unRegisteSensor() {
		mSensorManager.unregisterListener(mSensorListener);
	}

	@Override
	protected void onStart() {
		super.onStart();
		JCSdkManager.onStart();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		JCSdkManager.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		JCSdkManager.onResume();
		if (JCNativeJava.isNeedSensor())
			registeSensor();
	}

	@Override
	protected void onPause() {
		super.onPause();
		JCSdkManager.onPause();
		unRegisteSensor();
	}

	@Override
	protected void onStop() {
		super.onStop();
		JCSdkManager.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		JCSdkManager.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		JCSdkManager.onNewIntent(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		JCSdkManager.onActivityResult(requestCode, resultCode, data);
	}
}
