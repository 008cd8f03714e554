/*
 * One multipart form field holding either a byte array (kind 0) or a File (kind 1).
 * MultipartRequestBody writes kind 0 data directly and streams any other kind from the file.
 */
package net.jalvovia;

import java.io.File;
import java.io.Serializable;

import util.StringResources;

public final class FormPart {
    public final String name;
    public final String fileName;
    public int kind;
    public Serializable data;

    public FormPart(String name, byte[] data) {
        this(name, "");
        this.kind = 0;
        this.data = data;
    }

    /**
     * This constructor leaves kind at 0 and data at null, the Java defaults.
     */
    public FormPart(String name, String fileName) {
        this.name = name;
        this.fileName = fileName;
    }

    public FormPart(File file) {
        this("file", !StringResources.isEmpty("")? "" : file.getName());
        this.kind = 1;
        this.data = file;
    }
}
