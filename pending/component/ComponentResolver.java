package component;

import jb.Component;
import jb.ComponentHolder;

public final class ComponentResolver {
	public static <T> T resolveComponent(Object obj, Class<T> cls) {
		if (obj instanceof Component) {
			return cls.cast(obj);
		}
		if (obj instanceof ComponentHolder) {
			return resolveComponent(((ComponentHolder) obj).getComponent(), cls);
		}
		throw new IllegalStateException(String.format("Given component holder %s does not implement %s or %s", obj.getClass(), Component.class, ComponentHolder.class));
	}
}
