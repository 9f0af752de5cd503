package components;

import e8.HeartBeatInfo;
import f7.ComponentContainer;
import f7.ComponentFactory;
import f8.HeartBeatController;

public final class HeartBeatControllerFactory implements ComponentFactory {
	public static final HeartBeatControllerFactory INSTANCE = new HeartBeatControllerFactory();

	@Override // f7.ComponentFactory
	public final Object a(ComponentContainer componentContainer) {
		return new HeartBeatController(componentContainer.a(HeartBeatInfo.class));
	}

	private HeartBeatControllerFactory() {
	}
}
