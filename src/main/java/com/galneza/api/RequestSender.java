package com.galneza.api;

public class RequestSender extends com.galneza.core.RequestSender {
}
