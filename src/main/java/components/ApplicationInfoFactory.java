/*
 * Firebase component factory that builds a CloseGuard.Factory around the Cleaner fetched from the
 * container; the private constructor leaves INSTANCE as the only instance.
 */
package components;

import com.google.mlkit.common.sdkinternal.CloseGuard;
import com.google.mlkit.common.sdkinternal.Cleaner;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class ApplicationInfoFactory implements ComponentFactory {
	public static final ApplicationInfoFactory INSTANCE = new ApplicationInfoFactory();

	@Override // com.google.firebase.components.ComponentFactory
	public final Object create(ComponentContainer componentContainer) {
		// get fetches the Cleaner eagerly, so a Cleaner must be resolvable whenever this component
		// is created.
		return new CloseGuard.Factory(componentContainer.get(Cleaner.class));
	}

	private ApplicationInfoFactory() {
	}
}
