/*
 * Turns a numeric file type code into a display label for the given Android context. Most codes
 * resolve a localized string resource through Context.getString, while a few return fixed
 * untranslated constants. Codes 101 to 121 append a suffix to the resource text. A null context
 * and any unmatched code both produce an empty string, so callers cannot tell the two apart.
 */
package documentnames;

import android.content.Context;

import com.ralnevio.documentreader.api.k1_2;

public class FileTypeNames {

    /**
     * Every case returns directly, so nothing falls through. The matched codes form separate
     * blocks: 0 to 23, 101 to 121, 150 to 167, 200 to 202, 300 to 301, 400, 500 to 501, 600 to
     * 603, 700 to 703 and 1000. Anything in the gaps, such as 24 or 122, reaches the default.
     */
    public static String getFileTypeName(Context context, int code) {
        // The null check runs before the switch, so even codes with literal results, such as 0 or
        // 400, return an empty string when no context is given.
        if (context == null) return "";
        switch (code){
            case 0:
                return "DFT_UNSPECIFIED";
            case 1:
                // getString throws Resources.NotFoundException when an identifier does not
                // resolve, so each k1_2 field used here has to exist in the app's resources.
                return context.getString(k1_2.v1);
            case 2:
                return context.getString(k1_2.G1);
            case 3:
                return context.getString(k1_2.I1);
            case 4:
                return context.getString(k1_2.J1);
            case 5:
                return context.getString(k1_2.K1);
            case 6:
                return context.getString(k1_2.L1);
            case 7:
                return context.getString(k1_2.M1);
            case 8:
                return context.getString(k1_2.N1);
            case 9:
                return context.getString(k1_2.O1);
            case 10:
                return context.getString(k1_2.w1);
            case 11:
                return context.getString(k1_2.x1);
            case 12:
                return context.getString(k1_2.y1);
            case 13:
                return context.getString(k1_2.z1);
            case 14:
                return context.getString(k1_2.A1);
            case 15:
                return context.getString(k1_2.B1);
            case 16:
                return context.getString(k1_2.C1);
            case 17:
                return context.getString(k1_2.D1);
            case 18:
                return context.getString(k1_2.E1);
            case 19:
                return context.getString(k1_2.F1);
            case 20:
                return context.getString(k1_2.H1);
            case 21:
                return context.getString(k1_2.m2);
            case 22:
                return context.getString(k1_2.i2);
            // Code 23 shares its resource with code 150, and code 21 shares one with 165, so the
            // returned text cannot be mapped back to a single code.
            case 23:
                return context.getString(k1_2.h2);

            // For 101 to 121 the suffix number is the code minus 100: code 105 yields the text of
            // k1_2.q2 followed by " (DG5)".
            case 101:
                return context.getString(k1_2.P2) + " (DG1)";
            case 102:
                return context.getString(k1_2.u2) + " (DG2)";
            case 103:
                return context.getString(k1_2.Q1) + " (DG3)";
            case 104:
                return context.getString(k1_2.r2) + " (DG4)";
            case 105:
                return context.getString(k1_2.q2) + " (DG5)";
            case 106:
                return context.getString(k1_2.n1) + " (DG6)";
            case 107:
                return context.getString(k1_2.k1) + " (DG7)";
            case 108:
                return context.getString(k1_2.P1) + " (DG8)";
            case 109:
                return context.getString(k1_2.J2) + " (DG9)";
            case 110:
                return context.getString(k1_2.A2) + " (DG10)";
            case 111:
                return context.getString(k1_2.R2) + " (DG11)";
            case 112:
                return context.getString(k1_2.D2) + " (DG12)";
            case 113:
                return context.getString(k1_2.B2) + " (DG13)";
            // Codes 113 to 116 reuse one resource, as do 117 and 118, and also 112 and 121; only
            // the appended suffix tells their labels apart.
            case 114:
                return context.getString(k1_2.B2) + " (DG14)";
            case 115:
                return context.getString(k1_2.B2) + " (DG15)";
            case 116:
                return context.getString(k1_2.B2) + " (DG16)";
            case 117:
                return context.getString(k1_2.K2) + " (DG17)";
            case 118:
                return context.getString(k1_2.K2) + " (DG18)";
            case 119:
                return context.getString(k1_2.T2) + " (DG19)";
            case 120:
                return context.getString(k1_2.U2) + " (DG20)";
            case 121:
                return context.getString(k1_2.D2) + " (DG21)";

            // The 150 to 167 block mixes resource lookups with literal constants for 166 and 167.
            case 150:
                return context.getString(k1_2.h2);
            case 151:
                return context.getString(k1_2.T1);
            case 152:
                return context.getString(k1_2.Z1);
            case 153:
                return context.getString(k1_2.a2);
            case 154:
                return context.getString(k1_2.b2);
            case 155:
                return context.getString(k1_2.c2);
            case 156:
                return context.getString(k1_2.d2);
            case 157:
                return context.getString(k1_2.e2);
            case 158:
                return context.getString(k1_2.f2);
            case 159:
                return context.getString(k1_2.g2);
            case 160:
                return context.getString(k1_2.U1);
            case 161:
                return context.getString(k1_2.V1);
            case 162:
                return context.getString(k1_2.W1);
            case 163:
                return context.getString(k1_2.X1);
            case 164:
                return context.getString(k1_2.Y1);
            case 165:
                return context.getString(k1_2.m2);
            case 166:
                return "DFT_DL_CE";
            case 167:
                return "DFT_DL_CVCA";
            case 200:
                return context.getString(k1_2.j2);
            case 201:
                return context.getString(k1_2.k2);
            case 202:
                return context.getString(k1_2.l2);
            case 300:
                return context.getString(k1_2.y2);
            case 301:
                return context.getString(k1_2.z2);
            // From here on, single codes and small blocks alternate between resource text and
            // fixed constants, and the literal ones read the same in every locale.
            case 400:
                return "DFT_ATR";
            case 500:
                return "DFT_ESIGN_PK";
            case 501:
                return "DFT_ESIGN_SIGNEDDATA";
            case 600:
                return context.getString(k1_2.u1);
            case 601:
                return "DFT_MASTERLIST";
            case 602:
                return "DFT_DEFECTLIST";
            case 603:
                return "DFT_DEVIATIONLIST";
            case 700:
                return context.getString(k1_2.t1);
            case 701:
                return "DFT_SESSION";
            case 702:
                return "DFT_LOGDATA";
            case 703:
                return "DFT_CHIP_PROPERTIES";
            // 1000 is the highest code matched; nothing between 703 and 1000 has a label.
            case 1000:
                return "DFT_USERDEFINED";
            // Negative and unmatched codes return an empty string, unlike ResultNames, which
            // returns the decimal code.
            default:
                return "";
        }
    }

}
