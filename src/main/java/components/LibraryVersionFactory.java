/*
 * Firebase component factory that wraps a Provider of MlKitThreadPool in an ExecutorSelector.
 */
package components;

import com.google.mlkit.common.sdkinternal.MlKitThreadPool;
import com.google.mlkit.common.sdkinternal.ExecutorSelector;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class LibraryVersionFactory implements ComponentFactory {
	public static final LibraryVersionFactory INSTANCE = new LibraryVersionFactory();

	@Override // com.google.firebase.components.ComponentFactory
	public final Object create(ComponentContainer componentContainer) {
		// getProvider defers the thread pool, so it is not built along with the ExecutorSelector,
		// only when the provider is first read.
		return new ExecutorSelector(componentContainer.getProvider(MlKitThreadPool.class));
	}

	private LibraryVersionFactory() {
	}
}
