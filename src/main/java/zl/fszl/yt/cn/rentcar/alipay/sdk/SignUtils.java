/*
 * Signs text with RSA and SHA-1 and returns the signature as Base64. The key is a Base64 PKCS#8
 * private key, and the content is signed as UTF-8 bytes.
 */
package zl.fszl.yt.cn.rentcar.alipay.sdk;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

public class SignUtils
{
	public static String sign(String content, String privateKey)
	{
		try
		{
			PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec(
					Base64.decode(privateKey));
			KeyFactory keyf = KeyFactory.getInstance("RSA");
			PrivateKey priKey = keyf.generatePrivate(priPKCS8);

			Signature signature = Signature
					.getInstance("SHA1WithRSA");

			signature.initSign(priKey);
			signature.update(content.getBytes("UTF-8"));

			byte[] signed = signature.sign();

			return Base64.encode(signed);
		}
		catch (Exception e)
		{
			// Any failure, including an undecodable key, prints a stack trace and the method
			// returns null.
			e.printStackTrace();
		}

		return null;
	}

}
