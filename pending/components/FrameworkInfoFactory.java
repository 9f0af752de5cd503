package components;

import e8.FrameworkInfoProvider;
import f7.ComponentContainer;
import f7.ComponentFactory;

public final class FrameworkInfoFactory implements ComponentFactory {
	public static final FrameworkInfoFactory INSTANCE = new FrameworkInfoFactory();

	@Override // f7.ComponentFactory
	public final Object a(ComponentContainer componentContainer) {
		return FrameworkInfoProvider.create();
	}

	private FrameworkInfoFactory() {
	}
}
