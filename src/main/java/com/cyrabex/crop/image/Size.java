/*
 * Immutable width-height pair with value equality, used for image dimensions.
 */
package com.cyrabex.crop.image;

public final class Size {
	public final int width;
	public final int height;

	public Size(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public Size rotated() {
		return new Size(this.height, this.width);
	}

	@Override
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}
		if (this == o) {
			return true;
		}
		if (!(o instanceof Size)) {
			return false;
		} else {
			Size other = (Size) o;
			return this.width == other.width && this.height == other.height;
		}
	}

	@Override
	public String toString() {
		return this.width + "x" + this.height;
	}

	@Override
	public int hashCode() {
		// Swaps the 16-bit halves of width and XORs in height, so 1x2 hashes to 65538 and 2x1 to
		// 131073.
		return (this.width << 16 | this.width >>> 16) ^ this.height;
	}
}
