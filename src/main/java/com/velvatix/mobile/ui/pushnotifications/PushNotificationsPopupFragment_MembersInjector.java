/*
 * Sets the navigator field of PushNotificationsPopupFragment, which holds a NavigationEventBus,
 * from a provider. create() wraps the provider in a new injector. injectMembers resolves the
 * provider, and the static injectNavigator writes the field.
 */
package com.velvatix.mobile.ui.pushnotifications;

import com.velvatix.mobile.feature.navigation.NavigationEventBus;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

/**
 * Sets the navigator field on PushNotificationsPopupFragment. Each injectMembers call asks the
 * provider afresh.
 */
@QualifierMetadata

@DaggerGenerated
public final
class PushNotificationsPopupFragment_MembersInjector implements
		MembersInjector<PushNotificationsPopupFragment> {
	/**
	 * Final, so it is set once in the constructor and never replaced.
	 */
	public final Provider<NavigationEventBus> navigatorProvider;

	public PushNotificationsPopupFragment_MembersInjector(
			
			Provider<NavigationEventBus> navigatorProvider) {
		this.navigatorProvider = navigatorProvider;
	}

	
	public 
	
	static 
	MembersInjector<PushNotificationsPopupFragment> create(
			
			Provider<NavigationEventBus> navigatorProvider) {
		// Each call builds a separate injector around the given provider; the injector keeps no
		// other state.
		return
				new PushNotificationsPopupFragment_MembersInjector(navigatorProvider);
	}

	@Override
	public void injectMembers(
			
			PushNotificationsPopupFragment instance) {
		// Whether the same bus comes back each time depends on the binding's scope, not on this
		// class.
		injectNavigator(instance, navigatorProvider.get());
	}

	/**
	 * Static, so a caller that already holds a bus can set the field without a provider or an
	 * injector.
	 */
	@InjectedFieldSignature
	("com.velvatix.mobile.ui.pushnotifications.PushNotificationsPopupFragment.navigator")
	public
	
	static void injectNavigator(
			PushNotificationsPopupFragment instance, NavigationEventBus navigator) {
		// The field must stay non-private and keep the name recorded in the signature annotation
		// above.
		instance.navigator =
				navigator;
	}
}
