/*
 * Runtime-retained annotation holding a Class value and a nullSafe flag that defaults to true.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(value=RetentionPolicy.RUNTIME)
public @interface ClassBinding {

    public Class value();

    public boolean nullSafe() default true;
}
