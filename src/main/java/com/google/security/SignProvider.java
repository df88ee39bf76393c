package com.google.security;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

/**
 * 验证签名
 *
 */
public class SignProvider {

	/**
	 * Verifies a SHA1withRSA signature of plainText (UTF-8). Key and signature are Base64 text;
	 * false where the signature does not verify or cannot be decoded.
	 */
	public static boolean verify(byte[] publicKey, String plainText, byte[] signature){
		try{
			X509EncodedKeySpec spec=new X509EncodedKeySpec(Base64.getDecoder().decode(publicKey));
			Signature sign=Signature.getInstance("SHA1withRSA");
			sign.initVerify(KeyFactory.getInstance("RSA").generatePublic(spec));
			sign.update(plainText.getBytes(StandardCharsets.UTF_8));
			return sign.verify(Base64.getDecoder().decode(signature));
		}catch(GeneralSecurityException|IllegalArgumentException e){
			return false;
		}
	}

}
