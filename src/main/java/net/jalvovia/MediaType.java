/*
 * Parses a Content-Type style string into a lowercased type, subtype and optional charset, keeping
 * the original text as fullType. parse returns null for anything it cannot read in full.
 */
package net.jalvovia;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import util.StringResources;

public final class MediaType {

    public final String type;
    public final String subtype;
    public final String fullType;
    public final String charset;

    public static final Pattern TYPE_PATTERN = Pattern.compile("([a-zA-Z0-9-!#$%&'*+.^_`{|}~]+)/([a-zA-Z0-9-!#$%&'*+.^_`{|}~]+)");
    public static final Pattern PARAMETER_PATTERN = Pattern.compile(";\\s*(?:([a-zA-Z0-9-!#$%&'*+.^_`{|}~]+)=(?:([a-zA-Z0-9-!#$%&'*+.^_`{|}~]+)|\"([^\"]*)\"))?");

    public MediaType(String fullType, String type, String subtype, String charset) {
        this.fullType = fullType;
        this.type = type;
        this.subtype = subtype;
        this.charset = charset;
    }

    /**
     * For Text/HTML; Charset="UTF-8" the result is type text, subtype html and charset utf-8, with
     * fullType the unchanged input.
     */
    public static MediaType parse(String mediaType) {
        if (!StringResources.isEmpty(mediaType)) {
            Matcher typeMatcher = TYPE_PATTERN.matcher(mediaType);
            // lookingAt anchors type/subtype at the start but allows text after it, which the
            // parameter loop must then consume.
            if (typeMatcher.lookingAt()) {
                String type = typeMatcher.group(1).toLowerCase(Locale.US);
                String subtype = typeMatcher.group(2).toLowerCase(Locale.US);
                String charset = null;

                Matcher parameterMatcher = PARAMETER_PATTERN.matcher(mediaType);
                for (int s=typeMatcher.end(); s<mediaType.length(); ) {
                    parameterMatcher.region(s, mediaType.length());
                    // Each step must match at exactly position s, so a trailing space or stray
                    // text between parameters rejects the whole value.
                    if (!parameterMatcher.lookingAt()) return null;

                    String name = parameterMatcher.group(1);
                    if (name != null && name.equalsIgnoreCase("charset")) {
                        String charsetParameter = parameterMatcher.group(2);
                        String value;
                        if (charsetParameter != null) {
                            // A token wrapped in single quotes, such as 'utf-8', is unwrapped; a
                            // bare '' of length 2 is kept as is.
                            value = (charsetParameter.startsWith("'")
                                    && charsetParameter.endsWith("'")
                                    && charsetParameter.length() > 2)
                                    ? charsetParameter.substring(1, charsetParameter.length() - 1)
                                    : charsetParameter;
                        } else {
                            // Group 3 is the inside of a double-quoted value.
                            value = parameterMatcher.group(3);
                        }
                        // conflicting charset parameters make the media type invalid
                        if (charset != null && !value.equalsIgnoreCase(charset)) return null;
                        charset = value;
                    }

                    s = parameterMatcher.end();
                }

                // type and subtype are lowercased with Locale.US, but charset uses the default
                // locale.
                return new MediaType(mediaType, type, subtype, charset != null? charset.toLowerCase() : null);
            }
        }
        return null;
    }

    @Override
    public final String toString() {
        return fullType;
    }
}
