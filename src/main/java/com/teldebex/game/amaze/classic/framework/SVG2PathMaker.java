/*
 * Builds an Android Path from SVG path data that uses only the M, L, C and Z commands; the
 * lowercase forms are relative. The tokenizer returns each command letter as its own token, so
 * every command consumes the following token as its coordinate list. That list is split into
 * floats and fed in pairs or groups of six to the matching Path calls.
 */
package com.teldebex.game.amaze.classic.framework;

import android.graphics.Path;

import java.util.StringTokenizer;

public class SVG2PathMaker {
    public static Path makePath(String svg) {
        Path path = new Path();
        // Example: "M10,20L30,40z" gives the tokens M, 10,20, L, 30,40 and z, which become
        // moveTo(10,20), lineTo(30,40) and close(). A token starting with any other character
        // falls through the switch and is ignored.
        StringTokenizer st = new StringTokenizer(svg, "[m|M|c|C|l|L|z|Z]", true);
        while (st.hasMoreTokens()) {
            String aCmd = st.nextToken();
            switch (aCmd.charAt(0)) {
                case 'm':
                    make_M(path, st.nextToken(), true);
                    break;
                case 'M':
                    make_M(path, st.nextToken(), false);
                    break;
                case 'c':
                    make_C(path, st.nextToken(), true);
                    break;
                case 'C':
                    make_C(path, st.nextToken(), false);
                    break;
                case 'l':
                    make_L(path, st.nextToken(), true);
                    break;
                case 'L':
                    make_L(path, st.nextToken(), false);
                    break;
                case 'z':
                case 'Z':
                    path.close();
                    break;
            }
        }
        return path;
    }

    protected static float[] parsePoses(String poses) {
        // Coordinates may be separated by commas or single spaces, and surrounding whitespace is
        // trimmed first.
        String[] spls = poses.trim().split("[,| ]");
        float[] ret = new float[spls.length];
        for (int i = 0; i < spls.length; i++)
            ret[i] = Float.parseFloat(spls[i]);
        return ret;
    }

    protected static void make_M(Path path, String poses, boolean isRelative) {
        float[] pos = parsePoses(poses);
        for (int i = 0; i < pos.length; i += 2) {
            if (isRelative)
                path.rMoveTo(pos[i], pos[i + 1]);
            else
                path.moveTo(pos[i], pos[i + 1]);

        }
    }

    protected static void make_L(Path path, String poses, boolean isRelative) {
        float[] pos = parsePoses(poses);
        for (int i = 0; i < pos.length; i += 2) {
            if (isRelative)
                path.rLineTo(pos[i], pos[i + 1]);
            else
                path.lineTo(pos[i], pos[i + 1]);

        }
    }

    protected static void make_C(Path path, String poses, boolean isRelative) {
        float[] pos = parsePoses(poses);
        // Each cubic takes six numbers, two control points and then the end point, so repeated
        // groups draw successive curves.
        for (int i = 0; i < pos.length; i += 6) {
            if (isRelative)
                path.rCubicTo(pos[i], pos[i + 1], pos[i + 2], pos[i + 3],
                        pos[i + 4], pos[i + 5]);
            else
                path.cubicTo(pos[i], pos[i + 1], pos[i + 2], pos[i + 3],
                        pos[i + 4], pos[i + 5]);
        }
    }
}
