package com.teldebex.game.amaze.classic;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Launcher, not a test (surefire's default includes skip it): starts root PlayActivity on a
 * 720x1280 screen and plays the input lines of the file named by -Dinput through GameDriver.
 * Run with: mvn -q test -Dtest=Start [-Dinput=FILE]. Screens go to target/screens/NAME.png.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void run() throws Exception {
		GameDriver game = new GameDriver();
		String input = System.getProperty("input");
		if (input == null) {
			game.run("frames 60");
			game.run("shot main");
		} else {
			for (String line : Files.readAllLines(Paths.get(input))) {
				game.run(line);
			}
		}
		System.out.println("Start: " + game.activity.getCurrentScene().getClass().getSimpleName()
				+ (game.activity.isFinishing() ? " (finished)" : "") + ", screens in target/screens");
	}
}
