/*
 * With one argument, the retry limit is clamped to zero or more and timeoutSeconds is set to 30;
 * the no-argument form leaves both at 0.
 */
package adcache;

public final class RetryConfig {
    public int retryLimit;
    public int timeoutSeconds;

    public RetryConfig() {
    }

    public RetryConfig(int limit) {
        this.retryLimit = Math.max(0, limit);
        this.timeoutSeconds = Math.max(0, 30);
    }
}
