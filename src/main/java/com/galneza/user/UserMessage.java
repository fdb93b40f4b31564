package com.galneza.user;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galneza.config.AppConfig;

/**
 * 消息页
 */
public class UserMessage extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(AppConfig.resourceId(getActivity(), "sjuser_message", "layout"), container, false);
	}

}
