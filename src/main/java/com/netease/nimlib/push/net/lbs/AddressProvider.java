package com.netease.nimlib.push.net.lbs;

/**
 * The link addresses of one kind of link, taken in turn: each address is tried the given number of
 * times before the next one; after the last comes the first again.
 */
public class AddressProvider {

    private final String key;

    private final int triesPerAddress;

    private String[] addresses = new String[0];

    private int index;

    private int tries;

    private boolean cancelled;

    /**
     * @param key             names the kind of link, for logs
     * @param triesPerAddress how many times each address is given before the next one
     */
    public AddressProvider(String key, String cachedAddress, String defaultAddress, int triesPerAddress) {
        this.key = key;
        this.triesPerAddress = Math.max(1, triesPerAddress);
        if (cachedAddress != null || defaultAddress != null) {
            setAddresses(cachedAddress != null ? new String[]{cachedAddress} : new String[]{defaultAddress});
        }
    }

    public synchronized void setAddresses(String[] addresses) {
        this.addresses = addresses;
        index = 0;
        tries = 0;
        cancelled = false;
    }

    /**
     * The address to try next; null when there is none or the provider was cancelled.
     */
    public synchronized String nextAddress() {
        if (cancelled || addresses.length == 0) {
            return null;
        }
        if (tries >= triesPerAddress) {
            tries = 0;
            index = (index + 1) % addresses.length;
        }
        tries++;
        return addresses[index];
    }

    public synchronized void cancel() {
        cancelled = true;
    }

    @Override
    public String toString() {
        return key;
    }
}
