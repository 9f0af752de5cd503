package components;

import e8.HeartBeatInfoImpl;
import f7.ComponentContainer;
import f7.ComponentFactory;

public final class HeartBeatInfoFactory implements ComponentFactory {
	public static final HeartBeatInfoFactory INSTANCE = new HeartBeatInfoFactory();

	@Override // f7.ComponentFactory
	public final Object a(ComponentContainer componentContainer) {
		return new HeartBeatInfoImpl();
	}

	private HeartBeatInfoFactory() {
	}
}
