/*
 * Wires the app's object graph by hand as a chain of components. The application component hands
 * out activity-retained components, which build activity components, which build fragment
 * components and, through the view-model factory, view-model components. Each child keeps
 * references to its parents, so a view model's repository or use cases reach the application-level
 * providers for context, Retrofit and coroutine context. Those three are wrapped in ScopedProvider
 * and chosen by integer id in a SwitchingProvider, while view models, repositories and use cases
 * are constructed anew on each request. The component is obtained only through Builder, which
 * supplies the ApplicationModule.
 */
package app.di;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.SavedStateHandle;

import app.di2.Preconditions;
import app.di2.ScopedProvider;
import javax.inject.Provider;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import app.module.ApplicationModule;
import app.module.ProvideApplicationFactory;
import app.network.NetworkConfig;
import app.providers.ContextFactory;
import app.providers.CoroutineContextFactory;
import app.providers.HttpClientFactory;
import app.providers.LicenseApiFactory;
import app.providers.LicenseViewModelDependencyFactory;
import app.providers.NetworkConfigFactory;
import app.providers.RetrofitFactory;
import app.usecases.GetESignatureUseCase;
import app.usecases.GetQrBitmapUseCase;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import java.util.Map;
import java.util.Set;

import kotlin.coroutines.CoroutineContext;

import selsator.api.LicenseApi;

import mx.com.rallaren.selsator.App;
import mx.com.rallaren.selsator.data.LicenseQrRepositoryImpl;
import mx.com.rallaren.selsator.data.LicensesRepository;
import mx.com.rallaren.selsator.ui.HomeActivity;
import mx.com.rallaren.selsator.ui.LicenseNewFragment;
import mx.com.rallaren.selsator.ui.LicenseViewModel;
import mx.com.rallaren.selsator.ui.LicenseViewModelKeyFactory;
import mx.com.rallaren.selsator.ui.licenses.detail.LicenseDetailActivity;
import mx.com.rallaren.selsator.ui.licenses.detail.qr.QRGeneratorImpl;
import mx.com.rallaren.selsator.ui.licenses.detail.qr.QrViewModel;
import mx.com.rallaren.selsator.ui.licenses.detail.qr.QrViewModelKeyFactory;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import ui.builders.ActivityBuilder;
import ui.builders.FragmentBuilder;
import ui.builders.LifecycleBuilder;
import ui.builders.ScanBuilder;

public final class DaggerAppComponent extends AppComponentBase
{
    /**
     * Kept so SwitchingProvider case 1 and ActivityCImpl can resolve the Application through
     * ProvideApplicationFactory.provideApplication whenever they need it.
     */
    private final ApplicationModule appModule;
    /**
     * The same object as this, handed to nested builders and providers as their parent reference.
     */
    private final DaggerAppComponent self = this;

    /**
     * These three stay null until initialize runs in the constructor; each is wrapped in
     * ScopedProvider and resolved lazily by SwitchingProvider ids 1, 0 and 2 respectively.
     */
    private Provider<Context> contextProvider;
    private Provider<Retrofit> retrofitProvider;
    private Provider<CoroutineContext> coroutineContextProvider;

    /**
     * Stores the module before initialize, so providers created there find appModule set when
     * first queried; initialize itself resolves nothing.
     */
    private DaggerAppComponent(ApplicationModule appModuleParam)
    {
        this.appModule = appModuleParam;
        initialize(appModuleParam);
    }

    /**
     * The only way to create the component, since the constructor is private; see Builder for the
     * required module.
     */
    public static Builder builder()
    {
        return new Builder();
    }

    /**
     * An empty set: this component contributes no value for Hilt's flag that disables the fragment
     * getContext fix.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
        return ImmutableSet.of();
    }

    /**
     * Returns a new builder on every call; each build then creates a separate
     * ActivityRetainedCImpl with its own lifecycle provider, sharing only this application
     * component.
     */
    @Override
    public ScanBuilder retainedComponentBuilder() {
        return new ActivityRetainedCBuilder(self);
    }

    @Override
    public void inject(App app) {

    }

    private static final class ActivityRetainedCBuilder implements ScanBuilder {

        private final DaggerAppComponent component;

        private ActivityRetainedCBuilder(DaggerAppComponent appC) {
            component = appC;
        }

        @Override
        public ActivityRetainedComponentBase build() {
            return new ActivityRetainedCImpl(component);
        }
    }

    /**
     * Collects the single required input, the ApplicationModule. appModule passes its argument
     * through checkNotNull and build runs checkSet on it before constructing, so appModule must be
     * called first.
     */
    public static final class Builder
    {
        private ApplicationModule appModule;

        private Builder()
        {
        }

        public Builder appModule(ApplicationModule appModuleParam)
        {
            this.appModule = Preconditions.checkNotNull(appModuleParam);
            return this;
        }

