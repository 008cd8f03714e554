/*
 * Checked exception carrying only a message; it adds no fields or behavior.
 */
package errors;

public final class ConfigException extends Exception{
    public ConfigException(String message){
        super(message);
    }
}
