package com.teldebex.game.amaze.classic;

import com.teldebex.game.amaze.classic.scene.play.map.DMap;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

/** Test helper: ways through a maze map indexed [col][row], walls being DMap.CELL_TYPE_BLOCK_TYPE_1. */
public final class Mazes {
	private Mazes() {}

	/** The shortest way from one cell to another as {col, row} cells, both ends included; null when there is none. */
	public static List<int[]> path(int[][] map, int fromCol, int fromRow, int toCol, int toRow) {
		int cols = map.length, rows = map[0].length;
		int[][] from = new int[cols][rows];
		for (int[] f : from) java.util.Arrays.fill(f, -1);
		ArrayDeque<int[]> queue = new ArrayDeque<>();
		queue.add(new int[] { fromCol, fromRow });
		from[fromCol][fromRow] = fromCol * rows + fromRow;
		int[][] steps = { { 1, 0 }, { -1, 0 }, { 0, 1 }, { 0, -1 } };
		while (!queue.isEmpty()) {
			int[] c = queue.poll();
			if (c[0] == toCol && c[1] == toRow) {
				List<int[]> way = new ArrayList<>();
				for (int[] p = c; ; p = new int[] { from[p[0]][p[1]] / rows, from[p[0]][p[1]] % rows }) {
					way.add(0, p);
					if (p[0] == fromCol && p[1] == fromRow) return way;
				}
			}
			for (int[] s : steps) {
				int nc = c[0] + s[0], nr = c[1] + s[1];
				if (nc >= 0 && nr >= 0 && nc < cols && nr < rows && from[nc][nr] < 0
						&& map[nc][nr] != DMap.CELL_TYPE_BLOCK_TYPE_1) {
					from[nc][nr] = c[0] * rows + c[1];
					queue.add(new int[] { nc, nr });
				}
			}
		}
		return null;
	}
}
