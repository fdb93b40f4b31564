/*
 * Stand-in for Heepay's WebEncrypt (vendor SDK): 3DES (DESede/ECB/PKCS5Padding) with the key's first 24 bytes;
 * mode "ToHex16" gives the cipher text as hex, the one mode the tree asks for.
 */
package com.calnolor.heepaysdk.common;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

public class WebEncrypt {
	public static String Encrypt3Des(String plain, String key, String mode) throws Exception {
		Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DESede").generateSecret(new DESedeKeySpec(key.getBytes("UTF-8"))));
		StringBuilder hex = new StringBuilder();
		for (byte b : cipher.doFinal(plain.getBytes("UTF-8")))
			hex.append(String.format("%02X", b & 0xff));
		return hex.toString();
	}
}
