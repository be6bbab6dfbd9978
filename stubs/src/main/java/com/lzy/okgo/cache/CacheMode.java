// Stands in for OkGo 3.x com.lzy.okgo.cache.CacheMode: how a request uses the in-memory cache.
package com.lzy.okgo.cache;

/**
 * OkGo 3.x also has DEFAULT and IF_NONE_CACHE_REQUEST, which are absent here.
 */
public enum CacheMode {
    /** Network only; nothing is stored. */
    NO_CACHE,
    /** Network first; when it fails, a stored answer is handed to onCacheSuccess. */
    REQUEST_FAILED_READ_CACHE,
    /** A stored answer goes to onCacheSuccess at once, then the network answer to onSuccess. */
    FIRST_CACHE_THEN_REQUEST
}
