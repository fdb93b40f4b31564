package com.galneza.user;

public class UserGame extends VipInfo.GameInfo {

	public UserGame(UserInfo userInfo) {
		userInfo.super();
	}

	public void setGameName(String gameName) {
		setGame(gameName);
	}
	public void setGameId(String gameId) {
		setGameid(gameId);
	}

}
