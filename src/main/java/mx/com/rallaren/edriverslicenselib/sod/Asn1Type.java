package mx.com.rallaren.edriverslicenselib.sod;

/**
 * ASN.1 universal tag numbers: each entry's ordinal is its tag number (0 to 31), which
 * TagReader.Identify relies on. NotUniversalClass stands for the application and private classes.
 */
public enum Asn1Type {
    Eoc,
    Boolean,
    Integer,
    BitString,
    OctetString,
    Null,
    ObjectIdentifier,
    ObjectDescriptor,
    External,
    Real,
    Enumerated,
    EmbeddedPdv,
    Utf8String,
    RelativeOid,
    Reserved14,
    Reserved15,
    Sequence,
    Set,
    NumericString,
    PrintableString,
    T61String,
    VideotexString,
    Ia5String,
    UtcTime,
    GeneralizedTime,
    GraphicString,
    VisibleString,
    GeneralString,
    UniversalString,
    CharacterString,
    BmpString,
    /**
     * Ordinal 31: when the low five tag bits are all ones, the tag number continues in the
     * following bytes.
     */
    LongForm,
    /**
     * Ordinal 32, past every universal tag, so it never matches a real universal number.
     */
    NotUniversalClass
}
