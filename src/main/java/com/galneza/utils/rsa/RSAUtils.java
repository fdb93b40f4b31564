package com.galneza.utils.rsa;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RSAUtils {

	// 1024位密钥，每块128字节
	private static final int MAX_DECRYPT_BLOCK = 128;

	public static byte[] decryptByPublicKey(byte[] encryptedData, String publicKey) throws Exception {
		PublicKey key = KeyFactory.getInstance("RSA").generatePublic(
				new X509EncodedKeySpec(Base64Utils.decode(publicKey)));
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(Cipher.DECRYPT_MODE, key);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int offset = 0; offset < encryptedData.length; offset += MAX_DECRYPT_BLOCK) {
			out.write(cipher.doFinal(encryptedData, offset,
					Math.min(MAX_DECRYPT_BLOCK, encryptedData.length - offset)));
		}
		return out.toByteArray();
	}

}
