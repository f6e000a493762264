// Stand-in for Error Prone's @ResultIgnorabilityUnspecified, which no served error_prone_annotations version holds:
// a marker that a method's result may or may not be ignored; it changes nothing at run time.
package com.google.errorprone.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface ResultIgnorabilityUnspecified {
}
