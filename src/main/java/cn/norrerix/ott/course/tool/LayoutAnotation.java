/*
 * Marks a type with a layout id; source retention means the annotation is discarded at
 * compilation.
 */
package cn.norrerix.ott.course.tool;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.TYPE)
public @interface LayoutAnotation {
    int layoutId();
}
