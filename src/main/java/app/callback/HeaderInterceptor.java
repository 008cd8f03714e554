/*
 * Takes a raw, untyped header map and returns a header map to use in its place.
 */
package app.callback;

import java.util.Map;

/**
 * 请求头拦截器接口
 */
public interface HeaderInterceptor {

    public Map intercept(Map headers);
}
