/*
 * Holds ASN.1 object identifiers under the NIST algorithm arc. Each one is built by appending an
 * arc to a parent with branch, so its value follows from its parent. Three families hang off the
 * root: hash and HMAC under arc 2, AES modes under arc 1 and DSA signatures under arc 3. Interface
 * fields are implicitly static and final and are set in textual order, so a parent must be
 * declared before any child that branches from it.
 */
package crypto.oids;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

//Object identifiers under the NIST algorithm arc 2.16.840.1.101.3.4.
public interface NistAlgorithmOids {
	
	/**
	 * Root of every constant below, so sha256 resolves to 2.16.840.1.101.3.4.2.1.
	 */
	public static final ASN1ObjectIdentifier nistAlgorithm = new ASN1ObjectIdentifier("2.16.840.1.101.3.4");
	/**
	 * Arc 2 under the root groups the hash and HMAC identifiers.
	 */
	public static final ASN1ObjectIdentifier hashAlgs = nistAlgorithm.branch("2");
	
	//Hash Algorithms.
	public static final ASN1ObjectIdentifier sha256 = hashAlgs.branch("1");
	public static final ASN1ObjectIdentifier sha384 = hashAlgs.branch("2");
	public static final ASN1ObjectIdentifier sha512 = hashAlgs.branch("3");
	public static final ASN1ObjectIdentifier sha224 = hashAlgs.branch("4");
	/**
	 * Arc 5 gives 2.16.840.1.101.3.4.2.5.
	 */
	public static final ASN1ObjectIdentifier sha512_224 = hashAlgs.branch("5");
	public static final ASN1ObjectIdentifier sha512_256 = hashAlgs.branch("6");
	public static final ASN1ObjectIdentifier sha3_224 = hashAlgs.branch("7");
	public static final ASN1ObjectIdentifier sha3_256 = hashAlgs.branch("8");
	public static final ASN1ObjectIdentifier sha3_384 = hashAlgs.branch("9");
	public static final ASN1ObjectIdentifier sha3_512 = hashAlgs.branch("10");
	/**
	 * The SHAKE identifiers share the hash arc and continue the numbering at 11 and 12, after
	 * sha3_512, and the HMAC-SHA3 identifiers follow at 13 to 16.
	 */
	public static final ASN1ObjectIdentifier hmacSha3_224 = hashAlgs.branch("13");
	public static final ASN1ObjectIdentifier hmacSha3_256 = hashAlgs.branch("14");
	public static final ASN1ObjectIdentifier hmacSha3_384 = hashAlgs.branch("15");
	public static final ASN1ObjectIdentifier hmacSha3_512 = hashAlgs.branch("16");
	/**
	 * Declared after the HMAC entries but numbered 11 and 12. Only the branch argument sets a
	 * value, so declaration order does not change it.
	 */
	public static final ASN1ObjectIdentifier shake128 = hashAlgs.branch("11");
	public static final ASN1ObjectIdentifier shake256 = hashAlgs.branch("12");
	
	//AES Algorithms.
	public static final ASN1ObjectIdentifier aesAlgs = nistAlgorithm.branch("1");
	
	/**
	 * Within each key-size block, ECB, CBC, OFB, CFB and wrap take arcs 1 to 5, GCM 6, CCM 7 and
	 * padded wrap 8.
	 */
	public static final ASN1ObjectIdentifier aes128Ecb = aesAlgs.branch("1");
	public static final ASN1ObjectIdentifier aes128Cbc = aesAlgs.branch("2");
	public static final ASN1ObjectIdentifier aes128Ofb = aesAlgs.branch("3");
	public static final ASN1ObjectIdentifier aes128Cfb = aesAlgs.branch("4");
	public static final ASN1ObjectIdentifier aes128Wrap = aesAlgs.branch("5");
	/**
	 * Declared before GCM and CCM, yet it takes the higher arc 8.
	 */
	public static final ASN1ObjectIdentifier aes128WrapPad = aesAlgs.branch("8");
	public static final ASN1ObjectIdentifier aes128Gcm = aesAlgs.branch("6");
	public static final ASN1ObjectIdentifier aes128Ccm = aesAlgs.branch("7");
	
