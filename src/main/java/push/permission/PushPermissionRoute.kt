package push.permission

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import navigation2.NavigationDestination

/**
 * Single-instance destination. Its serializer writes the qualified name and gives back the instance on decode;
 * renaming the SerialName breaks decoding of routes saved under the old name.
 */
@Serializable
@SerialName("com.velvatix.mobile.feature.push_permission.PushPermissionRoute")
data object PushPermissionRoute : NavigationDestination
