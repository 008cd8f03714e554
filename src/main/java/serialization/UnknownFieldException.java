/*
 * Serialization error whose message combines fixed prefix text with the offending field index.
 */
package serialization;

public final class UnknownFieldException extends SerializationException {
	public UnknownFieldException(int index) {
		super(androidx.activity.c.i("An unknown field for index ", index));
	}
}
