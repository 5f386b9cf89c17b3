/*
 * Holds the fixed stage table for one theme: a column count and a level for each stage from 1 to
 * 100. Callers look a stage up by its number and learn how many stages exist. Numbers outside the
 * table give null.
 */
package com.teldebex.game.amaze.classic.mapinfo;

/**
 * 
 * 클래식 테마 스테이지 정보를 가지고 있는 클래스
 *
 */

public class PropByThemeClassic extends PropByTheme {
	/**
	 * Indexed directly by stage number. Slot 0 is never filled and stays null.
	 */
	private StageProp[] propByStage;
	
	public PropByThemeClassic(){
		// Size 101 gives indexes 0 to 100. Because slot 0 is unused, this holds exactly 100
		// stages.
		propByStage = new StageProp[101];
		
		// Stages 1 to 10 each get their own odd column count, from 21 up to 39 in steps of 2, all
		// at level 1.
		propByStage[ 1] = new StageProp(21, 1);
		propByStage[ 2] = new StageProp(23, 1);
		propByStage[ 3] = new StageProp(25, 1);
		propByStage[ 4] = new StageProp(27, 1);
		propByStage[ 5] = new StageProp(29, 1);
		propByStage[ 6] = new StageProp(31, 1);
		propByStage[ 7] = new StageProp(33, 1);
		propByStage[ 8] = new StageProp(35, 1);
		propByStage[ 9] = new StageProp(37, 1);
		propByStage[10] = new StageProp(39, 1);
		
		/* third part */
		propByStage[ 11] = new StageProp(41, 1);
		// From stage 11 on, each odd column count is used for three stages in a row, with levels
		// 1, 2 and 3. So stages 11 to 13 all use 41 columns, and stage 14 moves to 43.
		propByStage[ 12] = new StageProp(41, 2);
		propByStage[ 13] = new StageProp(41, 3);
		propByStage[ 14] = new StageProp(43, 1);
		propByStage[ 15] = new StageProp(43, 2);
		propByStage[ 16] = new StageProp(43, 3);
		propByStage[ 17] = new StageProp(45, 1);
		propByStage[ 18] = new StageProp(45, 2);
		propByStage[ 19] = new StageProp(45, 3);
		propByStage[ 20] = new StageProp(47, 1);
		
		propByStage[ 21] = new StageProp(47, 2);
		propByStage[ 22] = new StageProp(47, 3);
		propByStage[ 23] = new StageProp(49, 1);
		propByStage[ 24] = new StageProp(49, 2);
		propByStage[ 25] = new StageProp(49, 3);
		propByStage[ 26] = new StageProp(51, 1);
		propByStage[ 27] = new StageProp(51, 2);
		propByStage[ 28] = new StageProp(51, 3);
		propByStage[ 29] = new StageProp(53, 1);
		propByStage[ 30] = new StageProp(53, 2);
		
		propByStage[ 31] = new StageProp(53, 3);
		propByStage[ 32] = new StageProp(55, 1);
		propByStage[ 33] = new StageProp(55, 2);
		propByStage[ 34] = new StageProp(55, 3);
		propByStage[ 35] = new StageProp(57, 1);
		propByStage[ 36] = new StageProp(57, 2);
		propByStage[ 37] = new StageProp(57, 3);
		propByStage[ 38] = new StageProp(59, 1);
		propByStage[ 39] = new StageProp(59, 2);
		propByStage[ 40] = new StageProp(59, 3);
		
		/* four part */
		propByStage[ 41] = new StageProp(61, 1);
		propByStage[ 42] = new StageProp(61, 2);
		propByStage[ 43] = new StageProp(61, 3);
		propByStage[ 44] = new StageProp(63, 1);
		propByStage[ 45] = new StageProp(63, 2);
		propByStage[ 46] = new StageProp(63, 3);
		propByStage[ 47] = new StageProp(65, 1);
		propByStage[ 48] = new StageProp(65, 2);
		propByStage[ 49] = new StageProp(65, 3);
		
		propByStage[ 50] = new StageProp(67, 1);
		propByStage[ 51] = new StageProp(67, 2);
		propByStage[ 52] = new StageProp(67, 3);
		propByStage[ 53] = new StageProp(69, 1);
		propByStage[ 54] = new StageProp(69, 2);
		propByStage[ 55] = new StageProp(69, 3);
		propByStage[ 56] = new StageProp(71, 1);
		propByStage[ 57] = new StageProp(71, 2);
		propByStage[ 58] = new StageProp(71, 3);
		propByStage[ 59] = new StageProp(73, 1);

		propByStage[ 60] = new StageProp(73, 2);
		propByStage[ 61] = new StageProp(73, 3);
		propByStage[ 62] = new StageProp(75, 1);
		propByStage[ 63] = new StageProp(75, 2);
		propByStage[ 64] = new StageProp(75, 3);
		propByStage[ 65] = new StageProp(77, 1);
		propByStage[ 66] = new StageProp(77, 2);
		propByStage[ 67] = new StageProp(77, 3);
		propByStage[ 68] = new StageProp(79, 1);
		propByStage[ 69] = new StageProp(79, 2);
		
		/** final part */
		propByStage[70] = new StageProp(79, 3);
		// The three-stage groups run on past the section comments. Stage 70 finishes the 79-column
		// group, and stage 71 starts 81.
		propByStage[ 71] = new StageProp(81, 1);
		propByStage[ 72] = new StageProp(81, 2);
		propByStage[ 73] = new StageProp(81, 3);
		propByStage[ 74] = new StageProp(83, 1);
		propByStage[ 75] = new StageProp(83, 2);
		propByStage[ 76] = new StageProp(83, 3);
		propByStage[ 77] = new StageProp(85, 1);
		propByStage[ 78] = new StageProp(85, 2);
		propByStage[ 79] = new StageProp(85, 3);

		propByStage[ 80] = new StageProp(87, 1);
		propByStage[ 81] = new StageProp(87, 2);
		propByStage[ 82] = new StageProp(87, 3);
		propByStage[ 83] = new StageProp(89, 1);
		propByStage[ 84] = new StageProp(89, 2);
		propByStage[ 85] = new StageProp(89, 3);
		propByStage[ 86] = new StageProp(91, 1);
		propByStage[ 87] = new StageProp(91, 2);
		propByStage[ 88] = new StageProp(91, 3);
		propByStage[ 89] = new StageProp(93, 1);

		propByStage[ 90] = new StageProp(93, 2);
		propByStage[ 91] = new StageProp(93, 3);
		propByStage[ 92] = new StageProp(95, 1);
		propByStage[ 93] = new StageProp(95, 2);
		propByStage[ 94] = new StageProp(95, 3);
		propByStage[ 95] = new StageProp(97, 1);
		propByStage[ 96] = new StageProp(97, 2);
		propByStage[ 97] = new StageProp(97, 3);
		propByStage[ 98] = new StageProp(99, 1);
		propByStage[ 99] = new StageProp(99, 2);
		
		// The last entry, at the highest index the array has, with 99 columns at level 3.
		propByStage[100] = new StageProp(99, 3);
	}

	@Override
	public StageProp getStageProp(int stage) {
		// Stage 0, negative stages and any stage above 100 return null rather than throwing. For
		// example, stage 12 gives 41 columns at level 2, and stage 101 gives null.
		return (stage>0 && stage<propByStage.length)?propByStage[stage]:null;
	}

	@Override
	public int getMaxStage() {
		// Derived from the array length, so the result is 100 and matches the last filled slot.
		return propByStage.length - 1;
	}

}
