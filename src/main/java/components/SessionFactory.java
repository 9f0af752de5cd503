/*
 * Firebase component factory that constructs a zzg from the container's MlKitContext;
 * CrashlyticsFactory asks for that same zzg type through a Provider for its registration.
 */
package components;

import com.google.mlkit.common.internal.model.zzg;
import com.google.mlkit.common.sdkinternal.MlKitContext;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class SessionFactory implements ComponentFactory {
	public static final SessionFactory INSTANCE = new SessionFactory();

	@Override // com.google.firebase.components.ComponentFactory
	public final Object create(ComponentContainer componentContainer) {
		return new zzg(componentContainer.get(MlKitContext.class));
	}

	private SessionFactory() {
	}
}
