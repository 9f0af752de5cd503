/*
 * Checks that ComponentResolver.resolveComponent returns the component a GeneratedComponentManager
 * supplies when it implements the requested entry point, and throws IllegalStateException for an
 * object that is neither a component nor a manager.
 */
package component;

import static org.junit.Assert.assertSame;

import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.internal.GeneratedComponentManager;

import org.junit.Test;

public class ComponentResolverTest {

    interface LicenceEntryPoint {
    }

    static final class AppComponent implements GeneratedComponent, LicenceEntryPoint {
    }

    @Test
    public void findsTheEntryPointOnTheComponentAHolderManages() {
        AppComponent component = new AppComponent();
        // A lambda suffices because the manager interface has a single method returning the
        // component.
        GeneratedComponentManager<Object> application = () -> component;
        assertSame(component, ComponentResolver.resolveComponent(application, LicenceEntryPoint.class));
    }

    @Test(expected = IllegalStateException.class)
    public void refusesAnObjectThatIsNeitherComponentNorHolder() {
        ComponentResolver.resolveComponent(new Object(), LicenceEntryPoint.class);
    }
}
