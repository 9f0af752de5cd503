/*
 * Firebase component factory producing a RemoteModelManagerRegistration that ties
 * CustomRemoteModel to a zzg; UserAgentPublisherFactory collects such registrations into its
 * RemoteModelManager.
 */
package components;

import com.google.mlkit.common.internal.model.zzg;
import com.google.mlkit.common.model.CustomRemoteModel;
import com.google.mlkit.common.model.RemoteModelManager;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class CrashlyticsFactory implements ComponentFactory {
	public static final CrashlyticsFactory INSTANCE = new CrashlyticsFactory();

	@Override // com.google.firebase.components.ComponentFactory
	public final Object create(ComponentContainer componentContainer) {
		// getProvider passes a Provider rather than an instance, so the zzg is only obtained when
		// the registration reads it.
		return new RemoteModelManager.RemoteModelManagerRegistration(CustomRemoteModel.class, componentContainer.getProvider(zzg.class));
	}

	private CrashlyticsFactory() {
	}
}
