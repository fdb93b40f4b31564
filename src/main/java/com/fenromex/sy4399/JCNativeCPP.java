/*
 * Declares static native functions implemented in C++ through JNI. Java calls them to push paths,
 * free space, update and unzip progress, login results and media events into native code, and to
 * invoke Lua functions by global name or by registered id. The class holds no Java state. Calling
 * any of them before the native library is loaded throws UnsatisfiedLinkError.
 */
package com.fenromex.sy4399;

/**
 * The comments name the caller side, Activity or a worker thread, for each native hook.
 */
public class JCNativeCPP {

	/*
	 * 给cpp的接口。
	 */
	// Activity-----AssetManageer初始化完成
	public static native void nativeSetAssetsPath(String assetsPath);
	// Activity-----DataPath初始化完成
	public static native void nativeSetAppDataPath(String assetsPath);
	// Activity-----DataFreeSize,单位是mb
	public static native void nativeSetAppDataFreeSize(int avilSizeMB);
	// Activity-----SDCard路径
	public static native void nativeSetSDCardPath(String sdcardPath);
	// Activity-----SDCard剩余空间
	public static native void nativeSetSDCardFreeSize(int avilSizeMB);
	// Activity-----资源包版本号
	public static native void nativeSetVersion(String version);
	// Activity-----资源包md5
	public static native void nativeSetMd5(String md5);
	// Activity-----主初始化过程结束
	public static native void nativeInitGameEnd();
	// Activity-----点击了退出
	public static native void nativeGameEnd();
	// Activity-----检查更新出错
	public static native void nativeUpdateOnError(String msg, int needUpdate);
	// Activity-----检查更新取消
	public static native void nativeUpdateOnCancel();
	// Activity-----检查更新成功
	public static native void nativeUpdateOnSuccess();
	// Activity-----资源包下载完成
	public static native void nativeVersionDownloadEnd(String path);
	// Activity-----资源包下载出错
	public static native void nativeVersionDownloadError(String msg, int code);
	// Thread-----启动解压
	public static native void nativeUnzipBegin();
	// Thread-----解压进度
	public static native void nativeSetInitState(int percent);
	// Thread-----解压错误
	public static native void nativeUnzipError(String msg, int code);
	// Thread-----解压完成
	public static native void nativeUnzipEnd();
	// Activity-----登陆帐号
	public static native void nativeSdkLoginComplete(String[] params);
	// Activity-----基本信息
	public static native void nativeSetMobileInfo(String[] params);
	// Thread ----- 资源包下载进度
	public static native void nativeUpdateOnProgress(int percent);
	//播放音视频出错
	public static native void nativePlayMediaError();
	//播放完毕
	public static native void nativePlayMediaEnd();
	//设置使用的内存大小
	public static native void nativeSetMemoryUsed(String used);
	//录音出错
	public static native void nativeRecordError();
	//设置麦克风音量
	public static native void nativeRecordMIC(int percent);
	
	/*
	 * 执行Lua全局函数
	 */
	public static native int callLuaGlobalFunctionWithString(String functionName,String param);
	/*
	 * 执行Lua注册的回调
	 */
	public static native int callLuaFunctionWithString(int luaFunctionId,
			String param);
	
    /**
     * These take the same integer ids that callLuaFunctionWithString uses, such as the listener
     * ids stored by JCMscVoice. The meaning of the int result is defined natively.
     */
    public static native int releaseLuaFunction(int luaFunctionId);
    public static native int retainLuaFunction(int luaFunctionId);
	
}
