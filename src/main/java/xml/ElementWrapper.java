/*
 * Hands a DOM Element to the JsonArrayWrapper constructor and also keeps it in a public final
 * field, so callers can reach it directly.
 */
package xml;

import org.w3c.dom.Element;

import wrappers.JsonArrayWrapper;

public final class ElementWrapper extends JsonArrayWrapper {

    public final Element element;

    public ElementWrapper(Element element) {
        super(element);
        this.element = element;
    }

}
