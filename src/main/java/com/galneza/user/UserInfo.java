package com.galneza.user;

import java.util.ArrayList;
import java.util.List;

public class UserInfo extends VipInfo {

	public void setMessage(String message) {
		setMsg(message);
	}
	public void setTrueName(String trueName) {
		setTruename(trueName);
	}
	public void setIdCard(String idCard) {
		setIdcard(idCard);
	}
	public void setGameList(List<UserGame> gameList) {
		setGamesubs(new ArrayList<GameInfo>(gameList));
	}

}
