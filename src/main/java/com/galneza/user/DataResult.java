package com.galneza.user;

import java.util.List;

public class DataResult extends StringResult {

	public void setDataList(List<String> dataList) {
		setDatas(dataList);
	}

}
