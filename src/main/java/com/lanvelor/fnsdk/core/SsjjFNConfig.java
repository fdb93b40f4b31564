package com.lanvelor.fnsdk.core;

// 登录、充值开关。本渠道包没有下发的开关配置，全部为开启
public class SsjjFNConfig {
	private static SsjjFNConfig instance = null;

	public static class Switch {
		public String msg = null;
		public String servers = null;
	}

	public Switch login = new Switch();
	public Switch pay = new Switch();

	public static SsjjFNConfig getInstance() {
		if (instance == null)
			instance = new SsjjFNConfig();
		return instance;
	}

	// 1:登录 2:充值
	public boolean isDisabled(int type) {
		return false;
	}
}
