package push.permission

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import navigation2.NavigationDestination

@Serializable
@SerialName("com.velvatix.mobile.feature.push_permission.PushPermissionRoute")
data object PushPermissionRoute : NavigationDestination
