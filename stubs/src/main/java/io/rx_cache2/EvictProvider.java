/* Stand-in for RxCache (not served here): a provider argument telling whether the kept result is to be dropped. */
package io.rx_cache2;

public class EvictProvider {
    private final boolean evict;

    public EvictProvider(boolean evict) {
        this.evict = evict;
    }

    public boolean isEvict() {
        return evict;
    }
}
