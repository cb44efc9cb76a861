/*
 * Computes 32-bit MurmurHash3 values over a byte range or over the UTF-8 form of a character
 * range. Both methods pack bytes little-endian into 32-bit blocks, mix each full block into the
 * seed, mix the zero-padded tail, xor in the byte count and apply the same final avalanche. So
 * text that the char method encodes as UTF-8 hashes the same as its bytes would.
 */
package app.hash;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

public final class Murmur3Hash {

    /** Hashes the UTF-8 encoding of the given characters without building a byte array. */
    public static int murmurHash3Chars(CharSequence charSequence, int offset, int length, int seed) {
        int end = offset + length;
        int bitCount = 0;
        int byteCount = 0;
        int buffer = 0;
        while (offset < end) {
            int next = offset + 1;
            int encoded = charSequence.charAt(offset);
            int bits = 8;
            // Each branch leaves one to four UTF-8 bytes in encoded, first byte lowest, and sets
            // bits to their size.
            if (encoded < 128) {
                offset = next;
            } else if (encoded < 2048) {
                encoded = (encoded & 0x3f | 0x80) << 8 | (encoded >> 6 | 0xc0);
                offset = next;
                bits = 16;
            } else if (encoded >= 55296 && encoded <= 57343 && next < end) {
                // A surrogate with a char after it becomes one code point and four bytes,
                // consuming both chars; subtracting 55232 before the shift also adds the 0x10000
                // offset.
                offset += 2;
                int codePoint = (encoded - 55232 << 10) + (charSequence.charAt(next) & 0x3ff);
                encoded = (codePoint & 0x3f | 0x80) << 24
                        | ((codePoint >> 18 | 0xf0) & 0xff | (codePoint >> 12 & 0x3f | 0x80) << 8 | (codePoint >> 6 & 0x3f | 0x80) << 16);
                bits = 32;
            } else {
                encoded = (encoded & 0x3f | 0x80) << 16 | (encoded >> 12 | 0xe0 | (encoded >> 6 & 0x3f | 0x80) << 8);
                offset = next;
                bits = 24;
            }
            // Bytes past bit 32 are shifted out here and kept below: with 24 bits buffered, a
            // two-byte char fills the block, 8 bits remain, and buffer becomes encoded >>> 8, its
            // second byte.
            buffer |= encoded << bitCount;
            bitCount += bits;
            if (bitCount >= 32) {
                int block = buffer * -862048943;
                int mixed = seed ^ (block >>> 17 | block << 15) * 461845907;
                seed = (mixed >>> 19 | mixed << 13) * 5 - 430675100;
                bitCount -= 32;
                if (bitCount != 0) {
                    buffer = encoded >>> bits - bitCount;
                } else {
                    buffer = 0;
                }
                byteCount += 4;
            }
        }
        // Up to three leftover bytes are mixed as one zero-padded block, without the
        // rotate-multiply-add step.
        if (bitCount > 0) {
            byteCount += bitCount >> 3;
            int block = buffer * -862048943;
            seed ^= (block << 15 | block >>> 17) * 461845907;
        }
        int hash = seed ^ byteCount;
        int mixed1 = (hash ^ hash >>> 16) * -2048144789;
        int mixed2 = (mixed1 ^ mixed1 >>> 13) * -1028477387;
        return mixed2 ^ mixed2 >>> 16;
    }

    /**
     * No bounds are checked: offset + length must lie within bytes. Example: length 7 from offset
     * 0 mixes bytes 0 to 3 as a block, then bytes 4 to 6 as the tail.
     */
    @SuppressFBWarnings(justification = "deliberate", value = {"SF_SWITCH_FALLTHROUGH", "SF_SWITCH_NO_DEFAULT"})
    public static int murmurHash3Bytes(byte[] bytes, int offset, int length, int seed) {
        int alignedEnd = (length & ~3) + offset;
        for (; offset < alignedEnd; offset += 4) {
            // The fourth byte needs no mask; shifting it by 24 drops its sign bits.
            int block = (bytes[offset] & 0xff | (bytes[offset + 1] & 0xff) << 8 | (bytes[offset + 2] & 0xff) << 16 | bytes[offset + 3] << 24) * -862048943;
            int mixed = seed ^ (block << 15 | block >>> 17) * 461845907;
            seed = (mixed >>> 19 | mixed << 13) * 5 - 430675100;
        }
        int remainder = length & 3;
        int tail = 0;
        int tailBlock;
        if (remainder != 1) {
            if (remainder != 2) {
                if (remainder == 3) {
                    tail = (bytes[alignedEnd + 2] & 0xff) << 16;
                    tail |= (bytes[alignedEnd + 1] & 0xff) << 8;
                    tailBlock = (bytes[alignedEnd] & 0xff | tail) * -862048943;
                    seed ^= (tailBlock >>> 17 | tailBlock << 15) * 461845907;
                }
            } else {
                tail |= (bytes[alignedEnd + 1] & 0xff) << 8;
                tailBlock = (bytes[alignedEnd] & 0xff | tail) * -862048943;
                seed ^= (tailBlock >>> 17 | tailBlock << 15) * 461845907;
            }
        } else {
            tailBlock = (bytes[alignedEnd] & 0xff | tail) * -862048943;
            seed ^= (tailBlock >>> 17 | tailBlock << 15) * 461845907;
        }
        int hash = seed ^ length;
        int mixed1 = (hash ^ hash >>> 16) * -2048144789;
        int mixed2 = (mixed1 ^ mixed1 >>> 13) * -1028477387;
        return mixed2 ^ mixed2 >>> 16;
    }
}