        public AppComponentBase build()
        {
            Preconditions.checkSet(this.appModule, ApplicationModule.class);
            return new DaggerAppComponent(this.appModule);
        }
    }

    /**
     * Gathers the SavedStateHandle for one view-model component. savedStateHandle must be called
     * before build, and every build returns a new ViewModelCImpl tied to the given
     * activity-retained component.
     */
    private static final class ViewModelCBuilder implements LifecycleBuilder {

        private final DaggerAppComponent component;
        private final ActivityRetainedCImpl activityRetainedCImpl;
        private SavedStateHandle lifecycleOwner;

        private ViewModelCBuilder(DaggerAppComponent appC, ActivityRetainedCImpl activityRetainedCImplParam) {
            component = appC;
            activityRetainedCImpl = activityRetainedCImplParam;
        }

        @Override
        public ViewModelCBuilder savedStateHandle(SavedStateHandle lifecycleOwnerParam) {
            lifecycleOwner = Preconditions.checkNotNull(lifecycleOwnerParam);
            return this;
        }

        @Override
        public ViewModelComponentBase build() {
            Preconditions.checkSet(lifecycleOwner, SavedStateHandle.class);
            return new ViewModelCImpl(component, activityRetainedCImpl, lifecycleOwner);
        }
    }

    /**
     * Same pattern for activity components: activity must be set before build, and the resulting
     * ActivityCImpl shares this builder's application and activity-retained parents.
     */
    private static final class ActivityCBuilder implements ActivityBuilder {

        private final DaggerAppComponent component;
        private final ActivityRetainedCImpl activityRetainedCImpl;
        private Activity activity;

        private ActivityCBuilder(DaggerAppComponent appC, ActivityRetainedCImpl activityRetainedCImplParam) {
            component = appC;
            activityRetainedCImpl = activityRetainedCImplParam;
        }

        @Override
        public ActivityCBuilder activity(Activity activityParam) {
            activity = Preconditions.checkNotNull(activityParam);
            return this;
        }

        @Override
        public ActivityCComponentBase build() {
            Preconditions.checkSet(activity, Activity.class);
            return new ActivityCImpl(component, activityRetainedCImpl, activity);
        }
    }

    /**
     * One instance per view-model component. Its map tells Hilt which provider builds each view
     * model, and its private helpers assemble fresh repositories and use cases from the
     * application component's services.
     */
    private static final class ViewModelCImpl extends ViewModelComponentBase {

        private final DaggerAppComponent component;
        private final ActivityRetainedCImpl activityRetainedCImpl;
        private final ViewModelCImpl self = this;
        private Provider<LicenseViewModel> licenseViewModelProvider;
        private Provider<QrViewModel> qrViewModelProvider;

        private ViewModelCImpl(
                DaggerAppComponent appC,
                ActivityRetainedCImpl activityRetainedCImplParam,
                SavedStateHandle lifecycleProvider) {

            component = appC;
            activityRetainedCImpl = activityRetainedCImplParam;
            initialize(lifecycleProvider);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final SavedStateHandle lifecycleOwnerParam) {
            // Ids 0 and 1 select the case in SwitchingProvider.get; neither is wrapped in
            // ScopedProvider, so each get constructs a new view model.
            this.licenseViewModelProvider = new SwitchingProvider<>(component, activityRetainedCImpl, self, 0);
            this.qrViewModelProvider = new SwitchingProvider<>(component, activityRetainedCImpl, self, 1);
        }

        /**
         * Keys are fully qualified class names, which Hilt's view-model factory matches against
         * the requested class, so moving or renaming a view model means updating its key here. The
         * raw Provider casts fit the typed providers into the Map<String, Provider<ViewModel>>
         * signature.
         */
        @Override
        public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
            return ImmutableMap.of("mx.com.rallaren.selsator.ui.LicenseViewModel",
                    ((Provider) licenseViewModelProvider), "mx.com.rallaren.selsator.ui.licenses.detail.qr.QrViewModel",
                    ((Provider) qrViewModelProvider));
        }

        private static final class SwitchingProvider<T> implements Provider<T> {

            private final DaggerAppComponent component;
            private final ActivityRetainedCImpl activityRetainedCImpl;
            private final ViewModelCImpl viewModelCImpl;
            private final int id;

            SwitchingProvider(
                    DaggerAppComponent appC,
                    ActivityRetainedCImpl activityRetainedCImplParam,
                    ViewModelCImpl viewModelCImplParam, int idParam) {
                component = appC;
                activityRetainedCImpl = activityRetainedCImplParam;
                viewModelCImpl = viewModelCImplParam;
                id = idParam;
            }

