/*
 * Firebase component factory that builds a RemoteModelManager from every registered
 * RemoteModelManagerRegistration.
 */
package components;

import com.google.mlkit.common.model.RemoteModelManager;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class UserAgentPublisherFactory implements ComponentFactory {
	public static final UserAgentPublisherFactory INSTANCE = new UserAgentPublisherFactory();

	@Override // com.google.firebase.components.ComponentFactory
	public final Object create(ComponentContainer componentContainer) {
		// setOf gathers all registrations in the container, such as the CustomRemoteModel one from
		// CrashlyticsFactory, and yields an empty set when there are none.
		return new RemoteModelManager(componentContainer.setOf(RemoteModelManager.RemoteModelManagerRegistration.class));
	}

	private UserAgentPublisherFactory() {
	}
}
