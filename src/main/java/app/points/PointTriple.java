/*
 * Holds three FinderPattern points taken from the first three array slots, in that order, and
 * exposes them unchanged through getters.
 */
package app.points;

import com.google.zxing.qrcode.detector.FinderPattern;

public final class PointTriple {
	private final FinderPattern firstPoint;
	private final FinderPattern secondPoint;
	private final FinderPattern thirdPoint;

	/**
	 * Needs at least three elements or an ArrayIndexOutOfBoundsException is thrown; further
	 * elements are ignored and the array itself is not kept.
	 */
	public PointTriple(FinderPattern[] points) {
		this.firstPoint = points[0];
		this.secondPoint = points[1];
		this.thirdPoint = points[2];
	}

	public FinderPattern getFirstPoint() {
		return this.firstPoint;
	}

	public FinderPattern getSecondPoint() {
		return this.secondPoint;
	}

	public FinderPattern getThirdPoint() {
		return this.thirdPoint;
	}
}
