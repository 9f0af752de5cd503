package components;

import c8.SessionManager;
import e8.HeartBeatInfo;
import f7.ComponentContainer;
import f7.ComponentFactory;

public final class SessionFactory implements ComponentFactory {
	public static final SessionFactory INSTANCE = new SessionFactory();

	@Override // f7.ComponentFactory
	public final Object a(ComponentContainer componentContainer) {
		return new SessionManager(componentContainer.a(HeartBeatInfo.class));
	}

	private SessionFactory() {
	}
}
