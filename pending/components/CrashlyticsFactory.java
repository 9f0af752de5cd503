package components;

import c8.SessionManager;
import d8.LibraryVersion;
import d8.UserAgentPublisher;
import f7.ComponentContainer;
import f7.ComponentFactory;

public final class CrashlyticsFactory implements ComponentFactory {
	public static final CrashlyticsFactory INSTANCE = new CrashlyticsFactory();

	@Override // f7.ComponentFactory
	public final Object a(ComponentContainer componentContainer) {
		return new UserAgentPublisher.Dependency(LibraryVersion.class, componentContainer.b(SessionManager.class));
	}

	private CrashlyticsFactory() {
	}
}
