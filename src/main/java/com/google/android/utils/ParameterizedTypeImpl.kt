/*
 * Builds a runtime description of a list type whose single type argument is the given class, so
 * reflection-based parsers can read such lists.
 */
package com.google.android.utils

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class ParameterizedTypeImpl(val elementType: Class<*>) : ParameterizedType {
        override fun getActualTypeArguments(): Array<Type> {
            return arrayOf(elementType)
        }

        override fun getOwnerType(): Type? {
            return null
        }

        override fun getRawType(): Type {
            // Always reports java.util.List as the raw type, whatever class is passed in.
            return MutableList::class.java
        }
    }
