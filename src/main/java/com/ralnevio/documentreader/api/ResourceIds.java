package com.ralnevio.documentreader.api;

/**
 * Integer resource ids kept as constants; each name carries the id in hexadecimal and the value is
 * the same id in decimal.
 */
public final class ResourceIds {
    /** Strings of the reader's dialogs. */
    public static final int positiveButton = mx.com.rallaren.selsator.jal.R.string.reader_positive_button,
                            dialogTitle = mx.com.rallaren.selsator.jal.R.string.reader_dialog_title;

    /**
     * ID_7F12001C is 0x7F12001C, which is 2131886108 in decimal; every constant here keeps this
     * name-to-value match.
     */
    public static final int ID_7F12001C = 2131886108;
    public static final int ID_7F120051 = 2131886161;
    public static final int ID_7F12038F = 2131886991;
    public static final int ID_7F12054A = 2131887434;
    public static final int ID_7F12001D = 2131886109;
    public static final int ID_7F120052 = 2131886162;
    public static final int ID_7F120390 = 2131886992;
    public static final int ID_7F120550 = 2131887440;
    public static final int ID_7F12001E = 2131886110;
    public static final int ID_7F120053 = 2131886163;
    public static final int ID_7F120391 = 2131886993;
    public static final int ID_7F12055C = 2131887452;
    public static final int ID_7F12001F = 2131886111;
    public static final int ID_7F120054 = 2131886164;
    public static final int ID_7F120392 = 2131886994;
    public static final int ID_7F120565 = 2131887461;
    public static final int ID_7F120020 = 2131886112;
    public static final int ID_7F120055 = 2131886165;
    public static final int ID_7F120393 = 2131886995;
    public static final int ID_7F12058F = 2131887503;
    public static final int ID_7F120021 = 2131886113;
    public static final int ID_7F120056 = 2131886166;
    public static final int ID_7F120394 = 2131886996;
    public static final int ID_7F120596 = 2131887510;
    public static final int ID_7F120022 = 2131886114;
    public static final int ID_7F120057 = 2131886167;
    public static final int ID_7F120395 = 2131886997;
    public static final int ID_7F120599 = 2131887513;
    public static final int ID_7F120023 = 2131886115;
    public static final int ID_7F120058 = 2131886168;
    public static final int ID_7F120396 = 2131886998;
    public static final int ID_7F12059A = 2131887514;
    public static final int ID_7F120024 = 2131886116;
    public static final int ID_7F120059 = 2131886169;
    public static final int ID_7F120398 = 2131887000;
    public static final int ID_7F12059F = 2131887519;
    public static final int ID_7F120025 = 2131886117;
    public static final int ID_7F12005A = 2131886170;
    public static final int ID_7F120399 = 2131887001;
    public static final int ID_7F1205A0 = 2131887520;
    public static final int ID_7F120026 = 2131886118;
    public static final int ID_7F12005B = 2131886171;
    public static final int ID_7F12039A = 2131887002;
    public static final int ID_7F1205A2 = 2131887522;
    public static final int ID_7F120027 = 2131886119;
    public static final int ID_7F12005C = 2131886172;
    public static final int ID_7F12039B = 2131887003;
    public static final int ID_7F1205B1 = 2131887537;
    public static final int ID_7F120028 = 2131886120;
    public static final int ID_7F12005D = 2131886173;
    public static final int ID_7F12039C = 2131887004;
    public static final int ID_7F1205B3 = 2131887539;
    public static final int ID_7F120029 = 2131886121;
    public static final int ID_7F12005E = 2131886174;
    public static final int ID_7F12039D = 2131887005;
    public static final int ID_7F1205BC = 2131887548;
    public static final int ID_7F12002A = 2131886122;
    public static final int ID_7F12005F = 2131886175;
    public static final int ID_7F12039E = 2131887006;
    public static final int ID_7F1205BD = 2131887549;
    public static final int ID_7F12002B = 2131886123;
    public static final int ID_7F120060 = 2131886176;
    public static final int ID_7F120473 = 2131887219;
    public static final int ID_7F1205BE = 2131887550;
    public static final int ID_7F12002C = 2131886124;
    public static final int ID_7F120061 = 2131886177;
    public static final int ID_7F120477 = 2131887223;
    public static final int ID_7F1205E8 = 2131887592;
    public static final int ID_7F12002D = 2131886125;
    public static final int ID_7F120062 = 2131886178;
    public static final int ID_7F120485 = 2131887237;
    public static final int ID_7F1205E9 = 2131887593;
    public static final int ID_7F12002F = 2131886127;
    public static final int ID_7F120063 = 2131886179;
    public static final int ID_7F120491 = 2131887249;
    public static final int ID_7F120607 = 2131887623;
    public static final int ID_7F120030 = 2131886128;
    public static final int ID_7F120064 = 2131886180;
    public static final int ID_7F120496 = 2131887254;
    public static final int ID_7F12071E = 2131887902;
    public static final int ID_7F120031 = 2131886129;
    public static final int ID_7F120065 = 2131886181;
    public static final int ID_7F120497 = 2131887255;
    public static final int ID_7F12071F = 2131887903;
    public static final int ID_7F120032 = 2131886130;
    public static final int ID_7F120066 = 2131886182;
    public static final int ID_7F120498 = 2131887256;
    public static final int ID_7F120033 = 2131886131;
    public static final int ID_7F120067 = 2131886183;
    public static final int ID_7F120499 = 2131887257;
    public static final int ID_7F120034 = 2131886132;
    public static final int ID_7F120068 = 2131886184;
    public static final int ID_7F12049A = 2131887258;
    public static final int ID_7F120035 = 2131886133;
    public static final int ID_7F120069 = 2131886185;
    public static final int ID_7F12049B = 2131887259;
    public static final int ID_7F120036 = 2131886134;
    public static final int ID_7F12006A = 2131886186;
    public static final int ID_7F12049C = 2131887260;
    /**
     * Ids are not in numeric order and some are skipped, so no value can be derived from a
     * neighbour or by counting.
     */
    public static final int ID_7F120001 = 2131886081;
    public static final int ID_7F120037 = 2131886135;
    public static final int ID_7F12006B = 2131886187;
    public static final int ID_7F12049D = 2131887261;
    public static final int ID_7F120002 = 2131886082;
    public static final int ID_7F120038 = 2131886136;
    public static final int ID_7F12006C = 2131886188;
    public static final int ID_7F12049E = 2131887262;
    public static final int ID_7F120003 = 2131886083;
    public static final int ID_7F120039 = 2131886137;
    public static final int ID_7F12006D = 2131886189;
    public static final int ID_7F12049F = 2131887263;
    public static final int ID_7F120004 = 2131886084;
    public static final int ID_7F12003A = 2131886138;
    public static final int ID_7F12006E = 2131886190;
    public static final int ID_7F1204A0 = 2131887264;
    public static final int ID_7F120006 = 2131886086;
    public static final int ID_7F12003B = 2131886139;
    public static final int ID_7F12006F = 2131886191;
    public static final int ID_7F1204A1 = 2131887265;
    public static final int ID_7F120007 = 2131886087;
    public static final int ID_7F12003C = 2131886140;
    public static final int ID_7F120070 = 2131886192;
    public static final int ID_7F1204A2 = 2131887266;
    public static final int ID_7F120008 = 2131886088;
    public static final int ID_7F12003D = 2131886141;
    public static final int ID_7F120071 = 2131886193;
    public static final int ID_7F1204A3 = 2131887267;
    public static final int ID_7F120009 = 2131886089;
    public static final int ID_7F12003E = 2131886142;
    public static final int ID_7F120072 = 2131886194;
    public static final int ID_7F1204A4 = 2131887268;
    public static final int ID_7F12000A = 2131886090;
    public static final int ID_7F12003F = 2131886143;
    public static final int ID_7F120073 = 2131886195;
    public static final int ID_7F1204A5 = 2131887269;
    public static final int ID_7F12000B = 2131886091;
    public static final int ID_7F120040 = 2131886144;
    public static final int ID_7F120074 = 2131886196;
    public static final int ID_7F1204A6 = 2131887270;
    public static final int ID_7F12000C = 2131886092;
    public static final int ID_7F120041 = 2131886145;
    public static final int ID_7F120326 = 2131886886;
    public static final int ID_7F1204A7 = 2131887271;
    public static final int ID_7F12000D = 2131886093;
    public static final int ID_7F120042 = 2131886146;
    public static final int ID_7F120346 = 2131886918;
    public static final int ID_7F1204A8 = 2131887272;
    public static final int ID_7F12000E = 2131886094;
    public static final int ID_7F120043 = 2131886147;
    public static final int ID_7F120348 = 2131886920;
    public static final int ID_7F1204A9 = 2131887273;
    public static final int ID_7F12000F = 2131886095;
    public static final int ID_7F120044 = 2131886148;
    public static final int ID_7F12034A = 2131886922;
    public static final int ID_7F1204AD = 2131887277;
    public static final int ID_7F120010 = 2131886096;
    public static final int ID_7F120045 = 2131886149;
    public static final int ID_7F12034C = 2131886924;
    public static final int ID_7F1204AE = 2131887278;
    public static final int ID_7F120011 = 2131886097;
    public static final int ID_7F120046 = 2131886150;
    public static final int ID_7F12034D = 2131886925;
    public static final int ID_7F1204B5 = 2131887285;
    public static final int ID_7F120012 = 2131886098;
    public static final int ID_7F120047 = 2131886151;
    public static final int ID_7F120365 = 2131886949;
    public static final int ID_7F1204C0 = 2131887296;
    public static final int ID_7F120013 = 2131886099;
    public static final int ID_7F120048 = 2131886152;
    public static final int ID_7F120366 = 2131886950;
    public static final int ID_7F1204E2 = 2131887330;
    public static final int ID_7F120014 = 2131886100;
    public static final int ID_7F120049 = 2131886153;
    public static final int ID_7F12036E = 2131886958;
    public static final int ID_7F1204E4 = 2131887332;
    public static final int ID_7F120015 = 2131886101;
    public static final int ID_7F12004A = 2131886154;
    public static final int ID_7F120388 = 2131886984;
    public static final int ID_7F1204EA = 2131887338;
    public static final int ID_7F120016 = 2131886102;
    public static final int ID_7F12004B = 2131886155;
    public static final int ID_7F120389 = 2131886985;
    public static final int ID_7F120509 = 2131887369;
    public static final int ID_7F120017 = 2131886103;
    public static final int ID_7F12004C = 2131886156;
    public static final int ID_7F12038A = 2131886986;
    public static final int ID_7F12050D = 2131887373;
    public static final int ID_7F120018 = 2131886104;
    public static final int ID_7F12004D = 2131886157;
    public static final int ID_7F12038B = 2131886987;
    public static final int ID_7F120521 = 2131887393;
    public static final int ID_7F120019 = 2131886105;
    public static final int ID_7F12004E = 2131886158;
    public static final int ID_7F12038C = 2131886988;
    public static final int ID_7F120530 = 2131887408;
    public static final int ID_7F12001A = 2131886106;
    public static final int ID_7F12004F = 2131886159;
    public static final int ID_7F12038D = 2131886989;
    public static final int ID_7F120539 = 2131887417;
    public static final int ID_7F12001B = 2131886107;
    public static final int ID_7F120050 = 2131886160;
    public static final int ID_7F12038E = 2131886990;
    /**
     * Changing a value without renaming the constant breaks the hexadecimal naming rule the whole
     * class follows.
     */
    public static final int ID_7F12053A = 2131887418;
}
