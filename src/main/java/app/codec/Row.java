/*
 * Groups a copy of a segment list with a column count and a closed flag, and compares rows by
 * their segments and flag only.
 */
package app.codec;

import java.util.ArrayList;
import java.util.List;

final class Row
{
	private final List<Segment> segments;
	private final int columns;
	private final boolean closed;

	Row(List<Segment> segments, int columns, boolean endRow)
	{
		// Copying keeps later changes to the caller's list out of this row.
		this.segments = new ArrayList<>(segments);
		this.columns  = columns;
		this.closed   = endRow;
	}

	List<Segment> getSegments()
	{
		return segments;
	}

	int getColumns()
	{
		return columns;
	}

	boolean sameSegments(List<Segment> segments)
	{
		return this.segments.equals(segments);
	}

	@Override
	public boolean equals(Object o)
	{
		if (!(o instanceof Row))
			return false;

		Row row = (Row)o;

		// The column count takes no part in equality or the hash, so rows that differ only in
		// columns are equal.
		return segments.equals(row.segments) && closed == row.closed;
	}

	@Override
	public int hashCode()
	{
		return segments.hashCode() ^ Boolean.valueOf(closed).hashCode();
	}

	@Override
	public String toString()
	{
		return "{ " + segments + " }";
	}
}
