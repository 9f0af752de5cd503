package components;

import d8.UserAgentPublisher;
import f7.ComponentContainer;
import f7.ComponentFactory;

public final class UserAgentPublisherFactory implements ComponentFactory {
	public static final UserAgentPublisherFactory INSTANCE = new UserAgentPublisherFactory();

	@Override // f7.ComponentFactory
	public final Object a(ComponentContainer componentContainer) {
		return new UserAgentPublisher(componentContainer.d(UserAgentPublisher.Dependency.class));
	}

	private UserAgentPublisherFactory() {
	}
}
