package com.galneza.floatPoat;

public class ServiceInfo2 extends ServiceInfo {
}
