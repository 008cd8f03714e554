/*
 * Turns an HttpRequest, a File and a JsAction into a RequestHolder; implementations may throw
 * IOException.
 */
package net.jalvovia;

import java.io.File;
import java.io.IOException;

import actions.JsAction;

public interface UploadFactory {

    RequestHolder createUpload(HttpRequest request, File file, JsAction uploadInfo) throws IOException;
}
