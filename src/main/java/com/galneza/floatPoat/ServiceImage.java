package com.galneza.floatPoat;

public class ServiceImage extends ServiceInfo.Servsub {

	public ServiceImage(ServiceInfo serviceInfo) {
		serviceInfo.super();
	}

}
