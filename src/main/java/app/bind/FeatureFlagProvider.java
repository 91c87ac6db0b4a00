/*
 * Answers Hilt's activity-level queries about view models. getViewModelKeys returns every
 * view-model class, each mapped to TRUE. getViewModelComponentBuilder starts a ViewModelBuilder
 * from the shared AppComponent and ScopeHolder. The keys come from viewModelNames, a LinkedHashMap
 * whose insertion order StateComponent relies on: it pairs each name with a provider by position.
 * ActivityCallback casts the activity's generated component to this type the first time the
 * activity's context becomes available.
 */
package app.bind;

import app.alriren.HifzReviewViewModel;
import app.alriren.HifzTutorialViewModel;
import app.auth.signup.GoogleSignInViewModel;
import app.auth.signup.NameViewModel;
import app.auth.signup.PhoneInputViewModel;
import app.auth.signup.PhoneVerifyViewModel;
import app.calendar.GroupViewModel;
import app.calendar.PlanViewModel;
import app.challenge.ChallengeViewModel;
import app.channel.ChannelViewModel;
import app.contact.ContactViewModel;
import app.content.AboutViewModel;
import app.content.FaqViewModel;
import app.content.TermsViewModel;
import app.core.tasks.CounterViewModel;
import app.faraj.FarajViewModel;
import app.home.ConfigViewModel;
import app.home.HomeViewModel;
import app.library.ui.ReaderViewModel;
import app.messages.MessagesViewModel;
import app.navigation.actions.ActionsViewModel;
import app.navigation.actions.CalendarViewModel;
import app.plandetail.PlanDetailListViewModel;
import app.plandetail.PlanDetailViewModel;
import app.profile.ProfileViewModel;
import app.splash.SplashViewModel;
import charity.CharityViewModel;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.LazyClassKeyMap;
import drawer.LoaderViewModel;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The activity's component: which view models the app's view-model component builds, and the
 * builder of that component.
 */
public final class FeatureFlagProvider implements ActivityComponent, GeneratedComponent, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint {
    /**
     * The application graph and the retained scope. Both are passed unchanged to every
     * ViewModelBuilder this class creates.
     */
    public final AppComponent component;
    public final ScopeHolder scope;

    public FeatureFlagProvider(AppComponent component, ScopeHolder scope) {
        this.component = component;
        this.scope = scope;
    }

    /**
     * Builds a fresh map on every call and makes it read-only. LazyClassKeyMap.of then presents
     * the String-keyed map as a Class-keyed one. The empty-map branch is never taken today,
     * because viewModelNames always returns 30 entries.
     */
    public final Map<Class<?>, Boolean> provideFeatureFlags() {
        Map<String, Boolean> flags = viewModelNames();
        Map<String, Boolean> map = flags.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(flags);
        return LazyClassKeyMap.of(map);
    }

    /** The view models' class names, in StateComponent's order. */
    public static Map<String, Boolean> viewModelNames() {
        // Every value is TRUE, so only the keys carry information.
        Boolean trueValue = Boolean.TRUE;
        // Insertion order is the contract with StateComponent: the n-th name gets provider n.
        // Inserting, removing or reordering a line shifts every later pairing. For example,
        // FaqViewModel is ninth and gets provider8, but adding a class before it would give it
        // provider9. A duplicate class would overwrite in place and shorten the map by one.
        Map<String, Boolean> flags = new LinkedHashMap<>();
        flags.put(AboutViewModel.class.getName(), trueValue);
        flags.put(ActionsViewModel.class.getName(), trueValue);
        flags.put(CalendarViewModel.class.getName(), trueValue);
        flags.put(ChallengeViewModel.class.getName(), trueValue);
        flags.put(ChannelViewModel.class.getName(), trueValue);
        flags.put(CharityViewModel.class.getName(), trueValue);
        flags.put(ContactViewModel.class.getName(), trueValue);
        flags.put(LoaderViewModel.class.getName(), trueValue);
        flags.put(FaqViewModel.class.getName(), trueValue);
        flags.put(FarajViewModel.class.getName(), trueValue);
        flags.put(GoogleSignInViewModel.class.getName(), trueValue);
        flags.put(GroupViewModel.class.getName(), trueValue);
        flags.put(HifzReviewViewModel.class.getName(), trueValue);
        flags.put(HifzTutorialViewModel.class.getName(), trueValue);
        flags.put(HomeViewModel.class.getName(), trueValue);
        flags.put(ReaderViewModel.class.getName(), trueValue);
        flags.put(ConfigViewModel.class.getName(), trueValue);
        // This unqualified SettingsViewModel has no import, so it resolves within this package. It
        // is a different class from app.plans.SettingsViewModel below, and each gets its own entry
        // and provider.
        flags.put(SettingsViewModel.class.getName(), trueValue);
        flags.put(MessagesViewModel.class.getName(), trueValue);
        flags.put(PlanViewModel.class.getName(), trueValue);
        flags.put(CounterViewModel.class.getName(), trueValue);
        flags.put(PhoneVerifyViewModel.class.getName(), trueValue);
        flags.put(PhoneInputViewModel.class.getName(), trueValue);
        flags.put(PlanDetailViewModel.class.getName(), trueValue);
        flags.put(PlanDetailListViewModel.class.getName(), trueValue);
        flags.put(NameViewModel.class.getName(), trueValue);
        flags.put(ProfileViewModel.class.getName(), trueValue);
        flags.put(app.plans.SettingsViewModel.class.getName(), trueValue);
        flags.put(SplashViewModel.class.getName(), trueValue);
        flags.put(TermsViewModel.class.getName(), trueValue);
        return flags;
    }

    /**
     * Hilt reads these keys to decide which view models this activity's factory may create. The
     * result is rebuilt on every call.
     */
    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
        return provideFeatureFlags();
    }

    /**
     * Returns a new builder on each call. The view-model component it builds shares this
     * activity's AppComponent and ScopeHolder.
     */
    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
        return new ViewModelBuilder(component, scope);
    }
}
