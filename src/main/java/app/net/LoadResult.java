package app.net;

import java.util.List;

/**
 * The items a load produced, or on failure the error items, handed to a LoadCallback.
 */
public class LoadResult<T> {

	/**
	 * Kept as given; the list is not copied.
	 */
	private final List<T> items;

	public LoadResult(List<T> items) {
		this.items = items;
	}

	public List<T> getItems() {
		return items;
	}
}
