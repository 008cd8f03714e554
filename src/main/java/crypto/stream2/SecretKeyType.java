/*
 * Cipher key types. Each constant keeps its own copy of the labels passed in, so later changes to
 * that array do not reach it.
 */
package crypto.stream2;

import java.util.Arrays;

public enum SecretKeyType {

	Kratos(
		"YOUR_SECRET_KEY"
	);

	public final String labels[];

	private SecretKeyType(final String... labels) {
		this.labels = Arrays.copyOf(labels, labels.length);
	}

}
