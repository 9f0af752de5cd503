/*
 * Firebase component factory that builds a ModelFileHelper from the MlKitContext in the container,
 * exposed only through INSTANCE since the constructor is private.
 */
package components;

import com.google.mlkit.common.sdkinternal.MlKitContext;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.mlkit.common.sdkinternal.model.ModelFileHelper;

public final class HeartBeatControllerFactory implements ComponentFactory {
	public static final HeartBeatControllerFactory INSTANCE = new HeartBeatControllerFactory();

	@Override // com.google.firebase.components.ComponentFactory
	public final Object create(ComponentContainer componentContainer) {
		// The MlKitContext is fetched eagerly with get, so it must already be available when this
		// factory runs.
		return new ModelFileHelper(componentContainer.get(MlKitContext.class));
	}

	private HeartBeatControllerFactory() {
	}
}
