package com.solmevio.hctracker.ublox.utility;

public class Hash {

    public static final int FNV1A_Prime32 = 0x01000193;         //   16777619
    public static final int FNV1A_Offset32 = 0x811c9dc5;        //   -2128831035

    // Xors each byte in, then multiplies.
    public static int FNV1A_32( byte[] buf, int prime, int offset ){
        int hash = offset;
        int length = buf.length;
        for( int i=0; i < length; i++ ){
            // Bytes are taken unsigned; overflow wraps silently.
            hash = (hash ^ (buf[i] & 0xff)) * prime;
        }
        return hash;
    }

    public static int FNV1A_32(byte[] buf){
        return FNV1A_32(buf, FNV1A_Prime32, FNV1A_Offset32);
    }

}
