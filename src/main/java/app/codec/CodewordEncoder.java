/*
 * Packs the data characters of a segment list into one bit array of 12-bit codewords, most
 * significant bit first. It writes the first segment's secondary, then each later segment's
 * primary and, where present, its secondary.
 */
package app.codec;

import java.util.List;

import com.google.zxing.common.BitArray;

final class CodewordEncoder
{
	static BitArray encodeCodewords(List<Segment> segments)
	{
		// Example: three segments whose last has no secondary give 2*3-1-1 = 4 codewords, which is
		// 48 bits.
		int numCodewords = 2 * segments.size() - 1;

		if (segments.get(segments.size() - 1).hasNoSecondary())
			--numCodewords;

		BitArray buffer = new BitArray(12 * numCodewords);
		int c = 0;
		// The first segment's primary is never written, and its secondary must be non-null.
		int codeword = segments.get(0).getSecondary().getValue();
		for (int i = 11; i >= 0; --i)
		{
			if ((codeword & (1 << i)) != 0)
				buffer.set(c);

			++c;
		}

		for (int k = 1, sz = segments.size(); k < sz; ++k)
		{
			Segment segment = segments.get(k);

			codeword = segment.getPrimary().getValue();
			for (int i = 11; i >= 0; --i)
			{
				if ((codeword & (1 << i)) != 0)
					buffer.set(c);

				++c;
			}

			if (!segment.hasNoSecondary())
			{
				codeword = segment.getSecondary().getValue();
				for (int i = 11; i >= 0; --i)
				{
					if ((codeword & (1 << i)) != 0)
						buffer.set(c);

					++c;
				}
			}
		}

		return buffer;
	}
}
