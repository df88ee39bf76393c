/*
 * Signs SignText.PlainText() with a fresh RSA key pair using SHA1withRSA. It then checks that
 * SignProvider.verify accepts that text and rejects the same text with one character added.
 */
package com.google.security;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Base64;

import org.junit.Test;

public class SignTextTest {

	@Test
	public void signatureOfThePlainTextVerifiesForThatTextAlone() throws Exception{
		//--- a pair of the test's own, never the shipped key
		KeyPair pair=KeyPairGenerator.getInstance("RSA").generateKeyPair();
		Signature sign=Signature.getInstance("SHA1withRSA");
		sign.initSign(pair.getPrivate());
		sign.update(SignText.PlainText().getBytes(StandardCharsets.UTF_8));
		// verify Base64-decodes both the key and the signature, so the X.509 public key bytes and
		// the raw signature are encoded before the call.
		byte[] pk=Base64.getEncoder().encode(pair.getPublic().getEncoded());
		byte[] signature=Base64.getEncoder().encode(sign.sign());
		assertTrue(SignProvider.verify(pk, SignText.PlainText(), signature));
		assertFalse(SignProvider.verify(pk, SignText.PlainText()+"x", signature));
	}

}
