/*
 * Holds a height-by-width grid of byte cells and prints it. Cells are addressed as (x, y) but
 * stored row-major in cells[y][x].
 */
package grid;

import java.lang.reflect.Array;

public final class BitGrid {
	public final byte[][] cells;

	public final int width, height;

	public BitGrid(int width, int height) {
        // Gives byte[height][width], zero-filled.
        cells = (byte[][]) Array.newInstance(byte.class, height, width);
		this.width = width;
		this.height = height;
	}

	@Override
	public final String toString() {
		// Each cell prints as two characters: " 0", " 1", or two spaces for any other value. For
		// example, the row {1,0,5} prints " 1 0  ".
		final var sb = new StringBuilder(2 * width * height + 2);
		for (int y = 0; y < height; ++y) {
			final var line = cells[y];
			for (int x = 0; x < width; ++x) {
				switch (line[x]) {
				case 0 -> sb.append(" 0");
				case 1 -> sb.append(" 1");
				default -> sb.append("  ");
				}
			}
			sb.append('\n');
		}
		return sb.toString();
	}

	public final byte getCell(int x, int y) {
		return cells[y][x];
	}

	/**
	 * The int is narrowed to a byte, so 300 is stored as 44.
	 */
	public final void setCell(int x, int y, int value) {
		cells[y][x] = (byte) value;
	}

	public final void setFlag(int x, int y, boolean value) {
		cells[y][x] = (byte) (value ? 1 : 0);
	}
}
