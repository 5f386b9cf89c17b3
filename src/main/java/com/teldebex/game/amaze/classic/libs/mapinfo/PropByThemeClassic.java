/*
 * Maps each stage number to a StageProp for the classic theme through a fixed array indexed
 * directly by stage number, with slot 0 left null so stages start at 1. Column counts climb by two
 * per stage from 21 to 39 at level 1, then each odd width from 41 to 99 repeats across levels 1, 2
 * and 3. getMaxStage and getStageProp both take their bounds from the array length, so adding or
 * removing entries changes the stage count without other edits.
 */
package com.teldebex.game.amaze.classic.libs.mapinfo;

/**
 * 스테이지 진행에 따른 변경사항을 저장하고 있는 클래스
 *
 */
public class PropByThemeClassic extends PropByTheme
{
	
	// 인덱스 0은 사용하지 않는다.
	private StageProp[] propByStage =
	{
		null,
		new StageProp(21, 1),
		new StageProp(23, 1),
		new StageProp(25, 1),
		new StageProp(27, 1), 
		new StageProp(29, 1), 
		new StageProp(31, 1), 
		new StageProp(33, 1),
		new StageProp(35, 1), 
		new StageProp(37, 1), 
		new StageProp(39, 1), 
		new StageProp(41, 1),
		new StageProp(41, 2),
		new StageProp(41, 3),
		
		new StageProp(43, 1), 
		new StageProp(43, 2),
		new StageProp(43, 3),
		
		new StageProp(45, 1), 
		new StageProp(45, 2),
		new StageProp(45, 3),
		
		new StageProp(47, 1), 
		new StageProp(47, 2),
		new StageProp(47, 3),
		
		new StageProp(49, 1),
		new StageProp(49, 2),
		new StageProp(49, 3),
		
		new StageProp(51, 1), 
		new StageProp(51, 2),
		new StageProp(51, 3),
		
		new StageProp(53, 1), 
		new StageProp(53, 2),
		new StageProp(53, 3),
		
		new StageProp(55, 1), 
		new StageProp(55, 2),
		new StageProp(55, 3),
		
		new StageProp(57, 1),
		new StageProp(57, 2),
		new StageProp(57, 3),
		
		new StageProp(59, 1), 
		new StageProp(59, 2),
		new StageProp(59, 3),
		
		new StageProp(61, 1), 
		new StageProp(61, 2),
		new StageProp(61, 3),
		
		new StageProp(63, 1), 
		new StageProp(63, 2),
		new StageProp(63, 3),
		
		new StageProp(65, 1),
		new StageProp(65, 2),
		new StageProp(65, 3),
		
		new StageProp(67, 1), 
		new StageProp(67, 2),
		new StageProp(67, 3),
		
		new StageProp(69, 1), 
		new StageProp(69, 2),
		new StageProp(69, 3),
		
		new StageProp(71, 1), 
		new StageProp(71, 2),
		new StageProp(71, 3),
		
		new StageProp(73, 1),
		new StageProp(73, 2),
		new StageProp(73, 3),
		
		new StageProp(75, 1), 
		new StageProp(75, 2),
		new StageProp(75, 3),
		
		new StageProp(77, 1), 
		new StageProp(77, 2),
		new StageProp(77, 3),
		
		new StageProp(79, 1), 
		new StageProp(79, 2),
		new StageProp(79, 3),
		
		new StageProp(81, 1),
		new StageProp(81, 2),
		new StageProp(81, 3),
		
		new StageProp(83, 1), 
		new StageProp(83, 2),
		new StageProp(83, 3),
		
		new StageProp(85, 1), 
		new StageProp(85, 2),
		new StageProp(85, 3),
		
		new StageProp(87, 1), 
		new StageProp(87, 2),
		new StageProp(87, 3),
		
		new StageProp(89, 1),
		new StageProp(89, 2),
		new StageProp(89, 3),
		
		new StageProp(91, 1), 
		new StageProp(91, 2),
		new StageProp(91, 3),
		
		new StageProp(93, 1), 
		new StageProp(93, 2),
		new StageProp(93, 3),
		
		new StageProp(95, 1), 
		new StageProp(95, 2),
		new StageProp(95, 3),
		
		new StageProp(97, 1),
		new StageProp(97, 2),
		new StageProp(97, 3),
		
		new StageProp(99, 1), 
		new StageProp(99, 2),
		new StageProp(99, 3),
	};
	
	@Override
	public int getMaxStage()
	{
		// The null at index 0 is not a stage: the array has 101 slots, so this returns 100, the
		// highest valid stage number.
		return propByStage.length - 1;
	}
	
	@Override
	public StageProp getStageProp(int nStage)
	{
		// Stages outside 1..getMaxStage() return null instead of throwing; stage 0 and stage 101
		// both yield null, while stage 12 returns the (41, 2) entry because indexes 1 to 10 hold
		// widths 21 to 39.
		return ((nStage > 0) && (nStage < propByStage.length)) ? propByStage[nStage] : null;
	}
}
