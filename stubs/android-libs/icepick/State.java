// Stand-in for Icepick 3's @State (frankiesardo:icepick), published on Clojars only and not served by the registry
// here. Only the generated $$Icepick classes (in the tree) read these fields.
package icepick;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** A field saved into and restored from the instance-state Bundle. */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface State {
}
