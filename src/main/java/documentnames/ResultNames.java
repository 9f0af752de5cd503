/*
 * Converts an integer result code into a localized message string drawn from the app's Resources.
 * A single switch maps each listed code to a k1_2 resource identifier and returns getString for
 * it. Codes the switch does not list fall out of it. With a null context nothing is looked up and
 * an empty string comes back, so the decimal fallback only applies when a context exists.
 */
package documentnames;

import android.content.Context;
import android.content.res.Resources;

import com.ralnevio.documentreader.api.k1_2;

public class ResultNames {

    // Unknown codes are returned as their decimal value.
    public static String getResultName(Context context, int code) {
        // Returning before getResources keeps a null context from throwing; the result is an empty
        // string, not the decimal fallback used for unlisted codes.
        if (context == null) return "";
        // Resources is fetched once and used by whichever case matches. getString throws
        // Resources.NotFoundException if a k1_2 identifier is not in the app.
        Resources res = context.getResources();
        // Case labels must be distinct constants, so the order of cases has no effect, and adding
        // a value that is already listed fails to compile. Each case returns, so none falls
        // through.
        switch (code) {
            // Only 1, 2 and -1 are small codes; every other listed code is a large negative int.
            case 1:
                return res.getString(k1_2.x);
            case 2:
                return res.getString(k1_2.a);
            case -1:
                return res.getString(k1_2.c);
            // Cases -2097151984 through -2097151972 form a run of thirteen consecutive values,
            // split across three places in the switch.
            case -2097151984:
                return res.getString(k1_2.w0);
            case -2097151983:
                return res.getString(k1_2.u0);
            case -2097151982:
                return res.getString(k1_2.v0);
            case -2046820096:
                return res.getString(k1_2.R0);
            case -2046820095:
                return res.getString(k1_2.O0);
            case -2046820094:
                return res.getString(k1_2.P0);
            case -2046820093:
                return res.getString(k1_2.Q0);

            // -2046820352 and -2046820351, which sits at the very end, are adjacent codes handled
            // far apart; position in the switch carries no meaning.
            case -2046820352:
                return res.getString(k1_2.c1);
            case -2147456637:
                return res.getString(k1_2.W0);
            case -2147456636:
                return res.getString(k1_2.Y0);
            case -2147456635:
                return res.getString(k1_2.b1);
            case -2097151981:
                return res.getString(k1_2.r0);
            case -2097151980:
                return res.getString(k1_2.s0);
            case -2097151979:
                return res.getString(k1_2.q0);
            case -2097151978:
                return res.getString(k1_2.Z);
            case -2097151977:
                return res.getString(k1_2.a0);
            case -2097151976:
                return res.getString(k1_2.W);
            case -2097151975:
                return res.getString(k1_2.Y);
            case -2097151974:
                return res.getString(k1_2.V);
            case -2097151973:
                return res.getString(k1_2.X);

            // -2147352560 is 16 above -2147352576 and is listed apart from the -2147352576 to
            // -2147352570 group further down.
            case -2147352560:
                return res.getString(k1_2.G);
            case -2097151972:
                return res.getString(k1_2.t0);
            case -2097151936:
                return res.getString(k1_2.m0);
            case -2097151935:
                return res.getString(k1_2.l0);
            case -2097151934:
                return res.getString(k1_2.k0);
            case -2097151920:
                return res.getString(k1_2.A0);
            case -2097151919:
                return res.getString(k1_2.y0);
            case -2097151918:
                return res.getString(k1_2.z0);
            case -2097151904:
                return res.getString(k1_2.j0);
            // From -2097152000, which is listed near the end, up to -2096627712, each code is
            // 65536 above the previous one, and every step has its own resource.
            case -2097086464:
                return res.getString(k1_2.g0);
            case -2097020928:
                return res.getString(k1_2.f0);
            case -2096955392:
                return res.getString(k1_2.h0);
            case -2096889856:
                return res.getString(k1_2.e0);
            case -2096824320:
                return res.getString(k1_2.i0);
            case -2096758784:
                return res.getString(k1_2.d0);
            case -2096693248:
                return res.getString(k1_2.c0);
            case -2096627712:
                return res.getString(k1_2.b0);

            case -2097151952:
                return res.getString(k1_2.p0);
            case -2097151951:
                return res.getString(k1_2.o0);

            // -2097151999 and -2097151998 are one and two above -2097152000, which is handled
            // further down.
            case -2097151999:
                return res.getString(k1_2.n0);
            case -2097151998:
                return res.getString(k1_2.x0);

            case -2097151964:
                return res.getString(k1_2.S);
            case -2097151963:
                return res.getString(k1_2.P);
            case -2097151962:
                return res.getString(k1_2.N);
            case -2097151961:
                return res.getString(k1_2.M);
            case -2097151960:
                return res.getString(k1_2.T);
            case -2097151959:
                return res.getString(k1_2.L);
            case -2097151958:
                return res.getString(k1_2.O);
            // -2097151968 and -2097151967 both map to k1_2.U, so they produce the same text. The
            // rest of the run from -2097151968 to -2097151958 has one resource per code.
            case -2097151968:
                return res.getString(k1_2.U);
            case -2097151967:
                return res.getString(k1_2.U);
            case -2097151966:
                return res.getString(k1_2.R);
            case -2097151965:
                return res.getString(k1_2.Q);

            // The -2147418111 to -2147418100 codes appear out of order. -2147418109 and
            // -2147418105 are not listed, so they come back as "-2147418109" and "-2147418105".
            case -2147418110:
                return res.getString(k1_2.y);
            case -2147418111:
                return res.getString(k1_2.w);
            case -2147418107:
                return res.getString(k1_2.A);
            case -2147418106:
                return res.getString(k1_2.z);
            case -2147418108:
                return res.getString(k1_2.f);
            case -2147418101:
                return res.getString(k1_2.b);
            case -2147418103:
                return res.getString(k1_2.B0);
            case -2147418100:
                return res.getString(k1_2.C);
            case -2147418102:
                return res.getString(k1_2.d);
            case -2147418104:
                return res.getString(k1_2.e);

            // Together with -2147352576 below, these cover the seven consecutive codes -2147352576
            // to -2147352570, each with a distinct resource.
            case -2147352573:
                return res.getString(k1_2.F);
            case -2147352575:
                return res.getString(k1_2.K);
            case -2147352574:
                return res.getString(k1_2.D);
            case -2147352572:
                return res.getString(k1_2.J);
            case -2147352571:
                return res.getString(k1_2.E);
            case -2147352570:
                return res.getString(k1_2.I);

            case -2147352576:
                return res.getString(k1_2.H);

            case -2147456384:
                return res.getString(k1_2.J0);
            case -2147458429:
                return res.getString(k1_2.X0);
            case -2147458430:
                return res.getString(k1_2.E0);
            case -2147456382:
                return res.getString(k1_2.G0);
            // From -2080374784 to -2079391744 the sixteen codes rise in steps of 65536, each with
            // its own resource.
            case -2080374784:
                return res.getString(k1_2.o);
            case -2080309248:
                return res.getString(k1_2.v);
            case -2080243712:
                return res.getString(k1_2.h);
            case -2080178176:
                return res.getString(k1_2.g);
            case -2080112640:
                return res.getString(k1_2.k);
            case -2080047104:
                return res.getString(k1_2.l);
            case -2079981568:
                return res.getString(k1_2.r);
            case -2079916032:
                return res.getString(k1_2.i);
            case -2079850496:
                return res.getString(k1_2.q);
            case -2079784960:
                return res.getString(k1_2.j);
            case -2079719424:
                return res.getString(k1_2.p);
            case -2079653888:
                return res.getString(k1_2.m);
            case -2079588352:
                return res.getString(k1_2.n);
            case -2079522816:
                return res.getString(k1_2.u);
            case -2079457280:
                return res.getString(k1_2.t);
            case -2079391744:
                return res.getString(k1_2.s);

            case -2046819582:
                return res.getString(k1_2.K0);
            case -2097152000:
                return res.getString(k1_2.B);
            case -2147458112:
                return res.getString(k1_2.V0);
            case -2146409536:
                return res.getString(k1_2.Z0);
            case -2147458111:
                return res.getString(k1_2.a1);
            case -2147456376:
                return res.getString(k1_2.T0);
            case -2147456256:
                return res.getString(k1_2.F0);

            // Codes -2046819584 to -2046819575 appear here in mixed order, interleaved with
            // -2046819840 to -2046819836. All of them are matched exactly, not by range.
            case -2046819584:
                return res.getString(k1_2.S0);
            case -2046819581:
                return res.getString(k1_2.N0);
            case -2046819839:
                return res.getString(k1_2.e1);
            case -2046819580:
                return res.getString(k1_2.M0);
            case -2046819836:
                return res.getString(k1_2.d1);
            case -2046819579:
                return res.getString(k1_2.U0);
            case -2046819576:
                return res.getString(k1_2.D0);
            case -2046819583:
                return res.getString(k1_2.i1);
            case -2046819577:
                return res.getString(k1_2.I0);
            case -2046819838:
                return res.getString(k1_2.g1);
            case -2046819840:
                return res.getString(k1_2.f1);
            case -2046819837:
                return res.getString(k1_2.h1);
            case -2046819575:
                return res.getString(k1_2.H0);
            case -2046819578:
                return res.getString(k1_2.L0);
            // -2046820351 is the last case. A code that matches none, for example 3, leaves the
            // switch and reaches the decimal fallback.
            case -2046820351:
                return res.getString(k1_2.C0);
        }

        // Negative codes keep their minus sign, so -2147418109 becomes "-2147418109", and no
        // resource is read on this path.
        return String.valueOf(code);
    }
}
