/*
 * The GET and POST verbs; toString gives the uppercase name, which HttpRequest.toString prints.
 */
package net.jalvovia;

public enum HttpMethod2 {

    Get("GET"),
    Post("POST");

    public final String value;

    HttpMethod2(String value) {
        this.value = value;
    }

    @Override
    public final String toString() {
        return value;
    }
}
