// Stand-in for BlackReflection's top.niunaijun.blackreflection.annotation.BConstructor: the method creates a new instance with the constructor matching its arguments.
package top.niunaijun.blackreflection.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface BConstructor {
}
