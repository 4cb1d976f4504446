/*
 * Hashes a byte array with a seed: each whole 4-byte block is mixed into h, the one to three
 * leftover bytes are folded in, and a final mix spreads the bits over the result.
 */
package com.valdelor.bungiemobile.platform.misc;

/**
 * The 32-bit MurmurHash2 of a byte array (little-endian 4-byte blocks).
 */
public final class MurmurHash2 {
    /**
     * The multiplier and shift that every mixing step below uses.
     */
    private static final int M = 0x5bd1e995;
    private static final int R = 24;

    public static int hash(byte[] data, int seed) {
        int length = data.length;
        int h = seed ^ length;

        int blocks = length / 4;
        for (int i = 0; i < blocks; i++) {
            int offset = i * 4;
            // Little-endian: the bytes 01 02 03 04 give k = 0x04030201.
            int k = (data[offset] & 0xff) | ((data[offset + 1] & 0xff) << 8)
                    | ((data[offset + 2] & 0xff) << 16) | ((data[offset + 3] & 0xff) << 24);
            k *= M;
            k ^= k >>> R;
            k *= M;
            h *= M;
            h ^= k;
        }

        int tail = blocks * 4;
        // The cases fall through, so three leftover bytes fold in all three before one multiply;
        // with none left over, nothing is folded in here.
        switch (length - tail) {
            case 3:
                h ^= (data[tail + 2] & 0xff) << 16;
            case 2:
                h ^= (data[tail + 1] & 0xff) << 8;
            case 1:
                h ^= (data[tail] & 0xff);
                h *= M;
        }

        h ^= h >>> 13;
        h *= M;
        h ^= h >>> 15;
        return h;
    }
}
