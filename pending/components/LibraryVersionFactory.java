package components;

import e8.HeartBeatInfoImpl;
import e8.LibraryVersionProvider;
import f7.ComponentContainer;
import f7.ComponentFactory;

public final class LibraryVersionFactory implements ComponentFactory {
	public static final LibraryVersionFactory INSTANCE = new LibraryVersionFactory();

	@Override // f7.ComponentFactory
	public final Object a(ComponentContainer componentContainer) {
		return new LibraryVersionProvider(componentContainer.b(HeartBeatInfoImpl.class));
	}

	private LibraryVersionFactory() {
	}
}
