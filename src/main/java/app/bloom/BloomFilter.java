package app.bloom;

/**
 * A hotspot bloom filter as delivered by the Wi-Fi scan source: hashCount hash functions over a
 * bit array of bitCount bits, packed eight to a byte (bit n is byte n >> 3, mask 1 << (n % 8)).
 * Membership is tested by the caller (HotspotManager), which derives the bit indexes itself.
 */
public final class BloomFilter {

    public final int hashCount;

    public final long bitCount;

    public final byte[] bits;

    public BloomFilter(int hashCount, long bitCount, byte[] bits) {
        if (bits == null || bitCount <= 0 || bitCount > (long) bits.length * 8) {
            throw new IllegalArgumentException("bitCount " + bitCount + " does not fit the bit array");
        }
        this.hashCount = hashCount;
        this.bitCount = bitCount;
        this.bits = bits;
    }
}
