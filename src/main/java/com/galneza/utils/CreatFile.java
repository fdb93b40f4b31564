package com.galneza.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * 应用私有目录中的账号文件：user0、user1 ... = "账号:密码:uid"，user0 为最近登录
 */
public class CreatFile {

	private File file;

	public CreatFile(Context context) {
		file = new File(context.getFilesDir(), "sjyx/user.txt");
	}

	public boolean isFile() {
		return file.isFile();
	}

	public Map<String, String> userMap() {
		Map<String, String> map = new HashMap<String, String>();
		Properties props = new Properties();
		try {
			FileInputStream in = new FileInputStream(file);
			props.load(in);
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		for (String key : props.stringPropertyNames()) {
			map.put(key, props.getProperty(key));
		}
		return map;
	}

	public void saveUser(String user, String pwd, String uid) {
		Map<String, String> map = isFile() ? userMap() : new HashMap<String, String>();
		Properties props = new Properties();
		props.setProperty("user0", user + ":" + pwd + ":" + uid);
		for (int i = 0, j = 1; i < map.size(); i++) {
			String str = map.get("user" + i);
			if (str != null && !str.startsWith(user + ":")) {
				props.setProperty("user" + j++, str);
			}
		}
		try {
			file.getParentFile().mkdirs();
			FileOutputStream out = new FileOutputStream(file);
			props.store(out, null);
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
