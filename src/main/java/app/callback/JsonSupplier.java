/*
 * Lets an object render itself as an org.json JSONObject on request.
 */
package app.callback;

import org.json.JSONObject;

public interface JsonSupplier {

    JSONObject toJson();
}
