/*
 * Registers the ML Kit common types in a Firebase ComponentRuntime by hand, each built by one of
 * this package's factory singletons with the dependencies its builder declares, and checks that
 * the runtime can produce them. Resolving a type runs its factory, which asks the container for
 * the declared dependencies, so a factory paired with the wrong type or dependency fails here. The
 * set-valued registration and the executor selection are checked against instances the same
 * runtime hands out.
 */
package components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Application;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRuntime;
import com.google.firebase.components.Dependency;
import com.google.mlkit.common.internal.model.zzg;
import com.google.mlkit.common.model.RemoteModelManager;
import com.google.mlkit.common.sdkinternal.Cleaner;
import com.google.mlkit.common.sdkinternal.CloseGuard;
import com.google.mlkit.common.sdkinternal.ExecutorSelector;
import com.google.mlkit.common.sdkinternal.MlKitContext;
import com.google.mlkit.common.sdkinternal.MlKitThreadPool;
import com.google.mlkit.common.sdkinternal.model.ModelFileHelper;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The factories are ML Kit common's component registrations; here they are wired as its registrar does. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ComponentFactoriesTest {

    @Test
    @SuppressWarnings("unchecked")
    public void createTheirComponentsFromTheContainer() {
        // The context is registered as a ready instance, so every factory that requires
        // MlKitContext receives this same object.
        MlKitContext mlKit = MlKitContext.zza(RuntimeEnvironment.getApplication());
        // Runnable::run runs any eager start-up work on the calling thread, and the empty
        // registrar list means only the components listed here exist.
        ComponentRuntime runtime = new ComponentRuntime(Runnable::run, Collections.<ComponentRegistrar>emptyList(),
                Component.of(mlKit, MlKitContext.class),
                Component.builder(ModelFileHelper.class).add(Dependency.required(MlKitContext.class))
                        .factory(HeartBeatControllerFactory.INSTANCE).build(),
                Component.builder(MlKitThreadPool.class).factory(HeartBeatInfoFactory.INSTANCE).build(),
                Component.builder(RemoteModelManager.class).add(Dependency.setOf(RemoteModelManager.RemoteModelManagerRegistration.class))
                        .factory(UserAgentPublisherFactory.INSTANCE).build(),
                Component.builder(ExecutorSelector.class).add(Dependency.requiredProvider(MlKitThreadPool.class))
                        .factory(LibraryVersionFactory.INSTANCE).build(),
                Component.builder(Cleaner.class).factory(FrameworkInfoFactory.INSTANCE).build(),
                Component.builder(CloseGuard.Factory.class).add(Dependency.required(Cleaner.class))
                        .factory(ApplicationInfoFactory.INSTANCE).build(),
                Component.builder(zzg.class).add(Dependency.required(MlKitContext.class))
                        .factory(SessionFactory.INSTANCE).build(),
                Component.intoSetBuilder(RemoteModelManager.RemoteModelManagerRegistration.class)
                        .add(Dependency.requiredProvider(zzg.class)).factory(CrashlyticsFactory.INSTANCE).build());

        assertNotNull(runtime.get(ModelFileHelper.class));
        assertNotNull(runtime.get(CloseGuard.Factory.class));
        assertNotNull(runtime.get(RemoteModelManager.class));
        // One member, contributed by the intoSet registration, whose factory receives a provider
        // of zzg.
        assertEquals(1, runtime.setOf(RemoteModelManager.RemoteModelManagerRegistration.class).size());
        // The selector's factory gets a provider of MlKitThreadPool; asked with null, it returns
        // that pool, and assertSame holds because the runtime keeps one instance per component.
        assertSame(runtime.get(MlKitThreadPool.class), runtime.get(ExecutorSelector.class).getExecutorToUse(null));
    }
}
