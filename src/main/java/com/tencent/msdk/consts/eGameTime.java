package com.tencent.msdk.consts;

/**
 * WeGame支持游戏方启动的时候的时机常量
 */
public class eGameTime
{
	/**
	 * 从Activity的onCreate启动
	 */
	public static final int StartFromOnCreate = 1;
	
	/**
	 * 支持OnRestart
	 */
	public static final int StartFromOnRestart = 2;
	
	/**
	 * 支持游戏方在游戏Activity生命周期onStop()中调用
	 */
	public static final int QuitFromOnStop = 3;
}
