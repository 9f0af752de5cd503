/*
 * Decrypts AES-CBC data with a key picked by id from a JSON table, and computes SHA-256 hashes.
 * decrypt asks lookupKey for the key; lookupKey parses the JSON, Base64-decodes the chosen entry
 * and XORs it with the iv through xorBytes. The resulting key drives an AES engine in CBC mode
 * with zero padding. The three caught cipher exceptions are printed rather than rethrown.
 */
package crypto;

import org.bouncycastle.crypto.digests.SHA256Digest;

import org.bouncycastle.crypto.engines.AESEngine;
import org.bouncycastle.crypto.modes.CBCBlockCipher;
import crypto.padding.PaddedBlockCipher;
import crypto.padding.ZeroPadding;
import org.bouncycastle.crypto.params.KeyParameter;
import org.json.simple.parser.JSONParser;

import java.util.Arrays;
import java.util.Base64;

import org.bouncycastle.crypto.DataLengthException;
import org.bouncycastle.crypto.InvalidCipherTextException;
import org.json.simple.JSONObject;
import org.json.simple.parser.ParseException;

public class CipherHelper {

	/**
	 * The iv argument only unmasks the key; it is never handed to the CBC mode.
	 */
	public static byte[] decrypt(byte[] imageRaw, int keyId, byte[] iv,String keyData) {
    	 
    	byte[] decodedBytes = null; 
 		try {
 			final byte[] encKey;
 			encKey = lookupKey(keyId,iv,keyData);
 			
 			AESEngine blockCipher = new AESEngine();
			CBCBlockCipher cbcMode = new CBCBlockCipher(blockCipher);
			PaddedBlockCipher paddedCipher = new PaddedBlockCipher(cbcMode,new ZeroPadding());
			KeyParameter cipherParameters = new KeyParameter(encKey);
            // The false flag initialises the cipher for decryption.
            paddedCipher.init(false, cipherParameters);
            // getOutputSize gives an upper bound; processBytes and doFinal each return how many
            // bytes they wrote, and their sum res trims the copy to the bytes actually produced.
            byte[] result = new byte[paddedCipher.getOutputSize(imageRaw.length)];
            int res = paddedCipher.processBytes(imageRaw,0 ,imageRaw.length,result,0);
            res += paddedCipher.doFinal(result,res);
            decodedBytes = Arrays.copyOfRange(result, 0, res);
		}catch(DataLengthException e) {
			e.printStackTrace();
 		}
		catch(IllegalStateException e) {
			e.printStackTrace();
 		}catch(InvalidCipherTextException e) {
			e.printStackTrace();
 		}
		
		// Stays null when one of the caught exceptions is thrown, so callers must check for null.
		return decodedBytes;
    }
     
     // keyData maps each key index to a Base64 key that is unmasked with the iv
     private static byte[] lookupKey(int index,byte[] iv,String keyData) {
            byte[] result = null;
    	   JSONObject jsonObject = null;
    	   JSONParser jsonParser = new JSONParser();
    		try {
    			jsonObject = (JSONObject)jsonParser.parse(keyData);
    			// Keys are stored under the decimal string of the index, so keyId 7 reads the
    			// entry "7".
    			result = Base64.getDecoder().decode((String)jsonObject.get(String.valueOf(index)));
    			// A 16-byte iv against a 16-byte decoded key yields a 16-byte AES key.
    			result = xorBytes(result,iv);
    		} catch (ParseException e) {
    			e.printStackTrace();
    		}
           return result;
    }

	public static byte[] hash(byte[] bytes) {
		SHA256Digest digest = new SHA256Digest();
		byte[] res = new byte[digest.getDigestSize()];
		// The whole array is hashed, and the result is always the 32-byte SHA-256 digest.
		digest.update(bytes, 0, bytes.length);
		digest.doFinal(res, 0);
		return res;
	}

	 // returns an empty array when the lengths differ and a two-byte array on any failure
	 private static byte[] xorBytes(byte[] realKey, byte[] iv) {
		   byte[] result = new byte[2];
		   try {
			   if(realKey.length != iv.length) {
				   result = new byte[0];
				   return result;
			   }
			   result = new byte[realKey.length];
			   for (int i = 0; i < realKey.length; i++) {
				   // For example key bytes 0x0F, 0xF0 XOR iv bytes 0xFF, 0xFF give 0xF0, 0x0F.
				   result[i] = (byte)(realKey[i] ^ iv[i]);
			   }
		   }catch(Exception e) {
			   result = new byte[2];
		   }
		   
		   return result;
	   }

}
