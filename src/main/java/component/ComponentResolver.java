/*
 * Unwraps a Hilt component holder to the component of the requested type by recursing through
 * GeneratedComponentManager layers until it reaches a GeneratedComponent, and throws
 * IllegalStateException for anything else.
 */
package component;

import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.internal.GeneratedComponentManager;

public final class ComponentResolver {
	public static <T> T resolveComponent(Object obj, Class<T> cls) {
		if (obj instanceof GeneratedComponent) {
			// cls.cast throws ClassCastException when the component is not of the requested type.
			return cls.cast(obj);
		}
		if (obj instanceof GeneratedComponentManager) {
			return resolveComponent(((GeneratedComponentManager<?>) obj).generatedComponent(), cls);
		}
		throw new IllegalStateException(String.format("Given component holder %s does not implement %s or %s", obj.getClass(), GeneratedComponent.class, GeneratedComponentManager.class));
	}
}
