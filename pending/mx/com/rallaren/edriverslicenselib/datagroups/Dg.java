package mx.com.rallaren.edriverslicenselib.datagroups;

import util.HexUtil;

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

        res.append(HexUtil.bytesToHex(buffer));
        


        return res.toString();
    }

}