	/**
	 * Same mode order as the 128-bit block, offset by 20, so aes192Gcm is arc 26.
	 */
	public static final ASN1ObjectIdentifier aes192Ecb = aesAlgs.branch("21");
	public static final ASN1ObjectIdentifier aes192Cbc = aesAlgs.branch("22");
	public static final ASN1ObjectIdentifier aes192Ofb = aesAlgs.branch("23");
	public static final ASN1ObjectIdentifier aes192Cfb = aesAlgs.branch("24");
	public static final ASN1ObjectIdentifier aes192Wrap = aesAlgs.branch("25");
	/**
	 * 20 plus the 128-bit arc 8 gives arc 28.
	 */
	public static final ASN1ObjectIdentifier aes192WrapPad = aesAlgs.branch("28");
	public static final ASN1ObjectIdentifier aes192Gcm = aesAlgs.branch("26");
	public static final ASN1ObjectIdentifier aes192Ccm = aesAlgs.branch("27");

	/**
	 * Offset by 40 from the 128-bit block, so aes256Gcm is 2.16.840.1.101.3.4.1.46.
	 */
	public static final ASN1ObjectIdentifier aes256Ecb = aesAlgs.branch("41");
	public static final ASN1ObjectIdentifier aes256Cbc = aesAlgs.branch("42");
	public static final ASN1ObjectIdentifier aes256Ofb = aesAlgs.branch("43");
	public static final ASN1ObjectIdentifier aes256Cfb = aesAlgs.branch("44");
	public static final ASN1ObjectIdentifier aes256Wrap = aesAlgs.branch("45");
	/**
	 * 40 plus 8 gives arc 48, that is 2.16.840.1.101.3.4.1.48.
	 */
	public static final ASN1ObjectIdentifier aes256WrapPad = aesAlgs.branch("48");
	public static final ASN1ObjectIdentifier aes256Gcm = aesAlgs.branch("46");
	public static final ASN1ObjectIdentifier aes256Ccm = aesAlgs.branch("47");
	
	//DSA Algorithms.
	public static final ASN1ObjectIdentifier dsaAlgs = nistAlgorithm.branch("3");
	
	/**
	 * The same object as dsaAlgs, not a further branch, so its children sit directly at
	 * 2.16.840.1.101.3.4.3.n.
	 */
	public static final ASN1ObjectIdentifier dsaWithSha = dsaAlgs;
	/**
	 * Resolves to 2.16.840.1.101.3.4.3.1. The entries after it run on to arc 8 for
	 * dsaWithSha3_512.
	 */
	public static final ASN1ObjectIdentifier dsaWithSha224 = dsaWithSha.branch("1");
	public static final ASN1ObjectIdentifier dsaWithSha256 = dsaWithSha.branch("2");
	public static final ASN1ObjectIdentifier dsaWithSha384 = dsaWithSha.branch("3");
	public static final ASN1ObjectIdentifier dsaWithSha512 = dsaWithSha.branch("4");
	public static final ASN1ObjectIdentifier dsaWithSha3_224 = dsaWithSha.branch("5");
	public static final ASN1ObjectIdentifier dsaWithSha3_256 = dsaWithSha.branch("6");
	public static final ASN1ObjectIdentifier dsaWithSha3_384 = dsaWithSha.branch("7");
	public static final ASN1ObjectIdentifier dsaWithSha3_512 = dsaWithSha.branch("8");
	/**
	 * Arcs 9 to 16 continue under the same parent with numeric names only.
	 */
	public static final ASN1ObjectIdentifier dsaSigs9 = dsaWithSha.branch("9");
	public static final ASN1ObjectIdentifier dsaSigs10 = dsaWithSha.branch("10");
	public static final ASN1ObjectIdentifier dsaSigs11 = dsaWithSha.branch("11");
	public static final ASN1ObjectIdentifier dsaSigs12 = dsaWithSha.branch("12");
	public static final ASN1ObjectIdentifier dsaSigs13 = dsaWithSha.branch("13");
	public static final ASN1ObjectIdentifier dsaSigs14 = dsaWithSha.branch("14");
	public static final ASN1ObjectIdentifier dsaSigs15 = dsaWithSha.branch("15");
	/**
	 * Arc 16, giving 2.16.840.1.101.3.4.3.16, the highest arc set under this parent.
	 */
	public static final ASN1ObjectIdentifier dsaSigs16 = dsaWithSha.branch("16");

}
