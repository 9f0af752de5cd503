/*
 * Checks a byte array against an expected SHA-256 hash given as uppercase hex text; any exception
 * while hashing is logged and reported as a mismatch.
 */
package mx.com.rallaren.edriverslicenselib.crypto;

import android.util.Log;

import java.math.BigInteger;
import java.security.MessageDigest;

public class ShaSignatureChecker
{
    public boolean isSignatureValid( byte[] dataToSign, String sign )
    {
        boolean valid = false;
        MessageDigest md;
        try {
            md = MessageDigest.getInstance( "SHA-256" );

            md.update( dataToSign );
            byte[] digest = md.digest();

            // Zero-padding to 64 hex digits keeps leading zero bytes, and uppercasing is needed
            // because equals is case-sensitive.
            String myHash = String.format( "%064x", new BigInteger( 1, digest ) ).toUpperCase();
            
            valid = ( myHash.equals( sign ) );
        } catch (Exception ex) {
            Log.e( "SOD", ex.getMessage(), ex );

        }
        return valid;
    }
}
