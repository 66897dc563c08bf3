// Replacement for RxHttp (rxhttp), which the registry does not serve: only the members this app
// calls, handing the work on to OkHttp.
package rxhttp.wrapper.cahce;

public enum CacheMode {
    /** Ask the network; when that fails, answer from the cache. */
    REQUEST_NETWORK_FAILED_READ_CACHE
}
