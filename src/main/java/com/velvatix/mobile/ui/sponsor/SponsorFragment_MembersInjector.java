/*
 * Fills the navigator field of a SponsorFragment from a NavigationEventBus provider. injectMembers
 * fetches one value per call and hands it to the static injectNavigator, which does the plain
 * field assignment and can also be called directly.
 */
package com.velvatix.mobile.ui.sponsor;

import com.velvatix.mobile.feature.navigation.NavigationEventBus;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class SponsorFragment_MembersInjector implements MembersInjector<SponsorFragment> {
    public final Provider<NavigationEventBus> navigatorProvider;

    public SponsorFragment_MembersInjector(Provider<NavigationEventBus> provider) {
        this.navigatorProvider = provider;
    }

    public static MembersInjector<SponsorFragment> create(Provider<NavigationEventBus> provider) {
        return new SponsorFragment_MembersInjector(provider);
    }

    @Override // dagger.MembersInjector
    public void injectMembers(SponsorFragment sponsorFragment) {
        // Calls get once per injection, so whether fragments share a bus depends on the provider's
        // scope.
        injectNavigator(sponsorFragment, this.navigatorProvider.get());
    }

    /**
     * The annotation records the target field, and the direct assignment requires navigator to be
     * non-private so this same-package class can set it.
     */
    @InjectedFieldSignature("com.velvatix.mobile.ui.sponsor.SponsorFragment.navigator")
    public static void injectNavigator(SponsorFragment sponsorFragment, NavigationEventBus navigationEventBus) {
        sponsorFragment.navigator = navigationEventBus;
    }
}
