/*
 * Chooses a creator for each requested class: classes found in the factories map are built by a
 * ViewModelFactory over the given r_2 through the extras-taking b method, and every other class
 * goes to the fallback d1_2. The one-argument a refuses mapped classes outright. create wires this
 * up for a HostActivity from an object found through DependencyLookup.
 */
package app.lifecycle;

import activity.HostActivity;

import android.support.v4.media.session.r_2;

import androidx.lifecycle.a1_2;
import androidx.lifecycle.d1_2;

import app.bind.FeatureFlagProvider;

import detection.AndroidDetector;

import extras.ExtrasMap;

import injection.ClassMap;

import util.DependencyLookup;

public final class CompositeViewModelFactory implements d1_2 {
    public static final AndroidDetector initializer = new AndroidDetector(1);
    public final ClassMap factories;
    public final d1_2 fallbackFactory;
    public final ViewModelFactory creationFactory;

    public CompositeViewModelFactory(ClassMap factories, d1_2 fallbackFactory, r_2 args) {
        this.factories = factories;
        this.fallbackFactory = fallbackFactory;
        this.creationFactory = new ViewModelFactory(0, args);
    }

    @Override // androidx.lifecycle.d1_2
    public final a1_2 a(Class modelClass) {
        if (this.factories.containsKey(modelClass)) {
            // Mapped classes can only be made through b, which supplies the extras.
            throw new UnsupportedOperationException("`Factory.create(String, CreationExtras)` is not implemented. You may need to override the method and provide a custom implementation. Note that using `Factory.create(String)` is not supported and considered an error.");
        }
        return this.fallbackFactory.a(modelClass);
    }

    @Override // androidx.lifecycle.d1_2
    public final a1_2 b(Class modelClass, ExtrasMap extras) {
        if (this.factories.containsKey(modelClass)) {
            return this.creationFactory.b(modelClass, extras);
        }
        return this.fallbackFactory.b(modelClass, extras);
    }

    public static CompositeViewModelFactory create(HostActivity activity, d1_2 fallbackFactory) {
        // The looked-up object is cast to both ViewModelHolder and FeatureFlagProvider, so it must
        // implement both or a ClassCastException follows.
        FeatureFlagProvider ffp = (FeatureFlagProvider) ((ViewModelHolder) DependencyLookup.get(ViewModelHolder.class, activity));
        // The feature-flag map becomes the set of mapped classes, and the r_2 carries the
        // provider's component and scope.
        return new CompositeViewModelFactory(ffp.provideFeatureFlags(), fallbackFactory, new r_2(7, ffp.component, ffp.scope));
    }
}
