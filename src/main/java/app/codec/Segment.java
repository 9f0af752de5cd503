/*
 * Value object holding up to two data characters and a finder pattern. A null secondary marks a
 * segment with a single character. Equality, hashing and the text form all accept null in any of
 * the three fields.
 */
package app.codec;

import java.util.Objects;

import com.google.zxing.oned.rss.DataCharacter;
import com.google.zxing.oned.rss.FinderPattern;

final class Segment
{
	private final DataCharacter primary;
	private final DataCharacter secondary;
	private final FinderPattern meta;

	Segment(DataCharacter primary, DataCharacter secondary, FinderPattern meta)
	{
		this.primary   = primary;
		this.secondary = secondary;
		this.meta      = meta;
	}

	FinderPattern getMeta()
	{
		return meta;
	}

	DataCharacter getPrimary()
	{
		return primary;
	}

	DataCharacter getSecondary()
	{
		return secondary;
	}

	boolean hasNoSecondary()
	{
		return secondary == null;
	}

	@Override
	public boolean equals(Object o)
	{
		if (!(o instanceof Segment))
			return false;

		Segment segment = (Segment)o;

		return Objects.equals(primary, segment.primary)
				&& Objects.equals(secondary, segment.secondary)
				&& Objects.equals(meta, segment.meta);
	}

	@Override
	public int hashCode()
	{
		// Each null field contributes 0 to the XOR, which stays consistent with the null-tolerant
		// equals.
		return Objects.hashCode(primary) ^ Objects.hashCode(secondary) ^ Objects.hashCode(meta);
	}

	@Override
	public String toString()
	{
		// Shows the finder pattern by its value, or the word null when there is none.
		return "[ " + primary + " , " + secondary + " : " + (meta == null ? "null" : meta.getValue()) + " ]";
	}
}
