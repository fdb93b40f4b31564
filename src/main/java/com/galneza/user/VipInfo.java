package com.galneza.user;

import java.util.List;

public class VipInfo {

	private boolean result;
	private String msg;
	private String qq;
	private String phone;
	private String truename;
	private String email;
	private String sex;
	private String idcard;
	private String money;
	private List<GameInfo> gamesubs;

	public void setResult(boolean result) {
		this.result = result;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public void setQq(String qq) {
		this.qq = qq;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public void setTruename(String truename) {
		this.truename = truename;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
	public void setIdcard(String idcard) {
		this.idcard = idcard;
	}
	public void setMoney(String money) {
		this.money = money;
	}
	public void setGamesubs(List<GameInfo> gamesubs) {
		this.gamesubs = gamesubs;
	}
	public boolean isResult() {
		return result;
	}
	public String getMsg() {
		return msg;
	}
	public String getQq() {
		return qq;
	}
	public String getPhone() {
		return phone;
	}
	public String getTruename() {
		return truename;
	}
	public String getEmail() {
		return email;
	}
	public String getSex() {
		return sex;
	}
	public String getIdcard() {
		return idcard;
	}
	public String getMoney() {
		return money;
	}
	public List<GameInfo> getGamesubs() {
		return gamesubs;
	}

	public class GameInfo {
		private String game;
		private String gameid;

		public void setGame(String game) {
			this.game = game;
		}
		public void setGameid(String gameid) {
			this.gameid = gameid;
		}
		public String getGame() {
			return game;
		}
		public String getGameid() {
			return gameid;
		}
	}

}
