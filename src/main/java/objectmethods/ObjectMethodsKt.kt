/*
 * Recognises functions shaped like the Object methods: toString or hashCode with no value
 * parameters, or equals when returnsJavaObject holds. isBuiltinObjectMethod also requires the
 * containing class to be an interface.
 */
package objectmethods

import kotlin.collections.r0_2

fun isObjectMethod(functionDescriptor: FunctionDescriptor): Boolean {
    val name = functionDescriptor.getName().b()
    return when (name.hashCode()) {
        -1776922004 -> {
            if (name != "toString") {
                return false
            }
            functionDescriptor.valueParameters().isEmpty()
        }

        -1295482945 -> {
            if (name != "equals") {
                return false
            }
            returnsJavaObject(functionDescriptor)
        }

        147696667 -> {
            if (name != "hashCode") {
                return false
            }
            functionDescriptor.valueParameters().isEmpty()
        }

        else -> false
    }
}

fun isBuiltinObjectMethod(descriptor: Descriptor): Boolean = descriptor.containingClass().isInterface() && descriptor is FunctionDescriptor && isObjectMethod(descriptor)

fun returnsJavaObject(functionDescriptor: FunctionDescriptor): Boolean {
    val classifierDescriptor =
        r0_2
            .p5(functionDescriptor.valueParameters())
            ?.getType() as? ClassifierType

    // Any null or failed cast along this chain ends in false.
    return (classifierDescriptor
        ?.classifier() as? ClassDescriptor)
        ?.fqName()
        ?.a() == "java.lang.Object"
}
