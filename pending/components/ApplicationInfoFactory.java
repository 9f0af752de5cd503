package components;

import e8.ApplicationInfoProvider;
import e8.FrameworkInfoProvider;
import f7.ComponentContainer;
import f7.ComponentFactory;

public final class ApplicationInfoFactory implements ComponentFactory {
	public static final ApplicationInfoFactory INSTANCE = new ApplicationInfoFactory();

	@Override // f7.ComponentFactory
	public final Object a(ComponentContainer componentContainer) {
		return new ApplicationInfoProvider(componentContainer.a(FrameworkInfoProvider.class));
	}

	private ApplicationInfoFactory() {
	}
}