            @SuppressWarnings("unchecked") // This method will return compatible ViewModel with T.
            @Override
            public T get() {
                // The id fixed in initialize picks the view model; any other id fails with
                // AssertionError.
                switch (id) {
                    case 0: // LicenseViewModel
                        // Each LicenseViewModel gets its own LicensesRepository, built on the
                        // LicenseApi from the shared Retrofit provider.
                        return (T) new LicenseViewModel(
                                LicenseViewModelDependencyFactory.provide(),
                                viewModelCImpl.createLicensesRepository());

                    case 1: // QrViewModel
                        // QrViewModel shares the application-level coroutine context but receives
                        // its own two use cases, each wrapping a separate LicenseQrRepositoryImpl.
                        return (T) new QrViewModel(
                                component.coroutineContextProvider.get(),
                                viewModelCImpl.getQrBitmapUseCase(),
                                viewModelCImpl.getESignatureUseCase());

                    default:
                        throw new AssertionError(id);
                }
            }
        }

        /**
         * Both use-case helpers call provideLicensesService, so each use case owns a distinct
         * repository and QR generator.
         */
        private GetESignatureUseCase getESignatureUseCase(){
            return new GetESignatureUseCase(component.provideLicensesService());
        }

        private GetQrBitmapUseCase getQrBitmapUseCase(){
            return new GetQrBitmapUseCase(component.provideLicensesService());
        }

