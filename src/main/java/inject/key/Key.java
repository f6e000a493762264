/*
 * Identifies a binding by a value type paired with a qualifier annotation type. Equality, hashing
 * and the text form all use both parts.
 */
package inject.key;

import java.lang.annotation.Annotation;

public final class Key<T> {

  public final Class<? extends Annotation> annotationType;
  public final Class<T> type;

  public Key(Class<? extends Annotation> annotationType, Class<T> type) {
    this.annotationType = annotationType;
    this.type = type;
  }

  /**
   * Uses Unqualified as the qualifier, so Key.of(String.class) prints as just java.lang.String and
   * equals any other unqualified String key.
   */
  public static <T> Key<T> of(Class<T> type) {
    return new Key<T>(Unqualified.class, type);
  }

  @Override public final boolean equals(Object o) {
    if (this == o) return true;
    // An exact class check; because Key is final, this matches instanceof.
    if (o == null || Key.class != o.getClass()) return false;
    Key<?> key = (Key<?>) o;
    return type.equals(key.type) && annotationType.equals(key.annotationType);
  }

  @Override public final int hashCode() {
    int result = type.hashCode();
    // Combines the hashes of the same two fields that equals compares.
    result = 31 * result + annotationType.hashCode();
    return result;
  }

  @Override
  public final String toString() {
    Class<?> type = this.type;
    Class<?> annotationType = this.annotationType;
    if (annotationType == Unqualified.class) {
      return type.getName();
    }
    return "@" + annotationType.getName() + " " + type.getName();
  }

  /** Marks a key that carries no qualifier annotation. */
  public @interface Unqualified {
  }
}
