/*
 * Holds up to ten integer settings at indexes 0 to 9, with a bitmask recording which indexes were
 * explicitly set. The getters check the matching bit and return a fallback when it is clear. merge
 * copies only the set entries of another instance.
 */
package http2

class Http2Settings {

    private var set: Int = 0
    private val values: IntArray = IntArray(10)

    fun getValue(i: Int): Int = values[i]

    /**
     * Mask 2 is bit 1, so this reads values[1] and returns -1 when it is unset.
     */
    fun getHeaderTableSize(): Int = if (set and 2 != 0) values[1] else -1

    fun getInitialWindowSize(): Int = if (set and 128 != 0) values[7] else 65535

    fun getMaxConcurrentStreams(): Int = if (set and 16 != 0) values[4] else Integer.MAX_VALUE

    fun getMaxFrameSize(i: Int): Int = if (set and 32 != 0) values[5] else i

    fun isSet(i: Int): Boolean = (set and (1 shl i)) != 0

    fun merge(other: Http2Settings) {
        for (i in 0 until 10) {
            if (other.isSet(i)) {
                set(i, other.getValue(i))
            }
        }
    }

    /**
     * Indexes outside 0 until 10 are ignored, and returning this allows chained calls.
     */
    fun set(i: Int, i2: Int): Http2Settings {
        if (i >= 0 && i < this.values.size) {
            this.set = (1 shl i) or this.set
            this.values[i] = i2
        }
        return this
    }

    fun size(): Int = Integer.bitCount(set)

    companion object
}
