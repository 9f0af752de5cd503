/*
 * Builds the transport runtime's object graph from one application context and hands out its event
 * store and runtime. The Builder takes the context, build() passes it to the private constructor,
 * and initialize wires one provider per dependency, each from providers assigned before it.
 * Providers wrapped in DoubleCheck give one instance per component, so getEventStore and the
 * runtime from getTransportRuntime share a single SQLite event store. Nothing is created until the
 * first get() on a provider.
 */
package transport;

import android.content.Context;

import com.google.android.datatransport.runtime.ExecutionModule_ExecutorFactory;
import com.google.android.datatransport.runtime.backends.CreationContextFactory_Factory;
import com.google.android.datatransport.runtime.backends.MetadataBackendRegistry_Factory;
import com.google.android.datatransport.runtime.dagger.internal.DoubleCheck;
import com.google.android.datatransport.runtime.dagger.internal.InstanceFactory;
import com.google.android.datatransport.runtime.dagger.internal.Preconditions;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler_Factory;
import com.google.android.datatransport.runtime.scheduling.SchedulingConfigModule_ConfigFactory;
import com.google.android.datatransport.runtime.scheduling.SchedulingModule_WorkSchedulerFactory;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader_Factory;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer_Factory;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreModule_DbNameFactory;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreModule_SchemaVersionFactory;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreModule_StoreConfigFactory;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore_Factory;
import com.google.android.datatransport.runtime.scheduling.persistence.SchemaManager_Factory;
import com.google.android.datatransport.runtime.time.TimeModule_EventClockFactory;
import com.google.android.datatransport.runtime.time.TimeModule_UptimeClockFactory;

import javax.inject.Provider;

/**
 * The runtime's object graph, in the style of Dagger's generated component: transport-runtime's own
 * graph (SQLite event store, scheduler, uploader, work initializer), built from its public factories.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
final class DaggerRuntimeComponent extends RuntimeComponent {
	// These providers are raw types, which the rawtypes and unchecked suppression allows, so each
	// get() result must be cast by its reader, as getEventStore does.
	private Provider executorProvider;
	private Provider setApplicationContextProvider;
	private Provider creationContextFactoryProvider;
	private Provider metadataBackendRegistryProvider;
	private Provider schemaManagerProvider;
	private Provider sQLiteEventStoreProvider;
	private Provider configProvider;
	private Provider workSchedulerProvider;
	private Provider defaultSchedulerProvider;
	private Provider uploaderProvider;
	private Provider workInitializerProvider;
	private Provider<TransportRuntime> transportRuntimeProvider;

	private DaggerRuntimeComponent(Context applicationContextParam) {
		initialize(applicationContextParam);
	}

	static RuntimeComponent.Builder builder() {
		return new Builder();
	}

	private void initialize(final Context applicationContextParam) {
		// The order of these assignments matters: each factory keeps the provider objects it is
		// given, so a field read here before its own assignment would be captured as null and fail
		// only at the first get().
		this.executorProvider = DoubleCheck.provider(ExecutionModule_ExecutorFactory.create());
		// InstanceFactory wraps the builder's context, so every consumer receives that same
		// context object.
		this.setApplicationContextProvider = InstanceFactory.create(applicationContextParam);
		this.creationContextFactoryProvider = CreationContextFactory_Factory.create(setApplicationContextProvider, TimeModule_EventClockFactory.create(), TimeModule_UptimeClockFactory.create());
		this.metadataBackendRegistryProvider = DoubleCheck.provider(MetadataBackendRegistry_Factory.create(setApplicationContextProvider, creationContextFactoryProvider));
		this.schemaManagerProvider = SchemaManager_Factory.create(setApplicationContextProvider, EventStoreModule_DbNameFactory.create(), EventStoreModule_SchemaVersionFactory.create());
		// The event store is a DoubleCheck singleton and is passed below to the work scheduler,
		// scheduler, uploader and work initializer, to some more than once, so all of them act on
		// one store.
		this.sQLiteEventStoreProvider = DoubleCheck.provider(SQLiteEventStore_Factory.create(TimeModule_EventClockFactory.create(), TimeModule_UptimeClockFactory.create(), EventStoreModule_StoreConfigFactory.create(), schemaManagerProvider));
		this.configProvider = SchedulingConfigModule_ConfigFactory.create(TimeModule_EventClockFactory.create());
		this.workSchedulerProvider = SchedulingModule_WorkSchedulerFactory.create(setApplicationContextProvider, sQLiteEventStoreProvider, configProvider, TimeModule_UptimeClockFactory.create());
		// This provider and those of the uploader and work initializer are not wrapped in
		// DoubleCheck, so each get() on them builds a new object.
		this.defaultSchedulerProvider = DefaultScheduler_Factory.create(executorProvider, metadataBackendRegistryProvider, workSchedulerProvider, sQLiteEventStoreProvider, sQLiteEventStoreProvider);
		this.uploaderProvider = Uploader_Factory.create(setApplicationContextProvider, metadataBackendRegistryProvider, sQLiteEventStoreProvider, workSchedulerProvider, executorProvider, sQLiteEventStoreProvider, TimeModule_EventClockFactory.create());
		this.workInitializerProvider = WorkInitializer_Factory.create(executorProvider, sQLiteEventStoreProvider, workSchedulerProvider, sQLiteEventStoreProvider);
		// Only the runtime's first get() runs this chain of factories; later calls return the
		// stored instance.
		this.transportRuntimeProvider = DoubleCheck.provider(TransportRuntimeFactory.create(TimeModule_EventClockFactory.create(), TimeModule_UptimeClockFactory.create(), defaultSchedulerProvider, uploaderProvider, workInitializerProvider));
	}

	@Override
	EventStore getEventStore() {
		// The cast is needed because the provider is raw; it holds because this provider builds
		// the SQLite event store.
		return (EventStore) sQLiteEventStoreProvider.get();
	}

	@Override
	TransportRuntime getTransportRuntime() {
		return transportRuntimeProvider.get();
	}

	private static final class Builder implements RuntimeComponent.Builder {
		private Context applicationContext;

		@Override
		public Builder applicationContext(Context context) {
			// A null context fails here at once rather than at build().
			this.applicationContext = Preconditions.checkNotNull(context);
			return this;
		}

		@Override
		public RuntimeComponent build() {
			// Calling build() before applicationContext(...) fails here with an
			// IllegalStateException stating that Context must be set.
			Preconditions.checkBuilderRequirement(applicationContext, Context.class);
			return new DaggerRuntimeComponent(applicationContext);
		}
	}
}
