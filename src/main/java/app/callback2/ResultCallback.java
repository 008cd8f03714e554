/*
 * Callback that receives a ResultData on success or on failure.
 */
package app.callback2;

import result.ResultData;

public interface ResultCallback {
    void onSuccess(ResultData resultArray);

    void onFailure(ResultData error);
}
