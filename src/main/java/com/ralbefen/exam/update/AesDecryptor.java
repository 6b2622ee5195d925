/*
 * Decodes a Base64 string and decrypts it with AES in CBC mode, using the same fixed 16-character
 * string as both key and IV. Returns the trimmed UTF-8 text, or null on any failure.
 */
package com.ralbefen.exam.update;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base64;

public class AesDecryptor {
	
	public static String decrypt(String ciphtex)
	{
		//解密，并裁掉补齐位置
		try{
			//字符串解码为byte
			byte[] arrTex = new Base64().decode(ciphtex);
			
			//创建解密cipher，算法/模式/填充
			Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
			
			//创建用于解密的密钥对象，向量与密钥相同
			String key = "YOUR_AES_KEY_16B";
			SecretKeySpec sKeySpec = new SecretKeySpec(key.getBytes(), "AES");
			IvParameterSpec m_ivAesParamSpec = new IvParameterSpec(key.getBytes());
			// With NoPadding, doFinal throws unless the decoded input is a whole number of 16-byte
			// blocks, and the method then returns null.
			cipher.init(Cipher.DECRYPT_MODE,sKeySpec,m_ivAesParamSpec);
			
			//解密
			byte[] resultBytes = cipher.doFinal(arrTex);
			
			//byte转字符串
			String result = new String(resultBytes,"UTF-8");
			// The last block keeps its filler bytes; trim drops leading and trailing characters up
			// to space, so zero-byte filler is cut.
			return result.trim();	
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