        /**
         * The repository is built directly on the API instance, with no QR generator involved.
         */
        private LicensesRepository createLicensesRepository() {
            return new LicensesRepository(component.provideLicensesApi());
        }
    }

    /**
     * Activity-retained level: holds the lifecycle provider and builds activity components that
     * point back to it.
     */
    private static final class ActivityRetainedCImpl extends ActivityRetainedComponentBase {

        private final DaggerAppComponent component;
        private final ActivityRetainedCImpl self = this;
        private Provider<ActivityRetainedLifecycle> lifecycleProvider;

        private ActivityRetainedCImpl(DaggerAppComponent appC) {

            component = appC;
            initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
            // Only id 0 exists at this level; ScopedProvider wraps the factory call that creates
            // the lifecycle object.
            this.lifecycleProvider = ScopedProvider.of(new SwitchingProvider<>(component, self, 0));
        }

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            // Each call goes through lifecycleProvider; the lifecycle object itself comes from
            // ActivityRetainedComponentManager_Lifecycle_Factory.
            return ((ActivityRetainedLifecycle) lifecycleProvider.get());
        }

        @Override
        public ActivityBuilder activityComponentBuilder() {
            // A new builder on each call, with this retained component as parent of the activity
            // component.
            return new ActivityCBuilder(component, self);
        }

        private static final class SwitchingProvider<T> implements Provider<T> {

            private final DaggerAppComponent component;
            private final ActivityRetainedCImpl activityRetainedCImpl;
            private final int id;

            SwitchingProvider(
                    DaggerAppComponent appC, ActivityRetainedCImpl activityRetainedCImplParam, int idParam) {
                component = appC;
                activityRetainedCImpl = activityRetainedCImplParam;
                id = idParam;
            }

            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                // Rejects any id other than the single one assigned in initialize.
                if (id != 0) {
                    throw new AssertionError(id);
                }
                return (T) ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
            }
        }
    }

    /**
     * Fragment level: keeps its parents and forwards view-model factory requests to its activity
     * component.
     */
    private static final class FragmentCImpl extends ActivityComponentBase {

        private final DaggerAppComponent component;
        private final ActivityRetainedCImpl activityRetainedCImpl;
        private final ActivityCImpl activityCImpl;
        private final FragmentCImpl self = this;

        private FragmentCImpl(
                DaggerAppComponent appC,
                ActivityRetainedCImpl activityRetainedCImplParam,
                ActivityCImpl activityCImplParam,
                Fragment fragment) {

            component = appC;
            activityRetainedCImpl = activityRetainedCImplParam;
            activityCImpl = activityCImplParam;
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // Delegating keeps fragment view models on the same Application, key set and
            // view-model component chain as the hosting activity's.
            return activityCImpl.getHiltInternalFactoryFactory();
        }

        @Override
        public void injectLicenseNewFragment(LicenseNewFragment licenseNewFragment) {

        }
    }

    /**
     * Requires fragment before build; the built FragmentCImpl links to the activity component that
     * created this builder.
     */
    private static final class FragmentCBuilder implements FragmentBuilder {

        private final DaggerAppComponent component;
        private final ActivityRetainedCImpl activityRetainedCImpl;
        private final ActivityCImpl activityCImpl;

        private Fragment fragment;

        private FragmentCBuilder(
                DaggerAppComponent appC,
                ActivityRetainedCImpl activityRetainedCImplParam,
                ActivityCImpl activityCImplParam) {

            component = appC;
            activityRetainedCImpl = activityRetainedCImplParam;
            activityCImpl = activityCImplParam;
        }

        @Override
        public FragmentCBuilder fragment(Fragment fragmnetParam) {
            fragment = Preconditions.checkNotNull(fragmnetParam);
            return this;
        }


        @Override
        public ActivityComponentBase build() {
            Preconditions.checkSet(fragment, Fragment.class);
            return new FragmentCImpl(component, activityRetainedCImpl, activityCImpl, fragment);
        }
    }

    /**
     * Activity level: supplies Hilt's view-model factory and builders for fragment components.
     */
    private static final class ActivityCImpl extends ActivityCComponentBase {

        private final DaggerAppComponent component;
        private final ActivityRetainedCImpl activityRetainedCImpl;
        private final ActivityCImpl self = this;

        private ActivityCImpl(
                DaggerAppComponent appC,
                ActivityRetainedCImpl activityRetainedCImplParam,
                Activity activityParam) {

            component = appC;
            activityRetainedCImpl = activityRetainedCImplParam;
        }

        @Override
        public void injectHomeActivity(HomeActivity homeActivity) {
        }

        @Override
        public void injectLicenseDetailActivity(LicenseDetailActivity licenseDetailActivity) {
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // Each call creates a new InternalFactoryFactory from the Application held by
            // appModule, the two view-model keys and a fresh ViewModelCBuilder. View-model
            // components created through it therefore hang off this activity's retained component.
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(ProvideApplicationFactory.provideApplication(component.appModule), getViewModelKeys(),
                    new ViewModelCBuilder(component, activityRetainedCImpl));
        }

        @Override
        public FragmentBuilder fragmentComponentBuilder() {
            // Passes self, so fragments built here delegate view-model lookups back to this
            // activity component.
            return new FragmentCBuilder(component, activityRetainedCImpl, self);
        }

        /**
         * The key set handed to Hilt's factory alongside the class-name map in ViewModelCImpl;
         * both list the same two view models.
         */
        public Set<String> getViewModelKeys() {
            return ImmutableSet.of(LicenseViewModelKeyFactory.provide(),
                    QrViewModelKeyFactory.provide());
        }
    }

    /**
     * Builds the OkHttpClient for the Retrofit provider by passing the NetworkConfig from
     * provideHttpClient through HttpClientFactory; called from SwitchingProvider case 0.
     */
    private OkHttpClient provideRetrofit() {
        return HttpClientFactory.provide(provideHttpClient());
    }

    /**
     * The NetworkConfig derives from the application context held by contextProvider.
     */
    private NetworkConfig provideHttpClient() {
        return NetworkConfigFactory.provide(contextProvider.get());
    }

    /**
     * Resolved from retrofitProvider on each call; LicenseApiFactory turns the Retrofit into the
     * API.
     */
    private LicenseApi provideLicensesApi(){
        return LicenseApiFactory.provide(retrofitProvider.get());
    }

    /**
     * Creates a new repository and a new QRGeneratorImpl on every call; the use cases in
     * ViewModelCImpl rely on this to get separate instances.
     */
    private LicenseQrRepositoryImpl provideLicensesService(){
        return new LicenseQrRepositoryImpl(provideLicensesApi(), new QRGeneratorImpl());
    }


    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationModule appModuleParam)
    {
        // Ids: 0 Retrofit, 1 Context, 2 CoroutineContext. Assignment order is free, because a
        // SwitchingProvider reads the component only in get, after all three fields are set.
        this.contextProvider = ScopedProvider.of(new SwitchingProvider<>(self, 1));
        this.retrofitProvider = ScopedProvider.of(new SwitchingProvider<>(self, 0));
        this.coroutineContextProvider = ScopedProvider.of(new SwitchingProvider<>(self, 2));
    }

    private static final class SwitchingProvider<T> implements Provider<T>
    {
        private final DaggerAppComponent component;

        private final int id;

        SwitchingProvider(DaggerAppComponent componentParam, int idParam)
        {
            this.component = componentParam;
            this.id = idParam;
        }

        @Override
        public T get()
        {
            // Worked path for id 0: retrofitProvider.get reaches case 0, which calls
            // provideRetrofit and then provideHttpClient. That calls contextProvider.get and so
            // case 1, and the Application from appModule becomes a Context, a NetworkConfig, an
            // OkHttpClient and finally a Retrofit.
            switch (this.id)
            {
                case 0:
                    return (T) RetrofitFactory.provide(this.component.provideRetrofit());
                case 1:
                    return (T) ContextFactory.provide(ProvideApplicationFactory.provideApplication(component.appModule));
                case 2:
                    return (T) CoroutineContextFactory.provide();
                // Unreachable with the three ids used in initialize; adding an id needs both a
                // case here and a field set there.
                default:
                    throw new AssertionError(this.id);
            }
        }
    }
}
