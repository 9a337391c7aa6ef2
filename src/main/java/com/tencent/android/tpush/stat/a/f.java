/*
 * Encrypts and decrypts byte arrays with the RC4 stream cipher, under either a fixed built-in key
 * or a key the caller passes. The one-argument a and b both supply the built-in key and delegate
 * to the two-argument a. That method runs key scheduling and then XORs the input with the
 * generated keystream. Because XOR undoes itself, encrypting and decrypting are the same
 * operation.
 */
package com.tencent.android.tpush.stat.a;

import android.util.Base64;

/**
 * 使用RC4算法对信息进行简单加密
 */
public class f {

    /**
     * Decodes the built-in key again on every call, so each caller gets a fresh array.
     */
    static byte[] a() {
        return Base64.decode("MDNhOTc2NTExZTJjYmUzYTdmMjY4MDhmYjdhZjNjMDU=", Base64.DEFAULT) ;
    }

    public static byte[] a(byte[] input){
        return a(input, a());
    }

    public static byte[] b(byte[] input){
        return b(input, a());
    }

    static byte[] a(byte[] input, byte[] key) {
        int[] s = new int[256]; // S-box

        int[] k = new int[256]; // key repeated over 256 cells

        int tmp; // swap variable
        int t;   // cells from S,  0-255
        int x = 0, y = 0; // indexes in S box

        int keylen = key.length;
        // The key is repeated over 256 cells with i % keylen, so an empty key would divide by zero
        // and a key longer than 256 bytes would never be fully used.
        if (keylen < 1 || keylen > 256) {
            throw new IllegalArgumentException("key must be between 1 and 256 bytes");
        }

        for (int i = 0; i < 256; i++) {
            s[i] = i;
            k[i] = key[(i % keylen)];
        }

        // Initialisation of the seed table (Key Scheduling Algorithm - KSA)

        for (int i = 0; i < 256; i++) {
            y = (y + s[i] + k[i]) & 0xFF;
            tmp = s[i];
            s[i] = s[y];
            s[y] = tmp;
        }

        byte[] keyStream = new byte[input.length];

        // y is reset so the generation phase starts from x = y = 0; x is still 0 from its
        // declaration.
        y = 0;

        // Encoding/decoding of the input (Pseudo-Random Generation Algorithm - PRGA)
        for (int i = 0; i < input.length; i++) {
            x = (x + 1) & 0xFF;
            y = (y + s[x]) & 0xFF;
            tmp = s[x];
            s[x] = s[y];
            s[y] = tmp;
            t = (s[x] + s[y]) & 0xFF;

            // Despite its name, keyStream holds the output (input XOR keystream); empty input
            // gives an empty array.
            keyStream[i] = (byte) (s[t] ^ input[i]);
        }

        return keyStream;
    }

    /**
     * Same as a, because RC4 decryption is identical to encryption.
     */
    static byte[] b(byte[] input, byte[] key){
        return a(input, key);
    }
}
