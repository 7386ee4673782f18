package de.mf.eclipse.plugins.dawn.server.security;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Builds the hash of the single sign-on link (password + token), the same on client and server.
 */
public class SecurityManager {

	/**
	 * @return the MD5 digest of the string as 32 lower-case hex digits
	 */
	public String generatedMD5String(String s) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
			StringBuilder ret = new StringBuilder();
			for (byte b : digest) {
				ret.append(String.format("%02x", b));
			}
			return ret.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		} catch (java.io.UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
