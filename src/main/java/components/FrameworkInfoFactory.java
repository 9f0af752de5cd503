/*
 * Firebase component factory that creates a fresh Cleaner with Cleaner.create and reads nothing
 * from the container; ApplicationInfoFactory takes a Cleaner from the container.
 */
package components;

import com.google.mlkit.common.sdkinternal.Cleaner;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class FrameworkInfoFactory implements ComponentFactory {
	public static final FrameworkInfoFactory INSTANCE = new FrameworkInfoFactory();

	@Override // com.google.firebase.components.ComponentFactory
	public final Object create(ComponentContainer componentContainer) {
		return Cleaner.create();
	}

	private FrameworkInfoFactory() {
	}
}
