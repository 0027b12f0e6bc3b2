package com.cyrabex.meta;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

/** A Gson ExclusionStrategy that doesn't serialize fields annotated with {@link NotSerialized}. */
public class NotSerializedExclusionStrategy implements ExclusionStrategy {
  @Override
  public boolean shouldSkipField(FieldAttributes f) {
    // Only the field's own annotation counts. Whole classes are never skipped.
    return f.getAnnotation(NotSerialized.class) != null;
  }

  @Override
  public boolean shouldSkipClass(Class<?> clazz) {
    return false;
  }
}
