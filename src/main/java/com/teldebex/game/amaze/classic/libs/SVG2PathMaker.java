/*
 * Turns an SVG path data string into an android.graphics.Path. It splits the string at command
 * letters and hands the coordinate text after each move, line or cubic command to a builder, which
 * parses the numbers and adds segments. Lowercase commands use the relative Path calls and
 * uppercase the absolute ones, while z or Z closes the current contour.
 */
package com.teldebex.game.amaze.classic.libs;

import android.graphics.Path;

import java.util.StringTokenizer;

/**
 * SVG path 데이터(m, M, l, L, c, C, z, Z 명령)를 Android Path 로 변환함.
 */
public class SVG2PathMaker
{
    /**
     * SVG 가 들어오면 이를 Android 에 위한 Path 객체로 변환해 준다.
     */
    public static Path makePath(String svg)
    {
        final Path path = new Path();

        // Delimiters come back as tokens, so each command letter arrives alone and the next token
        // holds its coordinates; a token starting with any other character matches no case and is
        // skipped.
        StringTokenizer st = new StringTokenizer(svg, "[m|M|c|C|l|L|z|Z]", true);
        while (st.hasMoreTokens())
        {
            String aCmd = st.nextToken();
            char cmd = aCmd.charAt(0);
            switch (cmd)
            {
            case 'm':
                make_M(path, st.nextToken(), true);
                break;
            case 'M':
                make_M(path, st.nextToken(), false);
                break;
            case 'l':
                make_L(path, st.nextToken(), true);
                break;
            case 'L':
                make_L(path, st.nextToken(), false);
                break;
            case 'c':
                make_C(path, st.nextToken(), true);
                break;
            case 'C':
                make_C(path, st.nextToken(), false);
                break;
            case 'z':
            case 'Z':
                path.close();
                break;
            }
        }
        // Android Path 을 변환하여 돌려줌.
        return path;
    }

    /**
     * Splits on a comma or a space, so "10,20 30,40" gives [10, 20, 30, 40]; two separators in a
     * row leave an empty piece, on which Float.parseFloat throws NumberFormatException.
     */
    protected static float[] parsePoses(String poses)
    {
        String[] spls = poses.trim().split("[,| ]");
        float[] ret = new float[spls.length];
        for (int i = 0; i < spls.length; i++)
        {
            ret[i] = Float.parseFloat(spls[i]);
        }
        return ret;
    }

    /**
     * Every coordinate pair becomes its own move, so "m 5,5 10,0" moves to (5,5) and then on to
     * (15,5).
     */
    protected static void make_M(Path path, String poses, boolean isRelative)
    {
        float[] pos = parsePoses(poses);
        for (int i = 0; i < pos.length; i += 2)
        {
            if (isRelative)
            {
                path.rMoveTo(pos[i], pos[i + 1]);
            }
            else
            {
                path.moveTo(pos[i], pos[i + 1]);
            }
        }
    }

    /**
     * Each pair adds one line from the current point; an odd count of numbers makes pos[i + 1]
     * throw ArrayIndexOutOfBoundsException.
     */
    protected static void make_L(Path path, String poses, boolean isRelative)
    {
        float[] pos = parsePoses(poses);
        for (int i = 0; i < pos.length; i += 2)
        {
            if (isRelative)
            {
                path.rLineTo(pos[i], pos[i + 1]);
            }
            else
            {
                path.lineTo(pos[i], pos[i + 1]);
            }

        }
    }

    /**
     * Numbers are consumed six at a time as control point 1, control point 2 and end point;
     * relative values are measured from the current point at the start of each curve.
     */
    protected static void make_C(Path path, String poses, boolean isRelative)
    {
        float[] pos = parsePoses(poses);
        for (int i = 0; i < pos.length; i += 6)
        {
            if (isRelative)
            {
                path.rCubicTo(pos[i], pos[i + 1], pos[i + 2], pos[i + 3], pos[i + 4], pos[i + 5]);
            }
            else
            {
                path.cubicTo(pos[i], pos[i + 1], pos[i + 2], pos[i + 3], pos[i + 4], pos[i + 5]);
            }
        }
    }
}
