/*
 * Runtime annotation naming a class through with(), which falls back to Codec.class when unset.
 */
package serialization;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface WithSerializer {
	Class with() default Codec.class;
}
