/*
 * Describes List<T> at runtime, where T is the class given to the constructor, so reflective code
 * such as Gson can parse into that list without a TypeToken subclass.
 */
package com.cylalor.workouthelper.utils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

/**
 * Parameterized type implementation for {@link java.util.List}.
 */
public final class ParameterizedTypeImpl implements ParameterizedType {
    public final Class<?> typeArgument;

    public ParameterizedTypeImpl(Class<?> typeArgument) {
        this.typeArgument = typeArgument;
    }

    @Override
    public Type[] getActualTypeArguments() {
        // A new array is built on each call, so callers can't change the stored argument.
        return new Type[]{typeArgument};
    }

    @Override
    public Type getRawType() {
        return List.class;
    }

    @Override
    public Type getOwnerType() {
        // List is a top-level type, so it has no owner.
        return null;
    }
}
