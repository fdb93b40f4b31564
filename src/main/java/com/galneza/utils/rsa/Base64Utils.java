package com.galneza.utils.rsa;

import com.galneza.pay.Base64Codec;

public class Base64Utils {

	public static byte[] decode(String base64) {
		return Base64Codec.decode(base64);
	}

}
