/*
 * Two values marking whether loaded content came from the cache or the network.
 */
package app.transport;

public enum TransportSource {
    CACHE,
    NETWORK
}
