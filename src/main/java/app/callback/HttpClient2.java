/*
 * Declares a POST of string data with parameters, and an upload of one file's bytes tagged with a
 * type and an index.
 */
package app.callback;

import java.util.Map;

/**
 * 网络请求接口，结果通过 {@link ErrorListener} 回调
 */
public interface HttpClient2 {

    void post(String url, String data, Map<String, String> params, ErrorListener caller);

    void upload(String url, byte[] fileContent, String fileType, int index, ErrorListener caller);
}
