/*
 * Lets code call these scope lookups as extensions on d_2, passing the receiver and arguments
 * unchanged to the matching UserPreferencesKt function.
 */
package scope

import kotlin.reflect.jvm.internal.impl.descriptors.d_2
import kotlin.reflect.jvm.internal.impl.types.checker.f
import kotlin.reflect.jvm.internal.impl.types.f2_2
import scopes.DescriptorScope

fun d_2.refinedScope(typeSubstitution: f2_2, kotlinTypeRefiner: f): DescriptorScope {
   return UserPreferencesKt.refinedScope(this, typeSubstitution, kotlinTypeRefiner);
}

/**
 * Unlike refinedScope, this variant takes no type substitution.
 */
fun d_2.refinedUnsubstitutedScope(kotlinTypeRefiner: f): DescriptorScope {
   return UserPreferencesKt.refinedUnsubstitutedScope(this, kotlinTypeRefiner);
}
