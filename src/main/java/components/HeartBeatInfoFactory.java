/*
 * Firebase component factory that creates a new MlKitThreadPool with no dependencies;
 * LibraryVersionFactory receives that pool type lazily through a Provider for its
 * ExecutorSelector.
 */
package components;

import com.google.mlkit.common.sdkinternal.MlKitThreadPool;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class HeartBeatInfoFactory implements ComponentFactory {
	public static final HeartBeatInfoFactory INSTANCE = new HeartBeatInfoFactory();

	@Override // com.google.firebase.components.ComponentFactory
	public final Object create(ComponentContainer componentContainer) {
		return new MlKitThreadPool();
	}

	private HeartBeatInfoFactory() {
	}
}
