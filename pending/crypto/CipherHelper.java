package crypto;

import de.Digest;

import ee.BlockEngine;
import fe.CbcBlockCipher;
import crypto.padding.PaddedBlockCipher;
import crypto.padding.ZeroPadding;
import he.KeyParameter;
import json.JsonParser;

import java.util.Arrays;
import java.util.Base64;

import org.bouncycastle.crypto.DataLengthException;
import org.bouncycastle.crypto.InvalidCipherTextException;
import org.json.simple.JSONObject;
import org.json.simple.parser.ParseException;

public class CipherHelper {

	public static byte[] decrypt(byte[] imageRaw, int keyId, byte[] iv,String keyData) {
    	 
    	byte[] decodedBytes = null; 
 		try {
 			final byte[] encKey;
 			encKey = lookupKey(keyId,iv,keyData);
 			
 			BlockEngine blockCipher = new BlockEngine();
			CbcBlockCipher cbcMode = new CbcBlockCipher(blockCipher);
			PaddedBlockCipher paddedCipher = new PaddedBlockCipher(cbcMode,new ZeroPadding());
			KeyParameter cipherParameters = new KeyParameter(encKey);
            paddedCipher.initCipher(false, cipherParameters);
            byte[] result = new byte[paddedCipher.outputSizeFor(imageRaw.length)];
            int res = paddedCipher.processChunk(imageRaw,0 ,imageRaw.length,result,0);
            res += paddedCipher.finishBlock(result,res);
            decodedBytes = Arrays.copyOfRange(result, 0, res);
		}catch(DataLengthException e) {
			e.printStackTrace();
 		}
		catch(IllegalStateException e) {
			e.printStackTrace();
 		}catch(InvalidCipherTextException e) {
			e.printStackTrace();
 		}
		
		return decodedBytes;
    }
     
     // keyData maps each key index to a Base64 key that is unmasked with the iv
     private static byte[] lookupKey(int index,byte[] iv,String keyData) {
            byte[] result = null;
    	   JSONObject jsonObject = null;
    	   JsonParser jsonParser = new JsonParser();
    		try {
    			jsonObject = (JSONObject)jsonParser.parse(keyData);
    			result = Base64.getDecoder().decode((String)jsonObject.get(String.valueOf(index)));
    			result = xorBytes(result,iv);
    		} catch (ParseException e) {
    			e.printStackTrace();
    		}
           return result;
    }

	public static byte[] hash(byte[] bytes) {
		Digest digest = new Digest();
		byte[] res = new byte[digest.getDigestSize()];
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
				   result[i] = (byte)(realKey[i] ^ iv[i]);
			   }
		   }catch(Exception e) {
			   result = new byte[2];
		   }
		   
		   return result;
	   }

}
