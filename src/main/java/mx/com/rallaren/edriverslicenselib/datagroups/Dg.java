/*
 * Base for the data-group parsers: it holds the raw bytes a subclass stores in buffer and a
 * one-byte sid set through setSid. toString renders those bytes as hex, or returns an empty string
 * when none were stored.
 */
package mx.com.rallaren.edriverslicenselib.datagroups;

import com.ralnevio.documentreader.api.internal.utils.HexUtils;

public class Dg {

     protected byte sid;
     protected byte[] buffer;

    public Dg() {
    }

    void setSid(byte s) {
        sid = s;
    }


    public byte[] getBytes() {
        return buffer;
    }

    @Override
    public String toString() {
        StringBuilder res = new StringBuilder();

        if (buffer == null) {
            return "";
        }

        res.append(HexUtils.toHexString(buffer));
        


        return res.toString();
    }

}
